package fr.pcsoft.wdjava.ui.cadre;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import fr.pcsoft.wdjava.ui.color.Colors;
import fr.pcsoft.wdjava.ui.utils.DisplayUtils;

/**
 * Cadre d'un champ : un rectangle aux coins arrondis, avec un fond et une bordure. Une couleur -1 ne
 * dessine rien.
 */
public class WDCadre
{
	private final int couleurBordure;
	private final int couleurFond;
	private final int rayonX;
	private final int rayonY;
	private final int epaisseur;

	/**
	 * Radii and thickness are in dp and are converted to pixels when drawing. A colour of -1 draws
	 * nothing.
	 */
	WDCadre(int couleurBordure, int couleurFond, int rayonX, int rayonY, int epaisseur)
	{
		this.couleurBordure = couleurBordure;
		this.couleurFond = couleurFond;
		this.rayonX = rayonX;
		this.rayonY = rayonY;
		this.epaisseur = epaisseur;
	}

	/** Vrai quand le contenu du champ doit être découpé selon le cadre (coins arrondis). */
	public boolean needsClip()
	{
		// Only rounded corners need clipping; square corners coincide with the view bounds.
		return rayonX > 0 || rayonY > 0;
	}

	/** Le cadre comme fond d'une vue. */
	public Drawable getDrawable()
	{
		GradientDrawable forme = new GradientDrawable();
		// GradientDrawable takes a single radius: with radii 4 and 8, all corners get 8 dp.
		forme.setCornerRadius(DisplayUtils.dpToPx(Math.max(rayonX, rayonY)));
		// Colour 0 is fully transparent, so no fill shows.
		forme.setColor(couleurFond == -1 ? 0 : Colors.getColorValue(couleurFond));
		if (couleurBordure != -1 && epaisseur > 0)
		{
			forme.setStroke(DisplayUtils.dpToPx(epaisseur), Colors.getColorValue(couleurBordure));
		}
		return forme;
	}

	/** Dessine le cadre aux dimensions de la vue ; <code>decoupe</code> (si donné) reçoit son contour. */
	public void draw(Canvas canvas, View vue, Path decoupe)
	{
		RectF rectangle = new RectF(0, 0, vue.getWidth(), vue.getHeight());
		float rx = DisplayUtils.dpToPx(rayonX);
		float ry = DisplayUtils.dpToPx(rayonY);
		if (decoupe != null)
		{
			// addRoundRect appends, so pass an empty path or earlier contours stay in it. The
			// contour is added even when nothing is drawn.
			decoupe.addRoundRect(rectangle, rx, ry, Path.Direction.CW);
		}
		Paint pinceau = new Paint(Paint.ANTI_ALIAS_FLAG);
		if (couleurFond != -1)
		{
			pinceau.setColor(Colors.getColorValue(couleurFond));
			// The fill is drawn first, so the border lands on top of it.
			canvas.drawRoundRect(rectangle, rx, ry, pinceau);
		}
		if (couleurBordure != -1 && epaisseur > 0)
		{
			// A stroke is centred on the rectangle's edge, so half of it falls outside the view
			// and is cut off.
			pinceau.setStyle(Paint.Style.STROKE);
			pinceau.setStrokeWidth(DisplayUtils.dpToPx(epaisseur));
			pinceau.setColor(Colors.getColorValue(couleurBordure));
			canvas.drawRoundRect(rectangle, rx, ry, pinceau);
		}
	}
}
