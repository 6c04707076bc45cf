/*
 * Wraps native values into WD types. toWDString boxes a Java String as a WDChaine. textLength asks
 * Converter for the text length of any WDObjet and returns it as a WDEntier4. A private message
 * table is built when the class loads, by passing each literal through prepare and then decrypt;
 * neither public method reads that table.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.convert.Converter;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier4;

/**
 * Class fournissant des méthodes de conversion.
 *  
 */
public class ValueConverter {

    private static final String[] messages = {
			decrypt(prepare("")),
			decrypt(prepare("")),
			decrypt(prepare("")),
			decrypt(prepare("")),
			decrypt(prepare("")),
			decrypt(prepare("")),
			decrypt(prepare("")),
			decrypt(prepare("")),
			decrypt(prepare("")),
			decrypt(prepare("")),
			decrypt(prepare("")),
			decrypt(prepare("")),
			decrypt(prepare("")),
			decrypt(prepare("")),
			decrypt(prepare("")),
			decrypt(prepare("")),
			decrypt(prepare("")),
			decrypt(prepare("")),
			decrypt(prepare("")),
			decrypt(prepare("")),
			decrypt(prepare("")),
			decrypt(prepare("")),
			decrypt(prepare("")),
			decrypt(prepare("")),
			decrypt(prepare("")),
			decrypt(prepare("")),
			decrypt(prepare("")),
			decrypt(prepare("")),
			decrypt(prepare("")),
			decrypt(prepare("")),
			decrypt(prepare("")),
			decrypt(prepare("")),
			decrypt(prepare("")),
			decrypt(prepare("")),
			decrypt(prepare(""))
	};
    
	/**
	 * Convertir une chaine String native en WDChaine
	 *
	 * @param str chaine a convertir
     * @return chaine converti
	 */
	public static WDChaine toWDString( String str ) {
		return new WDChaine(str);
	}

	/**
	 * La longueur du texte d'une valeur quelconque, en valeur Entier4
	 *
	 * @param obj valeur a mesurer
     * @return longueur du texte
	 */
    public static WDEntier4 textLength( WDObjet obj ) {
		// The count itself comes from Converter.textLength; this method only wraps the int result.
		return new WDEntier4(Converter.textLength(obj));
	}

    /**
     * XORs each char with one of five keys chosen by index modulo 5, so index 3 uses 0x1 and index
     * 9 uses 0x2a. The array passed in is changed in place before it becomes an interned String.
     */
    private static String decrypt(char[] chars) {
        for (int i = 0, count = chars.length; count > i; i++) {
            switch (i % 5) {
                case 0:
                    chars[i] ^= 0x41;
                    break;
                case 1:
                    chars[i] ^= 0x32;
                    break;
                case 2:
                    chars[i] ^= 0x42;
                    break;
                case 3:
                    chars[i] ^= 0x1;
                    break;
                default:
                    chars[i] ^= 0x2a; // 42
            }
        }

        return new String(chars).intern();
    }

	/**
	 * A one-char input is XORed with 0x2a first, so after decrypt it carries a net key of 0x6b.
	 */
	private static char[] prepare(String encrypted) {
		char[] buffer = encrypted.toCharArray();
		if (buffer.length == 1) {
			buffer[0] ^= 0x2a; // 42
		}
		return buffer;
	}
}
