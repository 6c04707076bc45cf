/*
 * Defines the QR code window. creerChamps constructs two groups and every control.
 * initialiserObjet then sets the window's own properties, initialises each group and control, and
 * registers each under its name before terminerInitialisation. The window reads stored settings
 * through fWD_litini in declarerGlobale, init and fermetureFenetreFille, and turns a stored "FR"
 * or "UK" into AppelPCode.setLanguage 5 or 2. The buttons write those settings with fWD_ecritINI
 * before opening a child window, so a value stored then is applied here when that child closes.
 */
package com.daldara.la_selection_versailles.wdgen;

import fr.pcsoft.wdjava.api.AppelPCode;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.ui.champs.WDGroupe;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class GWDFFEN_QRCODE extends WDFenetre {

    /**
     * The groups are public fields, so BTN_FR and BTN_UK can reach mWD_GR_Barrebas through
     * parentWindow.
     */
    public WDGroupe mWD_GR_Barrebas;
    public WDGroupe mWD_GR_itw;
    public GWDFFEN_QRCODE$GWDIMG_LogoLSV mWD_IMG_LogoLSV;
    public GWDFFEN_QRCODE$GWDIMG_LogoMnC mWD_IMG_LogoMnC;
    public GWDFFEN_QRCODE$GWDBTN_Back mWD_BTN_Back;
    public GWDFFEN_QRCODE$GWDBTN_UK mWD_BTN_UK;
    public GWDFFEN_QRCODE$GWDBTN_FR mWD_BTN_FR;
    public GWDFFEN_QRCODE$GWDBTN_BOUTON mWD_BTN_BOUTON;
    public GWDFFEN_QRCODE$GWDLIB_Titre_de_fenetre mWD_LIB_Titre_de_fenetre;
    public GWDFFEN_QRCODE$GWDZM_SansNom1 mWD_ZM_SansNom1;

    @Override
    public void activerEcoute() {

    }

    @Override
    protected void creerChamps() {
        // Constructors only store this window, so creating the fields here does no setup. Every
        // control stays unconfigured until initialiserObjet runs.
        mWD_GR_Barrebas = new WDGroupe();
        mWD_GR_itw = new WDGroupe();
        mWD_IMG_LogoLSV = new GWDFFEN_QRCODE$GWDIMG_LogoLSV(this);
        mWD_IMG_LogoMnC = new GWDFFEN_QRCODE$GWDIMG_LogoMnC(this);
        mWD_BTN_Back = new GWDFFEN_QRCODE$GWDBTN_Back(this);
        mWD_BTN_UK = new GWDFFEN_QRCODE$GWDBTN_UK(this);
        mWD_BTN_FR = new GWDFFEN_QRCODE$GWDBTN_FR(this);
        mWD_BTN_BOUTON = new GWDFFEN_QRCODE$GWDBTN_BOUTON(this);
        mWD_LIB_Titre_de_fenetre = new GWDFFEN_QRCODE$GWDLIB_Titre_de_fenetre(this);
        mWD_ZM_SansNom1 = new GWDFFEN_QRCODE$GWDZM_SansNom1(this);
    }

    @Override
    public int getModeActionBar() {
        return 0;
    }

    @Override
    public int getModeBarreSysteme() {
        return 1;
    }

    @Override
    public boolean isAvecAscenseurAuto() {
        return false;
    }

    @Override
    public boolean isAvecBarreDeTitre() {
        return false;
    }

    @Override
    public boolean isMasquageAutomatiqueActionBar() {
        return false;
    }

    @Override
    public boolean isMaximisee() {
        // The window opens maximised, with no title bar and no automatic scrollbar, as the
        // neighbouring overrides return.
        return true;
    }

    @Override
    public boolean isThemeDark() {
        return false;
    }

    @Override
    public void declarerGlobale(WDObjet[] param) {
        super.declarerGlobale(param);
        // The settings are read first, and the two tests below then compare vWD_gsLangue. For
        // example, "UK" fails the first test and sets 2, while an empty value sets nothing.
        GWDCPCOL_ProceduresGlobales.fWD_litini();
        // Only "FR" and "UK" trigger AppelPCode.setLanguage; any other value, including an empty one, leaves the
        // current setting unchanged.
        if (GWDCPCOL_ProceduresGlobales.vWD_gsLangue.opEgal("FR")) {
            AppelPCode.setLanguage(5);
        }
        if (GWDCPCOL_ProceduresGlobales.vWD_gsLangue.opEgal("UK")) {
            AppelPCode.setLanguage(2);
        }
    }

    @Override
    public void fermetureFenetre() {
        super.fermetureFenetre();
    }

    @Override
    public void fermetureFenetreFille() {
        super.fermetureFenetreFille();
        // The settings are reread each time a child window closes, because the flag buttons and
        // BTN_BOUTON write settings and then open a child. For example, tapping BTN_UK stores
        // "UK", and on return this sets language 2.
        GWDCPCOL_ProceduresGlobales.fWD_litini();
        if (GWDCPCOL_ProceduresGlobales.vWD_gsLangue.opEgal("FR")) {
            AppelPCode.setLanguage(5);
        }
        if (GWDCPCOL_ProceduresGlobales.vWD_gsLangue.opEgal("UK")) {
            AppelPCode.setLanguage(2);
        }
    }

    @Override
    public String getNomGabarit() {
        return "230 IGRAM#WM";
    }

    @Override
    public void init() {
        super.init();
        // This is the same reread and mapping as in declarerGlobale, repeated when the window
        // initialises.
        GWDCPCOL_ProceduresGlobales.fWD_litini();
        if (GWDCPCOL_ProceduresGlobales.vWD_gsLangue.opEgal("FR")) {
            AppelPCode.setLanguage(5);
        }
        if (GWDCPCOL_ProceduresGlobales.vWD_gsLangue.opEgal("UK")) {
            AppelPCode.setLanguage(2);
        }
    }

    @Override
    public void initialiserObjet() {
        super.setQuid(3080267927121636901L);
        super.setChecksum("1143393530");
        super.setNom("FEN_QRCODE");
        super.setType(1);
        super.setMenuContextuel(null);
        super.setNote("", WDChaineMultilangue.getString("", ""));
        super.setCouleur(0);
        super.setCouleurFond(1887998);
        super.setPositionInitiale(0, 0);
        // Initial size 320 by 455; child positions such as the flag buttons at y 429 with height
        // 24 end 2 pixels above the bottom edge.
        super.setTailleInitiale(320, 455);
        super.setTitre(WDChaineMultilangue.getString("", ""));
        super.setTailleMin(-1, -1);
        super.setTailleMax(20000, 20000);
        super.setVisibleInitial(true);
        super.setPersistant(true);
        super.setGFI(true);
        super.setAnimationFenetre(0);
        super.setImageFond(WDChaineMultilangue.getString("", ""), 1, 0, 1);
        super.setCouleurTexteAutomatique(4532771);
        super.setCouleurBarreSysteme(4532771);
        activerEcoute();

        // Field initializing list
        mWD_GR_Barrebas.init("GR_Barrebas");
        // The groups are initialised and added before the buttons, whose initialiserObjet hands
        // mWD_GR_Barrebas to setGroupe.
        ajouter("GR_Barrebas",mWD_GR_Barrebas);
        mWD_GR_itw.init("GR_itw");
        ajouter("GR_itw",mWD_GR_itw);
        // Each control is initialised before ajouter registers it under its name. Its
        // initialiserObjet depends on parentWindow, which creerChamps has already set.
        mWD_IMG_LogoLSV.initialiserObjet();
        super.ajouter("IMG_LogoLSV",mWD_IMG_LogoLSV);
        mWD_IMG_LogoMnC.initialiserObjet();
        super.ajouter("IMG_LogoMnC",mWD_IMG_LogoMnC);
        mWD_BTN_Back.initialiserObjet();
        super.ajouter("BTN_Back",mWD_BTN_Back);
        mWD_BTN_UK.initialiserObjet();
        super.ajouter("BTN_UK",mWD_BTN_UK);
        mWD_BTN_FR.initialiserObjet();
        super.ajouter("BTN_FR",mWD_BTN_FR);
        mWD_BTN_BOUTON.initialiserObjet();
        super.ajouter("BTN_BOUTON",mWD_BTN_BOUTON);
        mWD_LIB_Titre_de_fenetre.initialiserObjet();
        // The registered name contains an accented ê that the field name lacks; the string passed
        // to ajouter is the name that is registered.
        super.ajouter("LIB_Titre_de_fen\u00eatre",mWD_LIB_Titre_de_fenetre);
        mWD_ZM_SansNom1.initialiserObjet();
        super.ajouter("ZM_SansNom1",mWD_ZM_SansNom1);

        // Fin de l'initialisation
        super.terminerInitialisation();
    }
}
