package fr.pcsoft.wdjava.ui.champs.fenetre;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.ui.activite.FenetreActivite;
import fr.pcsoft.wdjava.ui.activite.WDActivityListener;
import fr.pcsoft.wdjava.ui.champs.ChampField;
import fr.pcsoft.wdjava.ui.color.Colors;
import fr.pcsoft.wdjava.ui.utils.ImageUtils;

/**
 * Fenêtre du code généré. Son modèle (champs, réglages, variables globales) est construit à
 * l'ouverture par {@link FenetreManager} ; une {@link FenetreActivite} l'affiche ensuite.
 */
public abstract class WDFenetre extends Fenetre
{
	/**
	 * Keeps the order of addition, so views are stacked as the generated code added them. Adding a
	 * second element under a used name replaces the first but keeps its place.
	 */
	private final Map<String, WDObjet> elements = new LinkedHashMap<>();
	private final List<WDActivityListener> ecouteursActivite = new ArrayList<>();
	private int couleur = 0;
	private int couleurFond = 0;
	private String titre = "";
	private String imageFond = "";
	private boolean ecouteClic = false;
	private int idThemeActivity = 0;
	private int animationFenetre = 0;
	/**
	 * Set by ouvrir before the window's own code runs; cleared by ferme before its activity is
	 * finished.
	 */
	private boolean ouverte = false;
	private WDFenetre fenetreParente;
	private FenetreActivite activite;
	private WDObjet valeurRenvoyee;

	// --- Description donnée par le code généré ---

	/** Crée les objets des champs de la fenêtre, avant leur initialisation. */
	protected abstract void creerChamps();

	public abstract int getModeActionBar();

	public abstract int getModeBarreSysteme();

	@Override
	public abstract String getNomGabarit();

	public abstract boolean isAvecAscenseurAuto();

	public abstract boolean isAvecBarreDeTitre();

	public abstract boolean isMasquageAutomatiqueActionBar();

	public abstract boolean isMaximisee();

	public abstract boolean isThemeDark();

	public void setCouleur(int couleur)
	{
		this.couleur = couleur;
	}

	public void setCouleurFond(int couleur)
	{
		couleurFond = couleur;
	}

	public void setTitre(String titre)
	{
		this.titre = titre;
	}

	/** Fenêtre en GFI (grisée quand une fenêtre fille est ouverte par-dessus). */
	public void setGFI(boolean gfi)
	{
	}

	public void setAnimationFenetre(int animation)
	{
		animationFenetre = animation;
	}

	/** La transition jouée à l'ouverture et à la fermeture de la fenêtre. */
	public int getAnimationFenetre()
	{
		return animationFenetre;
	}

	public void setImageFond(String image, int mode, int x, int y)
	{
		imageFond = image;
	}

	public void setCouleurTexteAutomatique(int couleur)
	{
	}

	public void setCouleurBarreSysteme(int couleur)
	{
	}

	public void setModeClavierCompat22()
	{
	}

	/** Le clic sur la fenêtre : relâcher le toucher sur son fond exécute {@link #relacheBoutonGauche()}. */
	public void activerEcouteurClic()
	{
		ecouteClic = true;
	}

	/** Ajoute un champ ou un groupe à la fenêtre, sous son nom. */
	public void ajouter(String nom, WDObjet element)
	{
		elements.put(nom, element);
	}

	/** Le champ ou le groupe de ce nom, ou null. */
	public WDObjet getElement(String nom)
	{
		return elements.get(nom);
	}

	public List<ChampField> getChamps()
	{
		List<ChampField> champs = new ArrayList<>();
		for (WDObjet element : elements.values())
		{
			if (element instanceof ChampField)
			{
				champs.add((ChampField) element);
			}
		}
		return champs;
	}

	// --- Traitements de la fenêtre ---

	/** Déclarations globales de la fenêtre, avec les paramètres d'ouverture. */
	public void declarerGlobale(WDObjet[] parametres)
	{
	}

	/** Initialisation de la fenêtre, après celle de ses champs. */
	public void init()
	{
	}

	/** Fermeture de la fenêtre. */
	public void fermetureFenetre()
	{
	}

	/** Une fenêtre ouverte depuis celle-ci vient de se fermer. */
	public void fermetureFenetreFille()
	{
	}

	/**
	 * Début d'une procédure locale de la fenêtre : elle s'exécute dans un contexte à elle, avec la gestion
	 * automatique des erreurs non fatales, comme une procédure globale.
	 */
	protected void initExecProcLocale(String nomProcedure)
	{
		ContextManager.enter(getNom() + "." + nomProcedure).reinitialiserGestionErreur();
	}

	/** Fin de la procédure locale commencée par {@link #initExecProcLocale(String)}. */
	protected void finExecProcLocale()
	{
		WDAppelContexte.getContexte().release();
	}

	/** Déclare une variable globale de la fenêtre, qui se trouve ensuite par son nom. */
	protected void ajouterVariableGlobale(String nom, WDObjet variable)
	{
		WDIndirection.declarerVariableGlobale(this, getNom(), nom, variable);
	}

	// --- Ouverture et fermeture ---

	/**
	 * Construit le modèle de la fenêtre : ses champs, leur description, ses déclarations globales puis
	 * son initialisation. La fenêtre est ouverte au retour.
	 */
	void ouvrir(WDFenetre mere, WDObjet[] parametres)
	{
		fenetreParente = mere;
		// A window can be reopened after ferme, so whatever the previous opening left is dropped
		// first.
		elements.clear();
		valeurRenvoyee = null;
		activite = null;
		creerChamps();
		initialiserObjet();
		// Marked open before declarerGlobale and init, so verifierOuverte passes for fields used
		// in that code.
		ouverte = true;
		// The window's code runs in its own context with the window as MoiMeme. The context is
		// released even if that code throws.
		WDContexte contexte = ContextManager.enter(getNom());
		try
		{
			contexte.setMoiMeme(this);
			declarerGlobale(parametres);
			init();
		}
		finally
		{
			contexte.release();
		}
	}

	public boolean isOuverte()
	{
		return ouverte;
	}

	/** Vérifie que la fenêtre est ouverte avant qu'on utilise ses champs. */
	public void verifierOuverte()
	{
		if (!ouverte)
		{
			WDErreurManager.raiseError("La fenêtre " + getNom() + " n'est pas ouverte.");
		}
	}

	/** La fenêtre qui a ouvert celle-ci, ou null. */
	public WDFenetre getFenetreParente()
	{
		return fenetreParente;
	}

	@Override
	public void setValeurRenvoyee(WDObjet valeur)
	{
		valeurRenvoyee = valeur;
	}

	/**
	 * Ferme la fenêtre : son traitement de fermeture, la mémorisation de ses valeurs persistantes, la fin de
	 * son activité, puis la fenêtre qui l'a ouverte est prévenue. La dernière fenêtre fermée termine
	 * l'application.
	 */
	@Override
	public void ferme(boolean executerFermeture, boolean prevenirMere, Object fenetreSuivante)
	{
		// A second call to ferme returns here and does nothing.
		if (!ouverte)
		{
			return;
		}
		if (executerFermeture)
		{
			executerEvenement("fermeture", this::fermetureFenetre);
		}
		// Persistent values are saved after the closing code, so changes made there are kept.
		memoriserValeurPersistante();
		for (ChampField champ : getChamps())
		{
			champ.memoriserValeurPersistante();
		}
		ouverte = false;
		// Removed before the mother is notified and before the empty check, so closing the last
		// window ends the application.
		FenetreManager.retirer(this);
		if (activite != null)
		{
			activite.finish();
		}
		// A mother that closed first is not notified.
		if (prevenirMere && fenetreParente != null && fenetreParente.isOuverte())
		{
			fenetreParente.executerEvenement("fermetureFenetreFille", fenetreParente::fermetureFenetreFille);
		}
		// Checked after the mother's handler, which may open another window and so keep the
		// application running.
		if (FenetreManager.getFenetresOuvertes().isEmpty())
		{
			WDProjet.getInstance().terminerApplication();
		}
	}

	// --- Affichage ---

	/** Crée la vue de la fenêtre pour l'activité qui l'affiche : son fond et la vue de chaque champ. */
	public View creerVue(FenetreActivite activite)
	{
		// Kept so ferme can finish the activity; finActivite clears it.
		this.activite = activite;
		Activity contexte = activite.getActivite();
		FrameLayout racine = new FrameLayout(contexte);
		racine.setBackgroundColor(Colors.getColorValue(couleurFond));
		Drawable fond = ImageUtils.getImage(imageFond);
		// When the background image is found, it replaces the background colour.
		if (fond != null)
		{
			racine.setBackground(fond);
		}
		for (ChampField champ : getChamps())
		{
			// Views are stacked in getChamps order, with later fields drawn over earlier ones.
			racine.addView(champ.getVue(contexte));
		}
		if (ecouteClic)
		{
			racine.setOnTouchListener((v, evenement) -> {
				if (evenement.getActionMasked() == MotionEvent.ACTION_UP)
				{
					executerEvenement("relacheBoutonGauche", this::relacheBoutonGauche);
				}
				// Every touch is consumed, not only the release, so touches on the background go
				// no further.
				return true;
			});
		}
		contexte.setTitle(titre);
		return racine;
	}

	/** L'activité a fini : ses écouteurs sont prévenus. */
	public void finActivite(FenetreActivite activite)
	{
		// Cleared only if it is still this activity, so a late finish from an older activity does
		// not drop a newer one.
		if (this.activite == activite)
		{
			this.activite = null;
		}
		// Iterates over a copy, so a listener can remove itself during onFinish.
		for (WDActivityListener ecouteur : new ArrayList<>(ecouteursActivite))
		{
			ecouteur.onFinish(activite.getActivite());
		}
	}

	public FenetreActivite getActivite()
	{
		return activite;
	}

	public void ajouterEcouteurActivite(WDActivityListener ecouteur)
	{
		ecouteursActivite.add(ecouteur);
	}

	public void supprimerEcouteurActivite(WDActivityListener ecouteur)
	{
		ecouteursActivite.remove(ecouteur);
	}

	public boolean isAvecActionBarExt()
	{
		return false;
	}

	public void setIdThemeActivity(int idTheme)
	{
		idThemeActivity = idTheme;
	}

	/** Affiche ou masque le menu coulissant de la fenêtre ; sans menu coulissant, rien ne change. */
	public void setSlidingMenuVisible(int cote, boolean visible)
	{
	}

	// --- Accès ---

	public WDFenetre getWDFenetreThis()
	{
		return this;
	}

	public String getNomFenetre()
	{
		return getNom();
	}

	@Override
	public WDFenetre getFenetreMere()
	{
		return this;
	}

	public String getTitre()
	{
		return titre;
	}
}
