/*
 * Tests SVG support: parsing with SvgParser, path commands, length units read by StringCursor,
 * document bounds, drawing through DrawableLoader and SvgLoader.renderBitmap, error reporting, and
 * SvgPolyline reset. lire parses a string as UTF-8 with 0 as the second argument. contourDuChemin
 * wraps one path in a minimal document and measures the bounds of the root's first child, control
 * points included. assertContour compares those bounds within 0.5. The class runs with NATIVE
 * graphics, where Robolectric really rasterizes drawing, so drawn pixel colours can be checked.
 */
package fr.pcsoft.wdjava.ui.svg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.ui.image.DrawableLoader;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SvgLoaderTest
{
	/**
	 * The svg tag is left open so each test appends its own attributes followed by '>' or '/>'.
	 */
	private static final String ENTETE = "<svg xmlns='http://www.w3.org/2000/svg' ";

	@Before
	public void demarrer()
	{
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
	}

	private static SvgLoader lire(String svg) throws DrawException
	{
		return new SvgParser().parse(new ByteArrayInputStream(svg.getBytes(StandardCharsets.UTF_8)), 0);
	}

	/** Le rectangle des points du chemin, points de contrôle compris. */
	private static RectF contourDuChemin(String d) throws DrawException
	{
		// The cast assumes the path is the root's only child, which this wrapper guarantees.
		SvgLoader svg = lire(ENTETE + "><path d='" + d + "'/></svg>");
		RectF contour = new RectF();
		((SvgPathNode) svg.root.getChildren().get(0)).path.computeBounds(contour, true);
		return contour;
	}

	private static void assertContour(float gauche, float haut, float droite, float bas, RectF contour)
	{
		// The 0.5 tolerance absorbs the rounding of curves and arcs into the bounds.
		assertEquals(gauche, contour.left, 0.5f);
		assertEquals(haut, contour.top, 0.5f);
		assertEquals(droite, contour.right, 0.5f);
		assertEquals(bas, contour.bottom, 0.5f);
	}

	@Test
	public void unSvgEnTexteSeDessineAvecSesFormesEtLeursCouleurs()
	{
		// Layout in the 100 x 100 viewBox: a red square at 0..50, a blue circle of radius 20 at
		// (75, 25), a lime triangle (0,60) (40,60) (40,100), and a yellow square moved to 50..100
		// by the group transform.
		String svg = ENTETE + "viewBox='0 0 100 100'>"
				+ "<rect x='0' y='0' width='50' height='50' fill='#f00'/>"
				+ "<circle cx='75' cy='25' r='20' style='fill: rgb(0, 0, 255)'/>"
				+ "<path d='M0 60 L40 60 L40 100 Z' fill='lime' stroke='none'/>"
				+ "<g transform='translate(50,50)' fill='yellow'><rect width='50' height='50'/></g>"
				+ "</svg>";
		Drawable dessin = DrawableLoader.loadDrawableFromBytes(svg.getBytes(StandardCharsets.UTF_8), null);
		assertEquals(100, dessin.getIntrinsicWidth());
		Bitmap image = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		dessin.setBounds(0, 0, 100, 100);
		dessin.draw(new Canvas(image));
		assertEquals(Color.RED, image.getPixel(25, 25));
		assertEquals(Color.BLUE, image.getPixel(75, 25));
		// Lime is 0x00FF00, the value of Color.GREEN; (35, 70) lies inside the triangle, below its
		// top edge and above its diagonal y = x + 60.
		assertEquals(Color.GREEN, image.getPixel(35, 70));
		// At x = 10 the diagonal is at y = 70, so y = 95 is outside the triangle and the pixel
		// stays transparent.
		assertEquals(0, image.getPixel(10, 95));
		assertEquals(Color.YELLOW, image.getPixel(75, 75));
		// x = 45 is right of the triangle and left of the yellow square, so nothing is drawn here.
		assertEquals(0, image.getPixel(45, 95));
	}

	@Test
	public void unSvgEnErreurLeveSaDrawException()
	{
		// In order: negative width, negative radius, L with one coordinate, a path not starting
		// with a command, an unknown unit, an unclosed rect, and a root that is not svg.
		String[] erreurs = {ENTETE + "><rect width='-5' height='5'/></svg>", ENTETE + "><circle r='-1'/></svg>",
				ENTETE + "><path d='M0 0 L10'/></svg>", ENTETE + "><path d='10 10'/></svg>", ENTETE + "><rect width='5z'/></svg>",
				ENTETE + "><rect width='5'></svg>", "<rect xmlns='http://www.w3.org/2000/svg' width='5'/>"};
		for (String svg : erreurs)
		{
			try
			{
				lire(svg);
				fail(svg);
			}
			catch (DrawException e)
			{
				// attendu
			}
			// The static parseStream reports the same failures as null instead of throwing.
			assertNull(SvgLoader.parseStream(new ByteArrayInputStream(svg.getBytes(StandardCharsets.UTF_8)), 0));
		}
	}

	@Test
	public void lesCommandesDesCheminsAbsoluesEtRelatives() throws DrawException
	{
		// m puis des coordonnées sans commande : des l relatifs
		assertContour(10, 10, 30, 30, contourDuChemin("m10 10 20 0 0 20z"));
		// Absolute H and V then relative h and v trace the same square as the implicit relative
		// lines above.
		assertContour(10, 10, 30, 30, contourDuChemin("M10,10H30V30h-20v-20Z"));
		// nombres collés : 5-5 est 5 puis -5
		assertContour(0, -5, 5, 0, contourDuChemin("M0 0l5-5"));
		// S reflète le second point de contrôle de C, T celui de Q
		assertContour(0, -10, 20, 10, contourDuChemin("M0 0C0 10 10 10 10 0S20 0 20 0"));
		// Q has control (5,10) and end (10,0); T reflects that control through (10,0) to (15,-10),
		// which sets the top at -10.
		assertContour(0, -10, 20, 10, contourDuChemin("M0 0Q5 10 10 0T20 0"));
		// arcs : les drapeaux choisissent le demi-cercle, collés ou séparés
		assertContour(0, 0, 100, 50, contourDuChemin("M0 50 A50 50 0 0 1 100 50"));
		assertContour(0, 50, 100, 100, contourDuChemin("M0 50 a50,50 0 0,0 100,0"));
		// Each flag is a single character, so '00100' reads as flags 0 and 0, then x 100.
		assertContour(0, 50, 100, 100, contourDuChemin("M0 50 a50 50 0 00100 0"));
		// un rayon trop petit est agrandi jusqu'à joindre les extrémités
		assertContour(0, 50, 100, 100, contourDuChemin("M0 50 A10 10 0 0 0 100 50"));
	}

	@Test
	public void lesLongueursEtLeursUnites() throws DrawException
	{
		StringCursor texte = new StringCursor("5px 2in 50% 12pt 1cm 3em 7,3");
		// At 96 per inch: 2in = 192, 12pt = 12 × 96 / 72 = 16, 1cm = 96 / 2.54 ≈ 37.8, 3em = 48;
		// '7,3' yields 7 and stops at the comma.
		float[] pixels = {5, 192, 50, 16, 37.8f, 48, 7};
		for (float attendu : pixels)
		{
			texte.skipWhitespace();
			assertEquals(attendu, texte.readLength().toPixels(96), 0.05f);
		}
		// une virgule n'est pas une unité ; à la fin du texte, plus de nombre
		assertEquals(',', texte.readChar());
		// The 3 after the comma is read; with the text exhausted, the float reader returns NaN and
		// readInt returns Integer.MIN_VALUE.
		assertEquals(3, texte.readFloatWithSeparator(), 0);
		assertEquals(Float.NaN, texte.readFloatWithSeparator(), 0);
		assertEquals(Integer.MIN_VALUE, texte.readInt());

		// dimensions du document : viewBox, sinon largeur et hauteur (un pourcentage d'une viewBox)
		assertEquals(new RectF(0, 0, 192, 96), lire(ENTETE + "width='2in' height='1in'/>").getBounds(96));
		assertEquals(new RectF(0, 0, 10, 10), lire(ENTETE + "width='10'/>").getBounds(96));
		// The viewBox overrides width='5cm': the bounds are its origin (1, 2) plus its size 30 x
		// 40.
		assertEquals(new RectF(1, 2, 31, 42), lire(ENTETE + "width='5cm' viewBox='1 2 30 40'/>").getBounds(96));

		// les points d'un polygone jusqu'à la fin du texte ; un pourcentage se rapporte à la zone de dessin
		Bitmap image = SvgLoader.renderBitmap(lire(ENTETE + "viewBox='0 0 10 10'><polygon points='0,0 10,0 10,5 0,5'/>"
				+ "<rect y='50%' width='100%' height='50%' fill='blue' opacity='0.5'/></svg>"), 10, 10);
		// The polygon has no fill attribute and draws black over the top half, rows 0..5.
		assertEquals(Color.BLACK, image.getPixel(5, 2));
		// y='50%' of 10 puts the rect over rows 5..10; the colour is compared without alpha, and
		// opacity 0.5 gives an alpha of about 128.
		assertEquals(Color.BLUE & 0xFFFFFF, image.getPixel(5, 7) & 0xFFFFFF);
		assertEquals(128, Color.alpha(image.getPixel(5, 7)), 1);
	}

	@Test
	public void unElementDePointsRemisAZeroRecoitDeNouveauxPoints()
	{
		SvgPolyline polyligne = new SvgPolyline();
		// setFloat with POINTS appends a value; after reset only the value set afterwards remains.
		polyligne.setFloat(PropertyType.POINTS, 1);
		polyligne.reset();
		polyligne.setFloat(PropertyType.POINTS, 2);
		assertEquals(1, polyligne.points.size());
		assertEquals(2, polyligne.points.get(0), 0);
	}
}
