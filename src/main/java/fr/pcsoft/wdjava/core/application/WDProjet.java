package fr.pcsoft.wdjava.core.application;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormatSymbols;
import java.time.DayOfWeek;
import java.time.Month;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import fr.pcsoft.wdjava.appevents.AppEvents;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.project.version.ProjectVersions;
import fr.pcsoft.wdjava.core.ressources.ResourceLoader;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.ui.champs.fenetre.FenetreManager;
import fr.pcsoft.wdjava.ui.champs.fenetre.OpenMode;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Le projet : ses fenêtres, ses ressources, ses langues et ses réglages. Le projet généré en hérite ; sa
 * seule instance est créée au chargement de sa classe.
 */
public abstract class WDProjet
{
	/**
	 * Set in the constructor, so the last WDProjet created is the one returned.
	 */
	private static WDProjet instance;

	private String nom = "";
	private static final String CLE_LANGUE = "langue";

	private int langueCourante = 0;
	private String titreSuivant = "";
	private int[] languesProjet = new int[0];
	private int[] alphabetsProjet = new int[0];
	private int langueParDefaut;
	private boolean langueUnicode;
	private String nomAnalyse = "";
	private boolean modeGestionFichier;
	private boolean creationAutomatiqueFichierDonnees;
	private String[] nomCollectionProcedure = new String[0];
	private final List<String> nomsFenetres = new ArrayList<>();
	private final List<WDFenetre> fenetres = new ArrayList<>();
	private final List<String> fenetresInternes = new ArrayList<>();
	private final List<ApplicationListener> ecouteurs = new ArrayList<>();

	protected WDProjet()
	{
		// This runs before the subclass's own fields are initialized.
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

	public void setLangueProjet(int[] langues, int[] alphabets, int langueParDefaut, boolean unicode)
	{
		languesProjet = langues;
		alphabetsProjet = alphabets;
		this.langueParDefaut = langueParDefaut;
		langueUnicode = unicode;
	}

	public void setNomAnalyseProjet(String nom)
	{
		nomAnalyse = nom;
	}

	public void setModeGestionFichier(boolean mode)
	{
		modeGestionFichier = mode;
	}

	public void setCreationAutomatiqueFichierDonnees(boolean creation)
	{
		creationAutomatiqueFichierDonnees = creation;
	}

	/** Les noms des classes des collections de procédures du projet. */
	public void setNomCollectionProcedure(String[] noms)
	{
		nomCollectionProcedure = noms;
	}

	public String[] getNomCollectionProcedure()
	{
		return nomCollectionProcedure;
	}

	public abstract String getNomAPK();

	// --- Initialisation ---

	/**
	 * Initialise le projet : ses ressources, puis ses collections de procédures (variables globales) et
	 * son code d'initialisation, dans un contexte à lui.
	 */
	public void initialiserProjet(String nom, String type, Object options)
	{
		this.nom = nom;
		// Reads the language saved by setLangueCourante before resources are declared, keeping 0
		// if none was saved. It needs the context to be set already.
		langueCourante = WDAppManager.getSharedPreferences(ApplicationConstants.SETTINGS_SECTION).getInt(CLE_LANGUE, langueCourante);
		declarerRessources();
		// Opened after the resources are declared. Released in finally so that an exception during
		// initialization does not leave this context current on the thread.
		WDContexte contexte = ContextManager.enter("initialiserProjet");
		try
		{
			// Collections first, so their global variables exist when the project's initialization
			// code runs.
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

	/**
	 * Enregistre une ressource du projet sous son nom ; si un fichier d'extraction est donné, la ressource y
	 * est copiée.
	 */
	protected void ajouterFichierAssocie(String sNom, int nIdRessource, String sFichierExtraction)
	{
		ResourceLoader.registerResource(sNom, nIdRessource, sFichierExtraction);
	}

	/** Associe un fichier de police (à la racine des assets) au nom d'une police du projet. */
	protected void ajouterPolicePerso(String sNomPolice, String sFichier)
	{
		ResourceLoader.addFontFile(sNomPolice, sFichier);
	}

	/** Le répertoire de l'application. */
	public String getRepertoireApplication()
	{
		return WDAppManager.getAppDirectory().getPath();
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

	/**
	 * Change la langue courante. Elle est gardée dans les réglages de l'exécution : au prochain démarrage,
	 * les fenêtres sont construites dans cette langue.
	 */
	public void setLangueCourante(int langue)
	{
		langueCourante = langue;
		// Without a context, the language changes for this run only.
		if (WDAppManager.getContext() != null)
		{
			// apply writes in the background; the value in memory changes at once.
			WDAppManager.getSharedPreferences(ApplicationConstants.SETTINGS_SECTION).edit().putInt(CLE_LANGUE, langue).apply();
		}
	}

	/** Le jeu de caractères des textes du projet : UTF-8 pour un projet en Unicode, celui du système sinon. */
	public String getCharset()
	{
		// The system charset applies whenever the project is not Unicode.
		return langueUnicode ? StandardCharsets.UTF_8.name() : Charset.defaultCharset().name();
	}

	// --- Réglages régionaux : le projet n'en décrit pas, ceux de la langue courante s'appliquent ---

	/** La locale de la langue courante : l'anglais, sinon le français (aussi tant qu'aucune n'est choisie). */
	private Locale getLocaleCourante()
	{
		// Only English switches the locale; any other code, including 0, gives French.
		return langueCourante == WDChaineMultilangue.LANGUE_ANGLAIS ? Locale.ENGLISH : Locale.FRENCH;
	}

	private DecimalFormatSymbols getSymboles()
	{
		// Separators follow that locale: ',' as the decimal separator in French and '.' in
		// English.
		return DecimalFormatSymbols.getInstance(getLocaleCourante());
	}

	/** Les noms des mois, de janvier à décembre, séparés par des virgules. */
	public String getMoisAnnee()
	{
		// In English this gives "January,February,…,December".
		return Arrays.stream(Month.values()).map(m -> m.getDisplayName(TextStyle.FULL, getLocaleCourante())).collect(Collectors.joining(","));
	}

	/** Les noms des jours, du lundi au dimanche, séparés par des virgules. */
	public String getJourSemaine()
	{
		// DayOfWeek starts on Monday, so the list runs Monday to Sunday.
		return Arrays.stream(DayOfWeek.values()).map(j -> j.getDisplayName(TextStyle.FULL, getLocaleCourante())).collect(Collectors.joining(","));
	}

	public String getFormatMasqueDate()
	{
		// == is enough because getLocaleCourante returns the Locale.ENGLISH constant itself.
		return getLocaleCourante() == Locale.ENGLISH ? "MM/DD/YYYY" : "JJ/MM/AAAA";
	}

	public String getFormatMasqueHeure()
	{
		return "HH:MM";
	}

	/** Le masque d'une durée relative : null, le projet n'en décrit pas (le runtime prend le sien). */
	public String getFormatMasqueDureeRelative(int type)
	{
		return null;
	}

	public String getSeparateurDecimale()
	{
		return String.valueOf(getSymboles().getDecimalSeparator());
	}

	public String getSeparateurDecimaleMonetaire()
	{
		return String.valueOf(getSymboles().getMonetaryDecimalSeparator());
	}

	public String getSeparateurMillier()
	{
		return String.valueOf(getSymboles().getGroupingSeparator());
	}

	public String getSeparateurMillierMonetaire()
	{
		// Monetary grouping is the same as ordinary grouping.
		return getSeparateurMillier();
	}

	/** Le symbole monétaire : vide, le projet n'en donne pas (celui du système s'applique). */
	public String getSymboleMonetaire()
	{
		return "";
	}

	/** Le nombre de décimales des montants : -1, le projet n'en donne pas (le masque par défaut s'applique). */
	public int getNombreDecimaleMonetaire()
	{
		return -1;
	}

	// --- Titre de la prochaine fenêtre ou boîte de dialogue ---

	public String getTitreSuivant()
	{
		return titreSuivant;
	}

	public void setTitreSuivant(String titre)
	{
		// null is stored as empty text, so readers need no null check.
		titreSuivant = titre == null ? "" : titre;
	}

	// --- Fenêtres ---

	/** Déclare une fenêtre du projet sous son nom (plusieurs fenêtres peuvent porter le même nom). */
	protected void ajouterFenetre(String nom, WDFenetre fenetre)
	{
		// Two parallel lists sharing one index: always add to both together.
		nomsFenetres.add(nom);
		fenetres.add(fenetre);
	}

	/** La fenêtre déclarée sous ce nom, à défaut celle qui porte ce nom ; null s'il n'y en a pas. */
	public WDFenetre getFenetre(String nom)
	{
		// The declared name is matched exactly and case-sensitively first; with duplicates, the
		// first declared wins. The window's own name is then matched ignoring case.
		int indice = nomsFenetres.indexOf(nom);
		if (indice >= 0)
		{
			return fenetres.get(indice);
		}
		for (WDFenetre fenetre : fenetres)
		{
			if (fenetre.getNom().equalsIgnoreCase(nom))
			{
				return fenetre;
			}
		}
		return null;
	}

	/** Déclare une fenêtre interne du projet : sa classe est <code>GWDFI</code> suivi de son nom. */
	protected void ajouterFenetreInterne(String nom)
	{
		fenetresInternes.add(nom);
	}

	/** Une nouvelle instance de la fenêtre interne déclarée sous ce nom. */
	public WDFenetre creerFenetreInterne(String nom)
	{
		// If raising the error returns, the class lookup is still tried.
		if (!fenetresInternes.contains(nom))
		{
			WDErreurManager.raiseError("Fenêtre interne inconnue : " + nom);
		}
		try
		{
			// The class is looked up in the package of the concrete project class and needs a
			// no-argument constructor. Any reflective failure becomes an IllegalStateException.
			return (WDFenetre) Class.forName(getClass().getPackage().getName() + ".GWDFI" + nom).getDeclaredConstructor().newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** Le nom de la première fenêtre, celle que le lancement du projet ouvre. */
	public abstract String getNomPremiereFenetre();

	/** Lance le projet : sa première fenêtre s'ouvre. */
	public void lancerProjet()
	{
		// Events are registered before the first window opens.
		AppEvents.enregistrer(this);
		// getFenetre gives null when no window matches the name.
		FenetreManager.ouvrirFenetre(getFenetre(getNomPremiereFenetre()), OpenMode.NORMAL, null);
	}

	/**
	 * Affiche la fenêtre de saisie numéro <code>numero</code> du projet et renvoie le bouton choisi. Le projet
	 * généré décrit ses fenêtres de saisie ; un numéro qu'il ne décrit pas est une erreur.
	 */
	public WDObjet afficherSaisie(int numero, WDObjet valeur, String... titres)
	{
		// The base project describes no input window, so every number is unknown here.
		WDErreurManager.raiseError("Fenêtre de saisie inconnue : " + numero);
		return null;
	}

	// --- Vie de l'application ---

	/** Le projet est généré pour cette version du framework : toute version antérieure est compatible. */
	public boolean isVersionCompatible(int version)
	{
		return true;
	}

	/** Le projet est généré pour cette version du framework : il a chacun de ses comportements. */
	public boolean isVersionCompatible(ProjectVersions comportement)
	{
		return true;
	}

	public void ajouterEcouteur(ApplicationListener ecouteur)
	{
		ecouteurs.add(ecouteur);
	}

	public void supprimerEcouteur(ApplicationListener ecouteur)
	{
		ecouteurs.remove(ecouteur);
	}

	/** L'application se termine (sa dernière fenêtre s'est fermée) : ses écouteurs sont prévenus. */
	public void terminerApplication()
	{
		// Iterates over a copy, so a listener can remove itself without a
		// ConcurrentModificationException.
		for (ApplicationListener ecouteur : new ArrayList<>(ecouteurs))
		{
			ecouteur.onFermetureProjet();
		}
	}

	/** La mémoire manque : les écouteurs sont prévenus. */
	public void notifSaturationMemoire()
	{
		// A copy for the same reason as terminerApplication.
		for (ApplicationListener ecouteur : new ArrayList<>(ecouteurs))
		{
			ecouteur.onLowMemory();
		}
	}
}
