/*
 * Polyline whose outline SvgRenderer closes back to its first point.
 */
package fr.pcsoft.wdjava.ui.svg;

final class SvgPolygon extends SvgPolyline
{
	
	
}
