/*
 * Base for tasks that produce a Drawable through the OomSafeTask run cycle; subclasses supply
 * call() and a source description. loadDrawable runs the task in the calling thread and hands back
 * its result.
 */
package fr.pcsoft.wdjava.ui.image;

import android.graphics.drawable.Drawable;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.support.OomSafeTask;

public abstract class DrawableLoadTask extends OomSafeTask<Drawable> {
   private static final String TAG;
   protected DecodeOptions options;

   static {
      char[] code = "".toCharArray();
      if (code.length == 1) code[0] ^= 83;
      int codeLength = code.length;
      for (int i = 0; codeLength > i; i++) {
         code[i] ^= i % 5 == 0 ? 10 : i % 5 == 1 ? 83 : i % 5 == 2 ? 119 : i % 5 == 3 ? 72 : 83;
      }
      TAG = new String(code).intern();
   }

   public DrawableLoadTask() {
      // Default options; both subclass constructors shown replace them with the options they are
      // given.
      options = DrawableLoader.creerOption();
   }

   @Override
   public final void runBase() {
      // Set before super.runBase so the decode and its post-processing already see the size as
      // applied.
      options.sizeApplied = true;
      super.runBase();
   }

   public abstract String getSource();

   /**
    * Returns getResult(), or null when run or getResult throws; the exception is logged.
    */
   public final Drawable loadDrawable() {
      Drawable result = null;
      try {
         run();
         result = getResult();
      } catch (Exception e) {
         DebugLog.logError(TAG, e);
      }
      return result;
   }
}
