package fr.pcsoft.wdjava.ui.svg;

/**
 * Propriétés des éléments SVG transmises par {@link PaintableShape#setLength(PropertyType, Length)} et ses voisines.
 */
enum PropertyType
{
	/** x, ou cx d'un cercle. */
	X,
	/** y, ou cy d'un cercle. */
	Y,
	/**
	 * WIDTH through Y2 are set through setLength from the attributes of the same lowercase name.
	 */
	WIDTH,
	HEIGHT,
	RX,
	RY,
	/** r d'un cercle. */
	RADIUS,
	X1,
	Y1,
	X2,
	Y2,
	/** pathLength d'un chemin. */
	PATH_LENGTH,
	/** d d'un chemin. */
	PATH_DATA,
	/** points d'une polyligne ou d'un polygone. */
	POINTS
}
