package fr.pcsoft.wdjava.ui.svg;

import android.graphics.RectF;

/**
 * Élément racine svg : ses dimensions et sa zone de dessin (viewBox).
 */
final class SvgRoot extends GroupShape
{
	/**
	 * Largeur demandée, ou null.
	 */
	Length width = null;

	/**
	 * Hauteur demandée, ou null.
	 */
	Length height = null;

	/**
	 * Zone de l'espace de dessin affichée, ou null.
	 */
	RectF viewBox = null;

	@Override
	public void reset()
	{
		// Cleared so that a reused root keeps no size or viewBox from its previous use.
		super.reset();
		width = null;
		height = null;
		viewBox = null;
	}
}
