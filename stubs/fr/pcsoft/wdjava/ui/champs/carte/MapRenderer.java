/*
 * Stand-in for the map renderer (the map library's view, which draws the map and its markers). No map is
 * drawn: each marker is a view of its own, placed by its latitude and longitude within the bounds of the
 * markers, or within bounds centred on the position the map was moved to.
 */
package fr.pcsoft.wdjava.ui.champs.carte;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class MapRenderer extends ViewGroup
{
	private double[] centre;

	public MapRenderer(Context context)
	{
		super(context);
	}

	/** Plus de marqueur ni de centre. */
	public void vider()
	{
		removeAllViews();
		centre = null;
	}

	/** La carte est centrée sur cette position. */
	public void centrer(double latitude, double longitude)
	{
		centre = new double[] { latitude, longitude };
		requestLayout();
	}

	/** Place la vue d'un marqueur, de côté <code>taille</code> pixels, à cette latitude et cette longitude. */
	public void ajouterMarqueur(View vue, int taille, double latitude, double longitude)
	{
		addView(vue, new Placement(taille, latitude, longitude));
	}

	@Override
	protected void onMeasure(int specLargeur, int specHauteur)
	{
		measureChildren(specLargeur, specHauteur);
		setMeasuredDimension(getDefaultSize(0, specLargeur), getDefaultSize(0, specHauteur));
	}

	@Override
	protected void onLayout(boolean change, int gauche, int haut, int droite, int bas)
	{
		double latMin = Double.MAX_VALUE, latMax = -Double.MAX_VALUE, lonMin = Double.MAX_VALUE, lonMax = -Double.MAX_VALUE;
		for (int i = 0; i < getChildCount(); i++)
		{
			Placement p = (Placement) getChildAt(i).getLayoutParams();
			latMin = Math.min(latMin, p.latitude);
			latMax = Math.max(latMax, p.latitude);
			lonMin = Math.min(lonMin, p.longitude);
			lonMax = Math.max(lonMax, p.longitude);
		}
		if (centre != null)
		{
			// Des limites symétriques autour du centre, qui contiennent tous les marqueurs
			double demiLat = Math.max(Math.abs(latMax - centre[0]), Math.abs(centre[0] - latMin));
			double demiLon = Math.max(Math.abs(lonMax - centre[1]), Math.abs(centre[1] - lonMin));
			latMin = centre[0] - demiLat;
			latMax = centre[0] + demiLat;
			lonMin = centre[1] - demiLon;
			lonMax = centre[1] + demiLon;
		}
		for (int i = 0; i < getChildCount(); i++)
		{
			View vue = getChildAt(i);
			Placement p = (Placement) vue.getLayoutParams();
			int x = (int) (fraction(p.longitude, lonMin, lonMax) * (droite - gauche - p.width));
			int y = (int) ((1 - fraction(p.latitude, latMin, latMax)) * (bas - haut - p.height));
			vue.layout(x, y, x + p.width, y + p.height);
		}
	}

	/** La place de la valeur entre les limites (le milieu quand elles sont confondues). */
	private static double fraction(double valeur, double min, double max)
	{
		return max > min ? (valeur - min) / (max - min) : 0.5;
	}

	/** La taille et la position géographique d'un marqueur. */
	private static class Placement extends ViewGroup.LayoutParams
	{
		final double latitude;
		final double longitude;

		Placement(int taille, double latitude, double longitude)
		{
			super(taille, taille);
			this.latitude = latitude;
			this.longitude = longitude;
		}
	}
}
