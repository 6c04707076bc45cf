package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.core.support.StringUtils;
import fr.pcsoft.wdjava.ui.champs.TextComponent;

/**
 * Substitution fixe, comme KeyedTransformOne à Seven. Ses deux textes sont cachés comme les leurs : vides, ils
 * laissent le texte tel quel.
 */
final class KeyedTransformEight implements TextFilter
{
   private static final String[] keys = { "", "" };

   final InputMask owner;

   KeyedTransformEight(InputMask parent)
   {
      owner = parent;
   }

   @Override
   public final String filter(String text, TextComponent textComponent)
   {
      // keys[1] is the text searched for, and every occurrence becomes keys[0].
      return StringUtils.replace(text, keys[1], keys[0]);
   }
}
