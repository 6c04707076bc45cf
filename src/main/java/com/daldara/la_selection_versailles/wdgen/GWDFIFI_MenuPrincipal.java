package com.daldara.la_selection_versailles.wdgen;

import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetreInterne;

/**
 * Internal window FI_MenuPrincipal, the main menu shown by FEN_La_Sélection_Versailles and FEN_Menu:
 * one button for each window that no other code opens.
 */
public class GWDFIFI_MenuPrincipal extends WDFenetreInterne
{
	/**
	 * Null until creerChamps runs; initialiserObjet calls into these fields, so creerChamps must
	 * come first.
	 */
	public GWDFIFI_MenuPrincipal$GWDBTN_La_Selection mWD_BTN_La_Selection;
	public GWDFIFI_MenuPrincipal$GWDBTN_Lecteur mWD_BTN_Lecteur;
	public GWDFIFI_MenuPrincipal$GWDBTN_MapsFR mWD_BTN_MapsFR;
	
	/**
	 * The menu window itself listens to no event; only its buttons do.
	 */
	@Override
	public void activerEcoute()
	{
	}
	
	@Override
	protected void creerChamps()
	{
		mWD_BTN_La_Selection = new GWDFIFI_MenuPrincipal$GWDBTN_La_Selection(this);
		mWD_BTN_Lecteur = new GWDFIFI_MenuPrincipal$GWDBTN_Lecteur(this);
		mWD_BTN_MapsFR = new GWDFIFI_MenuPrincipal$GWDBTN_MapsFR(this);
	}
	
	@Override
	public void init()
	{
		// The base initialisation runs first, and the language is read again each time init runs.
		super.init();
		// The flags and the code button write the language just before opening the menu: read it again
		GWDCPCOL_ProceduresGlobales.fWD_litini();
	}
	
	@Override
	public void initialiserObjet()
	{
		super.setQuid(3080776090337839683L);
		super.setChecksum("1006540076");
		super.setNom("FI_MenuPrincipal");
		super.setType(2);
		super.setMenuContextuel(null);
		super.setNote("", WDChaineMultilangue.getString("", ""));
		super.setCouleur(0);
		super.setCouleurFond(1887998);
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(320, 455);
		super.setTitre(WDChaineMultilangue.getString("", ""));
		super.setVisibleInitial(true);
		activerEcoute();
		
		mWD_BTN_La_Selection.initialiserObjet();
		// Registered under the accented name BTN_La_Sélection, which differs from the field name.
		super.ajouter("BTN_La_S\u00e9lection", mWD_BTN_La_Selection);
		mWD_BTN_Lecteur.initialiserObjet();
		super.ajouter("BTN_Lecteur", mWD_BTN_Lecteur);
		mWD_BTN_MapsFR.initialiserObjet();
		super.ajouter("BTN_MapsFR", mWD_BTN_MapsFR);
		
		// Called only once all three buttons are initialised and added.
		super.terminerInitialisation();
	}
}
