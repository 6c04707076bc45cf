/*
 * Checks that a barcode made by the factory with type 3 reports that type back and starts with an
 * empty string value.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.pcsoft.wdjava.media.WDCodeBarres;

@RunWith(RobolectricTestRunner.class)
public class CodeBarresTest
{
	@Test
	public void creerUnCodeBarres()
	{
		WDCodeBarres code = BarcodeFactory.createBarcode(3);
		assertEquals(3, code.getType());
		assertEquals("", code.getString());
	}
}
