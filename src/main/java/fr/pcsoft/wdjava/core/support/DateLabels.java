/*
 * Supplies month and day names, short forms of them, a fixed-width duration string and a
 * conversion of day-of-week indexes, all as static helpers. The text the class needs for itself is
 * held in the labels table and the two lookup maps. All three are filled once, when the class
 * loads, by passing each literal through toChars and then decode. The name getters first use the
 * list configured on the WDProjet instance, split by StringUtils.splitList. They fall back to a
 * message resolved from a labels entry when that list is absent or too short, and the short-name
 * getters truncate what the full-name getters return.
 */
package fr.pcsoft.wdjava.core.support;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.Conversions;
import fr.pcsoft.wdjava.core.allocation.Allocator;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.TypeCodes;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;

import java.util.HashMap;
import java.util.Map;

public final class DateLabels {
	/**
	 * Entries are looked up by position only, so inserting or removing an element shifts every
	 * later index. Within this class the positions read are 22 for the month error, 28 to 39 for
	 * month names and 50 to 56 for day names.
	 */
	private static final String[] labels = {decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
    decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
    decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
    decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
    decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
    decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
    decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
    decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
    decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
    decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
    decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
    decode(toChars("")), decode(toChars("")), decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")), decode(toChars("")), decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")), decode(toChars("")), decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")), decode(toChars("")), decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars(""))};
   //Tableau vide
	private static final int[] emptyIndexes = { };
	
	//Map contenant les correspondances Mois->Index mois
	protected static final Map<String, Integer> monthIndex;
	//Map contenant les correspondances Jour->Index jour
	protected static final Map<String, Integer> dayIndex;
	


  static {
  	// Each month index from 1 to 12 is registered under two keys, so a lookup by either key gives
  	// the same month number.
  	monthIndex = new HashMap<String, Integer>(20);
  	monthIndex.put(decode(toChars("")), 1);
  	monthIndex.put(decode(toChars("")), 1);
  	monthIndex.put(decode(toChars("")), 2);
  	monthIndex.put(decode(toChars("")), 2);
  	monthIndex.put(decode(toChars("")), 3);
  	monthIndex.put(decode(toChars("")), 3);
  	monthIndex.put(decode(toChars("")), 4);
  	monthIndex.put(decode(toChars("")), 4);
  	monthIndex.put(decode(toChars("")), 5);
  	monthIndex.put(decode(toChars("")), 5);
  	monthIndex.put(decode(toChars("")), 6);
  	monthIndex.put(decode(toChars("")), 6);
  	monthIndex.put(decode(toChars("")), 7);
  	monthIndex.put(decode(toChars("")), 7);
  	monthIndex.put(decode(toChars("")), 8);
  	monthIndex.put(decode(toChars("")), 8);
  	monthIndex.put(decode(toChars("")), 9);
  	monthIndex.put(decode(toChars("")), 9);
  	monthIndex.put(decode(toChars("")), 10);
  	monthIndex.put(decode(toChars("")), 10);
  	monthIndex.put(decode(toChars("")), 11);
  	monthIndex.put(decode(toChars("")), 11);
  	monthIndex.put(decode(toChars("")), 12);
  	monthIndex.put(decode(toChars("")), 12);
  	
  	// Same scheme as monthIndex, for days: indexes 1 to 7, each under two keys. If two decoded
  	// keys ever came out equal, the later put replaces the earlier one, which here stores the same
  	// number.
  	dayIndex = new HashMap<String, Integer>(60);
  	dayIndex.put(decode(toChars("")), 1);
  	dayIndex.put(decode(toChars("")), 1);
  	dayIndex.put(decode(toChars("")), 2);
  	dayIndex.put(decode(toChars("")), 2);
  	dayIndex.put(decode(toChars("")), 3);
  	dayIndex.put(decode(toChars("")), 3);
  	dayIndex.put(decode(toChars("")), 4);
  	dayIndex.put(decode(toChars("")), 4);
  	dayIndex.put(decode(toChars("")), 5);
  	dayIndex.put(decode(toChars("")), 5);
  	dayIndex.put(decode(toChars("")), 6);
  	dayIndex.put(decode(toChars("")), 6);
  	dayIndex.put(decode(toChars("")), 7);
  	dayIndex.put(decode(toChars("")), 7);
  }
  
  // Déchiffre une chaîne par un XOR avec une clé cyclique de 5 valeurs
  private static String decode(char[] sbEncode) {
  	int length = sbEncode.length;
  	char sb[] = new char[length];
  	char result = 0;
  	for(int i=0;length>i;i++) {
  		// The key is chosen by i % 5, so the five constants repeat every five characters. For
  		// example, characters 0, 5 and 10 all use 27, and character 7 uses 115 because 7 % 5 = 2.
  		switch(i % 5) {
  		case 0:
    		result = (char)(27 ^ sbEncode[i]);
      	break;
  		case 1:
    		result = (char)(122 ^ sbEncode[i]);
      	break;
  		case 2:
    		result = (char)(115 ^ sbEncode[i]);
      	break;
  		case 3:
  			result = (char)(18 ^ sbEncode[i]);
      	break;
  		default:
    		result = (char)(103 ^ sbEncode[i]);
      	break;
    	}
    	// Each output character depends only on its own input character and its position, so the
    	// result always has the same length as the input.
    	sb[i]=result;
  	}
  	// The result is interned so that equal decoded texts share one String instance across the
  	// labels table and both maps.
  	return new String(sb).intern();
  }
  
  /**
   * Turns a literal into the char array that decode works on.
   */
  private static char[] toChars(String p) {
  	char[] chars = p.toCharArray();
  	int lens = chars.length;
  	// Only one-character input is altered. Its single character is XORed with 0x67 here and then
  	// with 27 in decode, since it sits at position 0. Longer input passes through unchanged.
  	// toCharArray returns a fresh array, so this write never touches the literal itself.
  	if(lens == 1) {
    	chars[0] = (char)(0x67 ^ chars[0]);
  	}
  	return chars;
  }

  public static String cachedMonths = null;

	/**
	 * Cr&eacute;e une variable de type <code>WDDate</code> initialis&eacute;e avec les param&egrave;tres
	 * <code>iAnnee</code> et <code>iMois</code>, le jour &eacute;tant fix&eacute; &agrave; 31.
	 * Une erreur est signal&eacute;e si le mois n'est pas compris entre 1 et 12.
	 * 
	 * @param iAnnee L'ann&eacute;e.
	 * @param iMois  Le mois de l'ann&eacute;e (entre 1 et 12)
	 * @return WDDate
	 */
	public final static WDDate createDate(final int iAnnee, final int iMois) {
		// Zero, negative values and values above 12 all take the error path. The year is not
		// checked, so any int is accepted for iAnnee.
		if (iMois <= 0 || iMois > 12) {
			WDErreurManager.raiseError(Messages.getFormattedMessage(labels[22], new String[0]));
		}
		// The date is obtained from Allocator by type code rather than by a constructor, and it is
		// cast to WDDate because TypeCodes.DATE is requested.
		final WDDate wddate = (WDDate) Allocator.allocate(TypeCodes.DATE);
		wddate.setYear(iAnnee);
		wddate.setMonth(iMois);
		// The day is set last, and always to 31, whatever month was given.
		wddate.setDay(31);
		return wddate;
	}
	
	/**
	 * Retourne la chaine de cara&egrave;tere contenant le nom
	 * du mois.
	 * 
	 * @param iMois Le num&eacute;ro du mois (entre 1 et 12).
	 * @return String Le nom complet du mois, ou une cha&icirc;ne vide si le mois est invalide.
	 */
	public static final String getMonthName(final int iMois) {
		// The list is read from the project on every call, so a change to the configured list
		// takes effect at the next call with no caching here.
		String monthList = WDProjet.getInstance().getMoisAnnee();
		String moisTxt = "";
	
		// A null list leaves nomsMois null, which sends every case below to its fallback message.
		String[] nomsMois = monthList != null ? StringUtils.splitList(monthList) : null;
		
		// Each case takes element iMois - 1 when the split list holds at least iMois names, and
		// otherwise resolves the label for that month. With a five-name list, iMois = 7 fails the
		// length test (5 < 7) and uses labels[35]. The label positions do not follow month order,
		// so each case must keep its own index. Any iMois outside 1 to 12 matches no case, and the
		// empty string is returned.
		switch (iMois) {
		case 1:
			moisTxt = (nomsMois != null && nomsMois.length > 0)?nomsMois[0]:Messages.getAlternateFormattedMessage(labels[33], new String[0]);
			break;
		case 2:
			moisTxt = (nomsMois != null && nomsMois.length >= 2)?nomsMois[1]:Messages.getAlternateFormattedMessage(labels[32], new String[0]);
			break;
		case 3:
			moisTxt = (nomsMois != null && nomsMois.length >= 3)?nomsMois[2]:Messages.getAlternateFormattedMessage(labels[37], new String[0]);
			break;
		case 4:
			moisTxt = (nomsMois != null && nomsMois.length >= 4)?nomsMois[3]:Messages.getAlternateFormattedMessage(labels[28], new String[0]);
			break;
		case 5:
			moisTxt = (nomsMois != null && nomsMois.length >= 5)?nomsMois[4]:Messages.getAlternateFormattedMessage(labels[29], new String[0]);
			break;
		case 6:
			moisTxt = (nomsMois != null && nomsMois.length >= 6)?nomsMois[5]:Messages.getAlternateFormattedMessage(labels[38], new String[0]);
			break;
		case 7:
			moisTxt = (nomsMois != null && nomsMois.length >= 7)?nomsMois[6]:Messages.getAlternateFormattedMessage(labels[35], new String[0]);
			break;
		case 8:
			moisTxt = (nomsMois != null && nomsMois.length >= 8)?nomsMois[7]:Messages.getAlternateFormattedMessage(labels[36], new String[0]);
			break;
		case 9:
			moisTxt = (nomsMois != null && nomsMois.length >= 9)?nomsMois[8]:Messages.getAlternateFormattedMessage(labels[30], new String[0]);
			break;
		case 10:
			moisTxt = (nomsMois != null && nomsMois.length >= 10)?nomsMois[9]:Messages.getAlternateFormattedMessage(labels[31], new String[0]);
			break;
		case 11:
			moisTxt = (nomsMois != null && nomsMois.length >= 11)?nomsMois[10]:Messages.getAlternateFormattedMessage(labels[34], new String[0]);
			break;
		case 12:
			moisTxt = (nomsMois != null && nomsMois.length >= 12)?nomsMois[11]:Messages.getAlternateFormattedMessage(labels[39], new String[0]);
			break;
		}
		return moisTxt;
	}

	/**
	 * Formate une dur&eacute;e entre 2 dates.
	 * 
	 * @param start La date qui commence.
	 * @param end La date &agrave; comparer.
	 * 
	 * @return La dur&eacute;e au format <code>SJJJJJJJHHMMSSCC</code>:
     * <ul>
     *   <li><code>S</code>: Le signe de la dur&eacute;e (<code>+</code> ou <code>-</code>).</li>
     *   <li><code>JJJJJJJ</code>: 7 digits pour le nombre de jours de la dur&eacute;e.</li>
     *   <li><code>HH</code>: 2 digits pour le nombre d'heures pour la dur&eacute;e.</li>
     *   <li><code>MM</code>: 2 digits pour le nombre de minutes pour la dur&eacute;e.</li>
     *   <li><code>SS</code>: 2 digits pour le nombre de secondes pour la dur&eacute;e.</li>
     *   <li><code>CC</code>: 2 digits pour le nombre de centi&egrave;mes de seconde pour la dur&eacute;e.</li>
	 * </ul>
	 *
	 */
	public static String formatDuration(WDDateHeure start, WDDateHeure end) {
		// The difference is end minus start in milliseconds, so a start later than end gives a
		// negative duration.
		WDDuree diff=new WDDuree(end.getTimeInMillis() - start.getTimeInMillis());
		
		StringBuffer sb = new StringBuffer(16);
		// sign is applied to every component below, flipping each one when the duration is
		// negative, so the digits after the leading character carry no sign of their own.
		int sign = 1;
		if(diff.isNegative()) {
    	sign = -1;
    	sb.append('-');
		}else {
    	sb.append('+');
		}
		// The widths are 7, 2, 2, 2 and 2, which with the sign character make the 16 characters
		// the buffer is sized for. For example, an end one day, 2 h 3 min 4.56 s before the start
		// gives -000000102030456.
		sb.append(Conversions.formatNumber(diff.getDays()*sign,7));
		sb.append(Conversions.formatNumber(diff.getHours()*sign,2));
		sb.append(Conversions.formatNumber(diff.getMinutes()*sign,2));
		sb.append(Conversions.formatNumber(diff.getSeconds()*sign,2));
		// Milliseconds become centiseconds by integer division, which drops the last digit: 560 ms
		// gives 56, 456 ms gives 45 and 9 ms gives 0.
		sb.append(Conversions.formatNumber(sign*(diff.getMilliseconds()/10),2));
		return sb.toString();
	}
	
	/**
	 * Shortens the full name from getMonthName, so it uses the same configured list and the same
	 * fallback labels.
	 */
	public final static String getShortMonthName(int iMois) {
		String moisTxt = getMonthName(iMois);
		// Pour la langue 5, les mois 6 et 7 sont abrégés sur 4 caractères
		if(WDProjet.getInstance().getLangueCourante() == 5
				&& (iMois == 6 || iMois == 7)) {
			// When the branch above is taken, a name of four characters or fewer is kept whole,
			// and the three-character rule below is skipped for these two months. In any other
			// language, or for any other month, the name is cut to three characters.
			if(moisTxt.length() > 4) {
				moisTxt = moisTxt.substring(0, 4) + "";
			}
		}else if(moisTxt.length() > 3) {
			moisTxt = moisTxt.substring(0, 3) + "";
		}
		// An invalid month gives the empty string from getMonthName, and neither length test
		// changes it.
		return moisTxt;
	}
	
	/**
	 * Retourne la chaine de cara&egrave;tere contenant le nom
	 * du jour de la semaine sp&eacute;cifi&eacute;.
	 * 
	 * @param iJour Le jour entre 1 et 7.
	 * @return String Le nom du jour de la semaine.
	 */
	public final static String getDayName(final int iJour) {
		// Same pattern as getMonthName: the project's day list is read and split on every call,
		// and element iJour - 1 is used when the list is long enough. Otherwise labels entries 50
		// to 56 serve as fallbacks, and they are not in day order.
		String daysList = WDProjet.getInstance().getJourSemaine();
		String jourTxt = "";
		String[] nomsJours = daysList != null ? StringUtils.splitList(daysList) : null;
		// A value outside 1 to 7 matches no case and returns the empty string.
		switch (iJour) {
		case 1:
			jourTxt = (nomsJours != null && nomsJours.length > 0)?nomsJours[0]:Messages.getAlternateFormattedMessage(labels[51], new String[0]);
			break;
		case 2:
			jourTxt = (nomsJours != null && nomsJours.length >= 2)?nomsJours[1]:Messages.getAlternateFormattedMessage(labels[53], new String[0]);
			break;
		case 3:
			jourTxt = (nomsJours != null && nomsJours.length >= 3)?nomsJours[2]:Messages.getAlternateFormattedMessage(labels[54], new String[0]);
			break;
		case 4:
			jourTxt = (nomsJours != null && nomsJours.length >= 4)?nomsJours[3]:Messages.getAlternateFormattedMessage(labels[56], new String[0]);
			break;
		case 5:
			jourTxt = (nomsJours != null && nomsJours.length >= 5)?nomsJours[4]:Messages.getAlternateFormattedMessage(labels[50], new String[0]);
			break;
		case 6:
			jourTxt = (nomsJours != null && nomsJours.length >= 6)?nomsJours[5]:Messages.getAlternateFormattedMessage(labels[55], new String[0]);
			break;
		case 7:
			jourTxt = (nomsJours != null && nomsJours.length >= 7)?nomsJours[6]:Messages.getAlternateFormattedMessage(labels[52], new String[0]);
			break;
		}
		return jourTxt;
	}

  public static String cachedDays = null;

	/**
	 * Retourne la chaine de cara&egrave;tere contenant le nom abr&eacute;g&eacute; (3 premiers caract&egrave;res)
	 * du jour de la semaine sp&eacute;cifi&eacute;.
	 * 
	 * @param iJour Le jour entre 1 et 7.
	 * @return String Le nom abr&eacute;g&eacute; du jour de la semaine.
	 * @see #getDayName(int)
	 */
	public final static String getShortDayName(final int iJour) {
		// Unlike getShortMonthName there is no language-specific width. Every name longer than
		// three characters is cut to its first three, so a six-character name becomes three
		// characters. Names of three characters or fewer, including the empty result for an
		// invalid day, are returned as they are.
		final String jourTxt = getDayName(iJour);
		return (jourTxt.length() > 3) ? (jourTxt.substring(0, 3) + "") : jourTxt;
	}

    /**
     * Converti l'index du jour vers l'index ISO
     * 
     * @param index   Index a convertir (entre 1 et 7)
     * @return Index converti (2 donne 1, ..., 7 donne 6, sinon 7)
     * @category Conversion
     */
    public final static byte toIsoDayOfWeek(final int index) {
        byte newindex;
        // Values 2 to 7 are shifted down by one. The default branch catches 1 and also any
        // out-of-range value such as 0, 8 or -3, so the result is always between 1 and 7 and no
        // error is raised.
        switch(index) {
        case 2:
            newindex = 1;
            break;
        case 3:
            newindex = 2;
            break;
        case 4:
            newindex = 3;
            break;
        case 5:
            newindex = 4;
            break;
        case 6:
            newindex = 5;
            break;
        case 7:
            newindex = 6;
            break;
        default:
            newindex = 7;
            break;
        }
        return newindex;
    }

}
