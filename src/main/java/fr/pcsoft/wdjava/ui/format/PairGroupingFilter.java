package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.ui.champs.TextComponent;

/**
 * Groupe le texte par deux caractères séparés d'un blanc : dix chiffres tiennent dans les 14 caractères du
 * masque.
 */
final class PairGroupingFilter implements TextFilter
{
   final InputMask owner;

   PairGroupingFilter(InputMask parent)
   {
      owner = parent;
   }

   @Override
   public final String filter(String text, TextComponent textComponent)
   {
      int iLen = text.length();
      // A blank goes before every even index after 0, which makes (iLen - 1) / 2 blanks, so a
      // capacity of iLen + iLen / 2 always suffices.
      StringBuffer groupedBuffer = new StringBuffer(iLen + iLen / 2);
      for (int i = 0; i < iLen; i++)
      {
         // Existing blanks count as characters, so text that is already grouped gets grouped
         // again.
         if (i > 0 && i % 2 == 0)
         {
            groupedBuffer.append(' ');
         }
         groupedBuffer.append(text.charAt(i));
      }
      return groupedBuffer.toString();
   }
}
