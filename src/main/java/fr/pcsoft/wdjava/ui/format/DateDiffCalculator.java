package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.support.DateLabels;

/**
 * Calcule la différence entre deux dates, ou le total en minutes et en jours d'une durée.
 */
public final class DateDiffCalculator
{

   static final String patternMonths;
   static final String patternDays;
   static final String patternHours;
   static final String patternWeeks;
   static final String patternYears;
   static final String separatorEnd;
   static final String separatorStart;
   static final String prefixBlank;
   static final String suffixBlank;
   static final String[] patternTable;
   int yearsDiff = 0;
   int monthsDiff = 0;
   int weeksDiff = 0;
   int daysDiff = 0;
   long totalSeconds = 0;
   long totalMinutes = 0;
   long totalDays = 0;
   boolean inclusive = true;
   boolean reverseOrder = false;
   WDDateHeure startDate = null;
   WDDateHeure endDate = null;
   WDDuree duration = null;

   /**
    * Retourne le format de masque de durée relative correspondant au type passé en paramètre.
    */
   public static String getMaskDurationFormat(int formatType)
   {
      String maskFormat = WDProjet.getInstance().getFormatMasqueDureeRelative(formatType);
      if (maskFormat == null)
      {
         maskFormat = Messages.getAlternateFormattedMessage(patternTable[2] + formatType, new String[0]);
      }
      return maskFormat;
   }

   private static String unscramble(char[] buffer)
   {
      char[] key = { 'F', '*', '\t', '^', ')' };
      int size = buffer.length;
      for (int i = 0; size > i; i++)
      {
         buffer[i] ^= key[i % 5];
      }
      return new String(buffer).intern();
   }

   private static char[] toKeyChars(String value)
   {
      char[] charBuffer = value.toCharArray();
      if (charBuffer.length == 1)
      {
         charBuffer[0] ^= 0x29;
      }
      return charBuffer;
   }

   static
   {
      patternDays = unscramble(toKeyChars(""));
      patternHours = unscramble(toKeyChars(""));
      patternMonths = unscramble(toKeyChars(""));
      patternWeeks = unscramble(toKeyChars(""));
      patternYears = unscramble(toKeyChars(""));
      separatorEnd = unscramble(toKeyChars(""));
      separatorStart = unscramble(toKeyChars(""));
      prefixBlank = unscramble(toKeyChars(""));
      suffixBlank = unscramble(toKeyChars(""));
      String[] tmpTable = new String[10];

      tmpTable[0] = unscramble(toKeyChars(""));
      tmpTable[1] = unscramble(toKeyChars(""));
      tmpTable[2] = unscramble(toKeyChars(""));
      tmpTable[3] = unscramble(toKeyChars(""));
      tmpTable[4] = unscramble(toKeyChars(""));
      tmpTable[5] = unscramble(toKeyChars(""));
      tmpTable[6] = unscramble(toKeyChars(""));
      tmpTable[7] = unscramble(toKeyChars(""));
      tmpTable[8] = unscramble(toKeyChars(""));
      tmpTable[9] = unscramble(toKeyChars(""));
      patternTable = tmpTable;
   }

   /**
    * Réinitialise les valeurs de différence.
    */
   final void reset()
   {
      totalDays = 0;
      totalMinutes = 0;
      totalSeconds = 0;
      yearsDiff = 0;
      monthsDiff = 0;
      weeksDiff = 0;
      daysDiff = 0;
   }

   /**
    * Calcule, à partir de la durée, le total en minutes et le total en jours.
    */
   final void computeDuration()
   {
      reset();
      totalMinutes = Math.abs(duration.getMinutes()) + (Math.abs(duration.getDays()) * 24 + Math.abs(duration.getHours())) * 60;

      totalDays = Math.abs(duration.getTotalDays());
   }

   /**
    * Calcule la différence en mois entre les deux dates (conservée dans monthsDiff) et retourne le nombre de jours restant.
    * 
    * @return le nombre de jours restant
    */
   final int computeDayDiff()
   {
      /*
       * (F)onction : calcule la différence de jours entre les deux dates
       */
      int dayDiff = 0;
      int startDateValue = Math.abs((startDate.month + startDate.year * 12) - (endDate.month + endDate.year * 12));
      if (startDateValue == 0)
      {
         monthsDiff = startDateValue;
         dayDiff = Math.abs(startDate.day - endDate.day);
      }
      else
      {
         startDateValue--;
         if (reverseOrder)
         {
            if (startDate.day > endDate.day)
            {
               monthsDiff = startDateValue;
               dayDiff = Math.abs(endDate.day - DateLabels.createDate(endDate.year, endDate.month).day) + startDate.day;
            }
            else
            {
               if (endDate.day == startDate.day)
               {
                  startDateValue++;
                  monthsDiff = startDateValue;
               }
               else
               {
                  startDateValue++;
                  monthsDiff = startDateValue;
                  dayDiff = Math.abs(endDate.day - startDate.day);
               }
            }
         }
         else
         {
            if (startDate.day < endDate.day)
            {
               monthsDiff = startDateValue;
               dayDiff = Math.abs(startDate.day - DateLabels.createDate(startDate.year, startDate.month).day) + endDate.day;
            }
            else
            {
               if (startDate.day == endDate.day)
               {
                  startDateValue++;
                  monthsDiff = startDateValue;
               }
               else
               {
                  startDateValue++;
                  monthsDiff = startDateValue;
                  dayDiff = Math.abs(endDate.day - startDate.day);
               }
            }
         }
      }
      return dayDiff;
   }
}
