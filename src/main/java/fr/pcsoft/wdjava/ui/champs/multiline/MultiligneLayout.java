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
 * 多行文本控件的容器布局：管理行内项（{@link fr.pcsoft.wdjava.ui.champs.multiline.ZoneItem}）的视图。
 * <p>
 * 该布局继承自 {@link LinearLayout}，在 {@link #dispatchDraw(Canvas)} 中先于子视图绘制控件的外形，
 * 需要时按外形路径裁剪；{@link #onInterceptTouchEvent} 在按下时记录被触摸项的序号。
 */
final class MultiligneLayout extends LinearLayout {

    /**
     * 所属的多行文本控件业务对象。
     */
    final WDZoneMultiligne zone;

    /**
     * 构造多行文本容器布局。
     *
     * @param _multiline 所属的多行文本控件业务对象
     * @param context Android 上下文
     */
    MultiligneLayout(WDZoneMultiligne _multiline, Context context) {
        super(context);
        zone = _multiline;
    }

    @Override
    protected final void dispatchDraw(Canvas canvas) {
        if (zone.shapeDrawer != null) {
            // 在子视图之前绘制外形，需要裁剪时先生成裁剪路径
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
            // 需要路径裁剪、SDK 版本较低且启用硬件加速时，交由图层辅助类处理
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
