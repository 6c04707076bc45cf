package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.core.support.StringUtils;
import fr.pcsoft.wdjava.ui.champs.TextComponent;

/**
 * Remplace les caractères saisis par ceux du masque, comme les filtres de séparateurs. Ses deux listes de
 * caractères sont cachées comme les leurs : vides, elles laissent le texte tel quel.
 */
final class SecondarySeparatorFilter implements TextFilter
{
   private static final String[] labels = { "", "" };

   final InputMask owner;

   SecondarySeparatorFilter(InputMask parent)
   {
      owner = parent;
   }

   @Override
   public final String filter(String text, TextComponent textComponent)
   {
      // The two lists go in this order, labels[1] before labels[0]; swapping them changes the
      // result.
      return StringUtils.replaceChars(text, labels[1], labels[0]);
   }
}
