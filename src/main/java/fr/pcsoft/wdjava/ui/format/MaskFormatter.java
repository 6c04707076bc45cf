package fr.pcsoft.wdjava.ui.format;

import java.util.Arrays;

/**
 * Formateur de masque de saisie : '#' attend un chiffre, 'U' une lettre (mise en majuscule), ' échappe le caractère suivant.
 */
public final class MaskFormatter
{
   private final char[] maskSpecialChars = { '#', 'U' };

   private final char escapeChar = '\'';

   /** Chaine du masque d'origine */
   String mask = "";

   /** Valeur courante du formateur de masque */
   String value = "";

   /**
    * Spécifie le masque sous forme d'une chaine de texte.<br>
    * Chaque caractère spécial du masque est remplacé par '_' dans la valeur.
    * 
    * @param newMask - La chaine du masque
    */
   public final void setMask(String newMask)
   {
      mask = newMask;
      int maskLen = mask.length();
      StringBuffer buff = new StringBuffer(newMask.length());
      for (int i = 0; i < maskLen; i++)
      {
         char maskChar = newMask.charAt(i);
         if (Arrays.binarySearch(maskSpecialChars, maskChar) < 0)
         {
            if (maskChar == escapeChar)
            {
               if (++i < maskLen)
               {
                  buff.append(newMask.charAt(i));
               }
            }
            else
            {
               buff.append(maskChar);
            }
         }
         else
         {
            buff.append('_');
         }
      }
      value = buff.toString();
   }

   /**
    * Applique la nouvelle valeur au masque. Si un caractère ne correspond pas au caractère spécial courant du masque, la valeur n'est pas modifiée.
    * 
    * @param newValue - La nouvelle valeur à traiter.
    */
   public final void applyValue(String newValue)
   {
      int ignoredCount = 0;
      int maskLen = mask.length();
      int valLen = value.length();
      int newValLen = newValue.length();
      StringBuffer buff = new StringBuffer(value);
      int newIndex = 0;
      int i;
      for (i = 0; i < maskLen; i++)
      {
         char maskChar = mask.charAt(i);
         if (Arrays.binarySearch(maskSpecialChars, maskChar) < 0)
         {
            if (maskChar == escapeChar)
            {
               ignoredCount++;
               i++;
            }
            else
            {
               if (i >= 0 && newIndex < newValue.length())
               {
                  char newChar = newValue.charAt(newIndex);
                  if (Character.isDigit(newChar) == false)
                  {
                     switch (newChar)
                     {
                        case 'A':
                        case 'M':
                        case 'P':
                           if (mask.indexOf('U') >= i)
                           {
                              continue;
                           }
                        default:
                           newIndex++;
                     }
                  }
               }
            }
         }
         else
         {

            if (i >= 0)
            {
               if (newIndex < newValue.length())
               {
                  char newChar = newValue.charAt(newIndex);
                  char newRealChar = 4;
                  switch (maskChar)
                  {
                     case '#':
                        if (Character.isDigit(newChar))
                        {
                           newRealChar = newChar;
                        }
                        break;
                     case 'U':
                        if (Character.isLetter(newChar))
                        {
                           newRealChar = Character.toUpperCase(newChar);
                        }
                        break;

                     default:
                        newRealChar = 4;
                        break;
                  }
                  if (newRealChar == 4)
                     return;
                  buff.setCharAt(i - ignoredCount, newRealChar);
                  newIndex++;
               }
               else if (newIndex < valLen)
               {
                  buff.setCharAt(i - ignoredCount, '_');
                  newIndex++;
               }
               else
               {
                  break;
               }
            }
         }
      }
      filledLength = Math.min(maskLen, newValLen);
      value = buff.toString();
   }

   private int filledLength;
}
