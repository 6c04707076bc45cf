package fr.pcsoft.wdjava.ui.champs.multiline;

import android.view.View;

import fr.pcsoft.wdjava.ui.Control;
import fr.pcsoft.wdjava.ui.champs.ChampComponent;
import fr.pcsoft.wdjava.ui.champs.ChampField;
import fr.pcsoft.wdjava.ui.champs.LayoutVisitor;

/**
 * 用于调整子控件位置的访问器。
 * 该类遍历控件树中所有的控件，若其位于当前控件下方、处于同一父容器且与当前控件有共同的平面，
 * 则将其垂直方向上偏移 {@code offsetY} 个像素，并记录最大底部位置。
 */
final class ChildRepositioner implements LayoutVisitor {

    /**
     * 所属的多行文本控件业务对象。
     */
    final WDZoneMultiligne zone;

    /**
     * 容器 View，用于判定兄弟控件是否在同一父容器下。
     */
    final View parent;

    /**
     * 垂直偏移像素量。
     */
    final int offsetY;

    /**
     * 记录所有受影响控件中最大底部位置的数组（长度为 1）。
     */
    final int[] maxBottom;

    /**
     * 构造子控件位置调整器。
     *
     * @param _multiline 所属的多行文本控件业务对象
     * @param parent 容器 View，用于判定兄弟控件是否共处同一父容器
     * @param offsetY 垂直方向上需要下移的像素量
     * @param maxBottom 用于记录最大底部位置的数组（长度为 1）
     */
    ChildRepositioner(WDZoneMultiligne _multiline, View parent, int offsetY, int[] maxBottom) {
        zone = _multiline;
        this.parent = parent;
        this.offsetY = offsetY;
        this.maxBottom = maxBottom;
    }

    /**
     * 不做处理，返回 {@code true} 以继续遍历。
     */
    @Override
    public boolean visitPanel(Control ctrl) {
        return true;
    }

    /**
     * 字段访问：若为同一父容器下位于当前控件下方的字段，则向下偏移并更新最大底部位置。
     */
    @Override
    public boolean visitField(fr.pcsoft.wdjava.ui.champs.ChampComponent component) {
        final fr.pcsoft.wdjava.ui.champs.ChampField field = (fr.pcsoft.wdjava.ui.champs.ChampField) component;

        if (field != zone && field._getLocalY() >= zone._getLocalY() + zone._getHauteur() && field.getCompConteneur().getParent() == parent
                && zone.checkCommonPlans(field)) {
            field.setPositionChamp(field._getX(), field._getY() + offsetY, 0);
            maxBottom[0] = Math.max(maxBottom[0], field._getLocalY() + field._getHauteur());
        }

        return true;
    }

}
