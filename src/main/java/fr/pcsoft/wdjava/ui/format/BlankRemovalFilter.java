package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.ui.champs.TextComponent;

/**
 * Retire les blancs du texte : un code saisi par groupes se garde d'un seul tenant.
 */
final class BlankRemovalFilter implements TextFilter
{
   final InputMask owner;

   BlankRemovalFilter(InputMask parent)
   {
      owner = parent;
   }

   @Override
   public final String filter(String text, TextComponent textComponent)
   {
      StringBuffer buffer = new StringBuffer(text.length());
      for (int i = 0; i < text.length(); i++)
      {
         char cur = text.charAt(i);
         // Character.isWhitespace covers tabs and line breaks but not the no-break space. For
         // example, "12 34" gives "1234".
         if (!Character.isWhitespace(cur))
         {
            buffer.append(cur);
         }
      }
      return buffer.toString();
   }
}
