package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.ui.champs.TextComponent;

/**
 * Première lettre de chaque mot en majuscule : un caractère qui commence le texte ou suit un blanc passe en
 * majuscule. Pour une frappe, le caractère qui la précède est celui du texte affiché avant la sélection.
 */
final class CapitalizeWordsFilter implements TextFilter
{
   final InputMask owner;

   CapitalizeWordsFilter(InputMask parent)
   {
      owner = parent;
   }

   @Override
   public final String filter(String text, TextComponent textComponent)
   {
      String curTxt = textComponent.getTexteAffiche();
      int start = textComponent.getDebutSelection();
      // At the start of the text the previous character counts as a blank. For example, typing "ab
      // c" after "x " gives "Ab C".
      char previous = start > 0 ? curTxt.charAt(start - 1) : ' ';
      StringBuffer buffer = new StringBuffer(text.length());
      for (int i = 0; i < text.length(); i++)
      {
         char cur = text.charAt(i);
         buffer.append(Character.isWhitespace(previous) ? Character.toUpperCase(cur) : cur);
         previous = cur;
      }
      return buffer.toString();
   }
}
