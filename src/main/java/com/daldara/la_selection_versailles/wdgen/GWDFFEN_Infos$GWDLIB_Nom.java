/*
 * Configures the LIB_Nom label in the POIFR group of GWDFFEN_Infos with empty text, taking its
 * window and group from the parent passed to the constructor.
 */
package com.daldara.la_selection_versailles.wdgen;

import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

/**
 * Name of the place; fWD_chargeinfo fills it from the "adresses" record.
 */
class GWDFFEN_Infos$GWDLIB_Nom extends WDLibelle
{
	/**
	 * Set by the constructor before initialiserObjet reads it.
	 */
	final GWDFFEN_Infos fenetreParent;
	
	
	GWDFFEN_Infos$GWDLIB_Nom(GWDFFEN_Infos fen)
	{
		super();
		
		this.fenetreParent = fen;
	}
	
	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(fenetreParent.getWDFenetreThis());
		super.setGroupe(fenetreParent.mWD_GR_POIFR);
		super.setQuid(3080776369516218474L);
		super.setChecksum("1009757523");
		super.setNom("LIB_Nom");
		super.setType(3);
		super.setLibelle(WDChaineMultilangue.getString("", ""));
		super.setMenuContextuel(null);
		super.setNote("", WDChaineMultilangue.getString("", ""));
		super.setEtatInitial(0);
		// x 42 leaves a 4-pixel gap after BTN_lib, which ends at x 38. Width 175 ends this label
		// at x 217. Its height of 36 matches BTN_lib, so both share the row from y 9 to 45.
		super.setPositionInitiale(42, 9);
		super.setTailleInitiale(175, 36);
		super.setPlan(0);
		super.setTailleMin(0, 0);
		super.setTailleMax(2147483647, 2147483647);
		super.setVisibleInitial(true);
		super.setAltitude(1);
		super.setAncrageInitial(0, 1000, 1000, 1000, 1000, 0);
		super.setNumTab(-1);
		super.setCouleur(4532771);
		super.setCouleurFond(-1);
		super.setPolice(creerPolice_GEN("Maven Pro", -13.0, 1));
		super.setCadrage(0, 1);
		
		super.terminerInitialisation();
	}
}
