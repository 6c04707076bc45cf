/*
 * Sets up and starts an Android application as one project object: a static initializer builds the
 * single shared instance, whose constructor creates each window object and registers it, then sets
 * the languages, analysis name, file handling and procedure collection. The nested launcher
 * reaches the project only through that instance, with init going through initialiserApplication
 * to initialiserProjet and run calling lancerProjet. Fixed getters and flags report the package,
 * version, APK name, first window and display options. declarerRessources maps file names to
 * generated resource ids and fonts, initCollections and initProjet run the global procedure and
 * data loading hooks, and afficherSaisie supplies the bilingual input dialog for button 0.
 */
package com.daldara.la_selection_versailles.wdgen;

import com.daldara.la_selection_versailles.R;

import fr.pcsoft.wdjava.api.Dialogs;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAbstractLanceur;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;

public class GWDPLa_Selection_Versailles extends WDProjet
{
	/**
	 * Each window field holds the object made in the constructor, and the same reference is then
	 * passed to ajouterFenetre, so the field and the registry point at one window instance.
	 */
	public GWDFFEN_Infos mWD_FEN_Infos;
	public GWDFFEN_La_Selection mWD_FEN_La_Selection;
	public GWDFFEN_La_Selection_Versailles mWD_FEN_La_Selection_Versailles;
	public GWDFFEN_Lecteur mWD_FEN_Lecteur;
	public GWDFFEN_MapsFR mWD_FEN_MapsFR;
	public GWDFFEN_Menu mWD_FEN_Menu;
	public GWDFFEN_QRCODE mWD_FEN_QRCODE;
	/**
	 * Created like the windows, but registered below only by name through ajouterFenetreInterne,
	 * without passing this object.
	 */
	public GWDFIFI_MenuPrincipal mWD_FI_MenuPrincipal;
	
	/**
	 * Assigned once in the static initializer; WDLanceur and initialiserApplication reach the
	 * project only through this field.
	 */
	public static GWDPLa_Selection_Versailles instance;
	
	/**
	 * Launcher hooks called by the framework: init prepares the project and run starts it, both on
	 * the shared static instance.
	 */
	public static class WDLanceur extends WDAbstractLanceur
	{
		@Override
		public void init() 
		{
			initialiserApplication();
		}

		@Override
		public void run()
		{
			instance.lancerProjet();			
		}
	}
	
	/**
	 * Window objects must exist before the registration calls, because each ajouterFenetre call
	 * receives the field just built.
	 */
	public GWDPLa_Selection_Versailles()
	{
		super();
		
		mWD_FEN_Infos = new GWDFFEN_Infos();
		mWD_FEN_La_Selection = new GWDFFEN_La_Selection();
		mWD_FEN_La_Selection_Versailles = new GWDFFEN_La_Selection_Versailles();
		mWD_FEN_Lecteur = new GWDFFEN_Lecteur();
		mWD_FEN_MapsFR = new GWDFFEN_MapsFR();
		mWD_FEN_Menu = new GWDFFEN_Menu();
		mWD_FEN_QRCODE = new GWDFFEN_QRCODE();
		mWD_FI_MenuPrincipal = new GWDFIFI_MenuPrincipal();
		
		ajouterFenetre("FEN_Infos", mWD_FEN_Infos);
		ajouterFenetre("FEN_La_Sélection", mWD_FEN_La_Selection);
		ajouterFenetre("FEN_La_Sélection_Versailles", mWD_FEN_La_Selection_Versailles);
		ajouterFenetre("FEN_Lecteur", mWD_FEN_Lecteur);
		ajouterFenetre("", mWD_FEN_MapsFR);
		ajouterFenetre("", mWD_FEN_Menu);
		ajouterFenetre("FEN_QRCODE", mWD_FEN_QRCODE);
		// The internal window is registered by name only; the object in mWD_FI_MenuPrincipal is
		// not handed over here.
		ajouterFenetreInterne("FI_MenuPrincipal");
	}	
	
	/**
	 * Runs when the class is first initialized, which the launcher's static calls trigger, so
	 * instance is built and configured before init or run can use it.
	 */
	static
	{
		instance = new GWDPLa_Selection_Versailles();
		
		instance.setLangueProjet(new int[]{1,4},new int[]{0,0},1,true);
		instance.setNomAnalyseProjet("la_selection_versailles");
		instance.setModeGestionFichier(true);
		instance.setCreationAutomatiqueFichierDonnees(true);
		// The first collection name here is the same class whose initGlobals is called in
		// initCollections.
		instance.setNomCollectionProcedure(new String[]{"GWDCPCOL_ProceduresGlobales",""});
		
	}
	
	/**
	 * Passes the application title and a description, with null as the third argument.
	 */
	static void initialiserApplication()
	{			
		instance.initialiserProjet("La Sélection Versailles","Application Android",null);
	}
	

    public String getPackageRacine()
    {
        return "com.daldara.la_selection_versailles";
    }
    
    public String getAdresseEmail()
    {
        return "";
    }
    
    public String getVersionApplication()
    {
        return "1.0.0.1";
    }

    public String getNomAPK()
    {
        return "Selection Versailles";
    }
    
    public int getIdNomApplication()
    {
        return R.string.app_name;
    }

    /**
     * Returns the name registered for mWD_FEN_QRCODE in the constructor, so the two strings must
     * be kept in step for the first window to resolve.
     */
    public String getNomPremiereFenetre()
    {
        return "FEN_QRCODE";
    }
    
	/**
	 * This flag and the three overrides below return fixed true values that the framework reads as
	 * project options; isModeAnsi returns false the same way.
	 */
	@Override
	public boolean isAssistanceAutoHFActive() 
	{
		return true;
	}

	@Override
	public boolean isUniteAffichageLogique() 
	{
		return true;
	}

	@Override
	public boolean isAffectationTableauParCopie() 
	{
		return true;
	}

	@Override
	public boolean isActiveThemeMaterialDesign()
	{
		return true;
	}

	public boolean isModeAnsi()
	{
		return false;
	}
	/**
	 * Each call pairs a file name known to the project with a generated resource id; the third
	 * argument is a destination under the ##FILES## placeholder for the raw files and is left
	 * empty for drawables and data files.
	 */
	@Override
	protected void declarerRessources()
	{
		super.ajouterFichierAssocie("D:\\DEVELOPPEMENT\\WM\\LSV2\\LA SÉLECTION VERSAILLES\\IMG\\QRCODESCANBLANC.PNG?_3NP_0_0_804_0", R.drawable.qrcodescanblanc_60_np3_0_0_804_0, "");
		super.ajouterFichierAssocie("D:\\DEVELOPPEMENT\\WM\\LSV2\\LA SÉLECTION VERSAILLES\\IMG\\LOGOAPPHIGH12802.PNG", R.drawable.logoapphigh12802_59, "");
		super.ajouterFichierAssocie("D:\\DEVELOPPEMENT\\WM\\LSV2\\LA SÉLECTION VERSAILLES\\GABARITS\\WM\\230 IGRAM\\IGRAM_COMBO.PNG?E5_3NP_32_6_42_6", R.drawable.igram_combo_58_np3_32_6_42_6_selector, "");
		super.ajouterFichierAssocie("D:\\DEVELOPPEMENT\\WM\\LSV2\\LA SÉLECTION VERSAILLES\\IMG\\FRANCE.PNG?E5", R.drawable.france_57_selector, "");
		super.ajouterFichierAssocie("D:\\DEVELOPPEMENT\\WM\\LSV2\\LA SÉLECTION VERSAILLES\\IMG\\FONAPPLI2.PNG", R.drawable.fonappli2_56, "");
		super.ajouterFichierAssocie("D:\\DEVELOPPEMENT\\WM\\LSV2\\LA SÉLECTION VERSAILLES\\IMG\\ANGLAIS.PNG?E5", R.drawable.anglais_55_selector, "");
		super.ajouterFichierAssocie("D:\\DEVELOPPEMENT\\WM\\LSV2\\LA SÉLECTION VERSAILLES\\IMG\\PICTOPOTAGER.PNG", R.drawable.pictopotager_54, "");
		super.ajouterFichierAssocie("D:\\DEVELOPPEMENT\\WM\\LSV2\\LA SÉLECTION VERSAILLES\\IMG\\PICTOMOULIN.PNG", R.drawable.pictomoulin_53, "");
		super.ajouterFichierAssocie("D:\\DEVELOPPEMENT\\WM\\LSV2\\LA SÉLECTION VERSAILLES\\IMG\\PICTOARTISANONE.PNG", R.drawable.pictodamien_52, "");
		super.ajouterFichierAssocie("D:\\DEVELOPPEMENT\\WM\\LSV2\\LA SÉLECTION VERSAILLES\\IMG\\PICTOCISEAU.PNG", R.drawable.pictociseau_51, "");
		super.ajouterFichierAssocie("D:\\DEVELOPPEMENT\\WM\\LSV2\\LA SÉLECTION VERSAILLES\\IMG\\PICTOBONBON.PNG", R.drawable.pictobonbon_50, "");
		super.ajouterFichierAssocie("D:\\DEVELOPPEMENT\\WM\\LSV2\\LA SÉLECTION VERSAILLES\\IMG\\MNCIHIGHPT.PNG", R.drawable.mncihighpt_49, "");
		super.ajouterFichierAssocie("D:\\DEVELOPPEMENT\\WM\\LSV2\\LA SÉLECTION VERSAILLES\\IMG\\LASVLOGO232A45.PNG", R.drawable.lasvlogo232a45_48, "");
		super.ajouterFichierAssocie("D:\\DEVELOPPEMENT\\WM\\LSV2\\LA SÉLECTION VERSAILLES\\GABARITS\\WM\\230 IGRAM\\IGRAM_PICT_BRWFORWARD_H_24_5.PNG", R.drawable.igram_pict_brwforward_h_24_5_47, "");
		super.ajouterFichierAssocie("D:\\DEVELOPPEMENT\\WM\\LSV2\\LA SÉLECTION VERSAILLES\\INFO_18_5.PNG?E5", R.drawable.info_18_5_46_selector, "");
		super.ajouterFichierAssocie("D:\\DEVELOPPEMENT\\WM\\LSV2\\LA SÉLECTION VERSAILLES\\FERMER_18_5.PNG?E5", R.drawable.fermer_18_5_45_selector, "");
		super.ajouterFichierAssocie("D:\\DEVELOPPEMENT\\WM\\LSV2\\LA SÉLECTION VERSAILLES\\IOS_ZR_ARROW.PNG", R.drawable.ios_zr_arrow_44, "");
		super.ajouterFichierAssocie("D:\\DEVELOPPEMENT\\WM\\LSV2\\LA SÉLECTION VERSAILLES\\IMG\\MAPSLOGO.PNG", R.drawable.mapslogo_43, "");
		super.ajouterFichierAssocie("D:\\DEVELOPPEMENT\\WM\\LSV2\\LA SÉLECTION VERSAILLES\\IMG\\ITW700660.PNG", R.drawable.itw700660_42, "");
		super.ajouterFichierAssocie("D:\\DEVELOPPEMENT\\WM\\LSV2\\LA SÉLECTION VERSAILLES\\IMG\\GLOSSAIRE.PNG", R.drawable.glossaire_41, "");
		super.ajouterFichierAssocie("D:\\DEVELOPPEMENT\\WM\\LSV2\\LA SÉLECTION VERSAILLES\\IMG\\BOX700660232A45.PNG", R.drawable.box700660232a45_40, "");
		// The first argument, not the resource identifier, is the file name the project uses;
		// several pairs have differing names, so renaming either side must keep the pair together.
		super.ajouterFichierAssocie("artisanfour.png", R.raw.marty_39, "##FILES##/artisanfour.png");
		super.ajouterFichierAssocie("potagerduroiuk.html", R.raw.potagerduroiuk_38, "##FILES##/potagerduroiuk.html");
		super.ajouterFichierAssocie("artisantwofr.html", R.raw.isabellefr_37, "##FILES##/artisantwofr.html");
		super.ajouterFichierAssocie("artisantwouk.html", R.raw.isabelleuk_36, "##FILES##/artisantwouk.html");
		super.ajouterFichierAssocie("potagerduroifr.html", R.raw.potagerduroifr_35, "##FILES##/potagerduroifr.html");
		super.ajouterFichierAssocie("potagerduroititre.jpg", R.raw.potagerduroititre_34, "##FILES##/potagerduroititre.jpg");
		super.ajouterFichierAssocie("", R.raw.cat_33, "");
		super.ajouterFichierAssocie("bonbonuk.html", R.raw.bonbonuk_32, "##FILES##/bonbonuk.html");
		super.ajouterFichierAssocie("artisanonebas.jpg", R.raw.damienbealbas_31, "##FILES##/artisanonebas.jpg");
		super.ajouterFichierAssocie("bonbonfr.html", R.raw.bonbonfr_30, "##FILES##/bonbonfr.html");
		super.ajouterFichierAssocie("", R.raw.cat_29, "");
		super.ajouterFichierAssocie("", R.raw.cat_28, "");
		super.ajouterFichierAssocie("mresto.png", R.raw.mresto_27, "##FILES##/mresto.png");
		super.ajouterFichierAssocie("mshopp.png", R.raw.mshopp_26, "##FILES##/mshopp.png");
		super.ajouterFichierAssocie("artisanthreeuk.html", R.raw.corinneuk_25, "##FILES##/artisanthreeuk.html");
		super.ajouterFichierAssocie("mposition.png", R.raw.mposition_24, "##FILES##/mposition.png");
		super.ajouterFichierAssocie("artisanthreefr.html", R.raw.corinnefr_23, "##FILES##/artisanthreefr.html");
		super.ajouterFichierAssocie("artisanoneuk.html", R.raw.damienbealuk_22, "##FILES##/artisanoneuk.html");
		super.ajouterFichierAssocie("moulinbas.jpg", R.raw.moulinbas_21, "##FILES##/moulinbas.jpg");
		super.ajouterFichierAssocie("artisanonefr.html", R.raw.damienbealfr_20, "##FILES##/artisanonefr.html");
		// Data files for the analysis are registered with no destination, unlike the HTML and
		// image files around them.
		super.ajouterFichierAssocie("Adresses.FIC", R.raw.adresses_19, "");
		super.ajouterFichierAssocie("glossaire.html", R.raw.glossaire_18, "##FILES##/glossaire.html");
		super.ajouterFichierAssocie("moulinsfr.html", R.raw.moulinsfr_17, "##FILES##/moulinsfr.html");
		super.ajouterFichierAssocie("moulinsuk.html", R.raw.moulinsuk_16, "##FILES##/moulinsuk.html");
		super.ajouterFichierAssocie("mverre.png", R.raw.mverre_15, "##FILES##/mverre.png");
		super.ajouterFichierAssocie("Adresses.fic", R.raw.adresses_14, "");
		super.ajouterFichierAssocie("Adresses.ndx", R.raw.adresses_13, "");
		super.ajouterFichierAssocie("moulintitre.jpg", R.raw.moulintitre_12, "##FILES##/moulintitre.jpg");
		super.ajouterFichierAssocie("artisantwotitre.jpg", R.raw.isabelletitre_11, "##FILES##/artisantwotitre.jpg");
		super.ajouterFichierAssocie("mpause.png", R.raw.mpause_10, "##FILES##/mpause.png");
		super.ajouterFichierAssocie("artisanonetitre.jpg", R.raw.damienbealtitre_9, "##FILES##/artisanonetitre.jpg");
		super.ajouterFichierAssocie("artisanthree.png", R.raw.corinne_8, "##FILES##/artisanthree.png");
		super.ajouterFichierAssocie("potagerduroibas.jpg", R.raw.potagerduroibas_7, "##FILES##/potagerduroibas.jpg");
		super.ajouterFichierAssocie("artisantwobas.jpg", R.raw.isabellebas_6, "##FILES##/artisantwobas.jpg");
		super.ajouterFichierAssocie("bonbonbas.jpg", R.raw.bonbonbas_5, "##FILES##/bonbonbas.jpg");
		super.ajouterFichierAssocie("mversailles.png", R.raw.mversailles_4, "##FILES##/mversailles.png");
		super.ajouterFichierAssocie("bonbontitre.JPG", R.raw.bonbontitre_3, "##FILES##/bonbontitre.JPG");
		// Registers custom fonts by family name, optionally with the font file that supplies that
		// face.
		super.ajouterPolicePerso("DJB Dear Mr Claus","");
		super.ajouterPolicePerso("DJB Dear Mr Claus","");
		super.ajouterPolicePerso("Maven Pro","mavenpro_black_40.ttf");
		super.ajouterPolicePerso("Maven Pro","mavenpro_bold_40.ttf");
		super.ajouterPolicePerso("Maven Pro","mavenpro_medium_40.ttf");
		super.ajouterPolicePerso("Maven Pro","mavenpro_regular_40.ttf");
		super.ajouterPolicePerso("Maven Pro","mavenpro_black_40.ttf");

	}
	/**
	 * Initializes the globals of the procedure collection named in the static initializer.
	 */
	@Override
	public void initCollections() 
	{
    	GWDCPCOL_ProceduresGlobales.initGlobals();
	}
	
	/**
	 * Project start hook: loads the application data through the DataTxt collection.
	 */
	@Override
	public void initProjet() 
	{
		GWDCPCOL_DataTxt.fWD_chargeData();
	}
	
	/**
	 * Chooses the input dialog by button number; only 0 is handled here and any other number is
	 * passed to the superclass with the same options and titles.
	 */
	@Override
	public WDObjet afficherSaisie(int pNoBouton, WDObjet pOptions, String ...pTitres) 
	{
		WDObjet lRes = null;

		switch (pNoBouton)
		{
		case 0 :
			// WDChaineMultilangue.getString picks, for the current project language, one of the
			// two variants given, so the prompt appears in French or in English.
			lRes = Dialogs.afficherDialogue(WDChaineMultilangue.getString("Entrez le code","Enter the code"), new String[] {  }, new int[] {  }, 0,
				0, 0, WDChaineMultilangue.getString("",""), 1, pOptions, pTitres);
			break;
		default :
			lRes = super.afficherSaisie(pNoBouton, pOptions, pTitres);
		}
		return lRes;
	}

}
