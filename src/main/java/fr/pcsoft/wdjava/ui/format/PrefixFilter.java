package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.ui.champs.TextComponent;

/**
 * Numéro de téléphone international : ce qui est tapé au début du champ commence par « + » (« +33 1 23 45 67
 * 89 » remplit les 17 caractères du masque).
 */
final class PrefixFilter implements TextFilter
{
   final InputMask owner;

   PrefixFilter(InputMask parent)
   {
      owner = parent;
   }

   @Override
   public final String filter(String text, TextComponent textComponent)
   {
      // The prefix is added only when input is typed at the very start, does not begin with "+",
      // and the field does not already show one, so at most one "+" is ever added.
      if (textComponent.getDebutSelection() == 0 && text.length() > 0 && text.charAt(0) != '+'
            && !textComponent.getTexteAffiche().startsWith("+"))
      {
         return '+' + text;
      }
      return text;
   }
}
