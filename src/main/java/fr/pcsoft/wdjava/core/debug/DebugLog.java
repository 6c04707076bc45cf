/*
 * A static console logger that prints only when a marker file, whose path is labels[3], exists at
 * class load. Each line starts with a label prefix and a timestamp from one shared
 * SimpleDateFormat that is created on first use. log, logLine and logTimestamp print nothing when
 * filtered is true. logError prints its message and, for a non-null throwable, its class, its
 * message and its first stack frame.
 */
package fr.pcsoft.wdjava.core.debug;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class DebugLog {
   /**
    * By use: 0 separates timestamp from text, 1 prefixes normal lines, 2 is the date pattern, 3
    * the marker path, 4 prefixes error lines, and 5 to 7 prefix the frame, class and message.
    */
   private static final String[] labels = {
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars(""))
   };
   // Logging is only active when the marker file exists
   private static final boolean enabled = new File(labels[3]).exists();
   /**
    * Created by the first timestamp call.
    */
   private static SimpleDateFormat dateFormat = null;

   /**
    * Same in-place XOR scheme as the other classes, with this class's masks.
    */
   private static String decode(char[] values) {
      int length = values.length;

      for(int index = 0; length > index; ++index) {
         char value = values[index];
         int mask;
         switch(index % 5) {
         case 0:
            mask = 100;
            break;
         case 1:
            mask = 100;
            break;
         case 2:
            mask = 55;
            break;
         case 3:
            mask = 100;
            break;
         default:
            mask = 75;
         }

         values[index] = (char)(value ^ mask);
      }

      return (new String(values)).intern();
   }

   public static final void log(String text) {
      // Unfiltered, so it prints whenever logging is enabled.
      logLine(false, text);
   }

   public static final void logTimestamp(boolean filtered) {
      if (enabled && !filtered) {
         System.out.println(labels[1] + timestamp());
      }
   }

   public static final void logLine(boolean filtered, String text) {
      // Callers can pass a condition as filtered to suppress a line even when logging is on.
      if (enabled && !filtered) {
         System.out.println(labels[1] + timestamp() + labels[0] + text);
      }

   }

   public static final boolean isEnabled() {
      return enabled;
   }

   /**
    * SimpleDateFormat keeps mutable state while formatting, so the class lock serializes both its
    * lazy creation and each format call.
    */
   private static final synchronized String timestamp() {
      if (dateFormat == null) {
         dateFormat = new SimpleDateFormat(labels[2]);
      }

      return dateFormat.format(new Date(System.currentTimeMillis()));
   }

   public static final void logError(String message, Throwable exception) {
      if (enabled) {
         System.out.println(labels[4] + timestamp() + labels[0] + message);
         if (exception != null) {
            System.out.println(labels[6] + exception.getClass());
            System.out.println(labels[7] + exception.getMessage());
            // Guards index 0, since a throwable can carry an empty stack trace.
            if (exception.getStackTrace().length > 0) {
               System.out.println(labels[5] + exception.getStackTrace()[0]);
            }
         }
      }

   }

   /**
    * A single-char source is XORed with 75 before decode.
    */
   private static char[] toChars(String source) {
      char[] values = source.toCharArray();
      if (values.length == 1) {
         values[0] = (char)(values[0] ^ 75);
      }

      return values;
   }
}
