/*
 * Button of the main menu that opens the map window. The menu builds it in creerChamps and then
 * calls initialiserObjet, which sets its window, identity, geometry, label, styles and frames,
 * turns on listening and finishes initialisation. A left click runs the base handling, then opens
 * the window held by the project instance.
 */
package com.daldara.la_selection_versailles.wdgen;

import fr.pcsoft.wdjava.api.Windows;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;

/**
 * Menu button that opens the map window FEN_MapsFR.
 */
class GWDFIFI_MenuPrincipal$GWDBTN_MapsFR extends WDBouton
{
	/**
	 * The owning menu window; initialiserObjet reads it to attach the button, so it must be set
	 * and not null.
	 */
	final GWDFIFI_MenuPrincipal fenetreParent;
	
	
	GWDFIFI_MenuPrincipal$GWDBTN_MapsFR(GWDFIFI_MenuPrincipal fen)
	{
		super();
		
		this.fenetreParent = fen;
	}
	
	
	@Override
	public void activerEcoute()
	{
		// Only the click listener is turned on here; no other event is enabled.
		super.activerEcouteurClic();
	}
	
	
	
	@Override
	public void clicSurBoutonGauche()
	{
		super.clicSurBoutonGauche();
		// The window is a field of the project singleton, so it must already exist when the click
		// arrives.
		Windows.ouvrirFenetre(GWDPLa_Selection_Versailles.instance.mWD_FEN_MapsFR);
	}
	
	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(fenetreParent.getWDFenetreThis());
		super.setQuid(3080776090337970756L);
		super.setChecksum("1006671149");
		super.setNom("BTN_MapsFR");
		super.setType(4);
		super.setLibelle(WDChaineMultilangue.getString("Carte", "Map"));
		super.setMenuContextuel(null);
		super.setNote("", WDChaineMultilangue.getString("", ""));
		super.setNavigable(true);
		super.setEtatInitial(0);
		// Placed at 20,260 and sized 280 by 48 inside the 320-wide menu, so it spans x from 20 to
		// 300, with 20 left free on each side.
		super.setPositionInitiale(20, 260);
		super.setTailleInitiale(280, 48);
		super.setPlan(0);
		super.setImageEtat(1);
		super.setImageFondEtat(1);
		super.setTailleMin(0, 0);
		super.setTailleMax(134217727, 134217727);
		super.setVisibleInitial(true);
		super.setAltitude(5);
		super.setAncrageInitial(4, 0, 1000, 1000, 1000 ,0);
		super.setNumTab(-1);
		super.setLettreAppel(65535);
		super.setTypeBouton(0);
		super.setTypeActionPredefinie(0);
		super.setBoutonOnOff(false);
		super.setTauxParallaxe(0, 0);
		super.setLibelleVAlign(1);
		super.setLibelleHAlign(1);
		super.setPresenceLibelle(true);
		super.setImage(WDChaineMultilangue.getString("", ""), 0, 1, 1, null, null, null);
		// Rest, hover and pressed states share one label style, and the three frames below do the
		// same, so neither changes between states.
		super.setStyleLibelleRepos(4532771, creerPolice_GEN("Maven Pro", -16.0, 1), 0, 8421504);
		super.setStyleLibelleSurvol(4532771, creerPolice_GEN("Maven Pro", -16.0, 1), 0, 8421504);
		super.setStyleLibelleEnfonce(4532771, creerPolice_GEN("Maven Pro", -16.0, 1), 0, 8421504);
		super.setCadreRepos(WDCadreFactory.creerCadre_GEN(1, -1, -1, 16777215, 4, 4, 0, 1));
		super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(1, -1, -1, 16777215, 4, 4, 0, 1));
		super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(1, -1, -1, 16777215, 4, 4, 0, 1));
		super.setImageFond(WDChaineMultilangue.getString("", ""), 1, 0, 2, 1);
		
		activerEcoute();
		
		super.terminerInitialisation();
	}
}
