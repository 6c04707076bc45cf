package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.RectF;

import fr.pcsoft.wdjava.core.support.FloatSlice;
import fr.pcsoft.wdjava.ui.utils.DisplayUtils;

/**
 * Rendu d'un document SVG sur un Canvas Android, dans un Bitmap ou une Picture : la zone de dessin du
 * document est ajustée (centrée, proportions gardées) à la taille demandée.
 */
final class SvgRenderer
{
	/**
	 * Résolution de l'espace de dessin SVG : 96 pixels par pouce.
	 */
	static final float DPI = 96;

	private SvgRenderer()
	{
	}

	/**
	 * @param svg    le document.
	 * @param width  la largeur voulue (0 ou moins : celle du document sur l'écran).
	 * @param height la hauteur voulue (0 ou moins : celle du document sur l'écran).
	 * @return le Bitmap du document.
	 */
	static Bitmap toBitmap(SvgLoader svg, int width, int height)
	{
		// If either size is missing, both come from the document at screen density, so a single
		// given size is ignored.
		if (width <= 0 || height <= 0)
		{
			RectF bounds = svg.getBounds(DisplayUtils.getDensityDpi());
			width = Math.round(bounds.width());
			height = Math.round(bounds.height());
		}
		// Bitmap.createBitmap rejects zero sizes, so the bitmap is at least 1×1; draw still gets
		// the unclamped size.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
		draw(svg, new Canvas(bitmap), width, height);
		return bitmap;
	}

	/**
	 * @param svg le document.
	 * @return la Picture du document, à sa taille sur l'écran.
	 */
	static Picture toPicture(SvgLoader svg)
	{
		// The Picture is always recorded at the document's screen size.
		RectF bounds = svg.getBounds(DisplayUtils.getDensityDpi());
		int width = Math.round(bounds.width());
		int height = Math.round(bounds.height());
		Picture picture = new Picture();
		draw(svg, picture.beginRecording(width, height), width, height);
		picture.endRecording();
		return picture;
	}

	private static void draw(SvgLoader svg, Canvas canvas, int width, int height)
	{
		if (svg.root == null)
		{
			return;
		}
		// The document's area in user units at 96 dpi. CENTER keeps proportions: a 100×50 viewport
		// in a 200×200 target scales by 2 and is offset 50 down.
		RectF viewport = svg.getBounds(DPI);
		// An empty viewport leaves the canvas unscaled instead of mapping from an empty rectangle.
		if (viewport.width() > 0 && viewport.height() > 0)
		{
			Matrix matrix = new Matrix();
			matrix.setRectToRect(viewport, new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
			canvas.concat(matrix);
		}
		drawNode(canvas, viewport, svg.root, StyleSettings.getDefault());
	}

	private static void drawNode(Canvas canvas, RectF viewport, BaseNode node, StyleSettings parentStyle)
	{
		// Nodes that cannot be painted are skipped together with all their children.
		if (!(node instanceof PaintableShape))
		{
			return;
		}
		PaintableShape shape = (PaintableShape) node;
		StyleSettings style = resolve(parentStyle, shape.style);
		if (!style.visible)
		{
			return;
		}
		// Saved before the transform and the alpha layer, so restoreToCount undoes both before the
		// next sibling.
		int saved = canvas.save();
		Matrix transform = node instanceof SvgTransformNode ? ((SvgTransformNode) node).transform
				: node instanceof SvgGroup ? ((SvgGroup) node).transform : null;
		if (transform != null)
		{
			canvas.concat(transform);
		}
		// Opacity applies to the whole element through one layer, so overlapping children blend as
		// a group. An opacity of 0.5 gives alpha 128.
		if (style.opacity < 1)
		{
			canvas.saveLayerAlpha(null, Math.round(style.opacity * 255));
		}
		// Groups draw their children whatever their enabled flag; only leaf shapes check it.
		if (node instanceof GroupShape)
		{
			for (BaseNode child : ((GroupShape) node).getChildren())
			{
				drawNode(canvas, viewport, child, style);
			}
		}
		else if (style.enabled)
		{
			Path path = getPath(shape, viewport);
			if (path != null)
			{
				paint(canvas, path, style, viewport);
			}
		}
		canvas.restoreToCount(saved);
	}

	/**
	 * @return le style de l'élément : celui de son parent, dont il remplace les propriétés qu'il donne.
	 *         L'opacité et l'affichage ne s'héritent pas.
	 */
	private static StyleSettings resolve(StyleSettings parent, StyleSettings own)
	{
		// The parent is cloned so that a child never changes the settings its siblings inherit.
		StyleSettings style = (StyleSettings) parent.clone();
		// The parent's layer already applies its opacity, so inheriting it would apply it again to
		// each child. A hidden parent never reaches its children.
		style.opacity = 1;
		style.visible = true;
		if (own != null)
		{
			if (own.hasFlag(StyleSettings.FILL)) style.fill = own.fill;
			if (own.hasFlag(StyleSettings.FILL_OPACITY)) style.fillOpacity = own.fillOpacity;
			if (own.hasFlag(StyleSettings.STROKE)) style.stroke = own.stroke;
			if (own.hasFlag(StyleSettings.STROKE_OPACITY)) style.strokeOpacity = own.strokeOpacity;
			if (own.hasFlag(StyleSettings.STROKE_WIDTH)) style.strokeWidth = own.strokeWidth;
			if (own.hasFlag(StyleSettings.CAP)) style.cap = own.cap;
			if (own.hasFlag(StyleSettings.JOIN)) style.join = own.join;
			if (own.hasFlag(StyleSettings.MITER_LIMIT)) style.miterLimit = own.miterLimit;
			if (own.hasFlag(StyleSettings.DASH_ARRAY)) style.dashArray = own.dashArray;
			if (own.hasFlag(StyleSettings.DASH_OFFSET)) style.dashOffset = own.dashOffset;
			if (own.hasFlag(StyleSettings.OPACITY)) style.opacity = own.opacity;
			if (own.hasFlag(StyleSettings.VISIBLE)) style.visible = own.visible;
			if (own.hasFlag(StyleSettings.ENABLED)) style.enabled = own.enabled;
		}
		return style;
	}

	/**
	 * @return le contour de la forme, ou null si elle n'a rien à dessiner.
	 */
	private static Path getPath(PaintableShape shape, RectF viewport)
	{
		// Percentages not tied to one axis use the normalized diagonal. For 300×400 it is
		// sqrt((90000 + 160000) / 2) ≈ 353.6.
		float w = viewport.width(), h = viewport.height(), diagonal = (float) Math.sqrt((w * w + h * h) / 2);
		Path path = new Path();
		if (shape instanceof SvgRect)
		{
			SvgRect rect = (SvgRect) shape;
			float width = toUserUnits(rect.width, w), height = toUserUnits(rect.height, h);
			// A missing width or height counts as 0, so the rectangle is not drawn.
			if (width <= 0 || height <= 0)
			{
				return null;
			}
			float x = toUserUnits(rect.x, w), y = toUserUnits(rect.y, h);
			// un seul rayon donné vaut pour les deux
			float rx = toUserUnits(rect.rx != null ? rect.rx : rect.ry, w);
			float ry = rect.ry != null ? toUserUnits(rect.ry, h) : rx;
			// Radii are capped at half the side: rx 30 on a 40-wide rectangle becomes 20.
			path.addRoundRect(new RectF(x, y, x + width, y + height), Math.min(rx, width / 2), Math.min(ry, height / 2), Path.Direction.CW);
		}
		else if (shape instanceof SvgCircle)
		{
			SvgCircle circle = (SvgCircle) shape;
			float r = toUserUnits(circle.r, diagonal);
			if (r <= 0)
			{
				return null;
			}
			path.addCircle(toUserUnits(circle.cx, w), toUserUnits(circle.cy, h), r, Path.Direction.CW);
		}
		else if (shape instanceof SvgLine)
		{
			SvgLine line = (SvgLine) shape;
			path.moveTo(toUserUnits(line.x1, w), toUserUnits(line.y1, h));
			path.lineTo(toUserUnits(line.x2, w), toUserUnits(line.y2, h));
		}
		else if (shape instanceof SvgPathNode)
		{
			// The node's own Path object is returned, not a copy.
			return ((SvgPathNode) shape).path;
		}
		else if (shape instanceof SvgPolyline)
		{
			FloatSlice points = ((SvgPolyline) shape).points;
			// Points are raw x,y pairs in user units, and a trailing odd value is ignored.
			if (points.size() < 2)
			{
				return null;
			}
			path.moveTo(points.get(0), points.get(1));
			for (int i = 2; i + 1 < points.size(); i += 2)
			{
				path.lineTo(points.get(i), points.get(i + 1));
			}
			// SvgPolygon extends SvgPolyline, so it takes this branch and is only closed here.
			if (shape instanceof SvgPolygon)
			{
				path.close();
			}
		}
		else
		{
			return null;
		}
		return path;
	}

	private static void paint(Canvas canvas, Path path, StyleSettings style, RectF viewport)
	{
		// The fill is drawn before the stroke so the stroke lies on top.
		Integer fill = getColor(style.fill);
		if (fill != null)
		{
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(withOpacity(fill, style.fillOpacity));
			canvas.drawPath(path, paint);
		}
		Integer stroke = getColor(style.stroke);
		if (stroke != null && style.strokeWidth > 0)
		{
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(withOpacity(stroke, style.strokeOpacity));
			paint.setStrokeWidth(style.strokeWidth);
			// The names of the style's cap and join must match Paint.Cap and Paint.Join, or
			// valueOf throws IllegalArgumentException.
			paint.setStrokeCap(Paint.Cap.valueOf(style.cap.name()));
			paint.setStrokeJoin(Paint.Join.valueOf(style.join.name()));
			paint.setStrokeMiter(style.miterLimit);
			if (style.dashArray != null)
			{
				float diagonal = (float) Math.sqrt((viewport.width() * viewport.width() + viewport.height() * viewport.height()) / 2);
				float[] intervals = new float[style.dashArray.length];
				float total = 0;
				for (int i = 0; i < intervals.length; i++)
				{
					intervals[i] = toUserUnits(style.dashArray[i], diagonal);
					total += intervals[i];
				}
				// A dash list that sums to 0 would draw nothing, so the stroke stays solid.
				if (total > 0)
				{
					paint.setPathEffect(new DashPathEffect(intervals, toUserUnits(style.dashOffset, diagonal)));
				}
			}
			canvas.drawPath(path, paint);
		}
	}

	/**
	 * @return la couleur d'une peinture, ou null si elle ne peint rien (une référence peint sa couleur de secours).
	 */
	private static Integer getColor(Resettable paint)
	{
		if (paint instanceof SvgIntValue)
		{
			return ((SvgIntValue) paint).value;
		}
		if (paint instanceof ColorPaint)
		{
			return ((ColorPaint) paint).color;
		}
		// A reference paints its fallback child; the recursion ends at a color or at null.
		if (paint instanceof LabelledNode)
		{
			return getColor(((LabelledNode) paint).child);
		}
		return null;
	}

	private static int withOpacity(int color, float opacity)
	{
		// Only the alpha is scaled and the RGB is kept. Alpha 255 at opacity 0.5 gives 128, so
		// 0xFF336699 becomes 0x80336699.
		return Math.round(Color.alpha(color) * opacity) << 24 | color & 0xFFFFFF;
	}

	/**
	 * @param length    la longueur (null : 0).
	 * @param reference la longueur de référence d'un pourcentage.
	 * @return la longueur en unités de l'espace de dessin.
	 */
	private static float toUserUnits(Length length, float reference)
	{
		if (length == null)
		{
			return 0;
		}
		// Missing lengths count as 0. For example, 50% of a 200 reference gives 100; other units
		// go through toPixels at 96 dpi.
		return length.unit == LengthUnit.PERCENT ? length.value * reference / 100 : length.toPixels(DPI);
	}
}
