/*
 * Configures the map field CARTE_SansNom1 of GWDFFEN_MapsFR. Markers are not added here but by the
 * window's init.
 */
package com.daldara.la_selection_versailles.wdgen;

import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.ui.champs.carte.MapField;

/**
 * Map control of FEN_MapsFR; the window adds the address markers to it at init.
 */
class GWDFFEN_MapsFR$GWDCARTE_SansNom1 extends MapField
{
	/**
	 * Set by the constructor and read by initialiserObjet to attach the map to its window.
	 */
	final GWDFFEN_MapsFR fenetreParent;
	
	
	GWDFFEN_MapsFR$GWDCARTE_SansNom1(GWDFFEN_MapsFR fen)
	{
		super();
		
		this.fenetreParent = fen;
	}
	
	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(fenetreParent.getWDFenetreThis());
		super.setQuid(3080776090337643076L);
		super.setChecksum("1006343469");
		super.setNom("CARTE_SansNom1");
		super.setMenuContextuel(null);
		super.setNote("", WDChaineMultilangue.getString("", ""));
		super.setEtatInitial(0);
		super.setPositionInitiale(0, 0);
		// 320 by 399 at 0,0 spans the full 320 width of the window and 56 pixels less than its 455
		// height.
		super.setTailleInitiale(320, 399);
		super.setPlan(0);
		super.setTailleMin(0, 0);
		super.setTailleMax(2147483647, 2147483647);
		super.setVisibleInitial(true);
		super.setAltitude(1);
		super.setAncrageInitial(4, 0, 1000, 0, 1000, 0);
		super.setNumTab(-1);
		
		super.terminerInitialisation();
	}
}
