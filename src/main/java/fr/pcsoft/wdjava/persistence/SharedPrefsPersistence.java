/*
 * Stores one string per control in the shared preferences named after the project's APK. Each
 * control gets a key from buildKey, and three entries hang off that key: the value, the control's
 * QUID and its checksum. writeValue saves all three together. readValue returns the value only
 * while the saved QUID and checksum still equal the control's current ones, so after either
 * changes it reads back null.
 */
package fr.pcsoft.wdjava.persistence;

import android.content.SharedPreferences;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.support.StringUtils;
import fr.pcsoft.wdjava.ui.UiElement;
import fr.pcsoft.wdjava.ui.champs.Champ;

/**
 * Implémentation de la persistance dans les préférences partagées
 */
public final class SharedPrefsPersistence extends AbstractPersistence {

	/**
	 * Renvoie les préférences partagées de l'application
	 */
	private static SharedPreferences getPreferences() {
		return WDAppManager.getSharedPreferences(WDProjet.getInstance().getNomAPK());
	}

	/**
	 * Construit la clé de persistance d'un élément
	 * 
	 * @param p_pControle
	 *            le controle dont le noeud de persistance doit être construit
	 */
	private static String buildKey(UiElement p_pControle) {
		StringBuffer p_sPrefixe = new StringBuffer("");
		// A window uses its own name. A control outside a column is prefixed with its window name
		// and the names of its parent controls, joined with no separator. A column, or a
		// non-window element that is not a champ, gets an empty prefix. For a control Btn inside
		// group Grp (with no further parent) in window Fen, the text is FenGrpBtn before
		// normalizing and lowercasing.
		if (p_pControle.isFenetre()) {
			p_sPrefixe.append(p_pControle.getName());
		} else if (!p_pControle.isColonne()) {// champ hors colonne
			if (p_pControle.isChamp()) {
				p_sPrefixe.append(p_pControle.getFenetreMere().getNomFenetre()).append(buildPrefix("", (Champ) p_pControle, "")).append("").append(p_pControle.getName());
			}
		}
		String p_sKey = StringUtils.normalize(p_sPrefixe.toString()).toLowerCase();
		// The key is cached on the control with support type 0, which writeValue later reuses.
		p_pControle.setNomNoeudPersistance(p_sKey, 0);
		return p_sKey;
	}

	/**
	 * Liste des clés utilisé dans la sauvegarde
	 */
	private static final String[] keys = { decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")) };

	private static String decode(char[] chars) {
		int len = chars.length;
		for (int idx = 0; len > idx; idx++) {
			char c = chars[idx];
			int k;
			switch (idx % 5) {
			case 0:
				k = 38;
				break;
			case 1:
				k = 86;
				break;
			case 2:
				k = 112;
				break;
			case 3:
				k = 25;
				break;
			default:
				k = 9;
				break;
			}
			chars[idx] = (char) (c ^ k);
		}
		return new String(chars).intern();
	}

	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1)
			chars[0] = (char) (chars[0] ^ 9);
		return chars;
	}

	/**
	 * @see PersistenceStore#readValue(Champ)
	 */
	@Override
	public final String readValue(Champ p_pControle) {
		String p_sID = keys[2];
		String p_sValue = null;
		String p_sCleMere = buildKey(p_pControle);
		SharedPreferences p_aPreferences = getPreferences();
		if (p_aPreferences != null) {
			long p_lQUID = p_aPreferences.getLong(p_sCleMere + "" + keys[0], 0);
			String p_sChecksum = p_aPreferences.getString(p_sCleMere + "" + keys[1], "");
			// vérification des données persistées
			if (p_lQUID == p_pControle.getQUID() && p_sChecksum.equals(p_pControle.getChecksum())) {
				p_sValue = p_aPreferences.getString(p_sCleMere + "" + p_sID, null);
			}
		}
		return p_sValue;
	}

	/**
	 * @see PersistenceStore#writeValue(Champ, java.lang.String)
	 */
	@Override
	public final void writeValue(Champ p_pControle, String p_sValue) {
		String p_sID = keys[2];
		String p_sCleMere = p_pControle.getNomNoeudPersistance();
		// The cached key is rebuilt when none was cached or when the control's support type is not
		// 0.
		if (p_sCleMere.equals("") || p_pControle.getTypeSupportPersistance() != 0) {
			p_sCleMere = buildKey(p_pControle);
			p_pControle.setNomNoeudPersistance(p_sCleMere, 0);
		}
		if (p_sValue == null) {
			p_sValue = "";
		}
		SharedPreferences p_aPreferences = getPreferences();
		if (p_aPreferences != null) {
			SharedPreferences.Editor p_pEditor = p_aPreferences.edit();
			p_pEditor.putString(p_sCleMere + "" + p_sID, p_sValue);
			p_pEditor.putLong(p_sCleMere + "" + keys[0], p_pControle.getQUID());
			p_pEditor.putString(p_sCleMere + "" + keys[1], p_pControle.getChecksum());
			// commit writes synchronously, so the value, QUID and checksum are saved in one edit.
			p_pEditor.commit();
		}
	}

}
