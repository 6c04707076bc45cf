/*
 * Configures the LIB_horraires label in the POIFR group of GWDFFEN_Infos with empty text, taking
 * its window and group from the parent passed to the constructor.
 */
package com.daldara.la_selection_versailles.wdgen;

import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

/**
 * Opening hours of the place; fWD_chargeinfo fills it.
 */
class GWDFFEN_Infos$GWDLIB_horraires extends WDLibelle
{
	/**
	 * Set by the constructor before initialiserObjet reads it.
	 */
	final GWDFFEN_Infos fenetreParent;
	
	
	GWDFFEN_Infos$GWDLIB_horraires(GWDFFEN_Infos fen)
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
		super.setQuid(3080776369516415082L);
		super.setChecksum("1009954131");
		super.setNom("LIB_horraires");
		super.setType(3);
		super.setLibelle(WDChaineMultilangue.getString("", ""));
		super.setMenuContextuel(null);
		super.setNote("", WDChaineMultilangue.getString("", ""));
		super.setEtatInitial(0);
		// y 142 is two pixels under LIB_Description, which ends at y 140. With height 26 this
		// label ends at y 168, the lowest of LIB_Nom, LIB_adresses, LIB_Description and itself.
		super.setPositionInitiale(8, 142);
		super.setTailleInitiale(243, 26);
		super.setPlan(0);
		super.setTailleMin(0, 0);
		super.setTailleMax(2147483647, 2147483647);
		super.setVisibleInitial(true);
		super.setAltitude(1);
		super.setAncrageInitial(0, 1000, 1000, 1000, 1000, 0);
		super.setNumTab(-1);
		super.setCouleur(4532771);
		super.setCouleurFond(-1);
		super.setPolice(creerPolice_GEN("Maven Pro", -9.0, 2));
		super.setCadrage(0, 1);
		
		super.terminerInitialisation();
	}
}
