/*
 * Checks two ways an image is cut into drawables. StateListSlicer turns a strip of five equal
 * slices into a StateListDrawable, and NinePatchFactory keeps fixed borders while stretching the
 * centre. Native graphics mode provides real pixels to draw and read.
 */
package fr.pcsoft.wdjava.ui.drawable;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import fr.pcsoft.wdjava.core.application.WDAppManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DecoupageTest
{
	@Before
	public void demarrer()
	{
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
	}

	/**
	 * Applies the state set, then reads the top-left pixel of the bitmap the list now selects.
	 */
	private static int couleurPourEtat(StateListDrawable liste, int... etat)
	{
		liste.setState(etat);
		return ((BitmapDrawable) liste.getCurrent()).getBitmap().getPixel(0, 0);
	}

	@Test
	public void uneImageDeCinqEtatsDevientUneListeDEtats()
	{
		int[] couleurs = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN};
		Bitmap image = Bitmap.createBitmap(50, 8, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 50; x++)
		{
			for (int y = 0; y < 8; y++)
			{
				// x / 10 gives five vertical strips 10 pixels wide: x 0 to 9 red, 10 to 19 green,
				// and so on up to cyan.
				image.setPixel(x, y, couleurs[x / 10]);
			}
		}
		StateListDrawable liste = (StateListDrawable) new StateListSlicer(5, null).createDrawable(image);
		// Enabled selects slice 0, pressed and enabled selects slice 1, an empty state selects
		// slice 2, and focused and enabled selects slice 3.
		assertEquals(Color.RED, couleurPourEtat(liste, android.R.attr.state_enabled));
		assertEquals(Color.GREEN, couleurPourEtat(liste, android.R.attr.state_pressed, android.R.attr.state_enabled));
		assertEquals(Color.BLUE, couleurPourEtat(liste));
		assertEquals(Color.YELLOW, couleurPourEtat(liste, android.R.attr.state_focused, android.R.attr.state_enabled));
	}

	@Test
	public void uneImageNeufPartiesGardeSesBordsEnSEtirant()
	{
		// bord de 2 pixels rouge, centre bleu
		Bitmap image = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		image.eraseColor(Color.RED);
		for (int x = 2; x < 8; x++)
		{
			for (int y = 2; y < 8; y++)
			{
				image.setPixel(x, y, Color.BLUE);
			}
		}
		// The Rect sets 2-pixel insets on every side to match the red border, so only the 6 × 6
		// blue centre stretches.
		Drawable neufParties = new NinePatchFactory(new Rect(2, 2, 2, 2)).createDrawable(image);
		Bitmap etiree = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		neufParties.setBounds(0, 0, 40, 30);
		neufParties.draw(new Canvas(etiree));
		// In the 40 × 30 result the border stays 2 pixels wide, so x 38 to 39 and y 28 to 29 are
		// still red. Points such as (6, 15) and (33, 23) fall in the blue centre.
		assertEquals(Color.RED, etiree.getPixel(1, 15));
		assertEquals(Color.RED, etiree.getPixel(20, 1));
		assertEquals(Color.RED, etiree.getPixel(38, 28));
		assertEquals(Color.BLUE, etiree.getPixel(6, 15));
		assertEquals(Color.BLUE, etiree.getPixel(33, 23));
	}
}
