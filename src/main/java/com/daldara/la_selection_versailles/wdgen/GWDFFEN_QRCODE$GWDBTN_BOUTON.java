/*
 * Builds the code-entry button of the QR code window and handles its tap. The tap asks the user
 * for a value in an input dialog. When the dialog is confirmed and the value matches a fixed code,
 * it saves a setting through fWD_ecritINI and opens the menu window modally. The parent window
 * first constructs the button. It then calls initialiserObjet, which sets every display property,
 * turns on click handling and ends with terminerInitialisation.
 */
package com.daldara.la_selection_versailles.wdgen;

import fr.pcsoft.wdjava.api.Dialogs;
import fr.pcsoft.wdjava.api.Windows;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;

class GWDFFEN_QRCODE$GWDBTN_BOUTON extends WDBouton {

    /**
     * The window passed here is kept in parentWindow and dereferenced by initialiserObjet, so it
     * must not be null. The window creates the button in creerChamps and initialises it later.
     */
    GWDFFEN_QRCODE$GWDBTN_BOUTON(GWDFFEN_QRCODE fen) {
        super();
        parentWindow = fen;
    }

    @Override
    public void clicSurBoutonGauche() {
        // The base handler runs first; the event code follows.
        super.clicSurBoutonGauche();

        // Variable(s)
        WDObjet vlRetour = new WDChaineU();


        // Code de l'événement
        Windows.setTitreSuivant("");
        // Proceeds only when Dialogs.afficherSaisie returns 1 and the entered value equals the expected code;
        // otherwise nothing is saved and the window stays open.
        if (Dialogs.afficherSaisie(0, vlRetour).opEgal(1) && vlRetour.opEgal(WDContexte.compact("9951A6ECAD8AF3A1F47E1EF1FCD118E5"))) {
            // The language is written before Windows.ouvrirFenetreModale so the menu window can read it when it
            // initialises.
            GWDCPCOL_ProceduresGlobales.fWD_ecritINI(new WDChaineU(WDContexte.compact("8B64C37D65A1D16B2C9CA249AC0DF6BC")), GWDCPCOL_ProceduresGlobales.vWD_gsLangue);
            // This runs only after fWD_ecritINI has returned. When the input dialog was cancelled
            // or the code did not match, this line is never reached.
            Windows.ouvrirFenetreModale(GWDPLa_Selection_Versailles.instance.mWD_FEN_Menu);
        }
    }

    @Override
    public void activerEcoute() {
        // Turns on click handling through the base class's activerEcouteurClic. initialiserObjet
        // calls this just before terminerInitialisation.
        super.activerEcouteurClic();
    }

    @Override
    public void initialiserObjet() {
        super.initialiserObjet();
        // setFenetre reads parentWindow, which the constructor always assigns, and the base
        // initialisation above must already have run.
        super.setFenetre(parentWindow.getWDFenetreThis());
        super.setQuid(3080334941738516966L);
        super.setChecksum("1380701525");
        super.setNom("BTN_BOUTON");
        super.setType(4);
        // The label has a French and an English text, chosen by the language that the flag buttons
        // and the window set through AppelPCode.setLanguage.
        super.setLibelle(WDChaineMultilangue.getString("Tapez le code pr\u00e9sent sur le site", "Enter the code from the website"));
        super.setMenuContextuel(null);
        super.setNote("", WDChaineMultilangue.getString("", ""));
        // This button is not navigable and has tab number -1, unlike BTN_Back, which is navigable
        // with tab number 1.
        super.setNavigable(false);
        super.setEtatInitial(0);
        // At x 8 with width 304, the button spans x 8 to 312 of the 320-wide window. That leaves
        // an 8-pixel margin on each side, the same margin the flag buttons keep.
        super.setPositionInitiale(8, 382);
        super.setTailleInitiale(304, 36);
        super.setPlan(0);
        super.setImageEtat(1);
        super.setImageFondEtat(1);
        super.setTailleMin(0, 0);
        super.setTailleMax(134217727, 134217727);
        super.setVisibleInitial(true);
        super.setAltitude(6);
        super.setAncrageInitial(9, 1000, 1000, 1000, 1000 ,0);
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
        super.setStyleLibelleRepos(2500134, creerPolice_GEN("Maven Pro", -13.0, 0), 0, 8421504);
        super.setStyleLibelleSurvol(2500134, creerPolice_GEN("Maven Pro", -13.0, 4), 0, 8421504);
        super.setStyleLibelleEnfonce(2500134, creerPolice_GEN("Maven Pro", -13.0, 4), 0, 8421504);
        super.setCadreRepos(WDCadreFactory.creerCadre_GEN(1, -1, -1, -1, 4, 4, 0, 1));
        super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(1, -1, -1, -1, 4, 4, 0, 1));
        super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(1, -1, -1, -1, 4, 4, 0, 1));
        super.setImageFond(WDChaineMultilangue.getString("", ""), 1, 0, 2, 1);
        // Click handling is turned on before terminerInitialisation closes the setup, the same
        // order every button of this window follows.
        activerEcoute();
        super.terminerInitialisation();
    }
    final GWDFFEN_QRCODE parentWindow;
}
