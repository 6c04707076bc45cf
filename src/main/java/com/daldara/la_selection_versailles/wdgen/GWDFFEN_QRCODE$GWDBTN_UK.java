/*
 * Builds the English flag button in the bottom bar of the QR code window and handles its tap. The
 * tap switches the interface language to code 2, stores "UK" through fWD_ecritINI and opens the
 * main window modally. The window turns a stored "UK" back into code 2 whenever it rereads the
 * settings, so the value written here survives a reload. Setup mirrors BTN_FR, with only position,
 * anchoring, fonts and image differing.
 */
package com.daldara.la_selection_versailles.wdgen;

import fr.pcsoft.wdjava.api.AppelPCode;
import fr.pcsoft.wdjava.api.Windows;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;

class GWDFFEN_QRCODE$GWDBTN_UK extends WDBouton {

    GWDFFEN_QRCODE$GWDBTN_UK(GWDFFEN_QRCODE fen) {
        super();
        parentWindow = fen;
    }

    @Override
    public void clicSurBoutonGauche() {
        super.clicSurBoutonGauche();

        // Code de l'événement
        AppelPCode.setLanguage(2);
        // Stores "UK" as the language, the same key BTN_FR writes to, so the last flag
        // tapped wins.
        GWDCPCOL_ProceduresGlobales.fWD_ecritINI(GWDCPCOL_ProceduresGlobales.vWD_gsInstaller, new WDChaineU("UK"));
        // Opens the same window as BTN_FR; when it closes, the QR window's fermetureFenetreFille
        // rereads the stored language.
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
        // This button shares the GR_Barrebas group with BTN_FR, which the window must have
        // initialised before this call.
        super.setGroupe(parentWindow.mWD_GR_Barrebas);
        super.setQuid(3080268335152013222L);
        super.setChecksum("1147008641");
        super.setNom("BTN_UK");
        super.setType(4);
        super.setLibelle(WDChaineMultilangue.getString("", ""));
        super.setMenuContextuel(null);
        super.setNote("", WDChaineMultilangue.getString("", ""));
        super.setNavigable(false);
        super.setEtatInitial(0);
        // At x 282 with width 30, the button ends at x 312, 8 pixels from the right edge of the
        // 320-wide window, mirroring BTN_FR at x 8.
        super.setPositionInitiale(282, 429);
        super.setTailleInitiale(30, 24);
        super.setPlan(0);
        super.setImageEtat(1);
        super.setImageFondEtat(5);
        super.setTailleMin(0, 0);
        super.setTailleMax(2147483647, 2147483647);
        super.setVisibleInitial(true);
        super.setAltitude(4);
        // Only the first anchoring argument differs from BTN_FR: 5 here and 1 there.
        super.setAncrageInitial(5, 0, 1000, 1000, 1000 ,0);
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
        // The hover and pressed label fonts are -32 here, against -16 for BTN_FR; the resting font
        // is -8 in both.
        super.setStyleLibelleSurvol(2500134, creerPolice_GEN("Roboto", -32.0, 4), 0, 8421504);
        super.setStyleLibelleEnfonce(2500134, creerPolice_GEN("Roboto", -32.0, 4), 0, 8421504);
        super.setCadreRepos(WDCadreFactory.creerCadre_GEN(1, -1, -1, -1, 4, 4, 0, 1));
        super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(1, -1, -1, -1, 4, 4, 0, 1));
        super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(1, -1, -1, -1, 4, 4, 0, 1));
        super.setImageFond(WDChaineMultilangue.getString("D:\\Developpement\\WM\\APP2\\Application Mobile\\Img\\anglais.png?E5", "D:\\Developpement\\WM\\APP2\\Application Mobile\\Img\\anglais.png?E5"), 327686, 0, 2, 1);
        activerEcoute();
        super.terminerInitialisation();
    }
    final GWDFFEN_QRCODE parentWindow;
}
