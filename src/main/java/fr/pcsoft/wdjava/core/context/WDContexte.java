package fr.pcsoft.wdjava.core.context;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.ui.Control;
import fr.pcsoft.wdjava.ui.champs.fenetre.FenetreManager;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Contexte d'exécution d'une fonction, d'une procédure ou d'un événement. Les contextes d'un fil
 * d'exécution forment une pile : chacun connaît son appelant et lui reprend ce qu'il ne fixe pas lui-même
 * (mode de gestion des erreurs non fatales, objet MoiMême).
 */
public class WDContexte extends ContextManager
{
	/**
	 * One stack per thread: a context is never seen from another thread.
	 */
	private static final ThreadLocal<WDContexte> courant = new ThreadLocal<>();

	private final WDContexte appelant;
	private final String nom;
	private final int options;
	/** null tant que le contexte reprend le mode de son appelant. */
	private Boolean gestionAutoErreurNonFatale;
	private WDObjet moiMeme;

	protected WDContexte(WDContexte appelant, String nom, int options)
	{
		this.appelant = appelant;
		this.nom = nom;
		this.options = options;
	}

	static WDContexte ouvrir(String nom, int options)
	{
		// The current context, the root one if needed, becomes the caller of the new one.
		WDContexte contexte = new WDContexte(getCourant(), nom, options);
		courant.set(contexte);
		return contexte;
	}

	/** Le contexte courant du fil d'exécution ; un contexte racine est créé au premier appel. */
	static WDContexte getCourant()
	{
		WDContexte contexte = courant.get();
		if (contexte == null)
		{
			contexte = new WDContexte(null, "", 0);
			courant.set(contexte);
		}
		return contexte;
	}

	/**
	 * Les constantes cachées du code généré restent opaques : la valeur est rendue telle qu'elle est écrite.
	 */
	public static String compact(String valeur)
	{
		return valeur;
	}

	/** L'objet dont l'événement s'exécute. */
	public static WDObjet getMoiMeme()
	{
		// The nearest context up the stack with MoiMeme set wins. Past the root there is none, so
		// the result is null.
		for (WDContexte c = getCourant(); c != null; c = c.appelant)
		{
			if (c.moiMeme != null)
			{
				return c.moiMeme;
			}
		}
		return null;
	}

	public void setMoiMeme(WDObjet objet)
	{
		moiMeme = objet;
	}

	/** La fenêtre dont le code s'exécute, à défaut la dernière ouverte. */
	public WDFenetre getFenetreCourante()
	{
		return FenetreManager.getFenetreCourante();
	}

	/** Le champ ou la fenêtre dont l'événement s'exécute, ou null. */
	public Control getCurrentControl()
	{
		WDObjet objet = getMoiMeme();
		return objet instanceof Control ? (Control) objet : null;
	}

	public String getNom()
	{
		return nom;
	}

	public boolean hasOption(int option)
	{
		// Every bit of option must be set. With options 6, hasOption(2) is true and hasOption(3)
		// is false.
		return (options & option) == option;
	}

	/** Vrai si un contexte de la pile, ouvert pour un événement de ce champ, a l'option donnée. */
	public boolean hasFlag(int option, Control champ)
	{
		for (WDContexte c = this; c != null; c = c.appelant)
		{
			// Compares object identity with the control, not equality.
			if (c.moiMeme == champ && c.hasOption(option))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Active ou désactive la gestion automatique des erreurs non fatales du contexte : désactivée, une
	 * erreur non fatale remonte au code comme {@link fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale}. Sans
	 * valeur, la gestion automatique est rétablie.
	 */
	public void activerGestionAutoErreurNonFatale(int typeErreur, WDBooleen actif)
	{
		// A null flag enables automatic handling, the same as true.
		gestionAutoErreurNonFatale = actif == null || actif.getBoolean();
	}

	/** Rétablit le mode par défaut (gestion automatique), comme au début d'une procédure. */
	public void reinitialiserGestionErreur()
	{
		gestionAutoErreurNonFatale = Boolean.TRUE;
	}

	public boolean isGestionAutoErreurNonFatale()
	{
		// null defers to the caller. A stack where no context sets the mode gives automatic
		// handling.
		for (WDContexte c = this; c != null; c = c.appelant)
		{
			if (c.gestionAutoErreurNonFatale != null)
			{
				return c.gestionAutoErreurNonFatale;
			}
		}
		return true;
	}

	@Override
	public void release()
	{
		// Only the current context pops. Releasing an outer context while an inner one is still
		// current changes nothing.
		if (courant.get() == this)
		{
			courant.set(appelant);
		}
	}
}
