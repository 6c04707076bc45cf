/*
 * Inserts a space before the chars at index 3, 6 and 9 only, so "1234567890123" becomes "123 456
 * 789 0123". The capacity of iLen + 3 covers these three spaces at most.
 */
package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.ui.champs.TextComponent;

final class FirstNineGroupingFilter implements TextFilter
{
   final InputMask owner;

   FirstNineGroupingFilter(InputMask parent)
   {
      owner = parent;
   }

   @Override
   public final String filter(String text, TextComponent textComponent)
   {
      int iLen = text.length();
      StringBuffer groupedBuffer = new StringBuffer(iLen + 3);
      int iJ = 0;
      for (int i = 0; i < iLen; i++)
      {
         char cur = text.charAt(i);
         if (iJ > 0 && iJ % 3 == 0 && iJ <= 9)
         {
            groupedBuffer.append(' ');
         }
         groupedBuffer.append(cur);
         iJ++;
      }
      return groupedBuffer.toString();
   }
}
