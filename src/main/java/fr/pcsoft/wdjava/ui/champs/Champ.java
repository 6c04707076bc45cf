package fr.pcsoft.wdjava.ui.champs;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.persistence.PersistenceManager;
import fr.pcsoft.wdjava.ui.Control;
import fr.pcsoft.wdjava.ui.UiElement;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Champ ou fenêtre décrit par le code généré : les réglages communs (nom, identifiant, position, taille,
 * visibilité, persistance) et ses événements.
 * <p>
 * Le code généré donne ses réglages avant que la vue Android n'existe : ils sont gardés ici, et la vue
 * les prend quand elle est créée.
 * </p>
 */
public abstract class Champ extends Control implements UiElement
{
	/**
	 * Settings from generated code, kept protected so that subclasses can read them when they
	 * build the view.
	 */
	protected String nom = "";
	protected long quid = 0;
	/**
	 * Stays "0" until setChecksum is called. Together with the identifier, it identifies the
	 * stored persistent value.
	 */
	protected String checksum = "0";
	protected int type = 0;
	protected String note = "";
	protected int x = 0;
	protected int y = 0;
	protected int largeur = 0;
	protected int hauteur = 0;
	protected int largeurMin = 0;
	protected int hauteurMin = 0;
	protected int largeurMax = 0;
	protected int hauteurMax = 0;
	protected boolean visible = true;
	protected boolean persistant = false;
	/**
	 * Empty until setNomNoeudPersistance is called.
	 */
	private String nomNoeudPersistance = "";
	private int typeSupportPersistance = 0;

	// --- Réglages du code généré ---

	public void setQuid(long quid)
	{
		this.quid = quid;
	}

	public void setChecksum(String checksum)
	{
		this.checksum = checksum;
	}

	public void setNom(String nom)
	{
		this.nom = nom;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	/** Le menu contextuel du champ (aucun dans l'application). */
	public void setMenuContextuel(Object menu)
	{
	}

	public void setNote(String nom, String note)
	{
		this.note = note;
	}

	public void setPositionInitiale(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public void setTailleInitiale(int largeur, int hauteur)
	{
		this.largeur = largeur;
		this.hauteur = hauteur;
	}

	public void setTailleMin(int largeur, int hauteur)
	{
		largeurMin = largeur;
		hauteurMin = hauteur;
	}

	public void setTailleMax(int largeur, int hauteur)
	{
		largeurMax = largeur;
		hauteurMax = hauteur;
	}

	public void setVisibleInitial(boolean visible)
	{
		this.visible = visible;
	}

	public void setPersistant(boolean persistant)
	{
		this.persistant = persistant;
	}

	/** Initialisation du champ par le code généré : ses réglages, puis {@link #terminerInitialisation()}. */
	public void initialiserObjet()
	{
	}

	/**
	 * Appelé après le dernier réglage du code généré : un champ persistant reprend la valeur mémorisée à
	 * sa dernière fermeture.
	 */
	public void terminerInitialisation()
	{
		// Reads the store through this champ, so setPersistant and the identifying settings must
		// be called before this method.
		if (persistant)
		{
			String valeur;
			try
			{
				valeur = PersistenceManager.getStore().readValue(this);
			}
			catch (ClassCastException e)
			{
				// Les clés de l'identifiant, du checksum et de la valeur peuvent se confondre : une valeur
				// d'un autre type sous la clé de l'identifiant est une mémorisation illisible, donc absente.
				valeur = null;
			}
			// A null result leaves the initial value of the champ in place.
			if (valeur != null)
			{
				restaurerValeurPersistante(valeur);
			}
		}
	}

	/** La valeur mémorisée reprise par le champ ; un champ sans valeur (une fenêtre) n'en reprend pas. */
	protected void restaurerValeurPersistante(String valeur)
	{
	}

	/** Mémorise la valeur d'un champ persistant, à la fermeture de sa fenêtre. */
	public void memoriserValeurPersistante()
	{
		if (persistant)
		{
			// The value is stored as its getString text, which is the form that
			// restaurerValeurPersistante receives.
			PersistenceManager.getStore().writeValue(this, getString());
		}
	}

	/** Abonne le champ aux événements dont il a un traitement. */
	public void activerEcoute()
	{
	}

	// --- Événements ---

	public void clicSurBoutonGauche()
	{
	}

	public void relacheBoutonGauche()
	{
	}

	/**
	 * Exécute un traitement d'événement du champ dans un contexte à lui, dont l'objet MoiMême est le
	 * champ.
	 */
	protected final void executerEvenement(String evenement, Runnable traitement)
	{
		// The context is named after the champ and the event: champ "SAISIE" with event "Clic"
		// gives "SAISIE.Clic".
		WDContexte contexte = ContextManager.enter(getName() + "." + evenement);
		try
		{
			contexte.setMoiMeme(this);
			traitement.run();
		}
		finally
		{
			// Released in finally, so a failing handler does not leave its context entered.
			contexte.release();
		}
	}

	// --- Accès ---

	@Override
	public String getName()
	{
		// getName and getNom return the same name.
		return nom;
	}

	public String getNom()
	{
		return nom;
	}

	public long getQUID()
	{
		return quid;
	}

	public String getChecksum()
	{
		return checksum;
	}

	/** Le champ qui contient ce champ (null pour un champ posé sur la fenêtre). */
	public Champ getSuperChamp()
	{
		return null;
	}

	@Override
	public abstract WDFenetre getFenetreMere();

	@Override
	public boolean isFenetre()
	{
		// A window that overrides this must also override isChamp, which returns true here.
		return false;
	}

	@Override
	public boolean isChamp()
	{
		return true;
	}

	@Override
	public boolean isColonne()
	{
		return false;
	}

	public String getNomNoeudPersistance()
	{
		return nomNoeudPersistance;
	}

	public int getTypeSupportPersistance()
	{
		return typeSupportPersistance;
	}

	@Override
	public void setNomNoeudPersistance(String nom, int typeSupport)
	{
		// Both are kept as given; persistence reads them back through the getters.
		nomNoeudPersistance = nom;
		typeSupportPersistance = typeSupport;
	}

	// --- Propriétés ---

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		switch (propriete)
		{
			case PROP_NOM:
				return new WDChaine(nom);
			case PROP_NOTE:
				return new WDChaine(note);
			default:
				return super.getProp(propriete);
		}
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		// PROP_NOM has no case here, so the name can only be changed through setNom.
		switch (propriete)
		{
			case PROP_NOTE:
				note = valeur.getString();
				break;
			default:
				super.setProp(propriete, valeur);
		}
	}
}
