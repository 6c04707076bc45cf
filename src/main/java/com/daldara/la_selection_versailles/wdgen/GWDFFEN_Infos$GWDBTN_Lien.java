/*
 * Defines a link button whose own caption is the command it runs: on left click it reads its
 * current PROP_LIBELLE and passes that text to Commands.executerCommande. The parent's
 * fWD_chargeinfo clears the caption on every load. When the record has a site, it sets the caption
 * to a fixed prefix joined to the site value, so the command is whatever was loaded last. The
 * button starts hidden and is registered in the parent's GR_POIFR group.
 */
package com.daldara.la_selection_versailles.wdgen;

import fr.pcsoft.wdjava.api.Commands;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;

class GWDFFEN_Infos$GWDBTN_Lien extends WDBouton
{
	/**
	 * Owning window, used only while initialising for its window handle and group.
	 */
	final GWDFFEN_Infos fenetreParent;
	
	
	GWDFFEN_Infos$GWDBTN_Lien(GWDFFEN_Infos fen)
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
		
		// Automatic handling of non-fatal errors is enabled before the call, so a
		// WDErreurNonFatale from executerCommande is caught below and the click ends without
		// propagating it.
		WDAppelContexte.getContexte().activerGestionAutoErreurNonFatale(5, null);
		
		try {
			// The caption is read at click time, not at initialisation. If the loaded record had
			// no site, the caption is the empty string set by fWD_chargeinfo, and that is what
			// gets passed.
			Commands.executerCommande(getProp(EWDPropriete.PROP_LIBELLE).getString());
			
		} catch (WDErreurNonFatale e) {
			// non-fatal errors are handled automatically by the context
		}
	}
	
	@Override
	public void initialiserObjet()
	{
		super.initialiserObjet();
		super.setFenetre(fenetreParent.getWDFenetreThis());
		super.setGroupe(fenetreParent.mWD_GR_POIFR);
		super.setQuid(3080776369515890794L);
		super.setChecksum("1009429843");
		super.setNom("BTN_Lien");
		super.setType(4);
		// Initial caption only; fWD_chargeinfo resets it to "" or to a prefixed site value on each
		// load.
		super.setLibelle(WDChaineMultilangue.getString("www.potager-du-roi.fr", "www.potager-du-roi.fr"));
		super.setMenuContextuel(null);
		super.setNote("", WDChaineMultilangue.getString("", ""));
		super.setNavigable(false);
		super.setEtatInitial(0);
		super.setPositionInitiale(8, 212);
		super.setTailleInitiale(243, 33);
		super.setPlan(0);
		super.setImageEtat(1);
		super.setImageFondEtat(1);
		super.setTailleMin(0, 0);
		super.setTailleMax(134217727, 134217727);
		// Starts invisible; this file never calls anything that shows it.
		super.setVisibleInitial(false);
		super.setAltitude(3);
		// Anchoring differs from the other buttons, which use 5, 0, 1000.
		super.setAncrageInitial(1, 1000, 1000, 500, 500, 0);
		super.setNumTab(-1);
		super.setLettreAppel(65535);
		super.setTypeBouton(0);
		super.setTypeActionPredefinie(0);
		super.setBoutonOnOff(true);
		super.setTauxParallaxe(0, 0);
		super.setLibelleVAlign(1);
		super.setLibelleHAlign(0);
		super.setPresenceLibelle(true);
		super.setImage(WDChaineMultilangue.getString("", ""), 0, 1, 1, null, null, null);
		super.setStyleLibelleRepos(15767352, creerPolice_GEN("Maven Pro", -9.0, 4), 0, 8421504);
		super.setStyleLibelleSurvol(15767352, creerPolice_GEN("Maven Pro", -9.0, 4), 0, 8421504);
		super.setStyleLibelleEnfonce(15767352, creerPolice_GEN("Maven Pro", -9.0, 4), 0, 8421504);
		super.setCadreRepos(WDCadreFactory.creerCadre_GEN(1, 14408667, 5987163, -1, 4, 4, 0, 1));
		super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(1, 14408667, 5987163, -1, 4, 4, 0, 1));
		super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(1, 14408667, 5987163, -1, 4, 4, 0, 1));
		super.setImageFond(WDChaineMultilangue.getString("", ""), 1, 0, 1, 1);
		
		activerEcoute();
		
		super.terminerInitialisation();
	}
}
