/*
 * Configures CFI_MenuPrincipal, the internal window field of GWDFFEN_La_Selection_Versailles. It
 * loads the internal window FI_MenuPrincipal by name.
 */
package com.daldara.la_selection_versailles.wdgen;

import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDChampFenetreInterne;

/**
 * Internal window field that fills the window with FI_MenuPrincipal.
 */
class GWDFFEN_La_Selection_Versailles$GWDCFI_MenuPrincipal extends WDChampFenetreInterne
{
	/**
	 * Set by the constructor and read by initialiserObjet to attach the field to its window.
	 */
	final GWDFFEN_La_Selection_Versailles fenetreParent;
	
	
	GWDFFEN_La_Selection_Versailles$GWDCFI_MenuPrincipal(GWDFFEN_La_Selection_Versailles fen)
	{
		super();
		
		this.fenetreParent = fen;
	}
	
	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(fenetreParent.getWDFenetreThis());
		super.setQuid(3080776090337708612L);
		super.setChecksum("1006409005");
		super.setNom("CFI_MenuPrincipal");
		super.setType(31);
		super.setMenuContextuel(null);
		super.setNote("", WDChaineMultilangue.getString("", ""));
		super.setEtatInitial(0);
		super.setPositionInitiale(0, 0);
		// At position 0,0 with the window's own initial size of 320 by 455, the field covers the
		// whole window.
		super.setTailleInitiale(320, 455);
		super.setPlan(0);
		super.setTailleMin(0, 0);
		super.setTailleMax(2147483647, 2147483647);
		super.setVisibleInitial(true);
		super.setAltitude(1);
		super.setAncrageInitial(4, 0, 1000, 0, 1000, 0);
		super.setNumTab(-1);
		// The window must be set first: the internal window's fields belong to it.
		super.setFenetreInterne("FI_MenuPrincipal");
		
		super.terminerInitialisation();
	}
}
