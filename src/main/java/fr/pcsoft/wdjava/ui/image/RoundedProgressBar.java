/*
 * Progress spinner that first fills its whole area with a translucent gray rounded rectangle and
 * then draws the normal indicator on top. It keeps a reference to the ImageLoadTask that owns it.
 */
package fr.pcsoft.wdjava.ui.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ProgressBar;

import fr.pcsoft.wdjava.ui.utils.DisplayUtils;

public final class RoundedProgressBar extends ProgressBar {
   private Paint paint = new Paint();
   private RectF bounds;
   final ImageLoadTask owner;

   public RoundedProgressBar(ImageLoadTask owner, Context context) {
      super(context, null, android.R.attr.progressBarStyle);
      this.owner = owner;
      this.paint.setColor(Color.GRAY);
      this.paint.setAlpha(80);
      this.paint.setStyle(Paint.Style.FILL);
      this.bounds = new RectF();
   }

   @Override
   protected final synchronized void onDraw(Canvas canvas) {
      // Bounds are reset on every draw so the background follows size changes; the corner radius
      // is shared through DisplayUtils.
      bounds.set(0F, 0F, getWidth(), getHeight());
      float cornerRadius = DisplayUtils.cornerRadius;
      canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
      // Calling super after the background keeps the spinner drawn above the rectangle.
      super.onDraw(canvas);
   }
}
