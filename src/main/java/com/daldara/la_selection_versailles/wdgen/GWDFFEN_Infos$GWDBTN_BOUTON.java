/*
 * Defines an image button on the info window. A left click runs the base click handling and then
 * triggers predefined action 1 with no argument. initialiserObjet attaches the button to the
 * parent window and to the GR_POIFR group, and sets its geometry, image, caption styles and
 * frames. It enables click listening before finishing initialisation. The parent must have created
 * and initialised that group before calling initialiserObjet here.
 */
package com.daldara.la_selection_versailles.wdgen;

import fr.pcsoft.wdjava.action.WDActionPredefinie;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;

class GWDFFEN_Infos$GWDBTN_BOUTON extends WDBouton
{
	/**
	 * Owning window, set once by the constructor; initialiserObjet reads both its window handle
	 * and its group, so it must not be null.
	 */
	final GWDFFEN_Infos fenetreParent;
	
	
	GWDFFEN_Infos$GWDBTN_BOUTON(GWDFFEN_Infos fen)
	{
		super();
		
		this.fenetreParent = fen;
	}
	
	
	@Override
	public void activerEcoute()
	{
		super.activerEcouteurClic();
	}
	
	
	
	@Override
	public void clicSurBoutonGauche()
	{
		super.clicSurBoutonGauche();
		// The number passed here is the same value 1 given to setTypeActionPredefinie below.
		WDActionPredefinie.executeActionPredefinie(1, null);
	}
	
	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(fenetreParent.getWDFenetreThis());
		// Reads the parent's group field, so this works only after creerChamps has created it and
		// the parent's initialiserObjet has called its init method.
		super.setGroupe(fenetreParent.mWD_GR_POIFR);
		super.setQuid(3084729903871223503L);
		super.setChecksum("789845872");
		super.setNom("BTN_BOUTON");
		super.setType(4);
		super.setLibelle(WDChaineMultilangue.getString("Bouton", "Bouton"));
		super.setMenuContextuel(null);
		super.setNote("", WDChaineMultilangue.getString("", ""));
		super.setNavigable(false);
		super.setEtatInitial(0);
		super.setPositionInitiale(221, 9);
		super.setTailleInitiale(30, 36);
		super.setPlan(0);
		super.setImageEtat(5);
		super.setImageFondEtat(1);
		super.setTailleMin(0, 0);
		super.setTailleMax(134217727, 134217727);
		super.setVisibleInitial(true);
		super.setAltitude(7);
		super.setAncrageInitial(5, 0, 1000, 500, 500, 0);
		super.setNumTab(-1);
		super.setLettreAppel(65535);
		super.setTypeBouton(3);
		super.setTypeActionPredefinie(1);
		super.setBoutonOnOff(false);
		super.setTauxParallaxe(0, 0);
		super.setLibelleVAlign(1);
		super.setLibelleHAlign(1);
		// The caption is switched off, so the "Bouton" text set above is not drawn and the image
		// set next carries the button's look.
		super.setPresenceLibelle(false);
		super.setImage(WDChaineMultilangue.getString("D:\\Developpement\\WM\\LSV2\\La S\u00e9lection Versailles\\fermer_18_5@dpi1x.png?E5", "D:\\Developpement\\WM\\LSV2\\La S\u00e9lection Versailles\\fermer_18_5@dpi1x.png?E5"), 0, 1, 5, null, null, null);
		super.setStyleLibelleRepos(2500134, creerPolice_GEN("Roboto", -8.0, 0), 0, 8421504);
		super.setStyleLibelleSurvol(2500134, creerPolice_GEN("Roboto", -8.0, 4), 0, 8421504);
		super.setStyleLibelleEnfonce(2500134, creerPolice_GEN("Roboto", -8.0, 4), 0, 8421504);
		super.setCadreRepos(WDCadreFactory.creerCadre_GEN(1, -1, -1, -1, 4, 4, 0, 1));
		super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(1, -1, -1, -1, 4, 4, 0, 1));
		super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(1, -1, -1, -1, 4, 4, 0, 1));
		super.setImageFond(WDChaineMultilangue.getString("", ""), 1, 0, 2, 1);
		
		// Listening is turned on before terminerInitialisation, which stays the last call, the
		// same order the parent window follows.
		activerEcoute();
		
		super.terminerInitialisation();
	}
}
