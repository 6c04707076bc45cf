/*
 * Holds the working state for measuring the gap between two date-times (target and now) or the
 * size of a duration (duration), split into counters such as months, days and minutes. The caller
 * fills target, now and inPast and calls countDays, or fills duration and calls computeTimeParts.
 * Both methods write the shared instance fields, so an instance carries one computation at a time.
 * The tag strings and TEXTS are built once by the static block, and getLabel reads TEXTS[2] from
 * it.
 */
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

   static final String MONTHS_TAG;
   static final String DAYS_TAG;
   static final String HOURS_TAG;
   static final String WEEKS_TAG;
   static final String YEARS_TAG;
   static final String YEARS_TAG_ALT;
   static final String DAYS_TAG_ALT;
   static final String MINUTES_TAG;
   static final String SECONDS_TAG;
   static final String[] TEXTS;
   /**
    * Result counters. reset zeroes all of these but hours.
    */
   int years = 0;
   int months = 0;
   int weeks = 0;
   int days = 0;
   long seconds = 0;
   long minutes = 0;
   long hours = 0;
   long totalDays = 0;
   boolean inclusive = true;
   /**
    * Chooses the branch in countDays. When true, the partial month is measured from target's
    * month, otherwise from now's month.
    */
   boolean inPast = false;
   boolean plural = false;
   WDDateHeure target = null;
   WDDateHeure now = null;
   WDDuree duration = null;

   /**
    * Retourne le format de masque de durée relative correspondant au type passé en paramètre.
    */
   public static String getLabel(int formatType)
   {
      // A project-level format wins. null means the project has none for this type.
      String maskFormat = WDProjet.getInstance().getFormatMasqueDureeRelative(formatType);
      if (maskFormat == null)
      {
         // The message key is TEXTS[2] followed by the type number, so type 3 gives TEXTS[2] +
         // "3".
         maskFormat = Messages.getAlternateFormattedMessage(TEXTS[2] + formatType, new String[0]);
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

   /**
    * Runs once, at class load. Every static field below must be set here before getLabel can use
    * TEXTS.
    */
   static
   {
      DAYS_TAG = unscramble(toKeyChars(""));
      HOURS_TAG = unscramble(toKeyChars(""));
      MONTHS_TAG = unscramble(toKeyChars(""));
      WEEKS_TAG = unscramble(toKeyChars(""));
      YEARS_TAG = unscramble(toKeyChars(""));
      YEARS_TAG_ALT = unscramble(toKeyChars(""));
      DAYS_TAG_ALT = unscramble(toKeyChars(""));
      MINUTES_TAG = unscramble(toKeyChars(""));
      SECONDS_TAG = unscramble(toKeyChars(""));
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
      TEXTS = tmpTable;
   }

   /**
    * Réinitialise les valeurs de différence.
    */
   final void reset()
   {
      totalDays = 0;
      minutes = 0;
      seconds = 0;
      years = 0;
      months = 0;
      weeks = 0;
      days = 0;
   }

   /**
    * Calcule, à partir de la durée, le total en minutes et le total en jours.
    */
   final void computeTimeParts()
   {
      // Clears counters left from an earlier call, so only minutes and totalDays carry values from
      // this duration.
      reset();
      // Days and hours are folded into minutes, and abs makes a negative duration count like a
      // positive one. For example, 1 day 2 h 30 min gives 30 + (1*24 + 2)*60 = 1590.
      minutes = Math.abs(duration.getMinutes()) + (Math.abs(duration.getDays()) * 24 + Math.abs(duration.getHours())) * 60;

      totalDays = Math.abs(duration.getTotalDays());
   }

   /**
    * Calcule la différence en mois entre les deux dates (conservée dans months) et retourne le nombre de jours restant.
    * 
    * @return le nombre de jours restant
    */
   final int countDays()
   {
      /*
       * (F)onction : calcule la différence de jours entre les deux dates
       */
      int dayDiff = 0;
      // Each date becomes a month count (year*12 + month). Month 11 of year Y against month 2 of
      // year Y+1 gives 3.
      int monthDiff = Math.abs((target.month + target.year * 12) - (now.month + now.year * 12));
      if (monthDiff == 0)
      {
         months = monthDiff;
         // Same month: only the day gap counts.
         dayDiff = Math.abs(target.day - now.day);
      }
      else
      {
         // The last month is first assumed partial. It is added back below when the day of month
         // has been reached.
         monthDiff--;
         if (inPast)
         {
            if (target.day > now.day)
            {
               months = monthDiff;
               // Days from target.day to the day DateLabels.createDate returns for target's month,
               // plus now.day. With 25, 31 and 10, that gives 6 + 10 = 16.
               dayDiff = Math.abs(target.day - DateLabels.createDate(target.year, target.month).day) + now.day;
            }
            else
            {
               // Equal days mean whole months only, so dayDiff stays 0.
               if (now.day == target.day)
               {
                  monthDiff++;
                  months = monthDiff;
               }
               else
               {
                  monthDiff++;
                  months = monthDiff;
                  dayDiff = Math.abs(now.day - target.day);
               }
            }
         }
         else
         {
            // Mirror of the past case, with now's month used for the partial month.
            if (target.day < now.day)
            {
               months = monthDiff;
               dayDiff = Math.abs(now.day - DateLabels.createDate(now.year, now.month).day) + target.day;
            }
            else
            {
               if (target.day == now.day)
               {
                  monthDiff++;
                  months = monthDiff;
               }
               else
               {
                  monthDiff++;
                  months = monthDiff;
                  dayDiff = Math.abs(now.day - target.day);
               }
            }
         }
      }
      // months stays in the field and only the leftover days are returned. countDays does not call
      // reset.
      return dayDiff;
   }
}
