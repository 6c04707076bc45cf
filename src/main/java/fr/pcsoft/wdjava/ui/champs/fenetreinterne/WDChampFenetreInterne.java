package fr.pcsoft.wdjava.ui.champs.fenetreinterne;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.ui.champs.ChampField;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetreInterne;

/**
 * Champ qui affiche une fenêtre interne du projet : la fenêtre interne est construite avec le champ,
 * et ses champs s'affichent dans la vue du champ.
 */
public abstract class WDChampFenetreInterne extends ChampField
{
	private WDFenetreInterne fenetreInterne;

	/** La fenêtre interne déclarée sous ce nom par le projet ; une nouvelle instance pour ce champ. */
	public void setFenetreInterne(String nom)
	{
		fenetreInterne = (WDFenetreInterne) WDProjet.getInstance().creerFenetreInterne(nom);
		// Built as soon as the name is set, before any view exists; the window owning this field
		// becomes the host.
		fenetreInterne.ouvrirDans(fenetre, null);
	}

	public WDFenetreInterne getFenetreInterne()
	{
		return fenetreInterne;
	}

	@Override
	protected View creerVue(Context context)
	{
		FrameLayout vue = new FrameLayout(context);
		// Needs setFenetreInterne to have run. The fields are stacked in the internal window's
		// order.
		for (ChampField champ : fenetreInterne.getChamps())
		{
			vue.addView(champ.getVue(context));
		}
		return vue;
	}

	@Override
	protected void majVue(View vue)
	{
	}
}
