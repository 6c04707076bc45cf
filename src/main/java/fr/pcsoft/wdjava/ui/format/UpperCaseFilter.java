/*
 * Upper-cases the text with String.toUpperCase in the default locale. A null text is returned as
 * null.
 */
package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.ui.champs.TextComponent;

final class UpperCaseFilter implements TextFilter
{
   final InputMask owner;

   UpperCaseFilter(InputMask parent)
   {
      this.owner = parent;
   }

   @Override
   public final String filter(String text, TextComponent textComponent)
   {
      if (text != null)
         return text.toUpperCase();
      else
         return text;
   }
}
