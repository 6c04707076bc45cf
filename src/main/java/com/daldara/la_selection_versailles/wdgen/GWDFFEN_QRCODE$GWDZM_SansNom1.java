/*
 * Configures the framed multiline zone ZM_SansNom1 of GWDFFEN_QRCODE, outside any group. Its
 * parent window is stored by the constructor and used only to attach the field to that window.
 */
package com.daldara.la_selection_versailles.wdgen;

import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.multiline.WDZoneMultiligne;

/**
 * Multiline zone above the code button; no code adds rows to it, so it stays empty.
 */
class GWDFFEN_QRCODE$GWDZM_SansNom1 extends WDZoneMultiligne {

    GWDFFEN_QRCODE$GWDZM_SansNom1(GWDFFEN_QRCODE fen) {
        super();
        parentWindow = fen;
    }

    @Override
    public void initialiserObjet() {
        super.initialiserObjet();
        super.setFenetre(parentWindow.getWDFenetreThis());
        super.setQuid(3080267927122161189L);
        super.setChecksum("1143590138");
        super.setNom("ZM_SansNom1");
        super.setType(30);
        super.setMenuContextuel(null);
        super.setNote("", WDChaineMultilangue.getString("", ""));
        super.setEtatInitial(0);
        super.setPositionInitiale(8, 334);
        // The zone spans x 8 to 312 and y 334 to 374, leaving 8 pixels on each side of a 320-pixel
        // width and 10 pixels below IMG_LogoMnC.
        super.setTailleInitiale(304, 40);
        super.setPlan(0);
        super.setTailleMin(0, 0);
        super.setTailleMax(2147483647, 2147483647);
        super.setVisibleInitial(true);
        super.setAltitude(4);
        super.setAncrageInitial(4, 0, 1000, 1000, 1000 ,0);
        super.setNumTab(-1);
        super.setCadre(WDCadreFactory.creerCadre_GEN(1, -1, -1, -1, 4, 4, 0, 1));
        super.terminerInitialisation();
    }
    /**
     * Assigned in the constructor, so it is set before initialiserObjet reads it.
     */
    final GWDFFEN_QRCODE parentWindow;
}
