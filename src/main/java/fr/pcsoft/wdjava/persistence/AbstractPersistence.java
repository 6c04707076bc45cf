package fr.pcsoft.wdjava.persistence;

import fr.pcsoft.wdjava.ui.champs.Champ;

/**
 * Classe de base pour les implémentations de manager de persistance
 * 
 */
public abstract class AbstractPersistence implements PersistenceStore {
	protected AbstractPersistence() {
	}
	
	/**
	 * Construction d'un manager de stockage persistant. Renvoie une
	 * implémentation basée sur les préférences partagées.
	 * 
	 * @param identifier
	 *            identifiant (ne doit pas être null)
	 * @return le manager de stockage
	 */
	public static PersistenceStore create(Object identifier) {
		identifier.toString();
		return new SharedPrefsPersistence();
	}

	/**
	 * Method de construction du prefixe de clé à partir des champs parents
	 * 
	 * @param nom
	 * @param p_pControle
	 * @param separateur
	 * @return le préfixe
	 */
	public static String buildPrefix(String nom, Champ p_pControle, String separateur) {
		String p_sPrefixe = nom;
		Champ pParent = p_pControle.getSuperChamp();
		while (pParent != null) {
			p_sPrefixe = separateur + pParent.getNom() + p_sPrefixe;
			pParent = pParent.getSuperChamp();
		}
		return p_sPrefixe;
	}

	private static final String[] keys = { decode(toChars("")), decode(toChars("")) };
	
	private static String decode(char[] chars) {
		int len = chars.length;
		for (int idx = 0; len > idx; idx++) {
			char c = chars[idx];
			int k;
			switch (idx % 5) {
			case 0:
				k = 3;
				break;
			case 1:
				k = 41;
				break;
			case 2:
				k = 116;
				break;
			case 3:
				k = 120;
				break;
			default:
				k = 117;
				break;
			}
			chars[idx] = (char) (c ^ k);
		}
		return new String(chars).intern();
	}
	
	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1)
			chars[0] = (char) (chars[0] ^ 117);
		return chars;
	}
}
