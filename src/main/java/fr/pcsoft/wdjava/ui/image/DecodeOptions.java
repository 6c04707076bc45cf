/*
 * Extends the platform bitmap decode options with size limits, scaling, rotation, orientation and
 * flag bits that are used around a decode. needsBoundsPass tells whether image dimensions must be
 * read first, and computeSampleSize then turns the measured outWidth/outHeight and the maximum
 * size into inSampleSize. After decoding, applyPostProcessing applies scale, rotation, a mutable
 * copy and EXIF orientation, in that order. duplicate returns a clone so that one set of options
 * can be changed without touching the other.
 */
package fr.pcsoft.wdjava.ui.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.ui.utils.ImageUtils;

public final class DecodeOptions extends BitmapFactory.Options implements Cloneable {
   private static final String TAG;

   public boolean scaleEnabled = true;
   public boolean mutableResult = false;
   public int maxHeight = -1;
   public int maxWidth = -1;
   public boolean sizeApplied = false;
   public int scale = 1;
   public int rotation = 0;
   private boolean mutableCopy = false;
   public boolean applyOrientation = false;
   public int orientation = 0;
   public int sampleMode = -1;
   public int scaleX = 1;
   public int scaleY = 1;
   private int flags = 0;

   static {
      char[] code = "".toCharArray();
      if (code.length == 1) code[0] ^= 45;
      int codeLength = code.length;
      for (int i = 0; codeLength > i; i++) {
         code[i] ^= i % 5 == 0 ? 56 : i % 5 == 1 ? 51 : i % 5 == 2 ? 91 : i % 5 == 3 ? 110 : 45;
      }
      TAG = new String(code).intern();
   }

   public DecodeOptions() {
      // Density rescaling by the decoder is off by default; callers must set inScaled back to true
      // to get it.
      inScaled = false;
   }

   private final boolean isPlainDecode() {
      // True only when sizeApplied is set (DrawableLoadTask.runBase sets it), both limits are
      // positive and both axis scales are 1.
      return sizeApplied && maxHeight > 0 && maxWidth > 0 && scaleX == 1 && scaleY == 1;
   }
   /**
    * A null bitmap, or one with no active setting, is returned as is. Otherwise each step replaces
    * the bitmap with the helper's result, so a later step works on the output of the earlier one.
    */
   public final Bitmap applyPostProcessing(Bitmap bitmap) {
      if (bitmap != null && (scale != 1 || rotation != 0 || isPlainDecode() || mutableCopy || applyOrientation || inDensity != 0 && inDensity != inTargetDensity && inScaled)) {
         if (scale != 1) {
            bitmap = ImageUtils.scale(bitmap,scale);
         }
         if (rotation != 0) {
            bitmap = ImageUtils.applyRotation(bitmap,rotation);
         }
         if (mutableCopy && !bitmap.isMutable()) {
            bitmap = ImageUtils.toMutable(bitmap);
         }
         // Orientation 0 or below is skipped, and ExifOrientationReader.applyOrientation also
         // leaves unknown codes unchanged.
         if (applyOrientation && orientation > 0) {
            bitmap = ExifOrientationReader.applyOrientation(bitmap,orientation);
         }
      }
      return bitmap;
   }

   /**
    * Returns null after logging if cloning throws, so a null result means the copy failed.
    */
   public final DecodeOptions duplicate() {
      DecodeOptions copy = null;
      try {
         copy = (DecodeOptions)this.clone();
      } catch (CloneNotSupportedException e) {
         DebugLog.logError(TAG, e);
      }
      return copy;
   }
   /**
    * Sets or clears every bit of mask at once; e.g. flags 0b0101 with setFlag(0b0100, false)
    * becomes 0b0001.
    */
   public final void setFlag(int mask, boolean value) {
      if(value) {
         flags |= mask;
      } else {
         flags &= ~mask;
      }
   }
   public final boolean hasFlag(int mask) {
      // True only when all bits of mask are set, so a two-bit mask with one bit missing gives
      // false.
      return ((flags & mask) == mask);
   }
   /** Une réduction au décodage est déjà choisie. */
   static boolean hasSampleSize(DecodeOptions options) {
      return options.inSampleSize > 1;
   }

   /** Une taille maximale est donnée et aucune réduction n'est choisie : lire d'abord les dimensions de l'image. */
   static boolean needsBoundsPass(DecodeOptions options) {
      return !hasSampleSize(options) && options.maxWidth > 0 && options.maxHeight > 0;
   }

   static int getMaxWidth(DecodeOptions options) {
      return options.maxWidth;
   }

   static int getMaxHeight(DecodeOptions options) {
      return options.maxHeight;
   }

   /**
    * Needs outWidth/outHeight from an earlier bounds read. It acts only when the image exceeds a
    * limit on either axis, and then takes the larger rounded ratio. For example, 4000x3000 with a
    * 1000x1000 limit gives max(round(4.0), round(3.0)) = 4. If neither axis exceeds its limit,
    * inSampleSize is left unchanged.
    */
   public final void computeSampleSize() {
      if (outHeight > maxHeight || outWidth > maxWidth) {
         inSampleSize = Math.max(Math.round(outWidth / (float)maxWidth), Math.round(outHeight / (float)maxHeight));
      }
   }
}
