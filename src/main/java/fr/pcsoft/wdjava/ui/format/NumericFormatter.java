/*
 * Turns numbers into display text for an input field according to a mask made of 9 and 0 digit
 * positions, a comma that opens the decimal part, '+', '$', '%' and literal characters. setValue
 * expands special mask names, reads the separators and the currency symbol from the project or the
 * default locale, and resets the parse state. It then has compilePattern count digit positions and
 * configure the shared DecimalFormat. applyValue stores the raw value in the field, then either
 * returns a run of '+' when the integer part does not fit or passes the value to formatNumber.
 * formatNumber merges the DecimalFormat output into the mask, walking left from the comma for the
 * integer part and right from it for the fraction.
 */
package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.core.Conversions;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.support.StringUtils;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDMonetaire;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.ui.champs.ChampSaisie;

import java.text.CharacterIterator;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.StringCharacterIterator;
import java.util.Currency;
import java.util.Locale;

public final class NumericFormatter implements TextInputListener {

    /**
     * Mask as last given to setValue, after special names are expanded; compilePattern reduces
     * each '%%' pair in it to one '%'. It starts empty so the first setValue can tell that no
     * earlier mask existed.
     */
    private String mask = "";
    /////////////////////////////////////
    // Entier utilise par le pattern :  //
    //   Nombre de chiffre à gauche     //
    //   de la virgule                 //
    /////////////////////////////////////
    private int integerDigits = 0;
    ///////////////////////////////////////
    // Entier utilise par le pattern :    //
    //   Nombre de chiffre à droite      //
    //   de la virgule                   //
    ///////////////////////////////////////
    private int fractionDigits = 0;

    ///////////////////////////////////////
    // Entier utilise par le pattern :    //
    //   Nombre total de chiffres        //
    //   (0 et 9) du masque              //
    ///////////////////////////////////////
    private int digitCount = 0;

    ///////////////////////////////////////
    // Boolean utilise par le pattern :   //
    //   Signifie que le masque contient //
    //   le signe +                      //
    ///////////////////////////////////////
    private boolean plusSign = false;
    ///////////////////////////////////////
    // Boolean utilise par le pattern :   //
    //   Signifie que le masque contient //
    //   une partie décimale (',')       //
    ///////////////////////////////////////
    private boolean hasDecimals = false;

    //////////////////////////////////////
    // Motif construit a partir du      //
    // masque                           //
    //////////////////////////////////////
    private String pattern = "";

    private boolean initialized = true;

    /**
     * Recreated by each setValue; compilePattern sets its digit limits, and its output is the only
     * digit source formatNumber merges into the mask.
     */
    private DecimalFormat decimalFormat = new DecimalFormat();

    /** Motif applique au DecimalFormat */
    private String patternText = "";

    /** l'index du premier chiffre */
    private int firstDigitIndex = -1;

    /** le nombre de 0 a droite de la virgule */
    private int zeroFractionDigits = 0;

    /**
     * May be null, in which case applyValue returns its input unchanged and text mode formats the
     * given value instead of the field's string.
     */
    private ChampSaisie champ = null;
    /**
     * Fixed at construction; selects the project's monetary separators and currency symbol, and
     * makes applyValue store the raw value as WDMonetaire.
     */
    private boolean monetary = false;
    private boolean unusedFlag = false;

    /** Indique si le nombre est affiché en pourcent */
    private boolean percent = false;

    /** Indique si le nombre est affiché comme du text */
    private boolean textMode = false;

    /**
     * Special mask names that setValue replaces: NONE_TYPE and SUFFIX_TYPE by a currency mask,
     * PERCENT_TYPE by labels[3] together with text mode.
     */
    private static final String PERCENT_TYPE = decode(toCharArray(""));
    private static final String SUFFIX_TYPE = decode(toCharArray(""));
    private static final String NONE_TYPE = decode(toCharArray(""));

    /**
     * Both are replaced by setValue from project settings; the thousands separator falls back to a
     * no-break space when the project gives none.
     */
    private char decimalSeparator = ',';
    private char thousandsSeparator = '\u00a0';

    /**
     * Only filled for monetary formatters, so a lone '$' in the mask inserts nothing for other
     * formatters until one is set.
     */
    private String currencySymbol = "";

    /**
     * Rewrites each character in place by XOR with a key value chosen by its index modulo 5, then
     * returns the interned string; every caller passes an array built by toCharArray.
     */
    private static String decode(char[] tabChar) {
        for (int i = 0, l = tabChar.length; l > i; i++) {
            char cur = tabChar[i];

            int pos;
            switch (i % 5) {
                case 0:
                    pos = 85;
                    break;
                case 2:
                    pos = 127;
                    break;
                case 3:
                    pos = 125;
                    break;
                case 1:
                    pos = 116;
                    break;
                default:
                    pos = 17;
                    break;
            }
            tabChar[i] = (char) ((cur) ^ pos);
        }
        return new String(tabChar).intern();
    }


    /**
     * Fixed texts used as pattern pieces, mask pieces and a log message, filled once when the
     * class is loaded.
     */
    private static final String[] labels = new String[15];

    static {
        labels[0] = decode(toCharArray(""));
        labels[1] = decode(toCharArray(""));
        labels[2] = decode(toCharArray(""));
        labels[3] = decode(toCharArray(""));
        labels[4] = decode(toCharArray(""));
        labels[5] = decode(toCharArray(""));
        labels[6] = decode(toCharArray(""));
        labels[7] = decode(toCharArray(""));
        labels[8] = decode(toCharArray(""));
        labels[9] = decode(toCharArray(""));
        labels[10] = decode(toCharArray(""));
        labels[11] = decode(toCharArray(""));
        labels[12] = decode(toCharArray(""));
        labels[13] = decode(toCharArray(""));
        labels[14] = decode(toCharArray(""));
    }

    /**
     * Copies the string into a new array; a one-character string also gets an extra XOR on its
     * character before decode applies its own key.
     */
    private static char[] toCharArray(String s) {
        char[] result = s.toCharArray();
        if (result.length == 1) {
            result[0] = (char) (result[0] ^ 17);
        }
        return result;
    }

    /**
     * No mask is compiled here: until setValue runs, integerDigits is 0, so applyValue yields an
     * empty string for every value.
     */
    public NumericFormatter(ChampSaisie theChamp, boolean monetaire) {
        champ = theChamp;
        monetary = monetaire;
    }

    /**
     * Compile le motif saisi
     *
     * @param motif String
     */
    private void compilePattern(String motif) {
        // Single pass that counts digit positions: each 9 or 0 before the comma is an integer
        // digit, each one after it a fraction digit, and only 0s after it are mandatory fraction
        // digits. For example, '999,90' gives integerDigits 3, fractionDigits 2,
        // zeroFractionDigits 1, digitCount 5 and firstDigitIndex 0.
        CharacterIterator it = new StringCharacterIterator(motif);
        char last = it.first();

        while (it.getIndex() < it.getEndIndex()) {
            switch (last) {
                case '%': {
                    // A doubled '%' is collapsed into one literal '%' in mask and its second
                    // character is skipped, while a lone '%' turns on percent mode.
                    if (it.getIndex() < motif.length() - 1 && motif.charAt(it.getIndex() + 1) == '%') {
                        mask = mask.substring(0, it.getIndex()) + mask.substring(it.getIndex() + 1, mask.length());
                        it.next();
                    } else {
                        percent = true;
                    }
                }
                break;
                case '9':
                    if (firstDigitIndex == -1) {
                        firstDigitIndex = it.getIndex();
                    }
                    if (!hasDecimals) {
                        integerDigits++;
                    } else {
                        fractionDigits++;
                    }
                    digitCount++;
                    break;
                case '0':
                    if (firstDigitIndex == -1) {
                        firstDigitIndex = it.getIndex();
                    }
                    if (!hasDecimals) {
                        integerDigits++;
                    } else {
                        zeroFractionDigits++;
                        fractionDigits++;
                    }
                    digitCount++;

                    break;
                case ',':
                    hasDecimals = true;
                    break;
                case '+':
                    plusSign = true;
                    break;

                default:
                    break;

            }
            last = it.next();
        }
        // A mask with no 9 or 0 gets labels[8] as its pattern; otherwise the pattern is built from
        // labels pieces, the integer digit count, the escaped decimal separator and, when a comma
        // is present, the fraction digit count.
        if (digitCount == 0) {
            pattern = labels[8];
        } else {
            if (plusSign) {

                pattern = labels[6];
                pattern = pattern + labels[5] + integerDigits + "";
            } else {
                pattern = labels[5] + integerDigits + "";
            }
            String decimalSepChar = StringUtils.escape(String.valueOf(decimalSeparator), false);
            if (hasDecimals) {
                pattern = pattern + labels[13] + decimalSepChar + labels[14];
                pattern = pattern + labels[11] + decimalSepChar + labels[12] + fractionDigits + labels[7];

            } else {
                pattern = pattern + labels[13] + decimalSepChar + labels[9];
            }
        }
        // DecimalFormat gets labels[10] only for masks with a comma. Grouping is then turned off
        // and the counted limits are applied, so format() writes at most integerDigits integer
        // digits and between zeroFractionDigits and fractionDigits decimals.
        patternText = "";
        if (hasDecimals) {
            patternText = patternText + labels[10];
        }
        decimalFormat.applyPattern(patternText);
        decimalFormat.setGroupingSize(0);
        decimalFormat.setMaximumIntegerDigits(integerDigits);
        // Keeps a leading 0 for values below 1, so formatNumber always finds at least one integer
        // digit.
        decimalFormat.setMinimumIntegerDigits(1);
        if (hasDecimals) {

            decimalFormat.setMinimumFractionDigits(zeroFractionDigits);
            decimalFormat.setMaximumFractionDigits(fractionDigits);
        }
    }

    /**
     * Met en forme la valeur selon le masque
     *
     * @param value String
     * @return String
     */
    private String formatNumber(String value) {
        // The field's decimal separator is mapped to '.' before conversion; in text mode the
        // field's current string, when a field is attached, goes through StringUtils.formatDouble
        // and the mask is not consulted.
        String strValue = value.replace(decimalSeparator, '.');
        String retour;
        if (textMode) {
            String valeurUtilisee = champ != null ? champ.getString() : strValue;
            retour = StringUtils.formatDouble(Conversions.toDouble(valeurUtilisee));
        } else {
            double number = Conversions.toDouble(strValue);
            if (number == 0) {
                // Champ vidé si la valeur est zéro
                if (champ != null && champ.isMiseABlancSiZero()) {
                    return "";
                }
            }
            String formatted = decimalFormat.format(number);
            StringBuffer sb = new StringBuffer("");
            String signe = "";
            // The first character of a negative number's formatted text is removed, so only digits
            // and the separator are merged into the mask.
            if (number < 0) {
                signe = "";
                formatted = formatted.substring(1, formatted.length());
            }
            int maskPos;
            int numberPos;
            // Both cursors start just left of the comma, one in the mask and one in the formatted
            // text; with no separator in the formatted text, indexOf gives -1 and numberPos -2, so
            // it moves to the last character. For example, mask '999,99' and formatted '12,5' give
            // maskPos 2 and numberPos 1.
            if (hasDecimals) {
                // partie entière : à gauche de la virgule
                maskPos = mask.indexOf(',') - 1;
                numberPos = formatted.indexOf(decimalSeparator) - 1;
                if (numberPos < -1) {
                    numberPos = formatted.length() - 1;
                }
            } else {
                maskPos = mask.length() - 1;
                numberPos = formatted.length() - 1;
            }
            char maskChar;
            //
            // 0    Affiche le numéro ou le chiffre 0.
            //
            // 9    Affiche le numéro ou rien.
            //
            // $    Affiche le symbole monétaire national.
            //
            // +    Affiche le signe du nombre.
            //
            // nombreFini passe à true quand tous les chiffres sont consommés
            boolean nombreFini = false;
            if (numberPos < 0) {
                nombreFini = true;
            }
            // Right-to-left walk over the integer part of the mask, prepending to sb: each 0 or 9
            // takes the next digit leftwards; once digits run out a 0 pads with '0' and a 9 adds
            // nothing. Tracing '999,99' with '12,5': positions 2 and 1 take '2' and '1', position
            // 0 adds nothing, giving '12'.
            while (maskPos >= 0) {
                maskChar = mask.charAt(maskPos);
                char c = 0;
                if (!nombreFini) {
                    c = formatted.charAt(numberPos);
                }
                if (!nombreFini && c == '-') {
                    numberPos--;
                }
                switch (maskChar) {
                    case '0': {
                        if (nombreFini) {
                            sb.insert(0, '0');
                        } else {
                            sb.insert(0, c);
                            numberPos--;
                        }
                    }
                    break;
                    case '9':
                        if (!nombreFini) {
                            sb.insert(0, c);
                            numberPos--;
                        }
                        break;
                    case '.':
                    case ' ':
                        // Separators right of the first digit position become the thousands
                        // separator only while digits remain, so mask '999 999' shows 1234 as '1',
                        // separator, '234', and shows 123 as '123' with no separator.
                        if (maskPos < firstDigitIndex) {
                            sb.insert(0, maskChar);
                        } else if (!nombreFini) {
                            sb.insert(0, this.thousandsSeparator);
                        }
                        break;
                    case '+':
                        sb.insert(0, signe);
                        break;
                    case '$':
                        // "$$" produit un '$' littéral
                        if (maskPos > 0 && mask.charAt(maskPos - 1) == '$') {
                            sb.insert(0, '$');
                            maskPos--;
                        } else {
                            sb.insert(0, currencySymbol);
                        }
                        break;
                    default:
                        sb.insert(0, maskChar);
                }
                // Once the leftmost digit is taken, nombreFini stops every further read of
                // formatted for the rest of the integer part.
                if (!nombreFini && numberPos < 0) {
                    nombreFini = true;
                    numberPos = 0;
                }
                maskPos--;
            }
            // partie décimale : à droite de la virgule

            if (hasDecimals) {
                // The fraction part runs left to right from just after the comma; the separator is
                // appended only when the formatted text has one, so mask '999,99' shows 12 as '12'
                // while '999,00' shows it as '12,00'.
                maskPos = mask.indexOf(',') + 1;
                numberPos = formatted.indexOf(decimalSeparator) + 1;
                if (numberPos == 0) {
                    numberPos = formatted.length();
                } else {
                    sb.append(decimalSeparator);
                }
                nombreFini = false;
                if (numberPos >= formatted.length()) {
                    nombreFini = true;
                }
                // Each 9 or 0 copies the next fraction digit and adds nothing after they run out,
                // since DecimalFormat already wrote the mandatory zeros. Tracing '999,99' with
                // '12,5': '5' is copied and the last 9 adds nothing, giving '12,5'.
                while (maskPos < mask.length()) {
                    maskChar = mask.charAt(maskPos);
                    char c = 0;
                    if (!nombreFini) {
                        c = formatted.charAt(numberPos);
                    }
                    switch (maskChar) {
                        case '+': {
                            sb.append(signe);
                        }
                        break;
                        case '$': {
                            // "$$" produit un '$' littéral
                            if (maskPos < mask.length() - 1 && mask.charAt(maskPos + 1) == '$') {
                                sb.append('$');
                                maskPos++;
                            } else {
                                sb.append(currencySymbol);
                            }
                            break;
                        }
                        case '9':
                        case '0':
                            if (!nombreFini) {
                                sb.append(c);
                                numberPos++;
                            }
                            break;
                        // In the fraction part a separator becomes the thousands separator while
                        // digits remain, and a plain space after that.
                        case '.':
                        case ' ':
                            if (!nombreFini) {
                                sb.append(this.thousandsSeparator);
                            } else {
                                sb.append(' ');
                            }
                            break;
                        default:
                            sb.append(maskChar);
                    }
                    if (!nombreFini && numberPos >= formatted.length()) {
                        nombreFini = true;
                        numberPos = 0;
                    }
                    maskPos++;
                }
            }

            retour = sb.toString();
        }
        return retour;
    }


    /**
     * After this call applyValue returns its input unchanged because champ is null, and setValue
     * must not be called because it reads mask.
     */
    @Override
    public final void clear() {
        mask = null;
        pattern = null;
        decimalFormat = null;
        patternText = null;
        champ = null;
    }

    @Override
    public final void setValue(String motif) {
        String motifAffichage = motif;
        textMode = false;
        WDProjet projet = WDProjet.getInstance();
        // NONE_TYPE and SUFFIX_TYPE become a monetary mask that starts with labels[2]. A negative
        // project decimal count appends labels[0], and a positive count appends a comma and that
        // many 9s. SUFFIX_TYPE also appends labels[1], so 2 decimals give labels[2] followed by
        // ',99', plus labels[1] for the suffix form.
        boolean typePrefixe = motifAffichage.equals(NONE_TYPE);
        boolean typeSuffixe = typePrefixe ? false : motifAffichage.equals(SUFFIX_TYPE);
        if (typePrefixe || typeSuffixe) {
            StringBuilder motifMonetaire = new StringBuilder(labels[2]);
            int nbDecimalesMoney = projet.getNombreDecimaleMonetaire();
            if (nbDecimalesMoney < 0) {
                motifMonetaire.append(labels[0]);
            } else if (nbDecimalesMoney > 0) {
                motifMonetaire.append(',');
                for (int i = 0; i < nbDecimalesMoney; i++) {
                    motifMonetaire.append('9');
                }
            }
            if (typeSuffixe) {
                motifMonetaire.append(labels[1]);
            }
            motifAffichage = motifMonetaire.toString();
        } else if (motifAffichage.equals(PERCENT_TYPE)) {
            motifAffichage = labels[3];
            textMode = true;
        }

        // Read before mask is replaced, so the field's value is re-applied at the end only when a
        // non-empty mask is being replaced.
        boolean oldMask = !mask.equals("");

        // Cleared here because compilePattern only ever increments the counters and only ever sets
        // the flags to true.
        integerDigits = 0;
        fractionDigits = 0;
        digitCount = 0;
        plusSign = false;
        hasDecimals = false;
        pattern = "";
        initialized = true;
        percent = false;

        // A fresh DecimalFormat starts with the default locale's symbols. A non-empty project
        // separator overrides the decimal separator; otherwise the locale's separator is copied
        // into decimalSeparator, so formatNumber searches for the same character that
        // DecimalFormat writes.
        decimalFormat = new DecimalFormat();
        DecimalFormatSymbols symbol = decimalFormat.getDecimalFormatSymbols();
        boolean replace = false;
        String agregat = monetary ? projet.getSeparateurDecimaleMonetaire() : projet.getSeparateurDecimale();
        if (!StringUtils.isEmpty(agregat)) {
            decimalSeparator = agregat.charAt(0);
            symbol.setDecimalSeparator(decimalSeparator);
            replace = true;
        } else {
            decimalSeparator = symbol.getDecimalSeparator();
        }
        // Only the first character of the project's thousands separator is kept; DecimalFormat
        // grouping is off, so formatNumber inserts this character itself at mask separators.
        agregat = monetary ? projet.getSeparateurMillierMonetaire() : projet.getSeparateurMillier();
        if (!StringUtils.isEmpty(agregat)) {
            thousandsSeparator = agregat.charAt(0);
        } else {
            thousandsSeparator = '\u00a0';
        }

        if (replace) {
            decimalFormat.setDecimalFormatSymbols(symbol);
        }
        // The project symbol is used first, then the default locale's currency symbol.
        // Currency.getInstance throws IllegalArgumentException when the locale's country is not a
        // supported ISO 3166 code, and that case leaves the symbol empty.
        if (monetary) {
            currencySymbol = WDProjet.getInstance().getSymboleMonetaire();
            if (StringUtils.isEmpty(currencySymbol)) {
                try {
                    currencySymbol = Currency.getInstance(Locale.getDefault()).getSymbol();
                } catch (IllegalArgumentException e) {
                    currencySymbol = "";
                }
            }
        }

        // Must be cleared before compilePattern, which only sets firstDigitIndex while it is -1
        // and only increments zeroFractionDigits.
        patternText = "";
        firstDigitIndex = -1;
        zeroFractionDigits = 0;

        mask = motifAffichage;
        compilePattern(mask);
        // When a mask replaces an earlier one, the field's current value is passed to
        // champ.setValeur again.
        if (oldMask && champ != null) {
            champ.setValeur(champ.getValeur().getString());
        }
    }

    /**
     * retourne la valeur mise au format
     *
     * @param chaine String
     * @return String
     */
    public final String applyValue(String chaine) {
        String retour;
        // Without a field, labels[4] is logged and the input is returned as it is.
        if (champ == null) {
            DebugLog.log(labels[4]);
            return chaine;
        }

        double valeur = Conversions.toDouble(chaine);
        // The raw value is stored in the field before display formatting: as WDMonetaire for
        // monetary formatters, otherwise as WDEntier4 when it has no fractional part (3.0) and as
        // WDReel when it does (3.5).
        if (monetary) {
            champ.modifValeurInterne(new WDMonetaire(chaine).getString());
        } else {
            if (valeur - (int) valeur == 0) {
                champ.modifValeurInterne(new WDEntier4(valeur).getString());
            } else {
                champ.modifValeurInterne(new WDReel(valeur).getString());
            }
        }
        // Percent masks display the value times 100, so 0.25 shows as 25, while the field keeps
        // 0.25.
        if (percent) {
            valeur = valeur * 100.0;
        }
        // The integer part, including any '-', must fit integerDigits characters, and a '+' in the
        // mask allows one extra for negatives. With mask '999', 1234 gives '+++', and -123
        // overflows unless the mask contains '+'.
        int nbChiffreDepart = integerDigits;
        if (plusSign && valeur < 0) {
            nbChiffreDepart++;
        }
        if (Long.toString((long) valeur).length() > nbChiffreDepart) {
            StringBuffer sb = new StringBuffer("");
            for (int i = 0; i < integerDigits; i++) {
                sb.append('+');
            }
            retour = sb.toString();
        } else {
            // String.valueOf writes a '.' decimal point, which is the form formatNumber converts
            // to before parsing.
            retour = formatNumber(String.valueOf(valeur));
        }
        return retour;
    }

    /**
     * retourne représentation en String du MaskNumerique
     *
     * @return String
     */
    @Override
    public final String toString() {
        return mask;
    }
}
