package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.core.support.StringUtils;
import fr.pcsoft.wdjava.ui.champs.TextComponent;

/**
 * Mask filter that appends a check digit.
 * Behaviour:
 * When the user types a digit while the displayed text has 7 characters,
 * the check digit computed on the full text is appended and the default
 * range is set to [8,9].
 * When the displayed text has 12 characters the same rule applies with
 * the range [13,14].
 * Host: {@link fr.pcsoft.wdjava.ui.format.InputMask}.
 */
final class CheckDigitFilter implements TextFilter {

    /**
     * Host mask reference.
     */
    final InputMask host;

    /**
     * Construct with mask host.
     * @param parent reference to the input mask.
     */
    CheckDigitFilter( InputMask parent ) {
        super();
        this.host = parent;
    }

    @Override
    public final String filter( String text, TextComponent textComponent ) {
        if( text.length() == 1 ) {
            char ch = text.charAt( 0 );
            if( Character.isDigit( ch ) ) {
                String texteChamp = textComponent.getTexteAffiche();
                if( texteChamp.length() == 7 ) {
                    if( ch > '/' && ch < ':' ) {
                        String check = StringUtils.computeCheckDigit( texteChamp + text );
                        text += check;
                        InputMask.defaultRange[0] = 8;
                        InputMask.defaultRange[1] = 9;
                    }
                } else if( texteChamp.length() == 12 ) {
                    if( ch > '/' && ch < ':' ) {
                        String check = StringUtils.computeCheckDigit( texteChamp + text );
                        text += check;
                        InputMask.defaultRange[0] = 13;
                        InputMask.defaultRange[1] = 14;
                    }
                }
            }
        }
        return text;
    }
}
