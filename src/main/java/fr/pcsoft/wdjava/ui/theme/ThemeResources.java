package fr.pcsoft.wdjava.ui.theme;

import android.content.res.Resources;

import fr.pcsoft.wdjava.core.application.WDAppManager;

/**
 * Classe contenant les id des ressources utilisé pour initialiser les thèmes
 * 
 */

public final class ThemeResources {
	 /**
	  * Thème utilisé pour le thème racine de base pour les fenêtre claire avec barre d'action.
	  */
	public static int themeLight = android.R.style.Theme_Material_Light ;
	/**
	 * Thème utilisé pour le thème racine de base pour les fenêtre sombre avec barre d'action.
	 */
	public static int themeMaterial = android.R.style.Theme_Material ;
	static {
		String themeLightName=decode(toChars(""));
		String themeLightType=decode(toChars(""));
		String themeMaterialName=decode(toChars(""));
    	String themeMaterialType=decode(toChars(""));
    	
    	Resources res=WDAppManager.getResources();
    	String packageName=WDAppManager.getContext().getPackageName();
		int id=res.getIdentifier(themeLightName,themeLightType,packageName);
		if(id>0)
			themeLight=id;
		id=res.getIdentifier(themeMaterialName,themeMaterialType,packageName);
		if(id>0)
			themeMaterial=id;
	}
	private static String decode(char[] chars){
  		int sLen = chars.length;
  		int i = 0;
  		int m;
  		char c;
  		for (; sLen > i; ++i) {
  			c = chars[i];
  			switch(i%5){
  			case 0:
  				m = 14;
  			break;
  			case 1:
  				m = 24;
  				break;
  				case 2:
					m = 34;
					break;
				case 3:
					m = 66;
				break;
				default:
					m = 8;
					
  			}
  			chars[i] = (char) (c ^ m);
  		}
  		return new String(chars).intern();
  		}
	private static char[] toChars(String s){
  		char[] array=s.toCharArray();
  		int n=array.length;
  		if(n==1)
  			array[0]^=8;
  		return array;
}
}
