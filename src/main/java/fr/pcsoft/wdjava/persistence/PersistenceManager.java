/*
 * Static access point to the application's persistence store. The store is created once, during
 * class initialization, from the project's name via AbstractPersistence.create, which returns a
 * SharedPrefsPersistence. getStore then hands the same instance to every caller.
 */
package fr.pcsoft.wdjava.persistence;

import fr.pcsoft.wdjava.core.application.WDProjet;

/**
 * Manager de persistance des données.
 *
 * @see SharedPrefsPersistence
 */
public final class PersistenceManager {

	private static final String[] keys = { decode(toChars("")), decode(toChars("")), decode(toChars("")) };

	private static int counter = 0;

	/**
	 * Store de persistance de l'application
	 */
	private static PersistenceStore store = AbstractPersistence.create(WDProjet.getInstance().getNom());

	private static String decode(char[] chars) {
		int len = chars.length;
		for (int idx = 0; len > idx; idx++) {
			char c = chars[idx];
			int k;
			switch (idx % 5) {
			case 0:
				k = 79;
				break;
			case 1:
				k = 32;
				break;
			case 2:
				k = 114;
				break;
			case 3:
				k = 104;
				break;
			default:
				k = 97;
				break;
			}
			chars[idx] = (char) (c ^ k);
		}
		return new String(chars).intern();
	}

	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1)
			chars[0] = (char) (chars[0] ^ 97);
		return chars;
	}

	public static void reset() {
	}

	/**
	 * @return le store implementée pour l'échange des données
	 */
	public static PersistenceStore getStore() {
		// The store is built during class initialization, so an exception from
		// WDProjet.getInstance or from create surfaces as a class initialization error on first
		// use of this class.
		return store;
	}

}
