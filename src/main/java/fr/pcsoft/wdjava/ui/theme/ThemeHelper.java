package fr.pcsoft.wdjava.ui.theme;

import android.app.Activity;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.support.DeviceInfo;
import fr.pcsoft.wdjava.core.support.StringUtils;
import fr.pcsoft.wdjava.core.platform.ApiLevel;
import fr.pcsoft.wdjava.ui.champs.fenetre.IFenetre;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public final class ThemeHelper {
	/**
	 * Noms des styles recherchés dans les ressources, type de ressource et préfixe reconnu par isCompatibleTheme.
	 */
	private static final String[] themeName = new String[]{
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars(""))
	};

	private static String decode(char[] pA) {
		int sLen = pA.length;
		int i = 0;
		int m;
		char c;
		for (; sLen > i; ++i) {
			c = pA[i];
			switch (i % 5) {
				case 0:
					m = 98;
					break;
				case 1:
					m = 63;
					break;
				case 2:
					m = 50;
					break;
				case 3:
					m = 96;
					break;
				default:
					m = 26;
					break;
			}
			pA[i] = (char) (c ^ m);
		}
		return new String(pA).intern();
	}

	/**
	 * Préfixe de gabarit pour lequel aucun thème n'est appliqué à l'activité.
	 */
	public static final String gabaritPrefix = decode(toChars(""));

	/**
	 * Préfixe de gabarit dont la compatibilité dépend de la version du projet.
	 */
	public static final String gabaritPrefixAlt = decode(toChars(""));

	/**
	 * Préfixe de gabarit dont la compatibilité dépend de la version du projet.
	 */
	public static final String gabaritPrefixThird = decode(toChars(""));

	/**
	 * Applique à l'activité le thème à utiliser pour la fenêtre spécifiée
	 * 
	 * @param act
	 *            activité associée à la fenêtre
	 * @param fenetre
	 *            fenêtre dont on souhaite appliquer le thème en prenant en compte son gabarit, son mode sombre et sa maximisation.
	 */
	public static final void applyTheme(Activity act, WDFenetre fenetre) {
		if (DeviceInfo.isSdkAtLeast(ApiLevel.THEME_HOLO)) {
			String nomGabarit = fenetre.getNomGabarit().toLowerCase();
			if (!StringUtils.isEmpty(nomGabarit) && !nomGabarit.startsWith(gabaritPrefix)) {
				boolean material = DeviceInfo.isSdkAtLeast(ApiLevel.MATERIAL_DESIGN)
						&& WDProjet.getInstance().isActiveThemeMaterialDesign();
				int nIdTheme;
				if (!fenetre.isThemeDark()) {
					if (fenetre.isMaximisee()) {
						if (!fenetre.isAvecActionBarExt()) {
							if (material) {
								nIdTheme = android.R.style.Theme_Material_Light_NoActionBar;
							} else {
								nIdTheme = act.getResources().getIdentifier(themeName[0], themeName[2], act.getPackageName());
							}
						} else {
							nIdTheme = 0;
						}
						if (nIdTheme == 0) {
							if (material) {
								nIdTheme = ThemeResources.themeLight;
							} else {
								nIdTheme = android.R.style.Theme_Holo_Light;
							}
						}
					} else if (material) {
						nIdTheme = android.R.style.Theme_Material_Light_Dialog;
					} else {
						nIdTheme = android.R.style.Theme_Holo_Light_Dialog;
					}
				} else if (fenetre.isMaximisee()) {
					if (!fenetre.isAvecActionBarExt()) {
						if (material) {
							nIdTheme = android.R.style.Theme_Material_NoActionBar;
						} else {
							nIdTheme = act.getResources().getIdentifier(themeName[1], themeName[2], act.getPackageName());
						}
					} else {
						nIdTheme = 0;
					}
					if (nIdTheme == 0) {
						if (material) {
							nIdTheme = ThemeResources.themeMaterial;
						} else {
							nIdTheme = android.R.style.Theme_Holo;
						}
					}
				} else if (material) {
					nIdTheme = android.R.style.Theme_Material_Dialog;
				} else {
					nIdTheme = android.R.style.Theme_Holo_Dialog;
				}
				if (nIdTheme > 0) {
					act.setTheme(nIdTheme);
					fenetre.setIdThemeActivity(nIdTheme);
				}
			}
		}
	}

	/**
	 * Permet de vérifier si un thème fait partie de la gamme material.
	 * 
	 * @param nIdTheme
	 *            identifiant du thème.
	 * @return true si le thème fait partie de la famille des thèmes material, false sinon
	 */
	public static final boolean isMaterialTheme(int nIdTheme) {
		return DeviceInfo.isSdkAtLeast(ApiLevel.MATERIAL_DESIGN) && (nIdTheme == ThemeResources.themeLight
				|| nIdTheme == android.R.style.Theme_Material_Light_Dialog
				|| nIdTheme == android.R.style.Theme_Material_Light_NoActionBar
				|| nIdTheme == ThemeResources.themeMaterial
				|| nIdTheme == android.R.style.Theme_Material_Dialog
				|| nIdTheme == android.R.style.Theme_Material_NoActionBar);
	}

	/**
	 * Un nom ne portant pas le préfixe reconnu n'est jamais compatible ; sinon la compatibilité
	 * dépend de la version du projet pour les gabarits portant l'un des préfixes alternatifs.
	 */
	public static final boolean isCompatibleTheme(String pNomGabarit, IFenetre pFenetre) {
		boolean compatible = true;
		if (pNomGabarit.startsWith(themeName[3])) {
			String nomGabarit = pFenetre.getNomGabarit().toLowerCase();
			if (nomGabarit.startsWith(gabaritPrefixAlt) || nomGabarit.startsWith(gabaritPrefixThird)) {
				compatible = WDProjet.getInstance().isVersionCompatible(ApiLevel.THEME_HOLO.apiLevel);
			}
		} else {
			compatible = false;
		}
		return compatible;
	}

	private static char[] toChars(String s) {
		char[] array = s.toCharArray();
		int n = array.length;
		if (n == 1)
			array[0] ^= 26;
		return array;
	}
}
