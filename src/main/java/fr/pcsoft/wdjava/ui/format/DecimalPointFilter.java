/*
 * Blocks a second '.' typed straight after a trailing '.', and returns any other text unchanged.
 */
package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.ui.champs.TextComponent;

final class DecimalPointFilter implements TextFilter
{
   final InputMask owner;

   DecimalPointFilter(InputMask parent)
   {
      owner = parent;
   }

   @Override
   public final String filter(String text, TextComponent txtC)
   {
      // Only a single-char input is checked. Longer text, such as a paste, passes through.
      if (text.length() == 1)
      {
         char ch = text.charAt(0);
         if (Character.isDigit(ch) || ch == '.')
         {
            String curTxt = txtC.getTexteAffiche();
            int len = curTxt.length();
            // Example: the field shows "12.", there is no selection and the caret is at 3. Typing
            // '.' returns "", so the field does not become "12..".
            if (ch == '.' && len > 0 && curTxt.charAt(len - 1) == '.' && txtC.getDebutSelection() == txtC.getFinSelection() && txtC.getFinSelection() == len)
            {
               text = "";
            }
         }
      }
      return text;
   }

}
