/*
 * Configures the static title label of GWDFFEN_QRCODE. It belongs to no group and has the same
 * text in both languages.
 */
package com.daldara.la_selection_versailles.wdgen;

import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

/**
 * Title label of the template, in the top bar next to BTN_Back.
 */
class GWDFFEN_QRCODE$GWDLIB_Titre_de_fenetre extends WDLibelle {

    GWDFFEN_QRCODE$GWDLIB_Titre_de_fenetre(GWDFFEN_QRCODE fen) {
        super();
        parentWindow = fen;
    }

    @Override
    public void initialiserObjet() {
        super.initialiserObjet();
        super.setFenetre(parentWindow.getWDFenetreThis());
        super.setQuid(3080267927121899045L);
        super.setChecksum("1143328058");
        super.setNom("LIB_Titre_de_fen\u00eatre");
        super.setType(3);
        // The two language versions are identical, so the title does not change with the language.
        super.setLibelle(WDChaineMultilangue.getString("La S\u00e9lection Versailles", "La S\u00e9lection Versailles"));
        super.setMenuContextuel(null);
        super.setNote("", WDChaineMultilangue.getString("", ""));
        super.setEtatInitial(0);
        // Just right of BTN_Back (x 4 to 54), with the same 58 pixel margin on each side.
        super.setPositionInitiale(58, 5);
        // Width 204 ends the label at x 262, and height 42 makes it span y 5 to 47.
        super.setTailleInitiale(204, 42);
        super.setPlan(0);
        super.setTailleMin(0, 0);
        super.setTailleMax(2147483647, 2147483647);
        super.setVisibleInitial(true);
        super.setAltitude(2);
        super.setAncrageInitial(4, 0, 1000, 1000, 1000 ,0);
        super.setNumTab(-1);
        super.setCouleur(4532771);
        super.setCouleurFond(-1);
        super.setPolice(creerPolice_GEN("Maven Pro", -16.0, 1));
        super.setCadrage(1, 1);
        super.terminerInitialisation();
    }
    /**
     * Declared after the methods but assigned in the constructor, so initialiserObjet can use it.
     */
    final GWDFFEN_QRCODE parentWindow;
}
