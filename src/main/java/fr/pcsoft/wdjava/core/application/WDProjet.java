package fr.pcsoft.wdjava.core.application;

import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;

/**
 * Le projet : ses fenêtres, ses ressources, ses langues et ses réglages. Le projet généré en hérite ; sa
 * seule instance est créée au chargement de sa classe.
 */
public abstract class WDProjet
{
	private static WDProjet instance;

	private String nom = "";
	private int langueCourante = 0;
	private String titreSuivant = "";

	protected WDProjet()
	{
		instance = this;
	}

	public static WDProjet getInstance()
	{
		return instance;
	}

	// --- Réglages donnés par le projet généré ---

	public boolean isAssistanceAutoHFActive()
	{
		return false;
	}

	public boolean isUniteAffichageLogique()
	{
		return false;
	}

	public boolean isAffectationTableauParCopie()
	{
		return false;
	}

	public boolean isActiveThemeMaterialDesign()
	{
		return false;
	}

	public abstract String getPackageRacine();

	public abstract String getNomAPK();

	// --- Initialisation ---

	/**
	 * Initialise le projet : ses ressources, puis ses collections de procédures (variables globales) et
	 * son code d'initialisation, dans un contexte à lui.
	 */
	public void initialiserProjet(String nom, String type, Object options)
	{
		this.nom = nom;
		declarerRessources();
		WDContexte contexte = ContextManager.enter("initialiserProjet");
		try
		{
			initCollections();
			initProjet();
		}
		finally
		{
			contexte.release();
		}
	}

	protected void declarerRessources()
	{
	}

	public void initCollections()
	{
	}

	public void initProjet()
	{
	}

	public String getNom()
	{
		return nom;
	}

	public String getNomApplication()
	{
		return nom;
	}

	// --- Langues ---

	/** La langue courante : 5 pour le français, 2 pour l'anglais, 0 tant qu'aucune n'est choisie. */
	public int getLangueCourante()
	{
		return langueCourante;
	}

	public void setLangueCourante(int langue)
	{
		langueCourante = langue;
	}

	// --- Titre de la prochaine fenêtre ou boîte de dialogue ---

	public String getTitreSuivant()
	{
		return titreSuivant;
	}

	public void setTitreSuivant(String titre)
	{
		titreSuivant = titre == null ? "" : titre;
	}
}
