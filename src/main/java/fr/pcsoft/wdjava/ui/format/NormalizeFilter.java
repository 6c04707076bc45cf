package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.core.support.StringUtils;
import fr.pcsoft.wdjava.ui.champs.TextComponent;

/**
 * Post-processes the current text by translating it with empty tokens.
 * Host: {@link fr.pcsoft.wdjava.ui.format.InputMask}.
 */
final class NormalizeFilter implements TextFilter {
    /**
     * Host mask reference.
     */
    final InputMask host;

    /**
     * Construct with mask host.
     * @param parent reference to the input mask.
     */
    NormalizeFilter( InputMask parent ) {
        super();
        this.host = parent;
    }

    @Override
    public final String filter( String text, TextComponent textComponent ) {
        String result = null;
        if( text != null )
            result = StringUtils.replaceChars( text, "", "" );
        else
            result = text;
        return result;
    }
}
