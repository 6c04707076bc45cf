/*
 * Builds a button whose label color and frame change with the Android pressed and hovered states.
 * The generated code fills three-slot arrays indexed by REPOS, SURVOL and ENFONCE through the
 * setters. When the window shows, ChampField creates the view with creerVue and then refreshes it
 * with majVue each time updateUI_WL runs. The refresh rebuilds the text, the color list and the
 * background from the current settings.
 */
package fr.pcsoft.wdjava.ui.champs.bouton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.Button;

import fr.pcsoft.wdjava.ui.cadre.WDCadre;
import fr.pcsoft.wdjava.ui.champs.ChampField;
import fr.pcsoft.wdjava.ui.color.Colors;
import fr.pcsoft.wdjava.ui.font.LoadedFont;
import fr.pcsoft.wdjava.ui.utils.ImageUtils;

/**
 * Bouton : un libellé, une image, une image de fond et un cadre, dont le style change quand on le
 * survole ou qu'on l'enfonce. Le clic exécute {@link #clicSurBoutonGauche()}.
 */
public abstract class WDBouton extends ChampField
{
	private static final int REPOS = 0;
	private static final int SURVOL = 1;
	private static final int ENFONCE = 2;

	/**
	 * Label colors for each state, indexed by the constants above. A slot the generated code never
	 * sets stays 0 and is still passed to Colors.getColorValue.
	 */
	private final int[] couleursLibelle = { 0, 0, 0 };
	private final LoadedFont[] polices = new LoadedFont[3];
	/**
	 * Frames for each state. A null slot adds no background entry for that state in majVue.
	 */
	private final WDCadre[] cadres = new WDCadre[3];
	private String image = "";
	private String imageFond = "";
	private int imageEtat = 1;
	private int imageFondEtat = 1;
	private int lettreAppel = 0;
	private int typeBouton = 0;
	private int typeActionPredefinie = 0;
	private boolean boutonOnOff = false;
	private int libelleVAlign = 1;
	private int libelleHAlign = 1;
	private boolean presenceLibelle = true;

	// --- Réglages du code généré ---

	/** Le nombre d'états (1, ou 5 pour une planche repos, survol, enfoncé, grisé, focus) de l'image. */
	public void setImageEtat(int nombreEtats)
	{
		imageEtat = nombreEtats;
	}

	public void setImageFondEtat(int nombreEtats)
	{
		imageFondEtat = nombreEtats;
	}

	public void setLettreAppel(int lettre)
	{
		lettreAppel = lettre;
	}

	public void setTypeBouton(int type)
	{
		typeBouton = type;
	}

	/** L'action prédéfinie du bouton (1 : fermer la fenêtre), que son traitement de clic exécute. */
	public void setTypeActionPredefinie(int action)
	{
		typeActionPredefinie = action;
	}

	public void setBoutonOnOff(boolean onOff)
	{
		boutonOnOff = onOff;
	}

	public void setLibelleVAlign(int cadrage)
	{
		libelleVAlign = cadrage;
	}

	public void setLibelleHAlign(int cadrage)
	{
		libelleHAlign = cadrage;
	}

	public void setPresenceLibelle(boolean presence)
	{
		presenceLibelle = presence;
	}

	/** L'image du bouton, centrée au-dessus du libellé. */
	public void setImage(String image, int mode, int cadrageHorizontal, int nombreEtats, Object animation, Object options, Object parametres)
	{
		this.image = image;
	}

	/** L'image de fond du bouton ; une image à 5 états est une liste d'états (repos, survol, enfoncé, ...). */
	public void setImageFond(String image, int mode, int x, int y, int nombreEtats)
	{
		imageFond = image;
	}

	public void setStyleLibelleRepos(int couleur, LoadedFont police, int couleurFond, int couleurOmbre)
	{
		setStyleLibelle(REPOS, couleur, police);
	}

	public void setStyleLibelleSurvol(int couleur, LoadedFont police, int couleurFond, int couleurOmbre)
	{
		setStyleLibelle(SURVOL, couleur, police);
	}

	public void setStyleLibelleEnfonce(int couleur, LoadedFont police, int couleurFond, int couleurOmbre)
	{
		setStyleLibelle(ENFONCE, couleur, police);
	}

	/**
	 * etatBouton must be 0 to 2. The three public setters pass only the constants above.
	 */
	private void setStyleLibelle(int etatBouton, int couleur, LoadedFont police)
	{
		couleursLibelle[etatBouton] = couleur;
		polices[etatBouton] = police;
	}

	public void setCadreRepos(WDCadre cadre)
	{
		cadres[REPOS] = cadre;
	}

	public void setCadreSurvol(WDCadre cadre)
	{
		cadres[SURVOL] = cadre;
	}

	public void setCadreEnfonce(WDCadre cadre)
	{
		cadres[ENFONCE] = cadre;
	}

	// --- Vue ---

	@Override
	protected View creerVue(Context context)
	{
		Button bouton = new Button(context);
		// Strips Button's default caps, minimum sizes, padding and press elevation animator.
		// Without this, the view would not match the width, height and margins that updateUI_WL
		// sets from dp.
		bouton.setAllCaps(false);
		bouton.setMinWidth(0);
		bouton.setMinHeight(0);
		bouton.setMinimumWidth(0);
		bouton.setMinimumHeight(0);
		bouton.setPadding(0, 0, 0, 0);
		bouton.setStateListAnimator(null);
		return bouton;
	}

	@Override
	protected void majVue(View vue)
	{
		Button bouton = (Button) vue;
		// With no label shown, the text is emptied but libelle still holds the field's value.
		bouton.setText(presenceLibelle ? libelle : "");
		bouton.setGravity(getGravite(libelleHAlign, libelleVAlign));
		// A ColorStateList takes the first state set that matches, and the empty set matches
		// anything. So a button that is both pressed and hovered gets the ENFONCE color.
		bouton.setTextColor(new ColorStateList(
				new int[][] { { android.R.attr.state_pressed }, { android.R.attr.state_hovered }, {} },
				new int[] { Colors.getColorValue(couleursLibelle[ENFONCE]), Colors.getColorValue(couleursLibelle[SURVOL]), Colors.getColorValue(couleursLibelle[REPOS]) }));
		if (polices[REPOS] != null)
		{
			polices[REPOS].applyTo(bouton);
		}
		// StateListDrawable also picks the first matching entry in insertion order. The catch-all
		// REPOS entry must therefore be added last, or it would hide the pressed and hover frames.
		StateListDrawable fond = new StateListDrawable();
		if (cadres[ENFONCE] != null)
		{
			fond.addState(new int[] { android.R.attr.state_pressed }, cadres[ENFONCE].getDrawable());
		}
		if (cadres[SURVOL] != null)
		{
			fond.addState(new int[] { android.R.attr.state_hovered }, cadres[SURVOL].getDrawable());
		}
		if (cadres[REPOS] != null)
		{
			fond.addState(new int[0], cadres[REPOS].getDrawable());
		}
		// LayerDrawable draws later layers on top, so the background image covers the frame. When
		// no image comes back, the frame list alone is the background.
		Drawable imageDeFond = ImageUtils.getImage(imageFond);
		bouton.setBackground(imageDeFond != null ? new LayerDrawable(new Drawable[] { fond, imageDeFond }) : fond);
		// The image goes in the top compound slot at its intrinsic size, so it sits above the
		// label text.
		bouton.setCompoundDrawablesWithIntrinsicBounds(null, ImageUtils.getImage(image), null, null);
	}
}
