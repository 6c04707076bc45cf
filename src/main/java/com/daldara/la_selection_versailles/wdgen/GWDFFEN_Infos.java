/*
 * Implements an info window for a map marker. fWD_chargeinfo stores the marker's position in the
 * window variable gPoi and clears most text controls. It then looks up the "adresses" record whose
 * idadresses key equals the marker's description and fills the name, description, address, hours
 * and link caption from it. The child buttons read this state: BTN_ITN routes to gPoi and BTN_Lien
 * runs its caption as a command. creerChamps must run before initialiserObjet, which initialises
 * the group before any child that reads it. gPoi must have been replaced in declarerGlobale before
 * fWD_chargeinfo writes to it.
 */
package com.daldara.la_selection_versailles.wdgen;

import fr.pcsoft.wdjava.api.HfFunctions;
import fr.pcsoft.wdjava.api.SlidingMenus;
import fr.pcsoft.wdjava.api.ValueConverter;
import fr.pcsoft.wdjava.api.Windows;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.geo.WDGeoPosition;
import fr.pcsoft.wdjava.geo.map.WDMarqueur;
import fr.pcsoft.wdjava.ui.champs.WDGroupe;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class GWDFFEN_Infos extends WDFenetre
{
	
	
	/**
	 * Group shared by the child controls: created in creerChamps, initialised in initialiserObjet
	 * before the children, and read by each button's own initialiserObjet.
	 */
	public WDGroupe mWD_GR_POIFR;
	public GWDFFEN_Infos$GWDLIB_Description mWD_LIB_Description;
	public GWDFFEN_Infos$GWDLIB_adresses mWD_LIB_adresses;
	public GWDFFEN_Infos$GWDBTN_Lien mWD_BTN_Lien;
	public GWDFFEN_Infos$GWDLIB_horraires mWD_LIB_horraires;
	public GWDFFEN_Infos$GWDBTN_ITN mWD_BTN_ITN;
	public GWDFFEN_Infos$GWDBTN_lib mWD_BTN_lib;
	public GWDFFEN_Infos$GWDBTN_BOUTON mWD_BTN_BOUTON;
	public GWDFFEN_Infos$GWDLIB_Nom mWD_LIB_Nom;
	
	/**
	 * Starts as the unallocated placeholder; declarerGlobale swaps in a geo-position instance
	 * registered as "gPoi". fWD_chargeinfo writes it and BTN_ITN reads it as the route
	 * destination.
	 */
	public WDObjet vWD_gPoi = WDVarNonAllouee.ref;

	
	@Override
	public void activerEcoute()
	{
		super.activerEcouteurClic();
	}
	
	
	
	public void fWD_chargeinfo(WDObjet wParamp_marqueur)
	{
		// Paired with finExecProcLocale in the finally block, so the local-procedure context is
		// closed even if the lookup throws.
		initExecProcLocale("Chargeinfo");
		
		try {
			// Converts the argument to a WDMarqueur; only its position and description are used
			// afterwards.
			WDObjet vWD_marqueur = WDParametre.traiterParametreClasse(wParamp_marqueur, 1, false, WDMarqueur.class, 111);
			// gPoi is updated before the lookup, so even when no record is found the route button
			// targets this marker.
			vWD_gPoi.setValeur(vWD_marqueur.getProp(EWDPropriete.PROP_POSITION));
			// Reset before the lookup because each field below is only written when its source
			// text is non-empty. Without this, a record with an empty value would leave the
			// previous marker's text in place.
			mWD_LIB_adresses.setValeur("");
			mWD_LIB_Description.setValeur("");
			mWD_LIB_horraires.setValeur("");
			mWD_BTN_Lien.setProp(EWDPropriete.PROP_LIBELLE, "");
			mWD_BTN_lib.setProp(EWDPropriete.PROP_NOTE, "");
			
			// look up the "adresses" record whose "idadresses" key matches the marker's description
			HfFunctions.findRecord(HfFunctions.getTable("adresses"), HfFunctions.getColumn("idadresses"), vWD_marqueur.getProp(EWDPropriete.PROP_DESCRIPTION));
			// When the lookup reports an error, sliding menu 0 is hidden and no field is filled,
			// so the labels keep the values set just above.
			if (WDObjet.ErreurDetectee.getBoolean()) {
				SlidingMenus.setSlidingMenuVisible(0, false);
			} else {
				// The name is written without a length check, unlike every other field.
				mWD_LIB_Nom.setValeur(HfFunctions.getTable("adresses").getRubriqueSansCasseNiAccent("nom"));
				// Only a language value equal to "FR" takes this branch. Any other value uses the
				// else branch, which differs only in reading descriptiongb instead of
				// descriptionfr.
				if (GWDCPCOL_ProceduresGlobales.vWD_gsLangue.opEgal("FR")) {
					if (ValueConverter.textLength(HfFunctions.getTable("adresses").getRubriqueSansCasseNiAccent("descriptionfr")).opSup(0)) {
						mWD_LIB_Description.setValeur(HfFunctions.getTable("adresses").getRubriqueSansCasseNiAccent("descriptionfr"));
					}
					if (ValueConverter.textLength(HfFunctions.getTable("adresses").getRubriqueSansCasseNiAccent("adresse")).opSup(0)) {
						// The address is followed by CRLF and a fixed text; the phone step below
						// appends to this.
						mWD_LIB_adresses.setValeur((HfFunctions.getTable("adresses").getRubriqueSansCasseNiAccent("adresse").opPlus("\r\n")).opPlus(WDContexte.compact("941BEFFC57B32C091B05B2176694905DB55EBE8B0E9314B65690AD8B4F359DBA")));
					}
					if (ValueConverter.textLength(HfFunctions.getTable("adresses").getRubriqueSansCasseNiAccent("tel")).opSup(0)) {
						// Appends to whatever the label holds. With address "A" and phone "T" the
						// result is "A", CRLF, the fixed text, CRLF, "T". With no address, the
						// label is "" from the reset, so the text starts with a CRLF.
						mWD_LIB_adresses.setValeur(mWD_LIB_adresses.opPlus("\r\n").opPlus(HfFunctions.getTable("adresses").getRubriqueSansCasseNiAccent("tel")));
					}
					if (ValueConverter.textLength(HfFunctions.getTable("adresses").getRubriqueSansCasseNiAccent("horaires")).opSup(0)) {
						mWD_LIB_horraires.setValeur(HfFunctions.getTable("adresses").getRubriqueSansCasseNiAccent("horaires"));
					}
					if (ValueConverter.textLength(HfFunctions.getTable("adresses").getRubriqueSansCasseNiAccent("site")).opSup(0)) {
						// The caption becomes the text later passed to Commands.executerCommande by the link button, so
						// it must hold the full link and not just a display label.
						mWD_BTN_Lien.setProp(EWDPropriete.PROP_LIBELLE, (new WDChaineU(WDContexte.compact("A9122C51FB8669486D88DD3E9369D8CC"))).opPlus(HfFunctions.getTable("adresses").getRubriqueSansCasseNiAccent("site")));
					}
				} else {
					// English branch: same sequence and conditions as the French one, with the
					// description taken from descriptiongb.
					if (ValueConverter.textLength(HfFunctions.getTable("adresses").getRubriqueSansCasseNiAccent("descriptiongb")).opSup(0)) {
						mWD_LIB_Description.setValeur(HfFunctions.getTable("adresses").getRubriqueSansCasseNiAccent("descriptiongb"));
					}
					if (ValueConverter.textLength(HfFunctions.getTable("adresses").getRubriqueSansCasseNiAccent("adresse")).opSup(0)) {
						mWD_LIB_adresses.setValeur((HfFunctions.getTable("adresses").getRubriqueSansCasseNiAccent("adresse").opPlus("\r\n")).opPlus(WDContexte.compact("941BEFFC57B32C091B05B2176694905DB55EBE8B0E9314B65690AD8B4F359DBA")));
					}
					if (ValueConverter.textLength(HfFunctions.getTable("adresses").getRubriqueSansCasseNiAccent("tel")).opSup(0)) {
						mWD_LIB_adresses.setValeur(mWD_LIB_adresses.opPlus("\r\n").opPlus(HfFunctions.getTable("adresses").getRubriqueSansCasseNiAccent("tel")));
					}
					if (ValueConverter.textLength(HfFunctions.getTable("adresses").getRubriqueSansCasseNiAccent("horaires")).opSup(0)) {
						mWD_LIB_horraires.setValeur(HfFunctions.getTable("adresses").getRubriqueSansCasseNiAccent("horaires"));
					}
					if (ValueConverter.textLength(HfFunctions.getTable("adresses").getRubriqueSansCasseNiAccent("site")).opSup(0)) {
						mWD_BTN_Lien.setProp(EWDPropriete.PROP_LIBELLE, (new WDChaineU(WDContexte.compact("A9122C51FB8669486D88DD3E9369D8CC"))).opPlus(HfFunctions.getTable("adresses").getRubriqueSansCasseNiAccent("site")));
					}
				}
			}
		} finally {
			finExecProcLocale();
		}
	}
	
	@Override
	public int getModeActionBar() {
		return 0;
	}
	
	@Override
	public int getModeBarreSysteme()
	{
		return 1;
	}
	
	@Override
	public String getNomGabarit()
	{
		return "230 IGRAM#WM";
	}
	
	
	
	@Override
	protected void creerChamps()
	{
		// Controls are only constructed here; each receives this window, and none is initialised
		// until initialiserObjet runs.
		mWD_GR_POIFR = new WDGroupe();
		mWD_LIB_Description = new GWDFFEN_Infos$GWDLIB_Description(this);
		mWD_LIB_adresses = new GWDFFEN_Infos$GWDLIB_adresses(this);
		mWD_BTN_Lien = new GWDFFEN_Infos$GWDBTN_Lien(this);
		mWD_LIB_horraires = new GWDFFEN_Infos$GWDLIB_horraires(this);
		mWD_BTN_ITN = new GWDFFEN_Infos$GWDBTN_ITN(this);
		mWD_BTN_lib = new GWDFFEN_Infos$GWDBTN_lib(this);
		mWD_BTN_BOUTON = new GWDFFEN_Infos$GWDBTN_BOUTON(this);
		mWD_LIB_Nom = new GWDFFEN_Infos$GWDLIB_Nom(this);
	}
	
	@Override
	public void declarerGlobale(WDObjet[] param)
	{
		super.declarerGlobale(param);
		
		// Replaces the unallocated placeholder so that setValeur in fWD_chargeinfo has a
		// geo-position instance to fill; the instance is registered under the name "gPoi".
		vWD_gPoi = new WDInstance(new WDGeoPosition());
		super.ajouterVariableGlobale("gPoi", vWD_gPoi);
	}
	
	@Override
	public boolean isAvecAscenseurAuto()
	{
		return true;
	}
	
	@Override
	public boolean isAvecBarreDeTitre()
	{
		return false;
	}
	
	@Override
	public boolean isMasquageAutomatiqueActionBar()
	{
		return false;
	}
	
	@Override
	public boolean isMaximisee()
	{
		return false;
	}
	
	@Override
	public boolean isThemeDark()
	{
		return false;
	}
	
	@Override
	public void initialiserObjet()
	{
		super.setQuid(3080776090337446451L);
		super.setChecksum("1006146860");
		super.setNom("FEN_Infos");
		super.setType(1);
		super.setMenuContextuel(null);
		super.setNote("", WDChaineMultilangue.getString("", ""));
		super.setCouleur(0);
		super.setCouleurFond(1887998);
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(263, 207);
		super.setTitre(WDChaineMultilangue.getString("Infos", "Infos"));
		super.setTailleMin(-1, -1);
		super.setTailleMax(20000, 20000);
		super.setVisibleInitial(true);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond(WDChaineMultilangue.getString("", ""), 1, 0, 1);
		super.setCouleurTexteAutomatique(-201326592);
		super.setCouleurBarreSysteme(-16777215);
		super.setModeClavierCompat22();
		
		// Click listening is enabled before the child controls are initialised and added;
		// terminerInitialisation must come last, after every control is registered.
		activerEcoute();
		
		// The group is initialised and added before any child, because each button's
		// initialiserObjet attaches itself to it.
		mWD_GR_POIFR.init("GR_POIFR");
		ajouter("GR_POIFR", mWD_GR_POIFR);
		// Each control is initialised before it is added, under the same name it gives itself
		// through setNom.
		mWD_LIB_Description.initialiserObjet();
		super.ajouter("LIB_Description", mWD_LIB_Description);
		mWD_LIB_adresses.initialiserObjet();
		super.ajouter("LIB_adresses", mWD_LIB_adresses);
		mWD_BTN_Lien.initialiserObjet();
		super.ajouter("BTN_Lien", mWD_BTN_Lien);
		mWD_LIB_horraires.initialiserObjet();
		super.ajouter("LIB_horraires", mWD_LIB_horraires);
		mWD_BTN_ITN.initialiserObjet();
		super.ajouter("BTN_ITN", mWD_BTN_ITN);
		mWD_BTN_lib.initialiserObjet();
		super.ajouter("BTN_lib", mWD_BTN_lib);
		mWD_BTN_BOUTON.initialiserObjet();
		super.ajouter("BTN_BOUTON", mWD_BTN_BOUTON);
		mWD_LIB_Nom.initialiserObjet();
		super.ajouter("LIB_Nom", mWD_LIB_Nom);
		
		super.terminerInitialisation();
	}
	
	@Override
	public void relacheBoutonGauche()
	{
		super.relacheBoutonGauche();
		// Releasing the left button anywhere on the window passes the window itself to Windows.fermerFenetre.
		Windows.fermerFenetre(WDContexte.getMoiMeme());
	}
}
