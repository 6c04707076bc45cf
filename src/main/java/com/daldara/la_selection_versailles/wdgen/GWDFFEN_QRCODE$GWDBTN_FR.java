/*
 * Builds the French flag button in the bottom bar of the QR code window and handles its tap. The
 * tap switches the interface language to code 5, stores "FR" through fWD_ecritINI and opens the
 * main window modally. Code 5 and "FR" are the pair that the window's init, declarerGlobale and
 * fermetureFenetreFille match when they reread the settings, so the stored value and the language
 * set here agree. Setup follows the same order as the other buttons: construction with the parent
 * window, then initialiserObjet.
 */
package com.daldara.la_selection_versailles.wdgen;

import fr.pcsoft.wdjava.api.AppelPCode;
import fr.pcsoft.wdjava.api.Windows;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;

class GWDFFEN_QRCODE$GWDBTN_FR extends WDBouton {

    GWDFFEN_QRCODE$GWDBTN_FR(GWDFFEN_QRCODE fen) {
        super();
        parentWindow = fen;
    }

    @Override
    public void clicSurBoutonGauche() {
        super.clicSurBoutonGauche();

        // Code de l'événement
        AppelPCode.setLanguage(5);
        // Stores "FR" as the language and writes vWD_gsInstaller back unchanged; BTN_BOUTON
        // writes a new installer value and the current language.
        GWDCPCOL_ProceduresGlobales.fWD_ecritINI(GWDCPCOL_ProceduresGlobales.vWD_gsInstaller, new WDChaineU("FR"));
        // This is the same window that BTN_UK opens; only the language and stored value differ
        // between the two flags.
        Windows.ouvrirFenetreModale(GWDPLa_Selection_Versailles.instance.mWD_FEN_La_Selection_Versailles);
    }

    @Override
    public void activerEcoute() {
        super.activerEcouteurClic();
    }

    @Override
    public void initialiserObjet() {
        super.initialiserObjet();
        super.setFenetre(parentWindow.getWDFenetreThis());
        // setGroupe needs mWD_GR_Barrebas to exist already. The window creates both groups in
        // creerChamps and initialises them before any control.
        super.setGroupe(parentWindow.mWD_GR_Barrebas);
        super.setQuid(3080268335152144326L);
        super.setChecksum("1147139745");
        super.setNom("BTN_FR");
        super.setType(4);
        super.setLibelle(WDChaineMultilangue.getString("", ""));
        super.setMenuContextuel(null);
        super.setNote("", WDChaineMultilangue.getString("", ""));
        super.setNavigable(false);
        super.setEtatInitial(0);
        // x 8 puts the flag 8 pixels from the left edge, mirroring BTN_UK at x 282 with the same
        // width.
        super.setPositionInitiale(8, 429);
        super.setTailleInitiale(30, 24);
        super.setPlan(0);
        super.setImageEtat(1);
        super.setImageFondEtat(5);
        super.setTailleMin(0, 0);
        // 2147483647 is Integer.MAX_VALUE, where BTN_BOUTON and BTN_Back use 134217727.
        super.setTailleMax(2147483647, 2147483647);
        super.setVisibleInitial(true);
        super.setAltitude(5);
        super.setAncrageInitial(1, 0, 1000, 1000, 1000 ,0);
        super.setNumTab(-1);
        super.setLettreAppel(65535);
        super.setTypeBouton(0);
        super.setTypeActionPredefinie(0);
        super.setBoutonOnOff(false);
        super.setTauxParallaxe(0, 0);
        super.setLibelleVAlign(1);
        super.setLibelleHAlign(1);
        super.setPresenceLibelle(true);
        super.setImage(WDChaineMultilangue.getString("", ""), 0, 2, 1, null, null, null);
        super.setStyleLibelleRepos(2500134, creerPolice_GEN("Roboto", -8.0, 0), 0, 8421504);
        super.setStyleLibelleSurvol(2500134, creerPolice_GEN("Roboto", -16.0, 4), 0, 8421504);
        super.setStyleLibelleEnfonce(2500134, creerPolice_GEN("Roboto", -16.0, 4), 0, 8421504);
        super.setCadreRepos(WDCadreFactory.creerCadre_GEN(1, -1, -1, -1, 4, 4, 0, 1));
        super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(1, -1, -1, -1, 4, 4, 0, 1));
        super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(1, -1, -1, -1, 4, 4, 0, 1));
        // The flag is drawn as the background image, while the setImage path above is empty.
        // BTN_UK passes the same numeric arguments with its own image.
        super.setImageFond(WDChaineMultilangue.getString("D:\\Developpement\\WM\\APP2\\Application Mobile\\Img\\france.png?E5", "D:\\Developpement\\WM\\APP2\\Application Mobile\\Img\\france.png?E5"), 327686, 0, 2, 1);
        activerEcoute();
        super.terminerInitialisation();
    }
    final GWDFFEN_QRCODE parentWindow;
}
