/*
 * Decodes a Drawable from a path with the given decode options when the task runs, and reports
 * that path as its source.
 */
package fr.pcsoft.wdjava.ui.image;

import android.graphics.drawable.Drawable;

public final class PathDrawableLoadTask extends DrawableLoadTask {
   private String path = null;

   public PathDrawableLoadTask(String path, DecodeOptions options) {
      this.path = path;
      this.options = options;
   }

   @Override
   public final String getSource() {
      return path;
   }

   @Override
   public final Drawable call() {
      return DrawableLoader.loadDrawableWithOptions(path,options);
   }
}
