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
         char maskXj = newMask.charAt(i);
         if (Arrays.binarySearch(maskSpecialChars, maskXj) < 0)
         {
            if (maskXj == escapeChar)
            {
               if (++i < maskLen)
               {
                  buff.append(newMask.charAt(i));
               }
            }
            else
            {
               buff.append(maskXj);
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
      int newJ = 0;
      int i;
      for (i = 0; i < maskLen; i++)
      {
         char curMaskJ = mask.charAt(i);
         if (Arrays.binarySearch(maskSpecialChars, curMaskJ) < 0)
         {
            if (curMaskJ == escapeChar)
            {
               ignoredCount++;
               i++;
            }
            else
            {
               if (i >= 0 && newJ < newValue.length())
               {
                  char newJCh = newValue.charAt(newJ);
                  if (Character.isDigit(newJCh) == false)
                  {
                     switch (newJCh)
                     {
                        case 'A':
                        case 'M':
                        case 'P':
                           if (mask.indexOf('U') >= i)
                           {
                              continue;
                           }
                        default:
                           newJ++;
                     }
                  }
               }
            }
         }
         else
         {

            if (i >= 0)
            {
               if (newJ < newValue.length())
               {
                  char newJCh = newValue.charAt(newJ);
                  char newRealChar = 4;
                  switch (curMaskJ)
                  {
                     case '#':
                        if (Character.isDigit(newJCh))
                        {
                           newRealChar = newJCh;
                        }
                        break;
                     case 'U':
                        if (Character.isLetter(newJCh))
                        {
                           newRealChar = Character.toUpperCase(newJCh);
                        }
                        break;

                     default:
                        newRealChar = 4;
                        break;
                  }
                  if (newRealChar == 4)
                     return;
                  buff.setCharAt(i - ignoredCount, newRealChar);
                  newJ++;
               }
               else if (newJ < valLen)
               {
                  buff.setCharAt(i - ignoredCount, '_');
                  newJ++;
               }
               else
               {
                  break;
               }
            }
         }
      }
      filledLength = Math.min(maskLen, 0 + newValLen);
      value = buff.toString();
   }

   private int filledLength;
}
