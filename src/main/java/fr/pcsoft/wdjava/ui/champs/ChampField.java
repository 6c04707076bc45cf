package fr.pcsoft.wdjava.ui.champs;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.font.FontFactory;
import fr.pcsoft.wdjava.ui.font.LoadedFont;
import fr.pcsoft.wdjava.ui.utils.DisplayUtils;

/**
 * Champ posé dans une fenêtre, à une position et une taille données, avec son libellé.
 * <p>
 * Le champ garde ses valeurs tant que sa vue n'existe pas ; la fenêtre crée la vue quand elle s'affiche
 * ({@link #getVue(Context)}) et le champ y reporte alors ses réglages ({@link #updateUI_WL()}).
 * </p>
 */
public abstract class ChampField extends ChampComponent
{
	protected WDFenetre fenetre;
	protected WDGroupe groupe;
	protected String libelle = "";
	protected View vue;
	private boolean ecouteClic = false;
	protected boolean navigable = true;
	protected int etat = 0;
	protected int plan = 0;
	protected int altitude = 0;
	protected int numTab = 0;
	protected int[] ancrage = new int[0];

	// --- Réglages du code généré ---

	public void setFenetre(WDFenetre fenetre)
	{
		this.fenetre = fenetre;
	}

	public void setGroupe(WDGroupe groupe)
	{
		this.groupe = groupe;
	}

	public void setLibelle(String libelle)
	{
		this.libelle = libelle;
		updateUI_WL();
	}

	public void setNavigable(boolean navigable)
	{
		this.navigable = navigable;
	}

	public void setEtatInitial(int etat)
	{
		this.etat = etat;
	}

	public void setPlan(int plan)
	{
		this.plan = plan;
	}

	public int getPlan()
	{
		return plan;
	}

	public void setAltitude(int altitude)
	{
		this.altitude = altitude;
	}

	/** L'ancrage du champ : son mode et ses taux de déplacement et d'agrandissement. */
	public void setAncrageInitial(int mode, int tauxX, int tauxLargeur, int tauxY, int tauxHauteur, int options)
	{
		// Order in the array: mode, tauxX, tauxLargeur, tauxY, tauxHauteur, options. It stays
		// empty until this is called.
		ancrage = new int[] { mode, tauxX, tauxLargeur, tauxY, tauxHauteur, options };
	}

	public void setNumTab(int numTab)
	{
		this.numTab = numTab;
	}

	/** Le défilement en parallaxe du champ (aucun pour 0, 0). */
	public void setTauxParallaxe(int tauxX, int tauxY)
	{
	}

	/**
	 * La police décrite par le code généré : une taille négative est une hauteur en pixels, une taille
	 * positive un corps en points ; le style combine gras (1), italique (2) et souligné (4).
	 */
	public LoadedFont creerPolice_GEN(String nom, double taille, int style)
	{
		// For example, taille -12 gives a height of 12 pixels, and taille 9.6 is rounded to 10
		// points before conversion.
		float pixels = taille < 0 ? (float) -taille : FontFactory.pointsToPixels((int) Math.round(taille), this);
		return FontFactory.getFont(nom, pixels, style);
	}

	/** La gravité Android d'un cadrage horizontal (0 gauche, 1 centre, 2 droite) et vertical (0 haut, 1 centre, 2 bas). */
	protected static int getGravite(int cadrageHorizontal, int cadrageVertical)
	{
		// For example, getGravite(2, 1) gives RIGHT | CENTER_VERTICAL. Any value other than 1 or 2
		// falls back to left or top.
		int h = cadrageHorizontal == 1 ? Gravity.CENTER_HORIZONTAL : cadrageHorizontal == 2 ? Gravity.RIGHT : Gravity.LEFT;
		int v = cadrageVertical == 1 ? Gravity.CENTER_VERTICAL : cadrageVertical == 2 ? Gravity.BOTTOM : Gravity.TOP;
		return h | v;
	}

	/** Abonne le champ au clic : {@link #clicSurBoutonGauche()} s'exécute quand on touche sa vue. */
	public void activerEcouteurClic()
	{
		ecouteClic = true;
	}

	// --- Vue ---

	/** La vue du champ dans le contexte de l'activité qui affiche sa fenêtre, créée au premier appel. */
	public final View getVue(Context context)
	{
		// A view belongs to one context, so another activity showing the window gets a fresh view.
		// That view then gets the current settings before it is returned.
		if (vue == null || vue.getContext() != context)
		{
			vue = creerVue(context);
			if (ecouteClic)
			{
				// The listener is attached only when the view is created. If activerEcouteurClic
				// is called after that, it takes effect on the next view.
				vue.setOnClickListener(v -> executerEvenement("clic", this::clicSurBoutonGauche));
			}
			updateUI_WL();
		}
		return vue;
	}

	protected abstract View creerVue(Context context);

	/** Reporte dans la vue ce qui est propre au type de champ (libellé, image, ...). */
	protected abstract void majVue(View vue);

	@Override
	public void updateUI_WL()
	{
		// Until the view exists, setters only store their values, and getVue applies them once it
		// creates the view.
		if (vue == null)
		{
			return;
		}
		// Sizes and position are kept in dp and converted to pixels here. The margins place the
		// field at x, y in its parent.
		FrameLayout.LayoutParams placement = new FrameLayout.LayoutParams(DisplayUtils.dpToPx(largeur), DisplayUtils.dpToPx(hauteur));
		placement.leftMargin = DisplayUtils.dpToPx(x);
		placement.topMargin = DisplayUtils.dpToPx(y);
		vue.setLayoutParams(placement);
		vue.setVisibility(visible ? View.VISIBLE : View.GONE);
		majVue(vue);
	}

	public View getCompConteneur()
	{
		return vue;
	}

	@Override
	public void prendreFocus()
	{
		if (vue != null)
		{
			vue.requestFocus();
		}
	}

	// --- Position et taille ---

	public int _getX()
	{
		return x;
	}

	public int _getY()
	{
		return y;
	}

	/** Ordonnée dans le conteneur du champ. */
	public int _getLocalY()
	{
		return y;
	}

	public int _getHauteur()
	{
		return hauteur;
	}

	/**
	 * The mode is not used here. Only x and y change before the view is refreshed.
	 */
	public void setPositionChamp(int x, int y, int mode)
	{
		this.x = x;
		this.y = y;
		updateUI_WL();
	}

	/** 1 quand les tailles du champ sont en pixels de l'écran, 0 en unités logiques. */
	public int getDisplayUnitWL()
	{
		// This depends on the project setting, so it is the same for every field.
		return WDProjet.getInstance().isUniteAffichageLogique() ? 0 : 1;
	}

	/** Le premier conteneur du champ du type demandé (champ parent ou fenêtre), ou null. */
	public <T> T getChampParent(Class<T> classe)
	{
		// Parent fields are searched from the nearest outward. The window is checked only last, so
		// a matching parent field wins over it.
		for (Champ parent = getSuperChamp(); parent != null; parent = parent.getSuperChamp())
		{
			if (classe.isInstance(parent))
			{
				return classe.cast(parent);
			}
		}
		return classe.isInstance(fenetre) ? classe.cast(fenetre) : null;
	}

	@Override
	public WDFenetre getFenetreMere()
	{
		return fenetre;
	}

	// --- Valeur : le libellé ---

	@Override
	protected void restaurerValeurPersistante(String valeur)
	{
		// The persisted value of this field is its label, and setLibelle also refreshes the view.
		setLibelle(valeur);
	}

	@Override
	public String getString()
	{
		return libelle;
	}

	@Override
	public WDObjet getValeur()
	{
		return new WDChaine(libelle);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		setLibelle(valeur.getString());
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		if (propriete == EWDPropriete.PROP_LIBELLE)
		{
			return new WDChaine(libelle);
		}
		return super.getProp(propriete);
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		if (propriete == EWDPropriete.PROP_LIBELLE)
		{
			setLibelle(valeur.getString());
			return;
		}
		super.setProp(propriete, valeur);
	}
}
