package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.ui.champs.TextComponent;

/**
 * Code en deux parties : un blanc sépare les trois derniers caractères quand le texte n'en a pas (« A1A1A1 »
 * devient « A1A 1A1 », les 7 caractères du masque).
 */
final class PadFilter implements TextFilter
{
   final InputMask owner;

   PadFilter(InputMask parent)
   {
      owner = parent;
   }

   @Override
   public final String filter(String text, TextComponent textComponent)
   {
      int iLen = text.length();
      // Text must not be null. Text of three characters or fewer, or text that already holds a
      // blank, is returned as is.
      if (iLen > 3 && text.indexOf(' ') < 0)
      {
         return text.substring(0, iLen - 3) + ' ' + text.substring(iLen - 3);
      }
      return text;
   }
}
