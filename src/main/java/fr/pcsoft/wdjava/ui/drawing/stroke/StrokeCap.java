package fr.pcsoft.wdjava.ui.drawing.stroke;

/**
 * Forme des extrémités d'un trait (mêmes noms que {@link android.graphics.Paint.Cap}).
 */
public enum StrokeCap
{
	/**
	 * BUTT stops at the endpoint, while SQUARE extends it by half the stroke width.
	 */
	BUTT,
	ROUND,
	SQUARE;

	/** Extrémité par défaut : le trait s'arrête net. */
	public static final StrokeCap DEFAULT = BUTT;
}
