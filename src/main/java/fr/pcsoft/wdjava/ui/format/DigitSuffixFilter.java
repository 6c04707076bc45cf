/*
 * When one digit is typed into a shown text of 7 chars, it appends the check digit that
 * StringUtils.computeCheckDigit returns for those 8 chars. It then sets the shared
 * InputMask.defaultRange.
 */
package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.core.support.StringUtils;
import fr.pcsoft.wdjava.ui.champs.TextComponent;

final class DigitSuffixFilter implements TextFilter
{
   final InputMask owner;

   DigitSuffixFilter(InputMask parent)
   {
      owner = parent;
   }

   @Override
   public final String filter(String text, TextComponent txtC)
   {
      if (text.length() == 1)
      {
         char ch = text.charAt(0);
         if (Character.isDigit(ch))
         {
            String curTxt = txtC.getTexteAffiche();
            // The '/' and ':' bounds admit only ASCII '0'..'9', which is narrower than
            // Character.isDigit.
            if (curTxt.length() == 7 && ch > '/' && ch < ':')
            {
               text += (StringUtils.computeCheckDigit(curTxt + text));
               // Writes a static array on InputMask, so the value is seen by every mask that reads
               // defaultRange.
               InputMask.defaultRange[0] = 8;
               InputMask.defaultRange[1] = 9;
            }
         }
      }
      return text;
   }

}
