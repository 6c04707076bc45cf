package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.ui.champs.TextComponent;

/**
 * Numéro de téléphone international sans blancs : un « + » tapé devient le préfixe « 00 » (0033 suivi de neuf
 * chiffres remplit les 13 caractères du masque).
 */
final class PlusToDoubleZeroFilter implements TextFilter
{
   final InputMask owner;

   PlusToDoubleZeroFilter(InputMask parent)
   {
      owner = parent;
   }

   @Override
   public final String filter(String text, TextComponent textComponent)
   {
      // Every "+" is replaced, not only a leading one: "+33123456789" becomes "0033123456789".
      return text.replace("+", "00");
   }
}
