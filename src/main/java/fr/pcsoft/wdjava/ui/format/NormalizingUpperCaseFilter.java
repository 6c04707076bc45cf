package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.core.support.StringUtils;
import fr.pcsoft.wdjava.ui.champs.TextComponent;

/**
 * Normalizes then uppercases the entire text.
 * Host: {@link fr.pcsoft.wdjava.ui.format.InputMask}.
 */
final class NormalizingUpperCaseFilter implements TextFilter {
    /**
     * Host mask reference.
     */
    final InputMask host;

    /**
     * Construct with mask host.
     * @param trans reference to the input mask.
     */
    NormalizingUpperCaseFilter( InputMask trans ) {
        super();
        this.host = trans;
    }

    @Override
    public final String filter( String text, TextComponent c ) {
        String result = null;
        if( text != null ) {
            String s1 = StringUtils.normalize( text );
            result = s1.toUpperCase();
        } else
            result = text;
        return result;
    }
}
