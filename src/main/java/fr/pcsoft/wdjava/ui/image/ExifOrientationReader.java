/*
 * Reads the EXIF orientation value of an image, from a path or from bytes, and rotates or flips a
 * Bitmap to match it. Byte input and registered-resource streams are copied to a temporary file
 * and read back by path. A plain path is read directly with ExifInterface, but only when its
 * detected image type matches one of two configured MIME types. I/O errors are logged and give 0.
 */
package fr.pcsoft.wdjava.ui.image;

import android.graphics.Bitmap;
import android.media.ExifInterface;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.ResourceLoader;
import fr.pcsoft.wdjava.core.support.StreamUtils;
import fr.pcsoft.wdjava.file.PathUtils;
import fr.pcsoft.wdjava.ui.utils.ImageUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class ExifOrientationReader {
   /**
    * By index: 0 is the log tag, 1 and 3 are the accepted MIME types, 2 is the EXIF attribute
    * name, and 4 is the temp-file suffix.
    */
   private static final String[] exifStrings = {
      decodeChars(stringToChars("")),
      decodeChars(stringToChars("")),
      decodeChars(stringToChars("")),
      decodeChars(stringToChars("")),
      decodeChars(stringToChars(""))
   };

   /**
    * The temp file is deleted in finally, whether or not reading succeeds.
    */
   private static final int readOrientationFromStream(InputStream stream) throws IOException {
      File tempFile = PathUtils.createTempFile("", exifStrings[4]);
      try {
         StreamUtils.copyToFile(stream,tempFile);
         return readOrientationFromPath(tempFile.getPath());
      } finally {
         if (tempFile != null && tempFile.exists()) {
            tempFile.delete();
         }
      }
   }

   public static final int readOrientationFromPath(String path) {
      int orientation = 0;
      try {
         // Registered resources are tried first; only when none is returned is the path treated as
         // a file.
         InputStream inputStream = ResourceLoader.openRegisteredResource(path);
         if (inputStream != null) {
            orientation = readOrientationFromStream(new BufferedInputStream(inputStream));
         } else {
            String mimeType = ImageUtils.getImageType(path);
            if (mimeType != null && (mimeType.equalsIgnoreCase(exifStrings[1]) || mimeType.equalsIgnoreCase(exifStrings[3]))) {
               // Absent attributes give ORIENTATION_UNDEFINED, which is 0, the same value as the
               // fallback.
               orientation = new ExifInterface(PathUtils.toAbsoluteFile(path).getPath()).getAttributeInt(exifStrings[2], ExifInterface.ORIENTATION_UNDEFINED);
            }
         }
      } catch (IOException e) {
         DebugLog.logError(exifStrings[0], e);
      }
      return orientation;
   }

   /**
    * Uses the same temp-file route as resource streams and returns 0 on an I/O error.
    */
   public static final int readOrientationFromBytes(byte[] bytes) {
      int orientation = 0;
      try {
         orientation = readOrientationFromStream(new BufferedInputStream(new ByteArrayInputStream(bytes)));
      } catch (IOException e) {
         DebugLog.logError(exifStrings[0], e);
      }
      return orientation;
   }

   /**
    * ORIENTATION_NORMAL, undefined and unknown codes return the bitmap unchanged. Transpose and
    * transverse combine a flip with a 270 or 90 degree rotation.
    */
   public static final Bitmap applyOrientation(Bitmap bitmap, int orientation) {
      switch (orientation) {
         case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
            bitmap = ImageUtils.flipHorizontal(bitmap);
            break;
         case ExifInterface.ORIENTATION_ROTATE_180:
            bitmap = ImageUtils.rotate(bitmap, 180.0);
            break;
         case ExifInterface.ORIENTATION_FLIP_VERTICAL:
            bitmap = ImageUtils.flipVertical(bitmap);
            break;
         case ExifInterface.ORIENTATION_TRANSPOSE:
            bitmap = ImageUtils.rotateAndFlip(bitmap, 270.0);
            break;
         case ExifInterface.ORIENTATION_ROTATE_90:
            bitmap = ImageUtils.rotate(bitmap, 90.0);
            break;
         case ExifInterface.ORIENTATION_TRANSVERSE:
            bitmap = ImageUtils.rotateAndFlip(bitmap, 90.0);
            break;
         case ExifInterface.ORIENTATION_ROTATE_270:
            bitmap = ImageUtils.rotate(bitmap, 270.0);
            break;
         default:
            break;
      }
      return bitmap;
   }

   private static String decodeChars(char[] codeIn) {
      int codeLength = codeIn.length;
      for (int i = 0; codeLength > i; i++) {
         codeIn[i] ^= i % 5 == 0 ? 85 : i % 5 == 1 ? 12 : i % 5 == 2 ? 46 : i % 5 == 3 ? 61 : 76;
      }
      return new String(codeIn).intern();
   }
   private static char[] stringToChars(String s) {
      char[] chars = s.toCharArray();
      if(chars.length == 1)chars[0] ^= 76;
      return chars;
   }

}
