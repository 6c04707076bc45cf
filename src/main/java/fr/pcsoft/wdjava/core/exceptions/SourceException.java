/*
 * A BaseException tied to a SourceObject. The public constructor passes an empty message, so the
 * private one substitutes the localized text for defaultMessageKey, formatted with no arguments.
 * That key is built once in the static initializer.
 */
package fr.pcsoft.wdjava.core.exceptions;

import fr.pcsoft.wdjava.core.source.SourceObject;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.support.StringUtils;

public final class SourceException extends BaseException {
   private static final String defaultMessageKey;
   private SourceObject source;

   static {
      // A single char is XORed with 0x10, then every char with a mask picked by index mod 5, so
      // index 2 takes 92.
      char[] chars = ""
            .toCharArray();
      if (chars.length == 1) {
         chars[0] ^= 0x10;
      }
      int length = chars.length;
      for (int index = 0; length > index; index++) {
         char ch = chars[index];
         int mask;
         switch (index % 5) {
            case 0:
               mask = 85;
               break;
            case 1:
               mask = 69;
               break;
            case 2:
               mask = 92;
               break;
            case 3:
               mask = 116;
               break;
            default:
               mask = 16;
         }
         chars[index] = (char) (mask ^ ch);
      }
      defaultMessageKey = new String(chars).intern();
   }

   public SourceException(SourceObject source) {
      // Always delegates with an empty message, so the default text is always chosen.
      this("", source);
   }

   private SourceException(String message, SourceObject source) {
      // A non-empty message is kept as given; an empty one is replaced by the formatted default.
      super(StringUtils.isEmpty(message) ? Messages.getFormattedMessage(defaultMessageKey, new String[0]) : message);
      this.source = source;
   }
}
