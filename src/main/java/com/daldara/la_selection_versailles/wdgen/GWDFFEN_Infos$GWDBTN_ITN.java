/*
 * Defines a button that starts a route from the device's current position to the point held in the
 * parent window's gPoi variable. On click it builds a new geo-position instance and fills it from
 * GeoPositionFunctions.getPosition. It then passes that instance and gPoi to
 * Itineraires.lancerItineraire, and afterwards hands the application's info window to
 * Windows.fermerFenetre. gPoi is written by the parent's fWD_chargeinfo, so the destination is the
 * marker loaded last. If no marker was loaded, gPoi is the position instance created in
 * declarerGlobale.
 */
package com.daldara.la_selection_versailles.wdgen;

import fr.pcsoft.wdjava.api.GeoPositionFunctions;
import fr.pcsoft.wdjava.api.Itineraires;
import fr.pcsoft.wdjava.api.Windows;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.geo.WDGeoPosition;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;

class GWDFFEN_Infos$GWDBTN_ITN extends WDBouton
{
	/**
	 * Owning window; gives access to the window handle, the group and the gPoi destination.
	 */
	final GWDFFEN_Infos fenetreParent;
	
	
	GWDFFEN_Infos$GWDBTN_ITN(GWDFFEN_Infos fen)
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
		// The unallocated reference is replaced at once; the variable only has to be a WDObjet
		// that can hold a geo-position instance.
		WDObjet vWD_vLocalisation = WDVarNonAllouee.ref;
		vWD_vLocalisation = new WDInstance(new WDGeoPosition());
		// The instance is filled with the value returned for the device's current position, which
		// becomes the route's origin.
		vWD_vLocalisation.setValeur(GeoPositionFunctions.getPosition());
		// The origin is the device position, the destination is the parent's gPoi. The button's
		// own code does not check whether a marker was loaded before this call.
		Itineraires.lancerItineraire(vWD_vLocalisation, fenetreParent.vWD_gPoi);
		// Passes the application's FEN_Infos instance to Windows.fermerFenetre after starting the route, rather than
		// using the parent reference held by this button.
		Windows.fermerFenetre(GWDPLa_Selection_Versailles.instance.mWD_FEN_Infos);
	}
	
	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(fenetreParent.getWDFenetreThis());
		super.setGroupe(fenetreParent.mWD_GR_POIFR);
		super.setQuid(3080776369516152938L);
		super.setChecksum("1009691987");
		super.setNom("BTN_ITN");
		super.setType(4);
		// Bilingual caption: the first string is the French text and the second the English one.
		super.setLibelle(WDChaineMultilangue.getString("Y aller !", "Go !"));
		super.setMenuContextuel(null);
		super.setNote("", WDChaineMultilangue.getString("", ""));
		super.setNavigable(false);
		super.setEtatInitial(0);
		super.setPositionInitiale(8, 172);
		super.setTailleInitiale(243, 23);
		super.setPlan(0);
		super.setImageEtat(1);
		super.setImageFondEtat(1);
		super.setTailleMin(0, 0);
		super.setTailleMax(134217727, 134217727);
		super.setVisibleInitial(true);
		super.setAltitude(5);
		super.setAncrageInitial(5, 0, 1000, 500, 500, 0);
		super.setNumTab(-1);
		super.setLettreAppel(65535);
		super.setTypeBouton(0);
		// Predefined action type 0 here, unlike the 1 on BTN_BOUTON; this button's behaviour comes
		// entirely from clicSurBoutonGauche.
		super.setTypeActionPredefinie(0);
		super.setBoutonOnOff(false);
		super.setTauxParallaxe(0, 0);
		super.setLibelleVAlign(1);
		super.setLibelleHAlign(1);
		super.setPresenceLibelle(true);
		super.setImage(WDChaineMultilangue.getString("", ""), 0, 1, 1, null, null, null);
		super.setStyleLibelleRepos(4532771, creerPolice_GEN("Maven Pro", -11.0, 1), 0, 8421504);
		super.setStyleLibelleSurvol(4532771, creerPolice_GEN("Maven Pro", -11.0, 1), 0, 8421504);
		super.setStyleLibelleEnfonce(4532771, creerPolice_GEN("Maven Pro", -11.0, 1), 0, 8421504);
		super.setCadreRepos(WDCadreFactory.creerCadre_GEN(1, -1, -1, 16777215, 4, 4, 0, 1));
		super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(1, -1, -1, 16777215, 4, 4, 0, 1));
		super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(1, -1, -1, 16777215, 4, 4, 0, 1));
		super.setImageFond(WDChaineMultilangue.getString("", ""), 1, 0, 2, 1);
		
		// Listening must be active before terminerInitialisation, or the click override above
		// would not be reached.
		activerEcoute();
		
		super.terminerInitialisation();
	}
}
