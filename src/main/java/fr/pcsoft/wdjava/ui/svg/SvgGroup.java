package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Matrix;

/**
 * Élément g : un groupe d'éléments, avec sa transformation.
 */
final class SvgGroup extends GroupShape implements MatrixTransformable
{
	/**
	 * Transformation du groupe, ou null.
	 */
	Matrix transform = null;

	@Override
	public void reset()
	{
		super.reset();
		transform = null;
	}

	@Override
	public void transform(Matrix matrix)
	{
		// Keeps the given matrix itself, not a copy; reset drops it.
		transform = matrix;
	}
}
