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
     * @param parent reference to the input mask.
     */
    NormalizingUpperCaseFilter( InputMask parent ) {
        super();
        this.host = parent;
    }

    @Override
    public final String filter( String text, TextComponent textComponent ) {
        String result = null;
        // Null passes through unchanged. Normalizing comes first, so the uppercasing works on the
        // normalized text.
        if( text != null ) {
            String normalized = StringUtils.normalize( text );
            // toUpperCase() without a locale follows the device's default locale.
            result = normalized.toUpperCase();
        } else
            result = text;
        return result;
    }
}
