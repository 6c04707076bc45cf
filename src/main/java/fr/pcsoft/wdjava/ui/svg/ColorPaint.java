package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Color;

/**
 * Peinture d'une couleur unie.
 */
final class ColorPaint implements Resettable
{
	/**
	 * Peinture par défaut : noir opaque.
	 */
	static final ColorPaint DEFAULT = new ColorPaint(Color.BLACK);

	/**
	 * Couleur ARGB.
	 */
	final int color;

	/**
	 * The colour is final, so one instance can be shared, as DEFAULT is.
	 */
	ColorPaint(int color)
	{
		this.color = color;
	}

	/**
	 * Valeur partagée : rien à libérer.
	 */
	@Override
	public void reset()
	{
	}
}
