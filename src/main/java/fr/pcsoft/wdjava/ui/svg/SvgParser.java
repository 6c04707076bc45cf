/*
 * Builds a node tree from an SVG stream with a SAX parser, using this class as the handler.
 * `parse` resets the state and runs a namespace-aware parser. Each `startElement` asks
 * `createNode` for a node, links it under `current` and passes every attribute to `setAttribute`.
 * That method routes attributes to length properties, transforms, path data, points or style
 * settings. `endElement` moves `current` back up one level. `ignoredDepth` counts the nesting
 * inside skipped elements and shape contents. Most readers share the single `cursor` and call
 * `setText` on it before reading, so they replace each other's text.
 */
package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import fr.pcsoft.wdjava.ui.drawing.stroke.StrokeCap;
import fr.pcsoft.wdjava.ui.drawing.stroke.StrokeJoin;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

/**
 * Lecture d'un document SVG (SAX) : les éléments svg, g, rect, circle, line, path, polyline et polygon
 * deviennent les noeuds de l'arbre, leurs attributs et leur attribut style leurs propriétés. Les autres
 * éléments sont ignorés avec leur contenu.
 */
final class SvgParser extends DefaultHandler
{
	/**
	 * Document en cours de lecture.
	 */
	private SvgLoader document = null;

	/**
	 * Groupe qui reçoit les éléments lus.
	 */
	private ParentNode current = null;

	/**
	 * Profondeur dans un élément dont le contenu est ignoré (0 : aucun).
	 */
	private int ignoredDepth = 0;

	/**
	 * Lecture des valeurs d'attributs.
	 */
	private final StringCursor cursor = new StringCursor("");

	SvgParser()
	{
	}

	/**
	 * Lit un document SVG.
	 *
	 * @param input   le flux du document.
	 * @param options les options de lecture.
	 * @return le document lu.
	 * @throws DrawException si le document est mal formé ou une valeur invalide.
	 */
	SvgLoader parse(InputStream input, int options) throws DrawException
	{
		// A fresh document and cleared state let one parser instance be reused for several
		// documents.
		document = new SvgLoader();
		current = null;
		ignoredDepth = 0;
		try
		{
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// Namespace awareness fills `localName`; the `qName` fallbacks in `startElement` cover
			// parsers that still leave it empty.
			factory.setNamespaceAware(true);
			factory.newSAXParser().parse(input, this);
		}
		catch (DrawException e)
		{
			// Caught before the wrapping branch below, so an error raised by an attribute reader
			// keeps its own message.
			throw e;
		}
		catch (SAXException | IOException | ParserConfigurationException e)
		{
			// `String.valueOf` turns a null message into the text "null" instead of passing null
			// on.
			throw new DrawException(String.valueOf(e.getMessage()));
		}
		// A document whose root element is not svg is skipped entirely by `createNode` and raises
		// no SAX error, so this check is what rejects it.
		if (document.root == null)
		{
			throw new DrawException("Le document n'a pas d'élément svg à sa racine.");
		}
		return document;
	}

	/**
	 * Libère le document lu et le texte en cours.
	 */
	void release()
	{
		document = null;
		current = null;
		cursor.reset();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
	{
		if (ignoredDepth > 0)
		{
			// Each nested start tag raises the depth, so the matching end tags bring it back to 0
			// exactly at the end tag of the skipped element.
			ignoredDepth++;
			return;
		}
		PaintableShape node = createNode(localName.length() > 0 ? localName : qName);
		if (node == null)
		{
			// Depth 1 makes this element's own end tag return the depth to 0 without moving
			// `current`.
			ignoredDepth = 1;
			return;
		}
		if (current == null)
		{
			// `current` is null only before the root is opened, and `createNode` then returns
			// nothing but an `SvgRoot`, so the cast holds.
			document.root = (SvgRoot) node;
		}
		else
		{
			node.setParent(current);
			current.addChild(node);
		}
		// Attributes are applied after the node is linked under its parent.
		for (int i = 0; i < attributes.getLength(); i++)
		{
			String name = attributes.getLocalName(i);
			setAttribute(node, name.length() > 0 ? name : attributes.getQName(i), attributes.getValue(i));
		}
		if (node instanceof ParentNode)
		{
			// Containers receive the following elements. Shapes instead set depth 1, so their
			// children are skipped and their end tag leaves `current` unchanged.
			current = (ParentNode) node;
		}
		else
		{
			// le contenu d'une forme est ignoré
			ignoredDepth = 1;
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
	{
		if (ignoredDepth > 0)
		{
			// This end tag belongs to a skipped element, or to a shape whose contents were
			// skipped.
			ignoredDepth--;
		}
		else if (current != null)
		{
			// The root is never given a parent here. After it closes, a second top-level svg
			// reaches `createNode` with `current` null and a root already set, so it is refused.
			current = ((BaseNode) current).parent;
		}
	}

	/**
	 * @return le noeud de l'élément, ou null pour un élément ignoré (svg n'est admis qu'à la racine, et seul).
	 */
	private PaintableShape createNode(String name)
	{
		if (current == null)
		{
			// At top level only the first svg element is accepted.
			return document.root == null && name.equals("svg") ? new SvgRoot() : null;
		}
		switch (name)
		{
			case "g":
				return new SvgGroup();
			case "rect":
				return new SvgRect();
			case "circle":
				return new SvgCircle();
			case "line":
				return new SvgLine();
			case "path":
				return new SvgPathNode();
			case "polyline":
				return new SvgPolyline();
			case "polygon":
				return new SvgPolygon();
			default:
				return null;
		}
	}

	private void setAttribute(PaintableShape node, String name, String value) throws DrawException
	{
		// On the root, width, height and viewBox are stored directly and return early. Its other
		// attributes fall through to the common handling below.
		if (node instanceof SvgRoot)
		{
			SvgRoot root = (SvgRoot) node;
			switch (name)
			{
				case "width":
					root.width = readLength(value);
					return;
				case "height":
					root.height = readLength(value);
					return;
				case "viewBox":
					root.viewBox = readViewBox(value);
					return;
				default:
					break;
			}
		}
		// Length attributes are matched before the name switch, so names such as width or x never
		// reach `setStyle`.
		PropertyType length = getLengthProperty(node, name);
		if (length != null)
		{
			node.setLength(length, readLength(value));
			return;
		}
		switch (name)
		{
			case "id":
				node.id = value;
				break;
			case "transform":
				// A transform on a node that is not `MatrixTransformable` is ignored silently.
				if (node instanceof MatrixTransformable)
				{
					((MatrixTransformable) node).transform(readTransform(value));
				}
				break;
			case "d":
				node.setPath(PropertyType.PATH_DATA, readPath(value));
				break;
			case "pathLength":
				node.setFloat(PropertyType.PATH_LENGTH, readNumber(value));
				break;
			case "points":
				cursor.setText(value);
				// Each number is passed on separately. The loop stops at the first value that does
				// not read as a number, so any text after it is dropped without an error.
				for (float v = cursor.readFloatWithSeparator(); !Float.isNaN(v); v = cursor.readFloatWithSeparator())
				{
					node.setFloat(PropertyType.POINTS, v);
				}
				break;
			case "style":
				// For "fill:red; stroke : blue" the declarations become ("fill", "red") and
				// ("stroke", "blue"). A declaration with no colon, or with the colon first (empty
				// name), is skipped.
				for (String declaration : value.split(";"))
				{
					int colon = declaration.indexOf(':');
					if (colon > 0)
					{
						setStyle(node.getStyleSettings(), declaration.substring(0, colon).trim(), declaration.substring(colon + 1).trim());
					}
				}
				break;
			default:
				// Any other attribute is tried as a presentation attribute.
				setStyle(node, name, value);
				break;
		}
	}

	/**
	 * Attribut de présentation : il ne crée le style de l'élément que s'il en est une propriété.
	 */
	private void setStyle(PaintableShape node, String name, String value)
	{
		// A new `StyleSettings` is attached only if some flag ends up set. An unknown name or an
		// invalid value therefore leaves `node.style` null.
		StyleSettings style = node.style != null ? node.style : new StyleSettings();
		setStyle(style, name, value.trim());
		if (style.flags != 0)
		{
			node.style = style;
		}
	}

	/**
	 * @return la propriété de longueur de cet attribut pour l'élément, ou null.
	 */
	private static PropertyType getLengthProperty(PaintableShape node, String name)
	{
		// cx and cy map to X and Y only on circles, and x and y are refused on circles. r maps to
		// RADIUS on every element.
		boolean circle = node instanceof SvgCircle;
		switch (name)
		{
			case "x":
				return circle ? null : PropertyType.X;
			case "y":
				return circle ? null : PropertyType.Y;
			case "cx":
				return circle ? PropertyType.X : null;
			case "cy":
				return circle ? PropertyType.Y : null;
			case "r":
				return PropertyType.RADIUS;
			case "width":
				return PropertyType.WIDTH;
			case "height":
				return PropertyType.HEIGHT;
			case "rx":
				return PropertyType.RX;
			case "ry":
				return PropertyType.RY;
			case "x1":
				return PropertyType.X1;
			case "y1":
				return PropertyType.Y1;
			case "x2":
				return PropertyType.X2;
			case "y2":
				return PropertyType.Y2;
			default:
				return null;
		}
	}

	/**
	 * Propriété de style. Une valeur invalide, inherit ou une propriété inconnue laissent la propriété héritée.
	 */
	private void setStyle(StyleSettings style, String name, String value)
	{
		if (value.equals("inherit"))
		{
			// inherit leaves both the field and its flag untouched.
			return;
		}
		// The flag is set only after the value has been read successfully. An exception from a
		// reader, from `valueOf` for an unknown cap or join name, or from `Color.parseColor`
		// returns before the field is assigned.
		long flag;
		try
		{
			switch (name)
			{
				case "fill":
					style.fill = readPaint(value);
					flag = StyleSettings.FILL;
					break;
				case "fill-opacity":
					style.fillOpacity = readOpacity(value);
					flag = StyleSettings.FILL_OPACITY;
					break;
				case "stroke":
					style.stroke = readPaint(value);
					flag = StyleSettings.STROKE;
					break;
				case "stroke-opacity":
					style.strokeOpacity = readOpacity(value);
					flag = StyleSettings.STROKE_OPACITY;
					break;
				case "stroke-width":
					// Converted to pixels once, here, at `SvgRenderer.DPI`: "1in" gives DPI
					// pixels, while a bare number stays as it is.
					style.strokeWidth = readLength(value).toPixels(SvgRenderer.DPI);
					flag = StyleSettings.STROKE_WIDTH;
					break;
				case "stroke-linecap":
					style.cap = StrokeCap.valueOf(value.toUpperCase(Locale.ROOT));
					flag = StyleSettings.CAP;
					break;
				case "stroke-linejoin":
					style.join = StrokeJoin.valueOf(value.toUpperCase(Locale.ROOT));
					flag = StyleSettings.JOIN;
					break;
				case "stroke-miterlimit":
					style.miterLimit = readNumber(value);
					flag = StyleSettings.MITER_LIMIT;
					break;
				case "stroke-dasharray":
					// none clears the dash array and still marks the property as set.
					style.dashArray = value.equals("none") ? null : readLengths(value);
					flag = StyleSettings.DASH_ARRAY;
					break;
				case "stroke-dashoffset":
					style.dashOffset = readLength(value);
					flag = StyleSettings.DASH_OFFSET;
					break;
				case "opacity":
					style.opacity = readOpacity(value);
					flag = StyleSettings.OPACITY;
					break;
				case "display":
					// Only "none" hides with display. Only "visible" enables with visibility, so
					// hidden and collapse disable.
					style.visible = !value.equals("none");
					flag = StyleSettings.VISIBLE;
					break;
				case "visibility":
					style.enabled = value.equals("visible");
					flag = StyleSettings.ENABLED;
					break;
				default:
					return;
			}
		}
		catch (DrawException | IllegalArgumentException e)
		{
			return;
		}
		style.flags |= flag;
	}

	/**
	 * Peinture : none (null), une couleur, ou une référence url(#id) suivie d'une peinture de secours.
	 */
	private Resettable readPaint(String value) throws DrawException
	{
		if (value.equals("none"))
		{
			// none gives a null paint.
			return null;
		}
		if (value.startsWith("url("))
		{
			// "url(#grad) red" yields a `LabelledNode` with "#grad" (the '#' is kept) and the red
			// colour as fallback. A missing ')' is an error.
			int end = value.indexOf(')');
			if (end < 0)
			{
				throw new DrawException(value);
			}
			String fallback = value.substring(end + 1).trim();
			return new LabelledNode(value.substring(4, end).trim(), fallback.length() > 0 ? readPaint(fallback) : null);
		}
		// Colours are boxed through `SvgIntValue.of`.
		return SvgIntValue.of(readColor(value));
	}

	/**
	 * Couleur : #rgb, #rrggbb, rgb(r, g, b) (nombres ou pourcentages) ou un nom de couleur.
	 */
	private int readColor(String value) throws DrawException
	{
		// Short form expanded: "#f0a" becomes "#ff00aa" before it reaches `Color.parseColor`.
		if (value.length() == 4 && value.charAt(0) == '#')
		{
			char r = value.charAt(1), g = value.charAt(2), b = value.charAt(3);
			value = new String(new char[] {'#', r, r, g, g, b, b});
		}
		cursor.setText(value);
		if ("rgb".equals(cursor.readName()))
		{
			// Starting from opaque black keeps alpha at 255, and the three loop passes OR red,
			// green and blue in at shifts 16, 8 and 0.
			int color = Color.BLACK;
			for (int shift = 16; shift >= 0; shift -= 8)
			{
				float v = cursor.readFloatWithSeparator();
				if (Float.isNaN(v))
				{
					throw new DrawException(value);
				}
				if (cursor.consumeChar('%'))
				{
					// A percentage is scaled to 0..255: 50% gives 127.5, which rounds to 128.
					v = v * 255 / 100;
				}
				// Clamped before rounding, so 300 becomes 255 and -5 becomes 0.
				color |= Math.round(Math.max(0, Math.min(255, v))) << shift;
			}
			cursor.skipWhitespace();
			if (!cursor.consumeChar(')'))
			{
				throw new DrawException(value);
			}
			return color;
		}
		// Names and #rrggbb go to Android's `Color.parseColor`, whose `IllegalArgumentException`
		// for unknown text is caught in `setStyle`.
		return Color.parseColor(value);
	}

	private static float readOpacity(String value) throws DrawException
	{
		// Opacity is clamped, so 1.5 becomes 1 and -0.2 becomes 0.
		return Math.max(0, Math.min(1, readNumber(value)));
	}

	private static float readNumber(String value) throws DrawException
	{
		// A private cursor leaves the shared one untouched and lets this method be static. The
		// whole string must be a number, so "0.5px" is rejected.
		StringCursor numberCursor = new StringCursor(value);
		float v = numberCursor.readFloat();
		if (Float.isNaN(v) || !numberCursor.isAtEnd())
		{
			throw new DrawException(value);
		}
		return v;
	}

	/**
	 * @return la longueur de la valeur, suivie au plus d'espaces.
	 */
	private Length readLength(String value) throws DrawException
	{
		cursor.setText(value);
		Length length = cursor.readLength();
		// Any text the cursor does not treat as the end after the length rejects the value.
		if (length == null || !cursor.isAtEnd())
		{
			throw new DrawException(value);
		}
		return length;
	}

	/**
	 * @return les longueurs séparées par des virgules ou des espaces (une liste impaire est répétée).
	 */
	private Length[] readLengths(String value) throws DrawException
	{
		String[] items = value.trim().split("[\\s,]+");
		// An odd list is doubled: "5,3,2" gives six lengths, 5,3,2,5,3,2.
		int count = items.length % 2 == 0 ? items.length : items.length * 2;
		Length[] lengths = new Length[count];
		for (int i = 0; i < count; i++)
		{
			lengths[i] = readLength(items[i % items.length]);
		}
		return lengths;
	}

	private RectF readViewBox(String value) throws DrawException
	{
		cursor.setText(value);
		float x = cursor.readFloatWithSeparator();
		float y = cursor.readFloatWithSeparator();
		float width = cursor.readFloatWithSeparator();
		float height = cursor.readFloatWithSeparator();
		// "0 0 100 50" gives RectF(0, 0, 100, 50). A zero or negative width or height is rejected.
		if (Float.isNaN(height) || width <= 0 || height <= 0)
		{
			throw new DrawException(value);
		}
		return new RectF(x, y, x + width, y + height);
	}

	/**
	 * Liste de transformations : matrix, translate, scale, rotate, skewX, skewY, appliquées dans l'ordre du texte.
	 */
	private Matrix readTransform(String value) throws DrawException
	{
		// Each transform is pre-concatenated, so later ones act first on points. With
		// "translate(10) scale(2)", the point (1,0) is scaled to (2,0) and then moved to (12,0).
		Matrix matrix = new Matrix();
		cursor.setText(value);
		while (!cursor.isAtEnd())
		{
			String name = cursor.readName();
			float[] args = new float[6];
			int count = 0;
			float v;
			// Up to six numbers are read. At least one number and a closing ')' are required.
			while (count < 6 && !Float.isNaN(v = cursor.readFloatWithSeparator()))
			{
				args[count++] = v;
			}
			cursor.skipWhitespace();
			if (name == null || count == 0 || !cursor.consumeChar(')'))
			{
				throw new DrawException(value);
			}
			switch (name)
			{
				case "matrix":
					if (count != 6)
					{
						throw new DrawException(value);
					}
					Matrix m = new Matrix();
					// SVG lists the matrix as a b c d e f, column by column. Android's `setValues`
					// takes rows, so the values go in as a c e / b d f / 0 0 1.
					m.setValues(new float[] {args[0], args[2], args[4], args[1], args[3], args[5], 0, 0, 1});
					matrix.preConcat(m);
					break;
				case "translate":
					// One argument means ty = 0 for translate.
					matrix.preTranslate(args[0], count > 1 ? args[1] : 0);
					break;
				case "scale":
					// One argument scales both axes for scale.
					matrix.preScale(args[0], count > 1 ? args[1] : args[0]);
					break;
				case "rotate":
					// With a single angle, `args[1]` and `args[2]` are still 0 from the new array,
					// so the pivot is the origin.
					matrix.preRotate(args[0], args[1], args[2]);
					break;
				case "skewX":
					// The skew angle is in degrees and becomes its tangent as the shear factor.
					matrix.preSkew((float) Math.tan(Math.toRadians(args[0])), 0);
					break;
				case "skewY":
					matrix.preSkew(0, (float) Math.tan(Math.toRadians(args[0])));
					break;
				default:
					throw new DrawException(value);
			}
			// Separators between transforms are allowed.
			cursor.skipComma();
		}
		return matrix;
	}

	/**
	 * Données d'un chemin : commandes M, L, H, V, C, S, Q, T, A, Z, absolues (majuscules) ou relatives
	 * (minuscules) ; après M, les coordonnées suivantes sont des L.
	 */
	private Path readPath(String value) throws DrawException
	{
		Path path = new Path();
		cursor.setText(value);
		// `x` and `y` hold the current point, `startX` and `startY` the start of the subpath for
		// Z, and `controlX` and `controlY` the last control point for S and T reflection.
		float x = 0, y = 0, startX = 0, startY = 0, controlX = 0, controlY = 0;
		int command = 0;
		char previous = 0;
		while (!cursor.isAtEnd())
		{
			if (cursor.hasLetter())
			{
				// Without a letter, the previous command repeats with the next parameters. That is
				// an error before any command and after Z, which takes no parameters.
				command = cursor.readChar();
			}
			else if (command == 0 || command == 'Z' || command == 'z')
			{
				throw new DrawException(value);
			}
			boolean relative = Character.isLowerCase(command);
			// Relative offsets are taken from the current point before this command moves it.
			float ox = relative ? x : 0, oy = relative ? y : 0;
			char type = Character.toUpperCase((char) command);
			float firstControlX, firstControlY;
			switch (type)
			{
				case 'M':
					x = ox + readCoordinate(value);
					y = oy + readCoordinate(value);
					path.moveTo(x, y);
					startX = x;
					startY = y;
					// Later pairs become line commands of the same case: "M10 10 20 20" moves to
					// (10,10), then draws to (20,20).
					command = relative ? 'l' : 'L';
					break;
				case 'L':
					x = ox + readCoordinate(value);
					y = oy + readCoordinate(value);
					path.lineTo(x, y);
					break;
				case 'H':
					x = ox + readCoordinate(value);
					path.lineTo(x, y);
					break;
				case 'V':
					y = oy + readCoordinate(value);
					path.lineTo(x, y);
					break;
				case 'C':
				case 'S':
					if (type == 'C')
					{
						firstControlX = ox + readCoordinate(value);
						firstControlY = oy + readCoordinate(value);
					}
					else
					{
						// S reflects the last cubic control point about the current point: current
						// (10,10) with control (5,5) gives (15,15). After any other command, the
						// current point is used.
						boolean reflect = previous == 'C' || previous == 'S';
						firstControlX = reflect ? 2 * x - controlX : x;
						firstControlY = reflect ? 2 * y - controlY : y;
					}
					controlX = ox + readCoordinate(value);
					controlY = oy + readCoordinate(value);
					x = ox + readCoordinate(value);
					y = oy + readCoordinate(value);
					path.cubicTo(firstControlX, firstControlY, controlX, controlY, x, y);
					break;
				case 'Q':
				case 'T':
					if (type == 'Q')
					{
						controlX = ox + readCoordinate(value);
						controlY = oy + readCoordinate(value);
					}
					else
					{
						boolean reflect = previous == 'Q' || previous == 'T';
						controlX = reflect ? 2 * x - controlX : x;
						controlY = reflect ? 2 * y - controlY : y;
					}
					x = ox + readCoordinate(value);
					y = oy + readCoordinate(value);
					path.quadTo(controlX, controlY, x, y);
					break;
				case 'A':
					// Radii and rotation are sizes, so only the end point receives the relative
					// offset.
					float rx = readCoordinate(value), ry = readCoordinate(value), angle = readCoordinate(value);
					boolean largeArc = readFlag(value), sweep = readFlag(value);
					float fromX = x, fromY = y;
					x = ox + readCoordinate(value);
					y = oy + readCoordinate(value);
					arcTo(path, fromX, fromY, rx, ry, angle, largeArc, sweep, x, y);
					break;
				case 'Z':
					path.close();
					// The current point returns to the subpath start, so a following relative
					// command is measured from there.
					x = startX;
					y = startY;
					break;
				default:
					throw new DrawException(value);
			}
			// The upper-case type is stored, so reflection works across mixed absolute and
			// relative commands.
			previous = type;
			cursor.skipComma();
		}
		return path;
	}

	private float readCoordinate(String value) throws DrawException
	{
		float v = cursor.readFloatWithSeparator();
		if (Float.isNaN(v))
		{
			throw new DrawException(value);
		}
		return v;
	}

	private boolean readFlag(String value) throws DrawException
	{
		// A separator may come before each flag.
		cursor.skipComma();
		int flag = cursor.readBinaryDigit();
		// A negative result from `readBinaryDigit` rejects the flag.
		if (flag < 0)
		{
			throw new DrawException(value);
		}
		return flag == 1;
	}

	/**
	 * Arc d'ellipse de (fromX, fromY) à (x, y), en courbes de Bézier d'un quart de tour au plus.
	 */
	private static void arcTo(Path path, float fromX, float fromY, float rx, float ry, float angle, boolean largeArc, boolean sweep, float x, float y)
	{
		if (fromX == x && fromY == y)
		{
			// Identical end points draw nothing.
			return;
		}
		if (rx == 0 || ry == 0)
		{
			// A zero radius degrades the arc to a straight line.
			path.lineTo(x, y);
			return;
		}
		// Negative radii are used as their absolute values.
		double a = Math.abs(rx), b = Math.abs(ry);
		double phi = Math.toRadians(angle), cos = Math.cos(phi), sin = Math.sin(phi);
		// point de départ dans le repère de l'ellipse, centré sur le milieu de la corde
		double dx = (fromX - x) / 2.0, dy = (fromY - y) / 2.0;
		// The half-chord is rotated by -angle into the ellipse's own axes.
		double px = cos * dx + sin * dy, py = -sin * dx + cos * dy;
		double lambda = px * px / (a * a) + py * py / (b * b);
		if (lambda > 1)
		{
			// Radii too small to join the points are enlarged until the ellipse just fits. From
			// (0,0) to (10,0) with radius 2: px = -5 and lambda = 6.25, so the radii become 5.
			a *= Math.sqrt(lambda);
			b *= Math.sqrt(lambda);
		}
		double num = a * a * b * b - a * a * py * py - b * b * px * px;
		// The sign chooses between the two possible centres from the two flags. `Math.max` keeps
		// rounding after the enlargement from giving a negative square root. In the example num =
		// 0, so the centre is the chord midpoint (5,0).
		double coef = Math.sqrt(Math.max(0, num / (a * a * py * py + b * b * px * px))) * (largeArc == sweep ? -1 : 1);
		double cpx = coef * a * py / b, cpy = -coef * b * px / a;
		double cx = cos * cpx - sin * cpy + (fromX + x) / 2.0, cy = sin * cpx + cos * cpy + (fromY + y) / 2.0;
		// The start and end angles are measured on the unit circle. Continuing the example, start
		// = π and the raw extent is -π.
		double start = Math.atan2((py - cpy) / b, (px - cpx) / a);
		double extent = Math.atan2((-py - cpy) / b, (-px - cpx) / a) - start;
		// The extent is made positive when sweep is set and negative otherwise. With sweep set,
		// the example's -π becomes π.
		if (sweep && extent < 0)
		{
			extent += 2 * Math.PI;
		}
		else if (!sweep && extent > 0)
		{
			extent -= 2 * Math.PI;
		}
		// Each segment covers at most a quarter turn. The epsilon keeps an exact multiple of π/2
		// from getting an extra segment, so π gives 2 segments.
		int segments = Math.max(1, (int) Math.ceil(Math.abs(extent) / (Math.PI / 2) - 1e-9));
		// `t` is the control-handle length of a cubic approximating a unit circular arc of angle
		// delta.
		double delta = extent / segments, t = 4.0 / 3.0 * Math.tan(delta / 4);
		double theta = start;
		for (int i = 0; i < segments; i++)
		{
			double cosStart = Math.cos(theta), sinStart = Math.sin(theta), cosEnd = Math.cos(theta + delta), sinEnd = Math.sin(theta + delta);
			// On the unit circle, the controls are the start point moved t along its tangent and
			// the end point moved back t along its tangent, followed by the end point.
			double[] p = {cosStart - t * sinStart, sinStart + t * cosStart, cosEnd + t * sinEnd, sinEnd - t * cosEnd, cosEnd, sinEnd};
			float[] q = new float[6];
			for (int j = 0; j < 6; j += 2)
			{
				// Each unit-circle point is scaled by the radii, rotated by the angle and moved to
				// the centre.
				q[j] = (float) (cx + a * p[j] * cos - b * p[j + 1] * sin);
				q[j + 1] = (float) (cy + a * p[j] * sin + b * p[j + 1] * cos);
			}
			path.cubicTo(q[0], q[1], q[2], q[3], q[4], q[5]);
			theta += delta;
		}
	}
}
