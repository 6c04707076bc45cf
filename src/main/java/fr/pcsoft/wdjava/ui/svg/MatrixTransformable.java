package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Matrix;

/**
 * A {@link TreeNode} to which a transformation can be applied.
 */
interface MatrixTransformable extends TreeNode 
{
	/**
	 * Applies a transformation.
	 *
	 * @param pMatrix The matrix value to be applied.
	 */
	void transform(Matrix pMatrix);
}
