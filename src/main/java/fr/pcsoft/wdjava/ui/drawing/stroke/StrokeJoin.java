package fr.pcsoft.wdjava.ui.drawing.stroke;

/**
 * Forme des jonctions entre les segments d'un trait (mêmes noms que {@link android.graphics.Paint.Join}).
 */
public enum StrokeJoin
{
	/**
	 * MITER gives sharp corners, BEVEL cuts them flat and ROUND rounds them.
	 */
	MITER,
	ROUND,
	BEVEL;

	/** Jonction par défaut : en pointe. */
	public static final StrokeJoin DEFAULT = MITER;
}
