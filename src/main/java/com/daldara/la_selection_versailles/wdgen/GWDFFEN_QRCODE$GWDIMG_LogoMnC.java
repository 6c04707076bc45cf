/*
 * Configures the IMG_LogoMnC image field in the itw group of GWDFFEN_QRCODE. The constructor
 * stores the parent window, and initialiserObjet reads it for the window and the group before
 * setting the layout and the image.
 */
package com.daldara.la_selection_versailles.wdgen;

import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.ui.champs.image.WDImage;

/**
 * Partner logo, centred between the LSV logo and the code button.
 */
class GWDFFEN_QRCODE$GWDIMG_LogoMnC extends WDImage {

    GWDFFEN_QRCODE$GWDIMG_LogoMnC(GWDFFEN_QRCODE fen) {
        super();
        parentWindow = fen;
    }

    @Override
    public void initialiserObjet() {
        super.initialiserObjet();
        super.setFenetre(parentWindow.getWDFenetreThis());
        // The group is read from the parent now, so mWD_GR_itw must already hold its group.
        super.setGroupe(parentWindow.mWD_GR_itw);
        super.setQuid(3080267927122095653L);
        super.setChecksum("1143524602");
        super.setNom("IMG_LogoMnC");
        super.setType(8);
        super.setMenuContextuel(null);
        super.setNote("", WDChaineMultilangue.getString("", ""));
        super.setEtatInitial(0);
        super.setPositionInitiale(110, 224);
        // The image spans x 110 to 210 and y 224 to 324. That is 110 pixels from each side of a
        // 320-pixel width, 14 pixels below IMG_LogoLSV and 10 pixels above ZM_SansNom1 at y 334.
        super.setTailleInitiale(100, 100);
        super.setPlan(0);
        super.setTailleMin(0, 0);
        super.setTailleMax(2147483647, 2147483647);
        super.setVisibleInitial(true);
        super.setAltitude(1);
        super.setAncrageInitial(4, 500, 0, 1000, 1000 ,0);
        super.setNumTab(-1);
        // The registered resource path, so the image resolves to its drawable.
        super.setImage(WDChaineMultilangue.getString("D:\\DEVELOPPEMENT\\WM\\LSV2\\LA S\u00c9LECTION VERSAILLES\\IMG\\MNCIHIGHPT.PNG", "D:\\DEVELOPPEMENT\\WM\\LSV2\\LA S\u00c9LECTION VERSAILLES\\IMG\\MNCIHIGHPT.PNG"));
        super.terminerInitialisation();
    }
    /**
     * Declared after the methods but assigned in the constructor, so it is set before
     * initialiserObjet runs.
     */
    final GWDFFEN_QRCODE parentWindow;
}
