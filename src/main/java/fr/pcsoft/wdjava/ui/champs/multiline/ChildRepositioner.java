package fr.pcsoft.wdjava.ui.champs.multiline;

import android.view.View;

import fr.pcsoft.wdjava.ui.Control;
import fr.pcsoft.wdjava.ui.champs.ChampComponent;
import fr.pcsoft.wdjava.ui.champs.ChampField;
import fr.pcsoft.wdjava.ui.champs.LayoutVisitor;

/**
 * Parcours qui décale les champs placés sous une zone multiligne : un champ du même conteneur, sous la zone
 * et dans un plan commun avec elle, descend de {@code offsetY} pixels, et le bas le plus bas est noté.
 */
final class ChildRepositioner implements LayoutVisitor {

    /**
     * La zone multiligne.
     */
    final WDZoneMultiligne zone;

    /**
     * Le conteneur de la zone : seuls les champs du même conteneur sont décalés.
     */
    final View parent;

    /**
     * Le décalage vertical, en pixels.
     */
    final int offsetY;

    /**
     * Le bas le plus bas des champs décalés (un tableau d'un élément).
     */
    final int[] maxBottom;

    /**
     * Crée le parcours.
     *
     * @param zone la zone multiligne
     * @param parent le conteneur de la zone
     * @param offsetY le décalage vertical, en pixels
     * @param maxBottom reçoit le bas le plus bas des champs décalés (un tableau d'un élément)
     */
    ChildRepositioner(WDZoneMultiligne zone, View parent, int offsetY, int[] maxBottom) {
        this.zone = zone;
        this.parent = parent;
        this.offsetY = offsetY;
        this.maxBottom = maxBottom;
    }

    /**
     * Rien pour un panneau : renvoie {@code true} pour continuer le parcours.
     */
    @Override
    public boolean visitPanel(Control ctrl) {
        return true;
    }

    /**
     * Un champ du même conteneur, sous la zone, descend du décalage ; le bas le plus bas est mis à jour.
     */
    @Override
    public boolean visitField(ChampComponent component) {
        final ChampField field = (ChampField) component;

        if (field != zone && field._getLocalY() >= zone._getLocalY() + zone._getHauteur() && field.getCompConteneur().getParent() == parent
                && zone.checkCommonPlans(field)) {
            field.setPositionChamp(field._getX(), field._getY() + offsetY, 0);
            maxBottom[0] = Math.max(maxBottom[0], field._getLocalY() + field._getHauteur());
        }

        return true;
    }

}
