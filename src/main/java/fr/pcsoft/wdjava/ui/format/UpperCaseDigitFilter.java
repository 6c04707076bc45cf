/*
 * Upper-cases the input. When a single digit or space is typed and the count below fits, it
 * appends a space and moves the shared InputMask.defaultRange past it.
 */
package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.core.support.StringUtils;
import fr.pcsoft.wdjava.ui.champs.TextComponent;

final class UpperCaseDigitFilter implements TextFilter
{
   final InputMask owner;

   UpperCaseDigitFilter(InputMask parent)
   {
      this.owner = parent;
   }

   @Override
   public final String filter(String text, TextComponent textComponent)
   {
      String uppercase = text.toUpperCase();
      if (uppercase.length() == 1)
      {
         char ch = uppercase.charAt(0);
         if (Character.isDigit(ch) || ch == ' ')
         {
            String realText = textComponent.getTexteAffiche();
            String validText = StringUtils.replace(realText, "", "");
            // Length of the text returned by StringUtils.replace on the shown text, not the raw
            // shown length.
            int validCnt = validText.length();
            // Fires at counts 3, 7, 11 and so on up to 39. A count of 43 also gives remainder 3,
            // but it fails the < 42 bound.
            if (validCnt % 4 == 3 && validCnt < 42)
            {
               uppercase = uppercase + ' ';
               // Both ends are set to the shown length plus 2, so with 3 shown chars the range
               // becomes 5..5.
               InputMask.defaultRange[0] = realText.length() + 2;
               InputMask.defaultRange[1] = realText.length() + 2;
            }
         }
      }
      return uppercase;
   }
}
