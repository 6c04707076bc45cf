package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.core.support.StringUtils;
import fr.pcsoft.wdjava.ui.champs.ChampSaisie;

/**
 * Normalizes then uppercases the entire text.
 * Host: {@link fr.pcsoft.wdjava.ui.format.InputMask}.
 */
final class UppercaseFilter implements TextFilter {
    /**
     * Host mask reference.
     */
    final InputMask host;

    /**
     * Construct with mask host.
     * @param trans reference to the input mask.
     */
    UppercaseFilter( InputMask trans ) {
        super();
        this.host = trans;
    }

    @Override
    public final String filter( String text, ChampSaisie c ) {
        String result = null;
        if( text != null ) {
            String s1 = StringUtils.normalize( text );
            result = s1.toUpperCase();
        } else
            result = text;
        return result;
    }
}
