/*
 * A BaseException that wraps a WDObjet and builds localized error text for it from an error code.
 * buildMessage picks a key from the messages table and formats it through
 * Messages.getFormattedMessage, inserting the type name, the control name or the code's text.
 * Codes 1000 to 1999 on an object whose isObjetAPCode is true get per-code templates; any other
 * code, and any object that is not AP code, gets the generic messages[0] template.
 */
package fr.pcsoft.wdjava.core.exceptions;

import fr.pcsoft.wdjava.core.Conversions;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.ui.Control;

public final class ObjetException extends BaseException {
   private static final String[] messages = {
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars(""))
   };
   /**
    * May be null; buildMessage then returns an empty string.
    */
   private WDObjet objet = null;

   public ObjetException(WDObjet object) {
      // An empty message is passed up; the text comes from buildMessage instead.
      super("");
      this.objet = object;
   }

   /**
    * In-place XOR with five masks cycled by index mod 5, then interned.
    */
   private static String decode(char[] values) {
      int length = values.length;

      for(int index = 0; length > index; ++index) {
         char value = values[index];
         int mask;
         switch(index % 5) {
         case 0:
            mask = 44;
            break;
         case 1:
            mask = 74;
            break;
         case 2:
            mask = 72;
            break;
         case 3:
            mask = 42;
            break;
         default:
            mask = 72;
         }

         values[index] = (char)(value ^ mask);
      }

      return (new String(values)).intern();
   }

   /**
    * A single-char source is XORed with 72 before decode.
    */
   private static char[] toChars(String source) {
      char[] values = source.toCharArray();
      if (values.length == 1) {
         values[0] = (char)(values[0] ^ 72);
      }

      return values;
   }

   public final String buildMessage(int errorCode) {
      // Filtered whenever objet is non-null, so this logs only for a null object.
      DebugLog.logLine(this.objet != null, messages[7]);
      String message;
      if (this.objet == null) {
         message = "";
      } else if (errorCode >= 1000 && errorCode < 2000) {
         // Objects that are not AP code use the generic template, with messages[19] as the second
         // argument instead of the code's text.
         if (!this.objet.isObjetAPCode()) {
            message = Messages.getFormattedMessage(messages[0], this.objet.getNomType(), Messages.getMessage(messages[19]));
         } else {
            // Every case except 1000 casts objet to Control, so those codes assume the object is a
            // Control.
            switch(errorCode) {
            case 1000:
               // Code 1000 shows the object's string value and needs no cast.
               message = Messages.getFormattedMessage(messages[5], this.objet.getString());
               break;
            case 1001:
               message = Messages.getFormattedMessage(messages[12], ((Control)this.objet).getName(), Messages.getMessage(messages[17]));
               break;
            case 1002:
            case 1003:
            case 1006:
            case 1009:
            // Unlisted codes share the control template with the numeric text; for example, 1013
            // gives messages[12] with the name and Conversions.getText(1013).
            default:
               message = Messages.getFormattedMessage(messages[12], ((Control)this.objet).getName(), Conversions.getText(errorCode));
               break;
            case 1004:
               // Two formatted lines joined by a newline.
               message = Messages.getFormattedMessage(messages[4], ((Control)this.objet).getName()) + "\n" + Messages.getFormattedMessage(messages[11], this.objet.getNomType());
               break;
            case 1005:
               message = Messages.getFormattedMessage(messages[13], ((Control)this.objet).getName());
               break;
            case 1007:
               message = Messages.getFormattedMessage(messages[12], ((Control)this.objet).getName(), Messages.getMessage(messages[15]));
               break;
            case 1008:
               message = Messages.getFormattedMessage(messages[1], ((Control)this.objet).getName());
               break;
            case 1010:
               message = Messages.getFormattedMessage(messages[12], ((Control)this.objet).getName(), Messages.getMessage(messages[18]));
               break;
            case 1011:
            case 1019:
            case 1020:
               // Codes 1011, 1019 and 1020 share one template filled with the name and the type.
               message = Messages.getFormattedMessage(messages[16], ((Control)this.objet).getName(), this.objet.getNomType());
               break;
            case 1012:
               message = Messages.getFormattedMessage(messages[12], ((Control)this.objet).getName(), Messages.getMessage(messages[2]));
               break;
            case 1014:
               message = Messages.getFormattedMessage(messages[14], ((Control)this.objet).getName(), this.objet.getNomType());
               break;
            case 1015:
               message = Messages.getFormattedMessage(messages[10], ((Control)this.objet).getName(), this.objet.getNomType());
               break;
            case 1016:
               message = Messages.getFormattedMessage(messages[3], ((Control)this.objet).getName(), this.objet.getNomType());
               break;
            case 1017:
               message = Messages.getFormattedMessage(messages[9], ((Control)this.objet).getName(), Messages.getMessage(messages[6]));
               break;
            case 1018:
               message = Messages.getFormattedMessage(messages[8], ((Control)this.objet).getName(), this.objet.getNomType());
            }
         }
      } else {
         // For example, code 2500 gives messages[0] with the type name and
         // Conversions.getText(2500).
         message = Messages.getFormattedMessage(messages[0], this.objet.getNomType(), Conversions.getText(errorCode));
      }

      return message;
   }
}
