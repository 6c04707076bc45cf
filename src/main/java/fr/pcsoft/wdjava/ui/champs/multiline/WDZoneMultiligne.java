package fr.pcsoft.wdjava.ui.champs.multiline;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Path;
import android.view.View;
import android.widget.LinearLayout;

import fr.pcsoft.wdjava.ui.cadre.WDCadre;
import fr.pcsoft.wdjava.ui.champs.ChampField;

/**
 * Zone multiligne : des lignes empilées dans un cadre qui peut en découper le contenu.
 */
public abstract class WDZoneMultiligne extends ChampField
{
	/** Le cadre de la zone, dessiné sous ses lignes. */
	WDCadre shapeDrawer;
	/** Le contour de découpe du cadre, recalculé à chaque dessin. */
	Path clipPath;
	/**
	 * Lines in display order; creerVue adds their views from top to bottom.
	 */
	final List<ZoneItem> items = new ArrayList<>();
	/** Le numéro de la ligne touchée en dernier, -1 avant le premier toucher. */
	int touchedIndex = -1;

	public void setCadre(WDCadre cadre)
	{
		shapeDrawer = cadre;
		updateUI_WL();
	}

	/** Exécute le traitement <code>codePCode</code> de la zone pour sa ligne <code>ligne</code>. */
	void appelPCode_TLM(int codePCode, int ligne)
	{
		appelPCode(codePCode);
	}

	/** Vrai quand le champ est affiché dans un même plan que la zone (le plan 0 est dans tous les plans). */
	boolean checkCommonPlans(ChampField champ)
	{
		// For a zone in plan 2, fields in plan 0 or 2 match, and a field in plan 3 does not.
		return plan == 0 || champ.getPlan() == 0 || plan == champ.getPlan();
	}

	@Override
	protected View creerVue(Context context)
	{
		MultiligneLayout vue = new MultiligneLayout(this, context);
		vue.setOrientation(LinearLayout.VERTICAL);
		// A LinearLayout skips onDraw by default; this lets the layout draw the zone's frame.
		vue.setWillNotDraw(false);
		for (ZoneItem ligne : items)
		{
			vue.addView(ligne.getUI());
		}
		return vue;
	}

	@Override
	protected void majVue(View vue)
	{
		vue.invalidate();
	}
}
