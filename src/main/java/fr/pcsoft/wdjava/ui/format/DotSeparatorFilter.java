/*
 * Hands typed text for an InputMask to StringUtils.replaceChars, with labels[1] as the first set
 * and labels[0] as the second. Both labels come from toKeyChars and unscramble, at class load.
 */
package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.core.support.StringUtils;
import fr.pcsoft.wdjava.ui.champs.TextComponent;

final class DotSeparatorFilter implements TextFilter
{
   private final static String[] labels = { unscramble(toKeyChars("")),
         unscramble(toKeyChars("")) };

   private static String unscramble(char[] buffer)
   {
      // XOR key. It cycles every five chars, so char 5 reuses key[0].
      char[] key = { '\b', '*', 'D', '$', 't' };
      int size = buffer.length;
      for (int i = 0; size > i; i++)
      {
         buffer[i] ^= key[i % 5];
      }
      return new String(buffer).intern();
   }

   private static char[] toKeyChars(String value)
   {
      char[] charBuffer = value.toCharArray();
      // Only a one-char value is XORed with 0x74 first.
      if (charBuffer.length == 1)
      {
         charBuffer[0] ^= 0x74;
      }
      return charBuffer;
   }

   /**
    * Stored but not read by filter.
    */
   final InputMask owner;

   DotSeparatorFilter(InputMask parent)
   {
      owner = parent;
   }

   @Override
   public final String filter(String text, TextComponent textComponent)
   {
      return StringUtils.replaceChars(text, labels[1], labels[0]);
   }

}
