package fr.pcsoft.wdjava.ui.champs.combo;

import android.content.Context;
import android.view.View;
import android.widget.Spinner;

import fr.pcsoft.wdjava.ui.champs.ChampListe;

/**
 * Combo : une liste déroulante, qui montre l'élément choisi.
 */
public class ChampCombo extends ChampListe
{
	/**
	 * A Spinner shows only the selected item and drops the full list down when touched.
	 */
	@Override
	protected View creerVue(Context context)
	{
		return new Spinner(context);
	}
}
