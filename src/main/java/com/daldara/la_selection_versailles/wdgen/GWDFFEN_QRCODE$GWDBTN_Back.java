/*
 * Builds the back button of the QR code window. It is an image-only button with an empty label,
 * and its tap runs predefined action 1 instead of custom event code. The window constructs it with
 * itself as parent, then calls initialiserObjet. That method sets the properties, turns on click
 * handling and finishes initialisation.
 */
package com.daldara.la_selection_versailles.wdgen;

import fr.pcsoft.wdjava.action.WDActionPredefinie;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;

class GWDFFEN_QRCODE$GWDBTN_Back extends WDBouton {

    /**
     * parentWindow is final and read in initialiserObjet, so the window passed here must already
     * exist.
     */
    GWDFFEN_QRCODE$GWDBTN_Back(GWDFFEN_QRCODE fen) {
        super();
        parentWindow = fen;
    }

    @Override
    public void clicSurBoutonGauche() {
        super.clicSurBoutonGauche();

        // Code de l'événement

        WDActionPredefinie.executeActionPredefinie(1, null);
    }

    @Override
    public void activerEcoute() {
        super.activerEcouteurClic();
    }

    @Override
    public void initialiserObjet() {
        super.initialiserObjet();
        super.setFenetre(parentWindow.getWDFenetreThis());
        super.setQuid(3080267927121833509L);
        super.setChecksum("1138721953");
        super.setNom("BTN_Back");
        super.setType(4);
        super.setLibelle(WDChaineMultilangue.getString("", ""));
        super.setMenuContextuel(null);
        super.setNote("", WDChaineMultilangue.getString("", ""));
        // Of the four buttons shown, this is the only one that is navigable and has a tab number
        // other than -1.
        super.setNavigable(true);
        super.setEtatInitial(0);
        // At 4,5 with size 50 by 42, the button occupies the top-left corner, x 4 to 54 and y 5 to
        // 47.
        super.setPositionInitiale(4, 5);
        super.setTailleInitiale(50, 42);
        super.setPlan(0);
        super.setImageEtat(1);
        super.setImageFondEtat(1);
        super.setTailleMin(0, 0);
        super.setTailleMax(134217727, 134217727);
        super.setVisibleInitial(true);
        super.setAltitude(3);
        super.setAncrageInitial(0, 1000, 1000, 1000, 1000 ,0);
        super.setNumTab(1);
        super.setLettreAppel(65535);
        // Button type 3 and predefined action type 1 are set here, while the other buttons keep 0
        // for both.
        super.setTypeBouton(3);
        super.setTypeActionPredefinie(1);
        super.setBoutonOnOff(false);
        super.setTauxParallaxe(0, 0);
        super.setLibelleVAlign(1);
        super.setLibelleHAlign(1);
        super.setPresenceLibelle(true);
        // The same image path is given for both languages, so the picture doesn't change when the
        // language does.
        super.setImage(WDChaineMultilangue.getString("D:\\Developpement\\WM\\APP2\\Application Mobile\\Gabarits\\WM\\230 iGram\\iGram_Pict_BrwForward_H_24_5@dpi1x.png", "D:\\Developpement\\WM\\APP2\\Application Mobile\\Gabarits\\WM\\230 iGram\\iGram_Pict_BrwForward_H_24_5@dpi1x.png"), 0, 1, 1, null, null, null);
        super.setStyleLibelleRepos(2500134, creerPolice_GEN("Roboto", -8.0, 0), 0, 8421504);
        super.setStyleLibelleSurvol(2500134, creerPolice_GEN("Roboto", -32.0, 4), 0, 8421504);
        super.setStyleLibelleEnfonce(2500134, creerPolice_GEN("Roboto", -32.0, 4), 0, 8421504);
        super.setCadreRepos(WDCadreFactory.creerCadre_GEN(1, -1, -1, -1, 4, 4, 0, 1));
        super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(1, -1, -1, -1, 4, 4, 0, 1));
        super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(1, -1, -1, -1, 4, 4, 0, 1));
        super.setImageFond(WDChaineMultilangue.getString("", ""), 1, 0, 2, 1);
        // Click handling must be on before terminerInitialisation, or the predefined action above
        // would not run on a tap.
        activerEcoute();
        super.terminerInitialisation();
    }
    final GWDFFEN_QRCODE parentWindow;
}
