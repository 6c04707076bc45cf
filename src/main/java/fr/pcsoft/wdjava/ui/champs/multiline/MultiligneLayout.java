package fr.pcsoft.wdjava.ui.champs.multiline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import fr.pcsoft.wdjava.core.platform.ApiLevel;
import fr.pcsoft.wdjava.core.support.DeviceInfo;
import fr.pcsoft.wdjava.graphics.layer.HardwareLayerHelper;

import java.util.Iterator;

/**
 * Vue d'une zone multiligne : elle contient les vues de ses lignes ({@link ZoneItem}).
 * <p>
 * Ce {@link LinearLayout} dessine le cadre de la zone avant ses lignes dans {@link #dispatchDraw(Canvas)}, en
 * découpant selon son contour s'il le faut ; {@link #onInterceptTouchEvent} note le numéro de la ligne touchée
 * quand le toucher commence.
 */
final class MultiligneLayout extends LinearLayout {

    /**
     * La zone multiligne affichée.
     */
    final WDZoneMultiligne zone;

    /**
     * Crée la vue de la zone.
     *
     * @param zone la zone multiligne
     * @param context le contexte Android
     */
    MultiligneLayout(WDZoneMultiligne zone, Context context) {
        super(context);
        this.zone = zone;
    }

    @Override
    protected final void dispatchDraw(Canvas canvas) {
        if (zone.shapeDrawer != null) {
            // Le cadre se dessine avant les lignes ; pour découper, son contour est d'abord calculé
            if (zone.shapeDrawer.needsClip()) {
                if (zone.clipPath == null) {
                    zone.clipPath = new Path();
                } else {
                    zone.clipPath.reset();
                }
                zone.shapeDrawer.draw(canvas, this, zone.clipPath);
                canvas.clipPath(zone.clipPath);
            } else {
                zone.shapeDrawer.draw(canvas, this, null);
            }
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (zone.shapeDrawer != null && zone.shapeDrawer.needsClip() && !DeviceInfo.isSdkAtLeast(ApiLevel.CLIP_PATH)) {
            // Découpe selon un contour, sur une version qui ne la fait pas en accélération matérielle : l'aide aux calques s'en charge
            if (isHardwareAccelerated()) {
                HardwareLayerHelper.getInstance().register(this);
            }
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            if (zone.items != null && !zone.items.isEmpty()) {
                final Rect touchRect = new Rect();
                int posTouche = 0;
                for (Iterator iterator = zone.items.iterator(); iterator.hasNext(); ) {
                    ZoneItem zoneItem = (ZoneItem) iterator.next();
                    ItemView itemView = zoneItem.getUI();
                    if (itemView.getVisibility() == View.VISIBLE) {
                        itemView.getHitRect(touchRect);
                        if (touchRect.contains((int) ev.getX(), (int) ev.getY())) {
                            zone.touchedIndex = posTouche;
                            break;
                        }
                    }
                    ++posTouche;
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

}
