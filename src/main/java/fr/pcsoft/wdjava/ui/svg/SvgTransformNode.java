package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Matrix;

/**
 * Classe de base des éléments SVG portant une matrice de transformation.
 */
abstract class SvgTransformNode extends PaintableShape implements MatrixTransformable {

	/**
	 * Matrice de transformation associée.
	 */
	Matrix transform;

	@Override
	public void reset() {
		super.reset();
		this.transform = null;
	}

	@Override
	public final void transform(Matrix value) {
		this.transform = value;
	}
}
