/*
 * Tests that DrawableLoader decodes images from registered resources, from files and from raw
 * bytes. They check that the scale, rotation and maximum-size options change the decoded
 * dimensions, and that a repeat load with the same inputs returns the very same Bitmap. Before
 * each test, demarrer sets the application context and builds an anonymous WDProjet. fichierImage
 * writes a blue 40 x 20 PNG into the app directory, and charger loads that file with a given
 * reduction and rotation. Cache hits are told apart from fresh decodes with assertSame and
 * assertNotSame on the returned bitmaps.
 */
package fr.pcsoft.wdjava.ui.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import com.daldara.la_selection_versailles.R;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.ressources.ResourceLoader;

@RunWith(RobolectricTestRunner.class)
// Les dimensions seules sont vérifiées : en mode NATIVE, BitmapFactory.decodeFile demande à Java 17
// l'option --add-opens java.base/java.io=ALL-UNNAMED.
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class DrawableLoaderTest
{
	@Before
	public void demarrer()
	{
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		// No reference to the project is kept, so it is built only for what its construction does;
		// the first window name is left empty.
		new WDProjet()
		{
			@Override
			public String getPackageRacine()
			{
				return "fr.pcsoft.wdjava.ui.image";
			}

			@Override
			public String getNomAPK()
			{
				return "Essai";
			}

			@Override
			public String getNomPremiereFenetre()
			{
				return "";
			}
		};
	}

	/** Une image PNG de 40 x 20 de la couleur donnée. */
	private static byte[] imagePng(int couleur)
	{
		Bitmap image = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		// Every pixel gets one colour, so PNGs made from different colours have different bytes,
		// which the byte-keyed cache check relies on.
		image.eraseColor(couleur);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.PNG, 100, png);
		return png.toByteArray();
	}

	private static String fichierImage(String nom) throws Exception
	{
		// FileOutputStream truncates an existing file, so each test rewrites its image whatever a
		// previous run left there.
		File fichier = new File(WDAppManager.getAppDirectory(), nom);
		try (FileOutputStream sortie = new FileOutputStream(fichier))
		{
			sortie.write(imagePng(Color.BLUE));
		}
		return fichier.getPath();
	}

	private static Bitmap charger(String chemin, int reduction, int rotation)
	{
		// Each load starts from fresh default options and changes only scale and rotation, so the
		// cache key varies only by those two values.
		DecodeOptions options = DrawableLoader.creerOption();
		options.scale = reduction;
		options.rotation = rotation;
		return ((BitmapDrawable) DrawableLoader.loadDrawableWithOptions(chemin, options)).getBitmap();
	}

	@Test
	public void uneImageDesRessourcesSeCharge()
	{
		// The key is a backslash path; loadDrawable must be given the exact same string to find
		// the resource.
		ResourceLoader.registerResource("IMG\\MAPSLOGO.PNG", R.drawable.mapslogo_43, "");
		Bitmap image = ((BitmapDrawable) DrawableLoader.loadDrawable("IMG\\MAPSLOGO.PNG")).getBitmap();
		assertEquals(48, image.getWidth());
		assertEquals(48, image.getHeight());
		// A second load of the same resource yields the identical Bitmap instance, so resource
		// images are cached.
		assertSame(image, ((BitmapDrawable) DrawableLoader.loadDrawable("IMG\\MAPSLOGO.PNG")).getBitmap());
	}

	@Test
	public void uneImageDeFichierSeChargeReduiteTourneeEtMiseEnCache() throws Exception
	{
		String chemin = fichierImage("tournee.png");
		Bitmap image = charger(chemin, 2, 90);
		// 40 x 20 réduite de moitié puis tournée d'un quart de tour
		assertEquals(10, image.getWidth());
		assertEquals(20, image.getHeight());
		assertSame(image, charger(chemin, 2, 90));
	}

	@Test
	public void lesClesDuCacheEtLaReductionAuDecodage() throws Exception
	{
		// la clé d'une image tient compte de sa réduction et de sa rotation
		String chemin = fichierImage("cle.png");
		Bitmap image = charger(chemin, 1, 0);
		assertNotSame(image, charger(chemin, 2, 0));
		assertNotSame(image, charger(chemin, 1, 180));
		// The two differently keyed loads above did not evict or replace the first entry.
		assertSame(image, charger(chemin, 1, 0));

		// celle d'une image en octets, de son contenu et de sa longueur (sans options : celles par défaut)
		byte[] octets = imagePng(Color.BLUE);
		Bitmap depuisOctets = ((BitmapDrawable) DrawableLoader.loadDrawableFromBytes(octets, null)).getBitmap();
		// The clone is a distinct array with equal content, so a hit here shows the key depends on
		// the bytes and not on the array reference.
		assertSame(depuisOctets, ((BitmapDrawable) DrawableLoader.loadDrawableFromBytes(octets.clone(), null)).getBitmap());
		assertNotSame(depuisOctets, ((BitmapDrawable) DrawableLoader.loadDrawableFromBytes(imagePng(Color.GREEN), null)).getBitmap());

		// une taille maximale réduit au décodage, la largeur rapportée à la largeur maximale
		DecodeOptions options = DrawableLoader.creerOption();
		// Height is the tighter limit: 20 / 5 = 4 against 40 / 20 = 2, so both sides are divided
		// by 4 and 40 x 20 becomes 10 x 5.
		options.maxWidth = 20;
		options.maxHeight = 5;
		Bitmap reduite = ((BitmapDrawable) DrawableLoader.loadDrawableWithOptions(fichierImage("max.png"), options)).getBitmap();
		assertEquals(10, reduite.getWidth());
		assertEquals(5, reduite.getHeight());
	}
}
