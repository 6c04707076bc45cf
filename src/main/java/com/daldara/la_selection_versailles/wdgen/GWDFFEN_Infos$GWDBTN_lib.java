/*
 * Configures the image-only button at the top left of the POIFR group of GWDFFEN_Infos. The parent
 * window is passed to the constructor and kept. initialiserObjet later reads the window and the
 * group from that parent, then applies the field's position, size, image, label styles and frames.
 * It finishes with terminerInitialisation.
 */
package com.daldara.la_selection_versailles.wdgen;

import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;

/**
 * Information icon in front of the name; fWD_chargeinfo clears its note for each marker.
 */
class GWDFFEN_Infos$GWDBTN_lib extends WDBouton
{
	/**
	 * Assigned once in the constructor and read by initialiserObjet, so the object must be built
	 * with its window before it is initialised.
	 */
	final GWDFFEN_Infos fenetreParent;
	
	
	GWDFFEN_Infos$GWDBTN_lib(GWDFFEN_Infos fen)
	{
		super();
		
		this.fenetreParent = fen;
	}
	
	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(fenetreParent.getWDFenetreThis());
		// The group is read from the parent at this moment, so the parent's mWD_GR_POIFR field
		// must already hold its group.
		super.setGroupe(fenetreParent.mWD_GR_POIFR);
		super.setQuid(3080776369516480618L);
		super.setChecksum("1010019667");
		super.setNom("BTN_lib");
		super.setType(4);
		super.setLibelle(WDChaineMultilangue.getString("", ""));
		super.setMenuContextuel(null);
		super.setNote("", WDChaineMultilangue.getString("", ""));
		super.setNavigable(false);
		super.setEtatInitial(0);
		super.setPositionInitiale(8, 9);
		// The button spans x 8 to 38 and y 9 to 45, and LIB_Nom starts at x 42 on the same row,
		// leaving a 4-pixel gap.
		super.setTailleInitiale(30, 36);
		super.setPlan(0);
		super.setImageEtat(5);
		super.setImageFondEtat(1);
		super.setTailleMin(0, 0);
		super.setTailleMax(134217727, 134217727);
		super.setVisibleInitial(true);
		super.setAltitude(2);
		super.setAncrageInitial(0, 1000, 1000, 1000, 1000 ,0);
		super.setNumTab(-1);
		super.setLettreAppel(65535);
		super.setTypeBouton(0);
		super.setTypeActionPredefinie(0);
		super.setBoutonOnOff(false);
		super.setTauxParallaxe(0, 0);
		super.setLibelleVAlign(1);
		super.setLibelleHAlign(1);
		// The label text is empty and the label is not shown, so the button displays only its
		// image.
		super.setPresenceLibelle(false);
		super.setImage(WDChaineMultilangue.getString("D:\\DEVELOPPEMENT\\WM\\LSV2\\LA S\u00c9LECTION VERSAILLES\\INFO_18_5.PNG?E5", "D:\\DEVELOPPEMENT\\WM\\LSV2\\LA S\u00c9LECTION VERSAILLES\\INFO_18_5.PNG?E5"), 0, 1, 5, null, null, null);
		super.setStyleLibelleRepos(2500134, creerPolice_GEN("Roboto", -8.0, 0), 0, 8421504);
		super.setStyleLibelleSurvol(2500134, creerPolice_GEN("Roboto", -8.0, 4), 0, 8421504);
		super.setStyleLibelleEnfonce(2500134, creerPolice_GEN("Roboto", -8.0, 4), 0, 8421504);
		super.setCadreRepos(WDCadreFactory.creerCadre_GEN(1, -1, -1, -1, 4, 4, 0, 1));
		super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(1, -1, -1, -1, 4, 4, 0, 1));
		super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(1, -1, -1, -1, 4, 4, 0, 1));
		super.setImageFond(WDChaineMultilangue.getString("", ""), 1, 0, 2, 1);
		
		// This runs last so that every setting above is in place when the field is completed.
		super.terminerInitialisation();
	}
}
