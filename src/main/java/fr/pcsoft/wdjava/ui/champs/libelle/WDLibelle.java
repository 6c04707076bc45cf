package fr.pcsoft.wdjava.ui.champs.libelle;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import fr.pcsoft.wdjava.ui.champs.ChampField;
import fr.pcsoft.wdjava.ui.color.Colors;
import fr.pcsoft.wdjava.ui.font.LoadedFont;

/**
 * Libellé : un texte (sa valeur), sa couleur, son fond, sa police et son cadrage.
 */
public abstract class WDLibelle extends ChampField
{
	private int couleur = 0;
	/**
	 * Starts at -1, so a new label has a transparent background until a colour is set.
	 */
	private int couleurFond = -1;
	private LoadedFont police;
	private int cadrageHorizontal = 0;
	private int cadrageVertical = 0;

	public void setCouleur(int couleur)
	{
		this.couleur = couleur;
		updateUI_WL();
	}

	/** La couleur du fond ; -1 pour un fond transparent. */
	public void setCouleurFond(int couleur)
	{
		couleurFond = couleur;
		updateUI_WL();
	}

	public void setPolice(LoadedFont police)
	{
		this.police = police;
		updateUI_WL();
	}

	/** Le cadrage du texte : horizontal (0 gauche, 1 centre, 2 droite) et vertical (0 haut, 1 centre, 2 bas). */
	public void setCadrage(int horizontal, int vertical)
	{
		cadrageHorizontal = horizontal;
		cadrageVertical = vertical;
		updateUI_WL();
	}

	@Override
	protected View creerVue(Context context)
	{
		return new TextView(context);
	}

	@Override
	protected void majVue(View vue)
	{
		TextView texte = (TextView) vue;
		texte.setText(libelle);
		texte.setTextColor(Colors.getColorValue(couleur));
		// -1 becomes colour 0, which Android draws as fully transparent; any other value is
		// converted by Colors.
		texte.setBackgroundColor(couleurFond == -1 ? 0 : Colors.getColorValue(couleurFond));
		texte.setGravity(getGravite(cadrageHorizontal, cadrageVertical));
		// With no font set, the view keeps whatever font it already has.
		if (police != null)
		{
			police.applyTo(texte);
		}
	}
}
