/*
 * Keeps a date, time or date-time edit field in step with a textual pattern. setValue turns the
 * pattern, or a project-wide key, into a per-position token list and an input mask for the
 * MaskFormatter, or it switches to a mode that describes how far the entered moment is from now.
 * parseAndFormat reads user text into a WDDate and/or WDHeure according to formatType, pushes a
 * compact internal value to the EditField through formatDateTime, and returns display text from
 * buildOutput. The token list, its trimmed offset firstToken, the parsed date and time and the
 * mask formatter are shared by these steps, so setValue must run before any parse in mask mode
 * (formatType 0). clear releases all of that state, so the instance is not reused afterwards.
 */
package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.Conversions;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.support.DateLabels;
import fr.pcsoft.wdjava.core.support.StringUtils;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDHeure;
import fr.pcsoft.wdjava.ui.champs.EditField;

import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

/**
 * Serves as the TextInputListener of one EditField; the caller sets withTime and formatType (both
 * public) and calls setValue before feeding text to parseAndFormat.
 */
public final class DateTimeFormatter implements TextInputListener {
   public static final String DATE_KEY;
   public static final String TIME_KEY;
   public static final String DATE_TIME_KEY;
   public static final String DURATION_KEY;
   /**
    * Literal table filled once in the static block; every STRINGS[n] reference reads a fixed
    * position, so reordering entries changes which literal each pattern test, default value or
    * label uses.
    */
   private static final String[] STRINGS;
   /**
    * Pattern actually in use after setValue has replaced any project key by the project's date
    * and/or time mask; buildOutput walks it again when rendering.
    */
   private String format;
   /**
    * Mask text built by addToken during tokenize and then cut down to the span between the first
    * and last real token.
    */
   private StringBuffer maskBuffer;
   private boolean isDate;
   /**
    * When true, time letters (H, M minutes, S, C, the marker in STRINGS[26]) are recognised even
    * though isDate is set, and missing time digits render as underscores.
    */
   public boolean withTime;
   private final int options;
   /**
    * One entry per mask position: null for a literal character, otherwise the MaskToken that owns
    * the position, repeated once for each of its characters.
    */
   private ArrayList tokens;
   /**
    * Position in the untrimmed token list of the first real token; parseDate and parseTime
    * subtract it from token.index because the list is later cut to start there.
    */
   private int firstToken;
   private int firstMaskPos;
   /**
    * End position (exclusive) of the most recent real token in the untrimmed list; used as the
    * upper bound when the list is trimmed.
    */
   private int lastToken;
   private int lastMaskPos;
   private int selectionStart;
   private int selectionEnd;
   private WDDate date;
   private WDHeure time;
   /**
    * Selects the layout used by parseAndFormat and formatDateTime: 0 is mask-driven, the other
    * values come from getFormatType.
    */
   public int formatType;
   /**
    * Set by setValue when the pattern carries the marker in STRINGS[26]; parseAndFormat and
    * parseTime then fold hours above 12 back into the 1..12 range.
    */
   private boolean twelveHour;
   /**
    * True when the pattern matches one of the two month-name regexes; month-name tokens then take
    * no mask positions and buildOutput leaves their digits out of the raw value.
    */
   private boolean textMonth;
   /**
    * Highest date token kind seen while tokenizing (-1 when none); reset by setValue.
    */
   private int maxDateToken;
   /**
    * Highest time token kind seen while tokenizing (-1 when none); formatDateTime compares it with
    * 12, 13, 14 and 17 to decide whether minutes, seconds, hundredths and milliseconds are padded
    * instead of read.
    */
   private int maxTimeToken;
   /**
    * Non-null only in duration mode, which setValue enters on DURATION_KEY; buildOutput then
    * produces a relative label instead of a formatted value.
    */
   private DateDiffCalculator durationCalculator;
   private boolean projectFormat;
   private EditField field;
   /**
    * Receives the mask from setValue and the raw digit string from buildOutput; in mask mode
    * parseAndFormat reads its value back. Null while in duration mode.
    */
   private MaskFormatter maskFormatter;

   /**
    * The field initializers are overridden right after: isDate comes from the argument and
    * formatType starts at 1 for a date field or 10 for a time field until the caller changes it.
    */
   public DateTimeFormatter(EditField field, boolean isDate) {
      this.format = "";
      this.maskBuffer = new StringBuffer("");
      this.isDate = true;
      this.withTime = false;
      this.options = 0;
      this.tokens = new ArrayList();
      this.firstToken = -1;
      this.firstMaskPos = -1;
      this.lastToken = -1;
      this.lastMaskPos = -1;
      this.selectionStart = 0;
      this.selectionEnd = 0;
      this.date = null;
      this.time = null;
      this.formatType = 1;
      this.twelveHour = false;
      this.textMonth = false;
      this.maxDateToken = -1;
      this.maxTimeToken = -1;
      this.durationCalculator = null;
      this.projectFormat = false;
      this.isDate = isDate;
      this.field = field;
      if (this.isDate) {
         this.formatType = 1;
      } else {
         this.formatType = 10;
      }

      this.maskFormatter = new MaskFormatter();
   }

   /**
    * Builds the compact value stored in the field, laid out by formatType, from the parsed date
    * and time. Returns an empty string when the part this instance edits (date if isDate, time
    * otherwise) is null. When padMissing is set, time parts not present in the mask are replaced
    * by fixed filler entries instead of the WDHeure fields.
    */
   private String formatDateTime(boolean padMissing) {
      int maxTime = this.maxTimeToken;
      // In duration mode every part is read from the parsed values, regardless of which tokens the
      // mask had.
      if (this.durationCalculator != null) {
         padMissing = false;
      }

      StringBuffer buffer = new StringBuffer("");
      if (this.isDate && this.date == null || !this.isDate && this.time == null) {
         return "";
      }

      String hour = "";
      // The hour is moved to a 24-hour reading from the getAmPm value: with the STRINGS[38]
      // marker, hour text "03" parses to 3, is below 12, and becomes "15"; a parse failure leaves
      // the original text.
      if (this.time != null) {
         hour = this.time.getHourText();
         try {
            if (this.time.getAmPm().equals(STRINGS[38])) {
               int value = Integer.parseInt(this.time.getHourText());
               if (value < 12) {
                  value += 12;
                  hour = "" + value;
               }
            } else if (this.time.getAmPm().equals(STRINGS[26]) && Integer.parseInt(this.time.getHourText()) == 12) {
               hour = STRINGS[36];
            }
         } catch (Exception e) {
            // the hour text is kept as it is
         }
      }

      // Cases 1 to 7 and 13 are date-only layouts, 9 to 12 time-only, 8 and 14 date followed by
      // time; case 0 copies whatever the MaskFormatter last held.
      switch (this.formatType) {
      case 0:
         buffer.append(this.maskFormatter.value);
         break;
      case 1:
         buffer.append(this.date.getYearText()).append(this.date.getMonthText()).append(this.date.getDayText());
         break;
      case 2:
         // Two-digit year layouts keep characters 2 and 3 of the year text, so "2024" contributes
         // "24".
         buffer.append(this.date.getYearText().substring(2, 4)).append(this.date.getMonthText()).append(this.date.getDayText());
         break;
      case 3:
         buffer.append(this.date.getYearText()).append('-').append(this.date.getMonthText()).append('-').append(this.date.getDayText());
         break;
      case 4:
         buffer.append(this.date.getDayText()).append(this.date.getMonthText()).append(this.date.getYearText());
         break;
      case 5:
         buffer.append(this.date.getDayText()).append(this.date.getMonthText()).append(this.date.getYearText().substring(2, 4));
         break;
      case 6:
         buffer.append(this.date.getMonthText()).append(this.date.getDayText()).append(this.date.getYearText());
         break;
      case 7:
         buffer.append(this.date.getMonthText()).append(this.date.getDayText()).append(this.date.getYearText().substring(2, 4));
         break;
      // Date part followed by hour, minute and second; case 14 adds milliseconds after the
      // seconds.
      case 8:
      case 14:
         buffer.append(this.date.getYearText()).append(this.date.getMonthText()).append(this.date.getDayText());
         // Without a time, the STRINGS[37] filler is appended in place of the whole time part.
         if (this.time == null) {
            buffer.append(STRINGS[37]);
            break;
         }

         buffer.append(hour);
         // A maxTimeToken below 12 means the mask had no minute token, so the filler is written
         // rather than the WDHeure minute.
         if (maxTime < 12 && padMissing) {
            buffer.append(STRINGS[36]);
         } else {
            buffer.append(this.time.getMinuteText());
         }

         if (maxTime < 13 && padMissing) {
            buffer.append(STRINGS[36]);
         } else {
            buffer.append(this.time.getSecondText());
         }

         // Only case 14 carries milliseconds; case 8 stops after seconds.
         if (this.formatType != 14) {
            break;
         }

         // Millisecond padding uses the STRINGS[0] entry, checked against kind 17, the three-digit
         // millisecond token.
         if (maxTime < 17 && padMissing) {
            buffer.append(STRINGS[0]);
         } else {
            buffer.append(this.time.getMillisText());
         }
         break;
      case 9:
         buffer.append(hour);
         if (maxTime < 12 && padMissing) {
            buffer.append(STRINGS[36]);
         } else {
            buffer.append(this.time.getMinuteText());
         }
         break;
      case 10:
         buffer.append(hour);
         if (maxTime < 12 && padMissing) {
            buffer.append(STRINGS[36]);
         } else {
            buffer.append(this.time.getMinuteText());
         }

         if (maxTime < 13 && padMissing) {
            buffer.append(STRINGS[36]);
         } else {
            buffer.append(this.time.getSecondText());
         }
         break;
      case 11:
         buffer.append(hour);
         if (maxTime < 12 && padMissing) {
            buffer.append(STRINGS[36]);
         } else {
            buffer.append(this.time.getMinuteText());
         }

         if (maxTime < 13 && padMissing) {
            buffer.append(STRINGS[36]);
         } else {
            buffer.append(this.time.getSecondText());
         }

         if (maxTime < 14 && padMissing) {
            buffer.append(STRINGS[36]);
         } else {
            // Hundredths are the first two characters of the millisecond text, so "457" gives
            // "45".
            buffer.append(this.time.getMillisText().substring(0, 2));
         }
         break;
      case 12:
         // Unlike the other time layouts, case 12 separates hour, minute and second with colons.
         buffer.append(hour).append(':');
         if (maxTime < 12 && padMissing) {
            buffer.append(STRINGS[36]);
         } else {
            buffer.append(this.time.getMinuteText());
         }

         buffer.append(':');
         if (maxTime < 13 && padMissing) {
            buffer.append(STRINGS[36]);
         } else {
            buffer.append(this.time.getSecondText());
         }
         break;
      case 13:
         // Day-month-year with dashes, the layout parseAndFormat reads for case 13.
         buffer.append(this.date.getDayText()).append('-').append(this.date.getMonthText()).append('-').append(this.date.getYearText());
         break;
      default:
         break;
      }

      return buffer.toString();
   }

   /**
    * Rebuilds a literal by XOR-ing each character with a key that cycles through five values by
    * index (index 7 uses 7 % 5 = 2, key 73). The array is changed in place and the resulting
    * string is interned.
    */
   private static String decodeChars(char[] chars) {
      int length = chars.length;

      for (int i = 0; length > i; i++) {
         char c = chars[i];
         int key;
         switch (i % 5) {
         case 0:
            key = 114;
            break;
         case 1:
            key = 104;
            break;
         case 2:
            key = 73;
            break;
         case 3:
            key = 113;
            break;
         default:
            key = 50;
            break;
         }
         chars[i] = (char) (key ^ c);
      }

      return (new String(chars)).intern();
   }

   /**
    * Records one pattern element during tokenize. A null token is a literal: a null placeholder is
    * added to tokens and the character to the mask. A real token gets its start index and one
    * token-list entry per character, plus mask text. It also moves the first/last span markers
    * used to trim the result.
    */
   private void addToken(MaskToken token, char c) {
      boolean escaped = false;
      // Kinds 0 to 9 are date parts and 10 to 14 and 17 time parts; the running maxima feed
      // formatDateTime's padding decisions and are counted even for kinds that take no mask
      // positions.
      if (token != null) {
         switch (token.kind) {
         case 0:
         case 1:
         case 2:
         case 3:
         case 4:
         case 5:
         case 6:
         case 7:
         case 8:
         case 9:
            this.maxDateToken = Math.max(this.maxDateToken, token.kind);
            break;
         case 10:
         case 11:
         case 12:
         case 13:
         case 14:
         case 17:
            this.maxTimeToken = Math.max(this.maxTimeToken, token.kind);
            break;
         default:
            break;
         }
      }

      // A literal keeps tokens and mask aligned by taking a position of its own.
      if (token == null) {
         this.tokens.add(null);
         // characters that have a meaning in the mask get a prefix
         switch (c) {
         case '#':
         case '\'':
         case '*':
         case '?':
         case 'A':
         case 'H':
         case 'L':
         case 'U':
            escaped = true;
            break;
         default:
            break;
         }

         if (escaped) {
            this.maskBuffer.append("").append(c);
         } else {
            this.maskBuffer.append(c);
         }
      } else {
         // Kinds 2, 3, 6 and 7 (month and day names, length 0) fall to default: they add nothing
         // to tokens or mask, so names are displayed by buildOutput but never typed.
         switch (token.kind) {
         case 0:
            // The first real token fixes where the trimmed list and mask start; later tokens leave
            // it alone.
            if (this.firstToken == -1) {
               this.firstToken = this.tokens.size();
               this.firstMaskPos = this.maskBuffer.length();
            }

            // lastToken and lastMaskPos point just past this token, so after the loop they mark
            // the end of the last real token.
            this.lastToken = this.tokens.size() + token.length;
            this.lastMaskPos = this.maskBuffer.length() + token.length;
            // token.index is the token's first position in the untrimmed list, e.g. a token added
            // when the list already holds 3 entries gets index 3 and covers positions 3 to 6 for a
            // four-digit year.
            token.index = this.tokens.size();
            // Four entries for the four-digit year; parseDate relies on this and skips three
            // duplicates after reading one.
            this.tokens.add(token);
            this.tokens.add(token);
            this.tokens.add(token);
            this.tokens.add(token);
            this.maskBuffer.append(STRINGS[51]);
            break;
         case 1:
         case 4:
         case 8:
         case 10:
         case 12:
         case 13:
         case 14:
         case 17:
            if (this.firstToken == -1) {
               this.firstToken = this.tokens.size();
               this.firstMaskPos = this.maskBuffer.length();
            }

            this.lastToken = this.tokens.size() + token.length;
            this.lastMaskPos = this.maskBuffer.length() + token.length;
            token.index = this.tokens.size();

            // Generic width: as many entries as token.length, so a length-3 millisecond token
            // takes three positions.
            for (int n = 0; n < token.length; ++n) {
               this.tokens.add(token);
               this.maskBuffer.append("");
            }
            break;
         // Kinds 5, 9 and 11 are two positions wide and use the STRINGS[53] mask text.
         case 5:
         case 9:
         case 11:
            if (this.firstToken == -1) {
               this.firstToken = this.tokens.size();
               this.firstMaskPos = this.maskBuffer.length();
            }

            this.lastToken = this.tokens.size() + token.length;
            this.lastMaskPos = this.maskBuffer.length() + token.length;
            token.index = this.tokens.size();
            this.tokens.add(token);
            this.tokens.add(token);
            this.maskBuffer.append(STRINGS[53]);
            break;
         // Kind 16 takes two positions with the STRINGS[52] mask text.
         case 16:
            if (this.firstToken == -1) {
               this.firstToken = this.tokens.size();
               this.firstMaskPos = this.maskBuffer.length();
            }

            this.lastToken = this.tokens.size() + token.length;
            this.lastMaskPos = this.maskBuffer.length() + token.length;
            token.index = this.tokens.size();
            this.tokens.add(token);
            this.tokens.add(token);
            this.maskBuffer.append(STRINGS[52]);
            break;
         default:
            break;
         }
      }
   }

   /**
    * Maps a layout name, compared in upper case against pairs of table entries, to a formatType
    * code. An empty name gives 0 (mask-driven); the pairs give, in order of testing, 1, 2, 3, 4,
    * 13, 5, 6, 7, 8 and 14, then single entries give 9 to 12. An unknown name is logged and falls
    * back to 1; a null name throws on toUpperCase.
    */
   public static int getFormatType(String name) {
      String upper = name.toUpperCase();
      // Empty name selects mask mode.
      if (upper.equals("")) {
         return 0;
      } else if (!upper.equals(STRINGS[78]) && !upper.equals(STRINGS[72])) {
         if (!upper.equals(STRINGS[68]) && !upper.equals(STRINGS[73])) {
            if (!upper.equals(STRINGS[59]) && !upper.equals(STRINGS[61])) {
               if (!upper.equals(STRINGS[65]) && !upper.equals(STRINGS[60])) {
                  if (!upper.equals(STRINGS[77]) && !upper.equals(STRINGS[76])) {
                     if (!upper.equals(STRINGS[54]) && !upper.equals(STRINGS[56])) {
                        if (!upper.equals(STRINGS[62]) && !upper.equals(STRINGS[57])) {
                           if (!upper.equals(STRINGS[55]) && !upper.equals(STRINGS[66])) {
                              if (!upper.equals(STRINGS[74]) && !upper.equals(STRINGS[67])) {
                                 if (!upper.equals(STRINGS[63]) && !upper.equals(STRINGS[70])) {
                                    if (upper.equals(STRINGS[64])) {
                                       return 9;
                                    } else if (upper.equals(STRINGS[58])) {
                                       return 10;
                                    } else if (upper.equals(STRINGS[71])) {
                                       return 11;
                                    } else if (upper.equals(STRINGS[75])) {
                                       return 12;
                                    } else {
                                       // Unmatched names are logged, not rejected, and read as
                                       // layout 1.
                                       DebugLog.log(STRINGS[69]);
                                       return 1;
                                    }
                                 } else {
                                    return 14;
                                 }
                              } else {
                                 return 8;
                              }
                           } else {
                              return 7;
                           }
                        } else {
                           return 6;
                        }
                     } else {
                        return 5;
                     }
                  } else {
                     return 13;
                  }
               } else {
                  return 4;
               }
            } else {
               return 3;
            }
         } else {
            return 2;
         }
      } else {
         return 1;
      }
   }

   /**
    * Produces the text shown to the user. In duration mode it returns a relative label computed
    * from the parsed moment and the current time. Without the edited part it clears the mask value
    * and returns an empty string. Otherwise it walks the pattern, writing display text to one
    * buffer and the raw digits for the mask to another, and hands the raw digits to the
    * MaskFormatter.
    */
   private String buildOutput() {
      String result;
      if (this.durationCalculator != null) {
         DateDiffCalculator calculator = this.durationCalculator;
         // The calculator target is the date string followed by the time string, each added only
         // when present; this concatenation is also the result if no label is chosen.
         result = (new StringBuilder()).append(this.isDate && this.date != null ? this.date.getString() : "").append(this.withTime && this.time != null ? this.time.getString() : "").toString();
         // The calculator's WDDateHeure objects are created on first use and reused afterwards.
         if (calculator.target == null) {
            calculator.target = new WDDateHeure(result);
         } else {
            calculator.target.setValeur(result);
         }

         // An invalid target leaves the result as the concatenated text, with no label.
         if (calculator.target.isValid()) {
            // now is refreshed on every call, so the same input can produce a different label
            // later.
            if (calculator.now == null) {
               calculator.now = new WDDateHeure();
            } else {
               calculator.now.setValeur(Conversions.dateToString(new Date()));
            }

            // inPast is true when now.difference(target) is positive, and it selects the first of
            // each pair of label indexes below.
            calculator.inPast = calculator.now.difference(calculator.target) > 0.0D;
            // years is the plain difference of year fields, so 31 December to 1 January gives 1
            // even though the dates are one day apart.
            calculator.years = Math.abs(calculator.now.year - calculator.target.year);
            int targetDay = calculator.target.getDayNumber();
            int nowDay = calculator.now.getDayNumber();
            calculator.days = Math.abs(targetDay - nowDay);
            // Same day and a result of at most 8 characters (date only) uses label 23 with no
            // further computation.
            if (calculator.days == 0 && result.length() <= 8) {
               result = DateDiffCalculator.getLabel(23);
            } else {
               // Months count whole calendar months between the two year-month pairs: now 2024-03
               // and target 2023-11 give |(3 + 24288) - (11 + 24276)| = 4.
               calculator.months = Math.abs(calculator.now.month + calculator.now.year * 12 - (calculator.target.month + calculator.target.year * 12));
               int targetWeekDay = calculator.target.getDayOfWeek();
               int nowWeekDay = calculator.now.getDayOfWeek();
               // Each day number is moved back to the first day of its week (unless getDayOfWeek
               // is already 1) before dividing by 7: target day 100 with weekday 3 becomes 98, now
               // day 110 with weekday 6 becomes 105, so weeks = 7 / 7 = 1.
               calculator.weeks = Math.abs((targetWeekDay != 1 ? targetDay - targetWeekDay + 1 : targetDay) - (nowWeekDay != 1 ? nowDay - nowWeekDay + 1 : nowDay)) / 7;
               // The exact duration between the two moments gives seconds, then minutes and hours
               // by integer division, so 3 700 seconds give 61 minutes and 1 hour.
               calculator.duration = Conversions.toDuration(DateLabels.formatDuration(calculator.target, calculator.now), DateDiffCalculator.TEXTS[0]);
               calculator.seconds = Math.abs(calculator.duration.getDuree()) / 1000L;
               calculator.minutes = calculator.seconds / 60L;
               calculator.hours = calculator.minutes / 60L;
               int labelIndex;
               // The first matching rung picks the label, from one day apart, through zero, under
               // a minute, under an hour and under a day, then days, weeks, months and years. Each
               // rung has a past index (0 to 10) and a future index (12 to 22), with 11 for no
               // difference. Example: 90 seconds apart on the same day fails days == 1 and seconds
               // < 60, and gives 9 in the past or 13 in the future.
               if (calculator.days == 1) {
                  labelIndex = calculator.inPast ? 7 : 15;
               } else if (calculator.seconds == 0L) {
                  labelIndex = 11;
               } else if (calculator.seconds < 60L) {
                  labelIndex = calculator.inPast ? 10 : 12;
               } else if (calculator.minutes < 60L) {
                  labelIndex = calculator.inPast ? 9 : 13;
               } else if (calculator.hours < 24L) {
                  labelIndex = calculator.inPast ? 8 : 14;
               } else if (calculator.days > 1 && calculator.weeks == 0) {
                  labelIndex = calculator.inPast ? 6 : 16;
               } else if (calculator.weeks == 1) {
                  labelIndex = calculator.inPast ? 5 : 17;
               } else if (calculator.weeks > 1 && calculator.months == 0) {
                  labelIndex = calculator.inPast ? 4 : 18;
               } else if (calculator.months == 1) {
                  labelIndex = calculator.inPast ? 3 : 19;
               } else if (calculator.months > 1 && calculator.years == 0) {
                  labelIndex = calculator.inPast ? 2 : 20;
               } else if (calculator.years == 1) {
                  labelIndex = calculator.inPast ? 1 : 21;
               } else {
                  labelIndex = calculator.inPast ? 0 : 22;
               }

               String label = DateDiffCalculator.getLabel(labelIndex);
               // An empty label keeps the concatenated date-time text as the result.
               if (!StringUtils.isEmpty(label)) {
                  // Labels are rewritten by the largest unit tag they contain; each branch
                  // substitutes the tag by its TEXTS entry and recomputes the counters the label
                  // shows, then sets plural from the leading unit.
                  if (label.indexOf(DateDiffCalculator.YEARS_TAG) < 0 && label.indexOf(DateDiffCalculator.YEARS_TAG_ALT) < 0) {
                     // Month-based label: when it also shows weeks, the remainder after whole
                     // months is recounted by countDays and split into weeks and days.
                     if (label.indexOf(DateDiffCalculator.MONTHS_TAG) >= 0) {
                        label = StringUtils.replace(label, DateDiffCalculator.MONTHS_TAG, DateDiffCalculator.TEXTS[3]);
                        if (label.indexOf(DateDiffCalculator.WEEKS_TAG) >= 0) {
                           label = StringUtils.replace(label, DateDiffCalculator.WEEKS_TAG, DateDiffCalculator.TEXTS[8]);
                           // reset clears the counters before countDays, so only the values set
                           // here remain for the label.
                           calculator.reset();
                           int dayCount = calculator.countDays();
                           calculator.weeks = dayCount / 7;
                           calculator.days = dayCount - calculator.weeks * 7;
                        }

                        calculator.plural = calculator.months >= 2;
                     } else if (label.indexOf(DateDiffCalculator.WEEKS_TAG) >= 0) {
                        label = StringUtils.replace(label, DateDiffCalculator.WEEKS_TAG, DateDiffCalculator.TEXTS[8]);
                        if (label.indexOf(DateDiffCalculator.DAYS_TAG) >= 0 || label.indexOf(DateDiffCalculator.DAYS_TAG_ALT) >= 0) {
                           label = StringUtils.replace(StringUtils.replace(label, DateDiffCalculator.DAYS_TAG, DateDiffCalculator.TEXTS[9]), DateDiffCalculator.DAYS_TAG_ALT, DateDiffCalculator.TEXTS[9]);
                           int dayCount = calculator.days;
                           calculator.reset();
                           calculator.weeks = dayCount / 7;
                           calculator.days = dayCount - calculator.weeks * 7;
                        }

                        calculator.plural = calculator.weeks >= 2;
                     } else if (label.indexOf(DateDiffCalculator.DAYS_TAG) < 0 && label.indexOf(DateDiffCalculator.DAYS_TAG_ALT) < 0) {
                        if (label.indexOf(DateDiffCalculator.HOURS_TAG) >= 0) {
                           label = StringUtils.replace(label, DateDiffCalculator.HOURS_TAG, DateDiffCalculator.TEXTS[5]);
                           if (label.indexOf(DateDiffCalculator.MINUTES_TAG) >= 0) {
                              label = StringUtils.replace(label, DateDiffCalculator.MINUTES_TAG, DateDiffCalculator.TEXTS[4]);
                           }

                           calculator.reset();
                           // Whole days of the duration are folded into hours, so 1 day and 3
                           // hours give 27 hours.
                           calculator.hours = Math.abs(calculator.duration.getHours()) + Math.abs(calculator.duration.getDays()) * 24;
                           calculator.minutes = Math.abs(calculator.duration.getMinutes());
                           calculator.plural = calculator.hours >= 2L;
                        } else if (label.indexOf(DateDiffCalculator.MINUTES_TAG) >= 0) {
                           label = StringUtils.replace(label, DateDiffCalculator.MINUTES_TAG, DateDiffCalculator.TEXTS[4]);
                           if (label.indexOf(DateDiffCalculator.SECONDS_TAG) >= 0) {
                              label = StringUtils.replace(label, DateDiffCalculator.SECONDS_TAG, DateDiffCalculator.TEXTS[7]);
                           }

                           // computeTimeParts fills the minute and second counters for labels
                           // below an hour.
                           calculator.computeTimeParts();
                           calculator.plural = calculator.minutes >= 2L;
                        } else {
                           if (label.indexOf(DateDiffCalculator.SECONDS_TAG) >= 0) {
                              label = StringUtils.replace(label, DateDiffCalculator.SECONDS_TAG, DateDiffCalculator.TEXTS[7]);
                           }

                           calculator.computeTimeParts();
                           calculator.plural = calculator.seconds >= 2L;
                        }
                     } else {
                        // Day-based label: the day count is kept across reset and combined with
                        // the hour part of the duration.
                        label = StringUtils.replace(StringUtils.replace(label, DateDiffCalculator.DAYS_TAG, DateDiffCalculator.TEXTS[9]), DateDiffCalculator.DAYS_TAG_ALT, DateDiffCalculator.TEXTS[9]);
                        if (label.indexOf(DateDiffCalculator.HOURS_TAG) >= 0) {
                           label = StringUtils.replace(label, DateDiffCalculator.HOURS_TAG, DateDiffCalculator.TEXTS[5]);
                        }

                        int dayCount = calculator.days;
                        calculator.reset();
                        calculator.days = dayCount;
                        calculator.hours = Math.abs(calculator.duration.getHours());
                        calculator.plural = calculator.days >= 2;
                     }
                  } else {
                     // Year-based label; with a month tag too, years and months are recomputed so
                     // a year is counted only once its anniversary has passed.
                     label = StringUtils.replace(StringUtils.replace(label, DateDiffCalculator.YEARS_TAG, DateDiffCalculator.TEXTS[6]), DateDiffCalculator.YEARS_TAG_ALT, DateDiffCalculator.TEXTS[6]);
                     if (label.indexOf(DateDiffCalculator.MONTHS_TAG) >= 0) {
                        label = StringUtils.replace(label, DateDiffCalculator.MONTHS_TAG, DateDiffCalculator.TEXTS[3]);
                        // yearCount holds the calendar-year difference taken before reset clears
                        // the counters.
                        int yearCount = calculator.years;
                        calculator.reset();
                        int dayCount;
                        // Same calendar year: no whole years, and the gap is counted in days.
                        if (yearCount == 0) {
                           calculator.years = 0;
                           dayCount = calculator.countDays();
                        } else if (calculator.inPast) {
                           // Past target whose month and day are not later than now's has
                           // completed yearCount full years, and the months are the plain month
                           // difference.
                           if (calculator.target.month == calculator.now.month && calculator.target.day <= calculator.now.day || calculator.target.month < calculator.now.month) {
                              calculator.years = yearCount;
                              calculator.months = Math.abs(calculator.target.month - calculator.now.month);
                              dayCount = 0;
                           } else {
                              --yearCount;
                              calculator.years = yearCount;
                              if (calculator.years == 0) {
                                 dayCount = calculator.countDays();
                              } else {
                                 // Past target later in its year than now: one year fewer, and
                                 // months run from the target month to the end of its year plus
                                 // those into now's year. Target 2022-05 and now 2024-03 give 1
                                 // year and 12 - 5 + 1 + 2 = 10 months.
                                 calculator.months = 12 - calculator.target.month + 1 + Math.abs(1 - calculator.now.month);
                                 dayCount = 0;
                              }
                           }
                        } else if (calculator.target.month == calculator.now.month && calculator.target.day >= calculator.now.day || calculator.target.month > calculator.now.month) {
                           calculator.years = yearCount;
                           calculator.months = Math.abs(calculator.target.month - calculator.now.month);
                           dayCount = 0;
                        } else {
                           --yearCount;
                           calculator.years = yearCount;
                           if (calculator.years == 0) {
                              dayCount = calculator.countDays();
                           } else {
                              // Future target earlier in its year than now: one year fewer and
                              // months counted across the year end. Now 2024-10 and target 2026-03
                              // give 1 year and 3 + 2 = 5 months.
                              calculator.months = calculator.target.month + Math.abs(calculator.now.month - 12);
                              dayCount = 0;
                           }
                        }

                        // With no whole year the remaining days are split into weeks and days,
                        // e.g. 17 days give 2 weeks and 3 days.
                        if (calculator.years == 0) {
                           calculator.weeks = dayCount / 7;
                           calculator.days = dayCount - calculator.weeks * 7;
                        }
                     }

                     calculator.plural = calculator.years >= 2;
                  }

                  // When TEXTS[1] appears after the first character it is replaced according to
                  // plural before the label goes through StringUtils.format.
                  result = StringUtils.format(label.indexOf(DateDiffCalculator.TEXTS[1]) > 0 ? StringUtils.replace(label, DateDiffCalculator.TEXTS[1], calculator.plural ? "" : "") : label, new String[]{});
               }
            }
         }
      } else if (this.isDate && this.date == null) {
         if (this.maskFormatter != null) {
            this.maskFormatter.applyValue("");
         }

         result = "";
      } else if (!this.isDate && this.time == null) {
         if (this.maskFormatter != null) {
            this.maskFormatter.applyValue("");
         }

         result = "";
      } else {
         // buffer receives the display text and rawBuffer the digits for the mask positions; only
         // tokens that take mask positions add to rawBuffer.
         StringBuffer buffer = new StringBuffer();
         StringBuffer rawBuffer = new StringBuffer();
         String pattern = this.format;
         String upperPattern = pattern.toUpperCase();
         // Each branch checks which pattern entry starts at the current index, trying longer forms
         // first, and after a match calls setIndex(index + length - 1) because the loop's next()
         // moves one further. Example: a four-character year starting at index 5 sets index 8, and
         // next() lands on 9.
         StringCharacterIterator iterator = new StringCharacterIterator(pattern);
         char current = iterator.first();
         while (iterator.getIndex() < iterator.getEndIndex()) {
            switch (current) {
            case 'A':
               // The STRINGS[26] marker is honoured only when time is in play; otherwise 'A' may
               // start a year entry or is copied as a literal.
               if (this.isDate && !this.withTime || pattern.indexOf(STRINGS[26], iterator.getIndex()) != iterator.getIndex()) {
                  if (this.isDate) {
                     if (pattern.indexOf(STRINGS[3], iterator.getIndex()) == iterator.getIndex()) {
                        buffer.append(this.date.getYearText());
                        rawBuffer.append(this.date.getYearText());
                        // Four-character year entry: the year text goes to both buffers, matching
                        // the four-position kind 0 token.
                        iterator.setIndex(iterator.getIndex() + 3);
                        break;
                     }

                     if (pattern.indexOf(STRINGS[8], iterator.getIndex()) == iterator.getIndex()) {
                        buffer.append(this.date.getYearText().substring(2, 4));
                        rawBuffer.append(this.date.getYearText().substring(2, 4));
                        iterator.setIndex(iterator.getIndex() + 1);
                        break;
                     }

                     buffer.append('A');
                     break;
                  }

                  buffer.append('A');
                  rawBuffer.append(STRINGS[26]);
                  break;
               }

               // The marker comes from getAmPm; any value other than the two known entries is
               // shown as STRINGS[38].
               if (this.time.getAmPm().equals(STRINGS[26])) {
                  buffer.append(STRINGS[26]);
                  rawBuffer.append(STRINGS[26]);
               } else if (this.time.getAmPm().equals(STRINGS[38])) {
                  buffer.append(STRINGS[38]);
                  rawBuffer.append(STRINGS[38]);
               } else {
                  buffer.append(STRINGS[38]);
                  rawBuffer.append(STRINGS[38]);
               }

               iterator.setIndex(iterator.getIndex() + 1);
               break;
            case 'C':
               if (this.isDate && !this.withTime) {
                  buffer.append('C');
                  break;
               }

               // The millisecond entry is tried before the hundredths entry so that the longer
               // form wins; missing time renders three underscores.
               if (pattern.indexOf(STRINGS[32], iterator.getIndex()) == iterator.getIndex()) {
                  if (this.withTime && this.time == null) {
                     buffer.append('_').append('_').append('_');
                  } else {
                     buffer.append(this.time.getMillisText());
                     rawBuffer.append(this.time.getMillisText());
                  }

                  iterator.setIndex(iterator.getIndex() + 2);
                  break;
               }

               if (pattern.indexOf(STRINGS[6], iterator.getIndex()) == iterator.getIndex()) {
                  if (this.withTime && this.time == null) {
                     buffer.append('_').append('_');
                  } else {
                     buffer.append(this.time.getMillisText().substring(0, 2));
                     rawBuffer.append(this.time.getMillisText().substring(0, 2));
                  }

                  iterator.setIndex(iterator.getIndex() + 1);
                  break;
               }

               buffer.append('C');
               break;
            case 'D':
            case 'd':
               // Day names (STRINGS[9], STRINGS[44], STRINGS[21]) and short day names are
               // display-only and add nothing to rawBuffer, matching their zero-width tokens.
               if (this.isDate) {
                  if (pattern.indexOf(STRINGS[9], iterator.getIndex()) == iterator.getIndex()) {
                     buffer.append(StringUtils.capitalize(this.date.getDayName()));
                     iterator.setIndex(iterator.getIndex() + 3);
                     break;
                  }

                  if (pattern.indexOf(STRINGS[44], iterator.getIndex()) == iterator.getIndex()) {
                     buffer.append(this.date.getDayName().toUpperCase());
                     iterator.setIndex(iterator.getIndex() + 3);
                     break;
                  }

                  if (upperPattern.indexOf(STRINGS[21], iterator.getIndex()) == iterator.getIndex()) {
                     buffer.append(this.date.getDayName());
                     iterator.setIndex(iterator.getIndex() + 3);
                     break;
                  }

                  if (pattern.indexOf(STRINGS[2], iterator.getIndex()) == iterator.getIndex()) {
                     buffer.append(StringUtils.capitalize(this.date.getShortDayName()));
                     iterator.setIndex(iterator.getIndex() + 2);
                     break;
                  }

                  if (pattern.indexOf(STRINGS[47], iterator.getIndex()) == iterator.getIndex()) {
                     buffer.append(this.date.getShortDayName().toUpperCase());
                     iterator.setIndex(iterator.getIndex() + 2);
                     break;
                  }

                  if (upperPattern.indexOf(STRINGS[15], iterator.getIndex()) == iterator.getIndex()) {
                     buffer.append(this.date.getShortDayName());
                     iterator.setIndex(iterator.getIndex() + 2);
                     break;
                  }

                  if (pattern.indexOf(STRINGS[14], iterator.getIndex()) == iterator.getIndex()) {
                     buffer.append(this.date.getDayText());
                     rawBuffer.append(this.date.getDayText());
                     iterator.setIndex(iterator.getIndex() + 1);
                     break;
                  }

                  if (pattern.indexOf("", iterator.getIndex()) == iterator.getIndex()) {
                     // Short day form drops the leading zero on display only: day text "07" shows
                     // "7" while rawBuffer still receives "07".
                     if (Integer.parseInt(this.date.getDayText()) < 10) {
                        buffer.append(this.date.getDayText().charAt(1));
                     } else {
                        buffer.append(this.date.getDayText());
                     }

                     rawBuffer.append(this.date.getDayText());
                     break;
                  }

                  buffer.append(current);
                  break;
               }

               buffer.append(current);
               break;
            case 'H':
               if (this.isDate && !this.withTime) {
                  buffer.append('H');
                  break;
               }

               if (pattern.indexOf(STRINGS[4], iterator.getIndex()) == iterator.getIndex()) {
                  if (this.withTime && this.time == null) {
                     buffer.append('_').append('_');
                  } else {
                     buffer.append(this.time.getHourText());
                     rawBuffer.append(this.time.getHourText());
                  }

                  iterator.setIndex(iterator.getIndex() + 1);
                  break;
               }

               if (this.withTime && this.time == null) {
                  buffer.append('_');
                  break;
               }

               // A single 'H' drops the leading zero of hours below 10 on display, as the day form
               // does.
               if (Integer.parseInt(this.time.getHourText()) < 10) {
                  buffer.append(this.time.getHourText().charAt(1));
               } else {
                  buffer.append(this.time.getHourText());
               }

               rawBuffer.append(this.time.getHourText());
               break;
            case 'J':
            case 'j':
               if (this.isDate) {
                  if (pattern.indexOf(STRINGS[23], iterator.getIndex()) == iterator.getIndex()) {
                     buffer.append(StringUtils.capitalize(this.date.getDayName()));
                     iterator.setIndex(iterator.getIndex() + 3);
                     break;
                  }

                  if (pattern.indexOf(STRINGS[45], iterator.getIndex()) == iterator.getIndex()) {
                     buffer.append(this.date.getDayName().toUpperCase());
                     iterator.setIndex(iterator.getIndex() + 3);
                     break;
                  }

                  if (upperPattern.indexOf(STRINGS[30], iterator.getIndex()) == iterator.getIndex()) {
                     buffer.append(this.date.getDayName());
                     iterator.setIndex(iterator.getIndex() + 3);
                     break;
                  }

                  if (pattern.indexOf(STRINGS[12], iterator.getIndex()) == iterator.getIndex()) {
                     String dayName = StringUtils.capitalize(this.date.getShortDayName());
                     if (dayName.indexOf('.') == dayName.length() - 1) {
                        dayName = dayName.substring(0, dayName.length() - 1);
                     }

                     buffer.append(dayName);
                     iterator.setIndex(iterator.getIndex() + 2);
                     break;
                  }

                  if (pattern.indexOf(STRINGS[48], iterator.getIndex()) == iterator.getIndex()) {
                     String dayName = this.date.getShortDayName().toUpperCase();
                     if (dayName.indexOf('.') == dayName.length() - 1) {
                        dayName = dayName.substring(0, dayName.length() - 1);
                     }

                     buffer.append(dayName);
                     iterator.setIndex(iterator.getIndex() + 2);
                     break;
                  }

                  if (upperPattern.indexOf(STRINGS[19], iterator.getIndex()) == iterator.getIndex()) {
                     String dayName = this.date.getShortDayName();
                     if (dayName.indexOf('.') == dayName.length() - 1) {
                        dayName = dayName.substring(0, dayName.length() - 1);
                     }

                     buffer.append(dayName);
                     iterator.setIndex(iterator.getIndex() + 2);
                     break;
                  }

                  if (pattern.indexOf(STRINGS[25], iterator.getIndex()) == iterator.getIndex()) {
                     buffer.append(this.date.getDayText());
                     rawBuffer.append(this.date.getDayText());
                     iterator.setIndex(iterator.getIndex() + 1);
                     break;
                  }

                  if (pattern.indexOf("", iterator.getIndex()) == iterator.getIndex()) {
                     if (Integer.parseInt(this.date.getDayText()) < 10) {
                        buffer.append(this.date.getDayText().charAt(1));
                     } else {
                        buffer.append(this.date.getDayText());
                     }

                     rawBuffer.append(this.date.getDayText());
                     break;
                  }

                  buffer.append(current);
                  break;
               }

               buffer.append(current);
               break;
            case 'M':
            case 'm':
               if (this.isDate) {
                  // Month names are written to the display; rawBuffer gets the numeric month only
                  // when textMonth is false, since then tokenize gave the name two mask positions.
                  if (pattern.indexOf(STRINGS[18], iterator.getIndex()) == iterator.getIndex()) {
                     buffer.append(StringUtils.capitalize(DateLabels.getMonthName(this.date.month)));
                     if (!this.textMonth) {
                        rawBuffer.append(this.date.getMonthText());
                     }

                     iterator.setIndex(iterator.getIndex() + 3);
                     break;
                  }

                  if (pattern.indexOf(STRINGS[49], iterator.getIndex()) == iterator.getIndex()) {
                     buffer.append(DateLabels.getMonthName(this.date.month).toUpperCase());
                     if (!this.textMonth) {
                        rawBuffer.append(this.date.getMonthText());
                     }

                     iterator.setIndex(iterator.getIndex() + 3);
                     break;
                  }

                  if (upperPattern.indexOf(STRINGS[7], iterator.getIndex()) == iterator.getIndex()) {
                     buffer.append(DateLabels.getMonthName(this.date.month));
                     if (!this.textMonth) {
                        rawBuffer.append(this.date.getMonthText());
                     }

                     iterator.setIndex(iterator.getIndex() + 3);
                     break;
                  }

                  if (pattern.indexOf(STRINGS[24], iterator.getIndex()) == iterator.getIndex()) {
                     String monthName = StringUtils.capitalize(DateLabels.getShortMonthName(this.date.month));
                     if (monthName.indexOf('.') == monthName.length() - 1) {
                        monthName = monthName.substring(0, monthName.length() - 1);
                     }

                     buffer.append(monthName);
                     if (!this.textMonth) {
                        rawBuffer.append(this.date.getMonthText());
                     }

                     iterator.setIndex(iterator.getIndex() + 2);
                     break;
                  }

                  if (pattern.indexOf(STRINGS[46], iterator.getIndex()) == iterator.getIndex()) {
                     String monthName = DateLabels.getShortMonthName(this.date.month).toUpperCase();
                     if (monthName.indexOf('.') == monthName.length() - 1) {
                        monthName = monthName.substring(0, monthName.length() - 1);
                     }

                     buffer.append(monthName);
                     if (!this.textMonth) {
                        rawBuffer.append(this.date.getMonthText());
                     }

                     iterator.setIndex(iterator.getIndex() + 2);
                     break;
                  }

                  if (upperPattern.indexOf(STRINGS[27], iterator.getIndex()) == iterator.getIndex()) {
                     String monthName = DateLabels.getShortMonthName(this.date.month);
                     if (monthName.indexOf('.') == monthName.length() - 1) {
                        monthName = monthName.substring(0, monthName.length() - 1);
                     }

                     buffer.append(monthName);
                     if (!this.textMonth) {
                        rawBuffer.append(this.date.getMonthText());
                     }

                     iterator.setIndex(iterator.getIndex() + 2);
                     break;
                  }

                  if (pattern.indexOf(STRINGS[16], iterator.getIndex()) == iterator.getIndex()) {
                     buffer.append(this.date.getMonthText());
                     rawBuffer.append(this.date.getMonthText());
                     iterator.setIndex(iterator.getIndex() + 1);
                     break;
                  }

                  // In a date field with time, STRINGS[13] after 'M' means minutes; without
                  // withTime that form is not tried.
                  if (pattern.indexOf(STRINGS[13], iterator.getIndex()) == iterator.getIndex() && this.withTime) {
                     if (this.time == null) {
                        buffer.append('_').append('_');
                     } else {
                        buffer.append(this.time.getMinuteText());
                        rawBuffer.append(this.time.getMinuteText());
                     }

                     iterator.setIndex(iterator.getIndex() + 1);
                     break;
                  }

                  if (pattern.indexOf("", iterator.getIndex()) == iterator.getIndex()) {
                     if (Integer.parseInt(this.date.getMonthText()) < 10) {
                        buffer.append(this.date.getMonthText().charAt(1));
                     } else {
                        buffer.append(this.date.getMonthText());
                     }

                     rawBuffer.append(this.date.getMonthText());
                     break;
                  }

                  buffer.append(current);
                  break;
               }

               // In a time-only field 'M' with STRINGS[16] reads minutes.
               if (upperPattern.indexOf(STRINGS[16], iterator.getIndex()) == iterator.getIndex()) {
                  buffer.append(this.time.getMinuteText());
                  rawBuffer.append(this.time.getMinuteText());
                  iterator.setIndex(iterator.getIndex() + 1);
                  break;
               }

               buffer.append(current);
               break;
            case 'S':
               if (this.isDate && !this.withTime) {
                  buffer.append('S');
                  break;
               }

               if (pattern.indexOf(STRINGS[17], iterator.getIndex()) == iterator.getIndex()) {
                  if (this.withTime && this.time == null) {
                     buffer.append('_').append('_');
                  } else {
                     buffer.append(this.time.getSecondText());
                     rawBuffer.append(this.time.getSecondText());
                  }

                  iterator.setIndex(iterator.getIndex() + 1);
                  break;
               }

               buffer.append('S');
               break;
            case 'Y':
               if (this.isDate) {
                  // The STRINGS[31] year form is written to the display only.
                  if (pattern.indexOf(STRINGS[31], iterator.getIndex()) == iterator.getIndex()) {
                     buffer.append(this.date.getYearText());
                     iterator.setIndex(iterator.getIndex() + 3);
                     break;
                  }

                  if (pattern.indexOf(STRINGS[5], iterator.getIndex()) == iterator.getIndex()) {
                     buffer.append(this.date.getYearText());
                     rawBuffer.append(this.date.getYearText());
                     iterator.setIndex(iterator.getIndex() + 1);
                     break;
                  }

                  buffer.append('Y');
                  break;
               }

               buffer.append('Y');
               break;
            default:
               buffer.append(current);
               break;
            }

            // next() returns DONE at the end index, which ends the loop after a match that
            // consumed the final characters.
            current = iterator.next();
         }

         // The raw digits are pushed into the mask so the editable positions show the parsed
         // value.
         if (this.maskFormatter != null) {
            this.maskFormatter.applyValue(rawBuffer.toString());
         }

         result = buffer.toString();
      }

      return result;
   }

   /**
    * Walks the pattern once and calls addToken for every element, mapping each recognised letter
    * group to a token kind and width, and literals to null entries. The token list and mask are
    * then cut to the span from the first to the last real token. Returns the mask text that
    * setValue gives to the MaskFormatter. isDate, withTime and textMonth must be set before the
    * call, because they decide how letters are read.
    */
   private String tokenize(String pattern) {
      StringCharacterIterator iterator = new StringCharacterIterator(pattern);

      char current;
      // The loop advance works as in buildOutput: a match of n characters sets index + n - 1, and
      // next() adds the final step.
      for (current = iterator.first(); iterator.getIndex() < iterator.getEndIndex(); current = iterator.next()) {
         switch (current) {
         case 'A':
            if (this.isDate) {
               // A four-character year is tested before the two-character form, so the longer form
               // is never split into two short years.
               if (pattern.indexOf(STRINGS[3], iterator.getIndex()) == iterator.getIndex()) {
                  this.addToken(new MaskToken(this, 0, 4), current);
                  iterator.setIndex(iterator.getIndex() + 3);
                  break;
               }

               if (pattern.indexOf(STRINGS[8], iterator.getIndex()) == iterator.getIndex()) {
                  this.addToken(new MaskToken(this, 1, 2), current);
                  iterator.setIndex(iterator.getIndex() + 1);
                  break;
               }

               // In a date field, the STRINGS[26] marker becomes a two-position kind 16 token only
               // when withTime is set.
               if (this.withTime && pattern.indexOf(STRINGS[26], iterator.getIndex()) == iterator.getIndex()) {
                  this.addToken(new MaskToken(this, 16, 2), current);
                  iterator.setIndex(iterator.getIndex() + 1);
                  break;
               }

               this.addToken(null, 'A');
               break;
            }

            if (pattern.indexOf(STRINGS[26], iterator.getIndex()) == iterator.getIndex()) {
               this.addToken(new MaskToken(this, 16, 2), current);
               iterator.setIndex(iterator.getIndex() + 1);
               break;
            }

            this.addToken(null, 'A');
            break;
         case 'C':
            if (this.isDate && !this.withTime) {
               this.addToken(null, current);
               break;
            }

            // Three-digit milliseconds (kind 17) are tested before two-digit hundredths (kind 14).
            if (pattern.indexOf(STRINGS[32], iterator.getIndex()) == iterator.getIndex()) {
               this.addToken(new MaskToken(this, 17, 3), current);
               iterator.setIndex(iterator.getIndex() + 2);
               break;
            }

            if (pattern.indexOf(STRINGS[6], iterator.getIndex()) == iterator.getIndex()) {
               this.addToken(new MaskToken(this, 14, 2), current);
               iterator.setIndex(iterator.getIndex() + 1);
               break;
            }

            this.addToken(null, current);
            break;
         case 'D':
         case 'd':
            if (this.isDate) {
               // Three-character day names (kind 6) are tested first, then two-character short
               // names (kind 7), then the two-digit day (kind 8), and finally the kind 9 form;
               // names get width 0.
               if (pattern.indexOf(STRINGS[21], iterator.getIndex()) != iterator.getIndex() && pattern.indexOf(STRINGS[9], iterator.getIndex()) != iterator.getIndex() && pattern.indexOf(STRINGS[28], iterator.getIndex()) != iterator.getIndex()) {
                  if (pattern.indexOf(STRINGS[15], iterator.getIndex()) != iterator.getIndex() && pattern.indexOf(STRINGS[2], iterator.getIndex()) != iterator.getIndex() && pattern.indexOf(STRINGS[20], iterator.getIndex()) != iterator.getIndex()) {
                     if (pattern.indexOf(STRINGS[14], iterator.getIndex()) == iterator.getIndex()) {
                        this.addToken(new MaskToken(this, 8, 2), current);
                        iterator.setIndex(iterator.getIndex() + 1);
                        break;
                     }

                     if (pattern.indexOf("", iterator.getIndex()) == iterator.getIndex()) {
                        this.addToken(new MaskToken(this, 9, 2), current);
                        break;
                     }

                     this.addToken(null, current);
                     break;
                  }

                  // Short day name: advance of 2 plus the loop's next() consumes three characters.
                  this.addToken(new MaskToken(this, 7, 0), current);
                  iterator.setIndex(iterator.getIndex() + 2);
                  break;
               }

               this.addToken(new MaskToken(this, 6, 0), current);
               iterator.setIndex(iterator.getIndex() + 3);
               break;
            }

            this.addToken(null, current);
            break;
         case 'H':
            if (this.isDate && !this.withTime) {
               this.addToken(null, 'H');
               break;
            }

            if (pattern.indexOf(STRINGS[4], iterator.getIndex()) == iterator.getIndex()) {
               this.addToken(new MaskToken(this, 10, 2), current);
               iterator.setIndex(iterator.getIndex() + 1);
               break;
            }

            // Any other 'H' becomes a kind 11 hour, two positions wide without consuming extra
            // characters.
            this.addToken(new MaskToken(this, 11, 2), current);
            break;
         case 'J':
         case 'j':
            if (this.isDate) {
               if (pattern.indexOf(STRINGS[30], iterator.getIndex()) != iterator.getIndex() && pattern.indexOf(STRINGS[23], iterator.getIndex()) != iterator.getIndex() && pattern.indexOf(STRINGS[11], iterator.getIndex()) != iterator.getIndex()) {
                  if (pattern.indexOf(STRINGS[19], iterator.getIndex()) != iterator.getIndex() && pattern.indexOf(STRINGS[12], iterator.getIndex()) != iterator.getIndex() && pattern.indexOf(STRINGS[22], iterator.getIndex()) != iterator.getIndex()) {
                     if (pattern.indexOf(STRINGS[25], iterator.getIndex()) == iterator.getIndex()) {
                        this.addToken(new MaskToken(this, 8, 2), current);
                        iterator.setIndex(iterator.getIndex() + 1);
                        break;
                     }

                     if (pattern.indexOf("", iterator.getIndex()) == iterator.getIndex()) {
                        this.addToken(new MaskToken(this, 9, 2), current);
                        break;
                     }

                     this.addToken(null, current);
                     break;
                  }

                  this.addToken(new MaskToken(this, 7, 0), current);
                  iterator.setIndex(iterator.getIndex() + 2);
                  break;
               }

               this.addToken(new MaskToken(this, 6, 0), current);
               iterator.setIndex(iterator.getIndex() + 3);
               break;
            }

            this.addToken(null, current);
            break;
         case 'M':
         case 'm':
            if (this.isDate) {
               // Long month forms become a two-digit month (kind 4) unless textMonth, in which
               // case they become a name with no positions (kind 2 for the longer, kind 3 for the
               // shorter form).
               if (pattern.indexOf(STRINGS[7], iterator.getIndex()) != iterator.getIndex() && pattern.indexOf(STRINGS[18], iterator.getIndex()) != iterator.getIndex() && pattern.indexOf(STRINGS[29], iterator.getIndex()) != iterator.getIndex()) {
                  if (pattern.indexOf(STRINGS[27], iterator.getIndex()) != iterator.getIndex() && pattern.indexOf(STRINGS[24], iterator.getIndex()) != iterator.getIndex() && pattern.indexOf(STRINGS[10], iterator.getIndex()) != iterator.getIndex()) {
                     if (pattern.indexOf(STRINGS[16], iterator.getIndex()) == iterator.getIndex()) {
                        this.addToken(new MaskToken(this, 4, 2), current);
                        iterator.setIndex(iterator.getIndex() + 1);
                        break;
                     }

                     if (pattern.indexOf(STRINGS[13], iterator.getIndex()) == iterator.getIndex() && this.withTime) {
                        this.addToken(new MaskToken(this, 12, 2), current);
                        iterator.setIndex(iterator.getIndex() + 1);
                        break;
                     }

                     if (pattern.indexOf("", iterator.getIndex()) == iterator.getIndex()) {
                        this.addToken(new MaskToken(this, 5, 2), current);
                        break;
                     }

                     this.addToken(null, current);
                     break;
                  }

                  if (!this.textMonth) {
                     this.addToken(new MaskToken(this, 4, 2), current);
                  } else {
                     this.addToken(new MaskToken(this, 3, 0), current);
                  }

                  iterator.setIndex(iterator.getIndex() + 2);
                  break;
               }

               if (!this.textMonth) {
                  this.addToken(new MaskToken(this, 4, 2), current);
               } else {
                  this.addToken(new MaskToken(this, 2, 0), current);
               }

               iterator.setIndex(iterator.getIndex() + 3);
               break;
            }

            // Time-only field: 'M' counts as minutes only with STRINGS[16] or STRINGS[13];
            // otherwise it is a literal.
            if (pattern.indexOf(STRINGS[16], iterator.getIndex()) != iterator.getIndex() && pattern.indexOf(STRINGS[13], iterator.getIndex()) != iterator.getIndex()) {
               this.addToken(null, current);
               break;
            }

            this.addToken(new MaskToken(this, 12, 2), current);
            iterator.setIndex(iterator.getIndex() + 1);
            break;
         case 'S':
            if (this.isDate && !this.withTime) {
               this.addToken(null, current);
               break;
            }

            if (pattern.indexOf(STRINGS[17], iterator.getIndex()) == iterator.getIndex()) {
               this.addToken(new MaskToken(this, 13, 2), current);
               iterator.setIndex(iterator.getIndex() + 1);
               break;
            }

            this.addToken(null, current);
            break;
         case 'Y':
            if (this.isDate) {
               if (pattern.indexOf(STRINGS[31], iterator.getIndex()) == iterator.getIndex()) {
                  this.addToken(new MaskToken(this, 0, 4), current);
                  iterator.setIndex(iterator.getIndex() + 3);
                  break;
               }

               if (pattern.indexOf(STRINGS[5], iterator.getIndex()) == iterator.getIndex()) {
                  this.addToken(new MaskToken(this, 1, 2), current);
                  iterator.setIndex(iterator.getIndex() + 1);
                  break;
               }

               this.addToken(null, 'Y');
               break;
            }

            this.addToken(null, 'Y');
            break;
         default:
            this.addToken(null, current);
            break;
         }
      }

      // A pattern without tokens leaves both markers at 0, so the trimmed list and mask are empty.
      if (this.firstToken == -1) {
         this.firstToken = 0;
         this.firstMaskPos = 0;
      }

      if (this.lastToken == -1) {
         this.lastToken = 0;
         this.lastMaskPos = 0;
      }

      // Leading and trailing literals are dropped: with a literal at 0, a day token on 1 and 2 and
      // a literal at 3, firstToken is 1, lastToken 3, and positions 1 and 2 remain.
      this.tokens = new ArrayList(this.tokens.subList(this.firstToken, this.lastToken));
      this.maskBuffer = new StringBuffer(this.maskBuffer.toString().substring(this.firstMaskPos, this.lastMaskPos));
      return this.maskBuffer.toString();
   }

   /**
    * Reads a WDDate from the masked value by cutting each token's slice out of it, with
    * underscores marking untyped positions. Missing month or year come from a freshly built
    * WDDate; a missing day falls back to STRINGS[34] or yields null. Any exception, such as a
    * slice past the end, yields null.
    */
   private WDDate parseDate(String value) {
      WDDate result = null;

      try {
         String year = "";
         String day = "";
         String month = "";
         // Tokens repeat once per position, so after reading a token the iterator skips its
         // duplicates: three for the four-digit year, one for the two-position kinds 1, 4, 5, 8
         // and 9.
         Iterator iterator = this.tokens.iterator();

         while (iterator.hasNext()) {
            MaskToken token = (MaskToken) iterator.next();
            if (token != null) {
               // token.index counts from the untrimmed list while value starts at the trimmed
               // span, hence the subtraction of firstToken; a token at index 3 with firstToken 1
               // reads value characters 2 and 3.
               String part = value.substring(token.index - this.firstToken, token.index - this.firstToken + token.length);
               switch (token.kind) {
               case 0:
                  // A year typed up to its last digit keeps its first three characters; any other
                  // gap falls back to the year already collected.
                  if (part.indexOf('_') != -1) {
                     if (part.indexOf('_') == 3) {
                        part = part.substring(0, 3) + "";
                     } else {
                        part = year;
                     }
                  }

                  iterator.next();
                  iterator.next();
                  iterator.next();
                  year = part;
                  break;
               case 1:
                  if (part.indexOf('_') == -1) {
                     // A complete two-digit year gets the STRINGS[35] entry as prefix; a partial
                     // one is ignored.
                     year = STRINGS[35] + part;
                  }

                  iterator.next();
                  break;
               case 4:
               case 5:
                  // A month with one typed digit keeps that digit; an untyped month keeps the
                  // earlier value.
                  if (part.indexOf('_') != -1) {
                     if (part.charAt(0) != '_') {
                        part = "" + part.charAt(0);
                     } else {
                        part = month;
                     }
                  }

                  iterator.next();
                  month = part;
                  break;
               case 8:
               case 9:
                  if (part.indexOf('_') == -1) {
                     day = part;
                  } else if (part.charAt(0) != '_') {
                     day = "" + part.charAt(0);
                  }

                  iterator.next();
                  break;
               default:
                  break;
               }
            }
         }

         // No day typed: the parse gives up or uses the default day entry, depending on the format
         // check.
         if (day.equals("")) {
            if (this.format.indexOf("") != -1) {
               return null;
            }

            day = STRINGS[34];
         }

         // WDDate is built from a year, month and day text concatenated in that order.
         String monthText = month.equals("") ? (new WDDate()).getMonthText() : month;
         String yearText = year.equals("") ? (new WDDate()).getYearText() : year;
         result = new WDDate(yearText + monthText + day);
      } catch (Exception e) {
         // an incomplete entry gives no date
      }

      return result;
   }

   /**
    * Reads a WDHeure from the masked value token by token, filling unset minute, second and
    * hundredth parts with the STRINGS[36] entry. Returns null when the value is shorter than the
    * token list, when no hour was read, or on any exception. Unlike parseDate it does not skip
    * duplicate entries, so each token is read once per position with the same slice.
    */
   private WDHeure parseTime(String value) {
      try {
         String hour = "";
         String minute = "";
         String second = "";
         String hundredths = "";
         String millis = "";
         String amPm = "";
         // Every token position must have a character in value, otherwise substring calls below
         // could fail.
         if (value.length() < this.tokens.size()) {
            return null;
         }

         Iterator iterator = this.tokens.iterator();
         while (iterator.hasNext()) {
            MaskToken token = (MaskToken) iterator.next();
            if (token == null) {
               continue;
            }

            // Same offset rule as parseDate: slices are relative to the trimmed start firstToken.
            String part = value.substring(token.index - this.firstToken, token.index - this.firstToken + token.length);
            switch (token.kind) {
            case 10:
            case 11:
               // A partly typed hour keeps its first digit; an untyped hour keeps the value read
               // so far, which can stay empty and end the parse.
               if (part.indexOf('_') != -1) {
                  if (part.charAt(0) != '_') {
                     part = "" + part.charAt(0);
                  } else {
                     part = hour;
                  }
               }

               // In twelve-hour mode 0 maps to the STRINGS[43] entry and values above 12 are
               // reduced by 12, so "15" becomes "3"; a non-numeric hour empties the hour and so
               // makes the result null.
               if (this.twelveHour && !part.equals("")) {
                  hour = "";
                  try {
                     int hourValue = Integer.parseInt(part);
                     if (hourValue == 0) {
                        hour = STRINGS[43];
                     } else {
                        if (hourValue > 12) {
                           hourValue -= 12;
                           part = "" + hourValue;
                        }

                        hour = part;
                     }
                  } catch (Exception e) {
                     // an unreadable hour stays empty
                  }
               } else {
                  hour = part;
               }
               break;
            case 12:
               if (part.indexOf('_') == -1) {
                  minute = part;
               } else if (part.charAt(0) != '_') {
                  minute = "" + part.charAt(0);
               }
               break;
            case 13:
               if (part.indexOf('_') == -1) {
                  second = part;
               } else if (part.charAt(0) != '_') {
                  second = "" + part.charAt(0);
               }
               break;
            case 14:
               if (part.indexOf('_') == -1) {
                  hundredths = part;
               } else if (part.charAt(0) != '_') {
                  hundredths = "" + part.charAt(0);
               }
               break;
            case 16:
               if (part.equals(STRINGS[26])) {
                  amPm = STRINGS[26];
               } else if (part.equals(STRINGS[38])) {
                  amPm = STRINGS[38];
               } else {
                  amPm = "";
               }
               break;
            case 17:
               if (part.indexOf('_') == -1) {
                  millis = part;
               } else if (part.charAt(0) != '_') {
                  // Partial milliseconds: a first digit gets the STRINGS[36] entry as prefix,
                  // otherwise a lone second digit is used.
                  millis = STRINGS[36] + part.charAt(0);
               } else if (part.charAt(1) != '_') {
                  millis = "" + part.charAt(1);
               }
               break;
            default:
               break;
            }
         }

         // Without an hour there is no time at all.
         if (hour.equals("")) {
            return null;
         }

         if (minute.equals("")) {
            minute = STRINGS[36];
         }

         if (second.equals("")) {
            second = STRINGS[36];
         }

         if (hundredths.equals("")) {
            hundredths = STRINGS[36];
         }

         // The time is built from hour, minute and second text; milliseconds and the marker are
         // set separately.
         WDHeure result = new WDHeure(hour + minute + second);
         result.setAmPm(amPm);
         int millisValue;
         // Explicit milliseconds win; otherwise hundredths are scaled by 10, so "45" gives 450.
         if (!millis.equals("")) {
            millisValue = Integer.parseInt(millis);
         } else {
            millisValue = Integer.parseInt(hundredths) * 10;
         }

         result.setMillis(millisValue);
         return result;
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Returns the digits at the start of text up to the first non-digit, e.g. "2024-03" gives
    * "2024"; empty text or a leading non-digit gives an empty string.
    */
   private static String leadingDigits(String text) {
      StringBuffer buffer = new StringBuffer("");

      for (int i = 0; i < text.length(); ++i) {
         char c = text.charAt(i);
         if (!Character.isDigit(c)) {
            return buffer.toString();
         }

         buffer.append(c);
      }

      return buffer.toString();
   }

   /**
    * Turns text into a char array for decodeChars; a one-character string has its character XOR-ed
    * with 50 first.
    */
   private static char[] stringToChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length == 1) {
         chars[0] = (char) (chars[0] ^ 50);
      }

      return chars;
   }

   /**
    * Drops references to the pattern, mask, token list, parsed values, field and mask formatter;
    * setValue and parseAndFormat read these fields, so the instance is not used after this call.
    */
   @Override
   public final void clear() {
      this.format = null;
      this.maskBuffer = null;
      if (this.tokens != null) {
         this.tokens.clear();
         this.tokens = null;
      }

      this.date = null;
      this.time = null;
      this.field = null;
      if (this.maskFormatter != null) {
         this.maskFormatter.mask = null;
         this.maskFormatter.value = null;
         this.maskFormatter = null;
      }
   }

   /**
    * Installs a new pattern. Project keys are first replaced by the project's date and/or time
    * masks, and DURATION_KEY switches to duration mode and returns before any mask work. Otherwise
    * the month-name flag is computed, the pattern is tokenized into a fresh mask for the
    * MaskFormatter, and the twelve-hour flag is read from the pattern.
    */
   @Override
   public final void setValue(String pattern) {
      boolean twelveHourPattern = false;
      // The mask buffer, token list and span markers are reset so tokenize starts from an empty
      // state.
      if (!this.maskBuffer.equals("")) {
         this.maskBuffer = new StringBuffer();
         this.tokens.clear();
         this.firstToken = -1;
         this.firstMaskPos = -1;
         this.lastToken = -1;
         this.lastMaskPos = -1;
      }

      // The maxima are recomputed by addToken for the new pattern.
      this.maxDateToken = -1;
      this.maxTimeToken = -1;
      // The STRINGS[39] key picks the project masks that fit this field: date and time joined by a
      // space when withTime, else date or time alone.
      if (pattern.equals(STRINGS[39])) {
         if (this.withTime) {
            pattern = WDProjet.getInstance().getFormatMasqueDate() + " " + WDProjet.getInstance().getFormatMasqueHeure();
         } else if (this.isDate) {
            pattern = WDProjet.getInstance().getFormatMasqueDate();
         } else {
            pattern = WDProjet.getInstance().getFormatMasqueHeure();
         }
      } else if (pattern.equals(DATE_KEY)) {
         pattern = WDProjet.getInstance().getFormatMasqueDate();
         this.projectFormat = true;
      } else if (pattern.equals(TIME_KEY)) {
         pattern = WDProjet.getInstance().getFormatMasqueHeure();
         this.projectFormat = true;
      } else if (pattern.equals(DATE_TIME_KEY)) {
         // The date-time key joins the project date and time masks, replacing STRINGS[16] with
         // STRINGS[13] in the time mask.
         pattern = WDProjet.getInstance().getFormatMasqueDate() + " " + StringUtils.replace(WDProjet.getInstance().getFormatMasqueHeure(), STRINGS[16], STRINGS[13]);
      } else if (pattern.equals(DURATION_KEY)) {
         this.maskFormatter = null;
         this.durationCalculator = new DateDiffCalculator();
         return;
      }

      // Any other pattern leaves duration mode, and a formatter is recreated if duration mode had
      // dropped it.
      this.durationCalculator = null;
      if (this.maskFormatter == null) {
         this.maskFormatter = new MaskFormatter();
      }

      this.format = pattern;
      // textMonth must be known before tokenize, which reads it to size month tokens.
      this.textMonth = this.format.matches(STRINGS[50]) || this.format.matches(STRINGS[41]);
      String mask = this.tokenize(pattern);
      this.maskFormatter.setMask(mask);
      // The marker in STRINGS[26] sets twelve-hour mode when it ends the pattern, or when the
      // character two places after it is not 'M'; with the marker at index 10 of a 20-character
      // pattern, index 12 is checked.
      int amPmIndex = this.format.indexOf(STRINGS[26]);
      if (amPmIndex != -1) {
         if (amPmIndex != this.format.length() - 2) {
            amPmIndex += 2;
            if (this.format.charAt(amPmIndex) != 'M') {
               twelveHourPattern = true;
            }
         } else {
            twelveHourPattern = true;
         }
      }

      this.twelveHour = twelveHourPattern;
   }

   /**
    * Parses text according to formatType into date and/or time, stores the compact value in the
    * field, then returns the display text. Both parsed values are cleared first, so a failed parse
    * leaves nulls and buildOutput yields an empty string for a date or time field. Layouts 1 to 11
    * read only the leading digits of the text, so separators end the parse; layouts 3, 12 and 13
    * read fixed positions and catch format errors.
    */
   public final String parseAndFormat(String text) {
      this.time = null;
      this.date = null;
      switch (this.formatType) {
      // Mask mode: the text goes through the MaskFormatter first, and its value is what parseDate
      // or parseTime slice by token positions.
      case 0:
         if (this.isDate) {
            this.maskFormatter.applyValue(text);
            this.date = this.parseDate(this.maskFormatter.value);
            break;
         }

         this.maskFormatter.applyValue(text);
         this.time = this.parseTime(this.maskFormatter.value);
         break;
      case 1: {
         // Compact year-month-day: "20240315abc" gives digits "20240315", year 2024, month 3, day
         // 15; fewer than eight digits give no date.
         String digits = leadingDigits(text);
         if (digits.length() < 8) {
            this.date = null;
            break;
         }

         this.date = new WDDate();
         this.date.setYear(Integer.parseInt(digits.substring(0, 4)));
         this.date.setMonth(Integer.parseInt(digits.substring(4, 6)));
         this.date.setDay(Integer.parseInt(digits.substring(6, 8)));
         break;
      }
      case 2: {
         String digits = leadingDigits(text);
         if (digits.length() < 6) {
            this.date = null;
            break;
         }

         this.date = new WDDate();
         // Two-digit years are placed in the 2000s: "240315" gives 2024-03-15.
         this.date.setYear(Integer.parseInt(digits.substring(0, 2)) + 2000);
         this.date.setMonth(Integer.parseInt(digits.substring(2, 4)));
         this.date.setDay(Integer.parseInt(digits.substring(4, 6)));
         break;
      }
      case 3:
         // Dashed year-month-day read at fixed positions: "2024-03-15" gives 0 to 4, 5 to 7 and 8
         // to 10.
         if (text.length() < 10) {
            this.date = null;
            break;
         }

         this.date = new WDDate();

         try {
            this.date.setYear(Integer.parseInt(text.substring(0, 4)));
            this.date.setMonth(Integer.parseInt(text.substring(5, 7)));
            this.date.setDay(Integer.parseInt(text.substring(8, 10)));
         } catch (Exception e) {
            this.date = null;
         }
         break;
      case 4: {
         // Day first: two digits are enough, and month and year are set only when four and eight
         // digits are present; unset parts keep what the new WDDate holds.
         String digits = leadingDigits(text);
         if (digits.length() < 2) {
            this.date = null;
            break;
         }

         this.date = new WDDate();
         this.date.setDay(Integer.parseInt(digits.substring(0, 2)));
         if (digits.length() >= 4) {
            this.date.setMonth(Integer.parseInt(digits.substring(2, 4)));
            if (digits.length() >= 8) {
               this.date.setYear(Integer.parseInt(digits.substring(4, 8)));
            }
         }
         break;
      }
      case 5: {
         String digits = leadingDigits(text);
         if (digits.length() < 2) {
            this.date = null;
            break;
         }

         this.date = new WDDate();
         this.date.setDay(Integer.parseInt(digits.substring(0, 2)));
         if (digits.length() >= 4) {
            this.date.setMonth(Integer.parseInt(digits.substring(2, 4)));
            if (digits.length() >= 6) {
               this.date.setYear(Integer.parseInt(digits.substring(4, 6)) + 2000);
            }
         }
         break;
      }
      case 6: {
         String digits = leadingDigits(text);
         if (digits.length() < 4) {
            this.date = null;
            break;
         }

         this.date = new WDDate();
         this.date.setMonth(Integer.parseInt(digits.substring(0, 2)));
         this.date.setDay(Integer.parseInt(digits.substring(2, 4)));
         if (digits.length() >= 8) {
            this.date.setYear(Integer.parseInt(digits.substring(4, 8)));
         }
         break;
      }
      case 7: {
         String digits = leadingDigits(text);
         if (digits.length() < 4) {
            this.date = null;
            break;
         }

         this.date = new WDDate();
         this.date.setMonth(Integer.parseInt(digits.substring(0, 2)));
         this.date.setDay(Integer.parseInt(digits.substring(2, 4)));
         if (digits.length() >= 6) {
            this.date.setYear(Integer.parseInt(digits.substring(4, 6)) + 2000);
         }
         break;
      }
      // Date and time from one digit run: eight digits of date, then hour from 8 to 10, minute
      // from 10 to 12, second from 12 to 14 and, for layout 14, milliseconds from 14 to 17.
      case 8:
      case 14: {
         String digits = leadingDigits(text);
         if (digits.length() < 8) {
            this.date = null;
         } else {
            this.date = new WDDate();
            this.date.setYear(Integer.parseInt(digits.substring(0, 4)));
            this.date.setMonth(Integer.parseInt(digits.substring(4, 6)));
            this.date.setDay(Integer.parseInt(digits.substring(6, 8)));
         }

         // With fewer than ten digits no time is read, even if the date part succeeded.
         if (digits.length() < 10) {
            this.time = null;
            break;
         }

         this.time = new WDHeure();
         // Twelve-hour folding: 0 becomes 12 with STRINGS[26], 12 stays 12 with STRINGS[38], 15
         // becomes 3 with STRINGS[38], and 9 stays 9 with STRINGS[26]. The same rule is repeated
         // in the time-only layouts below.
         if (this.twelveHour) {
            int hour = Integer.parseInt(digits.substring(8, 10));
            if (hour == 0) {
               this.time.setHour(12);
               this.time.setAmPm(STRINGS[26]);
            } else if (hour == 12) {
               this.time.setHour(12);
               this.time.setAmPm(STRINGS[38]);
            } else if (hour > 12) {
               this.time.setHour(hour - 12);
               this.time.setAmPm(STRINGS[38]);
            } else {
               this.time.setHour(hour);
               this.time.setAmPm(STRINGS[26]);
            }
         } else {
            this.time.setHour(Integer.parseInt(digits.substring(8, 10)));
         }

         // Missing minute or second digits default to zero rather than failing.
         if (digits.length() < 12) {
            this.time.setMinute(0);
            this.time.setSecond(0);
            break;
         }

         this.time.setMinute(Integer.parseInt(digits.substring(10, 12)));
         if (digits.length() < 14) {
            this.time.setSecond(0);
            break;
         }

         this.time.setSecond(Integer.parseInt(digits.substring(12, 14)));
         if (this.formatType == 14) {
            if (digits.length() < 17) {
               this.time.setMillis(0);
               break;
            }

            this.time.setMillis(Integer.parseInt(digits.substring(14, 17)));
         }
         break;
      }
      case 9: {
         String digits = leadingDigits(text);
         if (digits.length() < 2) {
            this.time = null;
            break;
         }

         this.time = new WDHeure();
         if (this.twelveHour) {
            int hour = Integer.parseInt(digits.substring(0, 2));
            if (hour == 0) {
               this.time.setHour(12);
               this.time.setAmPm(STRINGS[26]);
            } else if (hour == 12) {
               this.time.setHour(12);
               this.time.setAmPm(STRINGS[38]);
            } else if (hour > 12) {
               this.time.setHour(hour - 12);
               this.time.setAmPm(STRINGS[38]);
            } else {
               this.time.setHour(hour);
               this.time.setAmPm(STRINGS[26]);
            }
         } else {
            this.time.setHour(Integer.parseInt(digits.substring(0, 2)));
         }

         // Hour and minute layout: seconds and milliseconds are fixed at zero.
         if (digits.length() >= 4) {
            this.time.setMinute(Integer.parseInt(digits.substring(2, 4)));
         } else {
            this.time.setMinute(0);
         }

         this.time.setSecond(0);
         this.time.setMillis(0);
         break;
      }
      case 10: {
         String digits = leadingDigits(text);
         if (digits.length() < 2) {
            this.time = null;
            break;
         }

         this.time = new WDHeure();
         if (this.twelveHour) {
            int hour = Integer.parseInt(digits.substring(0, 2));
            if (hour == 0) {
               this.time.setHour(12);
               this.time.setAmPm(STRINGS[26]);
            } else if (hour == 12) {
               this.time.setHour(12);
               this.time.setAmPm(STRINGS[38]);
            } else if (hour > 12) {
               this.time.setHour(hour - 12);
               this.time.setAmPm(STRINGS[38]);
            } else {
               this.time.setHour(hour);
               this.time.setAmPm(STRINGS[26]);
            }
         } else {
            this.time.setHour(Integer.parseInt(digits.substring(0, 2)));
         }

         if (digits.length() >= 4) {
            this.time.setMinute(Integer.parseInt(digits.substring(2, 4)));
            if (digits.length() >= 6) {
               this.time.setSecond(Integer.parseInt(digits.substring(4, 6)));
            } else {
               this.time.setSecond(0);
            }
         } else {
            this.time.setMinute(0);
            this.time.setSecond(0);
         }

         this.time.setMillis(0);
         break;
      }
      case 11: {
         String digits = leadingDigits(text);
         if (digits.length() < 2) {
            this.time = null;
            break;
         }

         this.time = new WDHeure();
         if (this.twelveHour) {
            int hour = Integer.parseInt(digits.substring(0, 2));
            if (hour == 0) {
               this.time.setHour(12);
               this.time.setAmPm(STRINGS[26]);
            } else if (hour == 12) {
               this.time.setHour(12);
               this.time.setAmPm(STRINGS[38]);
            } else if (hour > 12) {
               this.time.setHour(hour - 12);
               this.time.setAmPm(STRINGS[38]);
            } else {
               this.time.setHour(hour);
               this.time.setAmPm(STRINGS[26]);
            }
         } else {
            this.time.setHour(Integer.parseInt(digits.substring(0, 2)));
         }

         // Layout 11 reads hundredths from digits 6 to 8 and stores them as milliseconds.
         if (digits.length() >= 4) {
            this.time.setMinute(Integer.parseInt(digits.substring(2, 4)));
            if (digits.length() >= 6) {
               this.time.setSecond(Integer.parseInt(digits.substring(4, 6)));
               if (digits.length() >= 8) {
                  this.time.setMillis(Integer.parseInt(digits.substring(6, 8) + ""));
               } else {
                  this.time.setMillis(0);
               }
            } else {
               this.time.setSecond(0);
               this.time.setMillis(0);
            }
         } else {
            this.time.setMinute(0);
            this.time.setSecond(0);
            this.time.setMillis(0);
         }
         break;
      }
      // Colon-separated time at fixed positions: "08:30:15" gives hour 0 to 2, minute 3 to 5 and
      // second 6 to 8; a non-digit there clears the time.
      case 12:
         if (text.length() < 2) {
            this.time = null;
            break;
         }

         try {
            this.time = new WDHeure();
            if (this.twelveHour) {
               int hour = Integer.parseInt(text.substring(0, 2));
               if (hour == 0) {
                  this.time.setHour(12);
                  this.time.setAmPm(STRINGS[26]);
               } else if (hour == 12) {
                  this.time.setHour(12);
                  this.time.setAmPm(STRINGS[38]);
               } else if (hour > 12) {
                  this.time.setHour(hour - 12);
                  this.time.setAmPm(STRINGS[38]);
               } else {
                  this.time.setHour(hour);
                  this.time.setAmPm(STRINGS[26]);
               }
            } else {
               this.time.setHour(Integer.parseInt(text.substring(0, 2)));
            }

            if (text.length() >= 5) {
               this.time.setMinute(Integer.parseInt(text.substring(3, 5)));
               if (text.length() >= 8) {
                  this.time.setSecond(Integer.parseInt(text.substring(6, 8)));
               } else {
                  this.time.setSecond(0);
               }
            } else {
               this.time.setMinute(0);
               this.time.setSecond(0);
            }

            this.time.setMillis(0);
         } catch (Exception e) {
            this.time = null;
         }
         break;
      // Dashed day-month-year at fixed positions: "15-03-2024" gives day 0 to 2, month 3 to 5 and
      // year 6 to 10.
      case 13:
         if (text.length() < 2) {
            this.date = null;
            break;
         }

         this.date = new WDDate();

         try {
            this.date.setDay(Integer.parseInt(text.substring(0, 2)));
            if (text.length() >= 5) {
               this.date.setMonth(Integer.parseInt(text.substring(3, 5)));
               if (text.length() >= 10) {
                  this.date.setYear(Integer.parseInt(text.substring(6, 10)));
               }
            }
         } catch (Exception e) {
            this.date = null;
         }
         break;
      default:
         break;
      }

      // The field's stored value is updated before the display text is built; padding is on, so
      // parts missing from the mask are filled.
      this.field.modifValeurInterne(this.formatDateTime(true));
      return this.buildOutput();
   }

   /**
    * Returns the pattern in use, or null after clear.
    */
   @Override
   public final String toString() {
      return this.format;
   }

   static {
      // Runs once at class load: the key constants and then the table are rebuilt through
      // stringToChars and decodeChars, so every literal exists before any instance is made.
      DATE_KEY = decodeChars(stringToChars(""));
      TIME_KEY = decodeChars(stringToChars(""));
      DATE_TIME_KEY = decodeChars(stringToChars(""));
      DURATION_KEY = decodeChars(stringToChars(""));
      // Table of 83 entries indexed throughout the class by fixed position.
      STRINGS = new String[]{
         decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")),
         decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")),
         decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")),
         decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")),
         decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")),
         decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")),
         decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")),
         decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars("")),
         decodeChars(stringToChars("")), decodeChars(stringToChars("")), decodeChars(stringToChars(""))
      };
   }
}
