/*
 * Decodes a Drawable from an in-memory byte array with the given decode options when the task
 * runs, and reports no source path because the data has no path.
 */
package fr.pcsoft.wdjava.ui.image;

import android.graphics.drawable.Drawable;

public final class ByteArrayDrawableLoadTask extends DrawableLoadTask {
   private byte[] data = null;

   public ByteArrayDrawableLoadTask(byte[] data, DecodeOptions options) {
      this.data = data;
      this.options = options;
   }

   @Override
   public final String getSource() {
      return null;
   }

   @Override
   public final Drawable call() {
      return DrawableLoader.loadDrawableFromBytes(data, options);
   }
}
