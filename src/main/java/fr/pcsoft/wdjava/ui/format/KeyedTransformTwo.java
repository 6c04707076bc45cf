/*
 * Builds two strings once, at class initialization, by passing each literal through toChars and
 * then decode. They are kept in keys, which filter reads on every call. filter passes the typed
 * text to StringUtils.replace with keys[0] then keys[1], and the text component and host never
 * affect the result.
 */
package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.core.support.StringUtils;
import fr.pcsoft.wdjava.ui.champs.TextComponent;

/**
 * Input mask filter that applies a fixed substitution to the typed text.
 * Host: {@link fr.pcsoft.wdjava.ui.format.InputMask}.
 */
final class KeyedTransformTwo implements TextFilter {

    private static final String[] keys;
    static {
        // toChars returns a fresh array, so decode's in-place XOR leaves the literal untouched.
        String decodedIn = decode(toChars(""));
        String decodedOut = decode(toChars(""));
        keys = new String[] {decodedIn, decodedOut};
    }

    private static String decode( char[] raw ) {
        char[] buf = raw;
        int sLen = buf.length;
        int i = 0;
        int m;
        char c;
        for( ; sLen > i; ++i ) {
            c = buf[i];
            // The mask cycles with position: index 7 gives 7 % 5 = 2, so that character is XORed
            // with 118.
            switch( i % 5 ) {
                case 0:
                    m = 14;
                    break;
                case 1:
                    m = 91;
                    break;
                case 2:
                    m = 118;
                    break;
                case 3:
                    m = 6;
                    break;
                default:
                    m = 52;
                    break;
            }
            buf[i] = (char) ( c ^ m );
        }
        String r = new String( buf );
        return (String) r.intern();
    }

    /**
     * Host mask reference.
     */
    final InputMask host;

    /**
     * Construct with mask host.
     * @param parent reference to the input mask.
     */
    KeyedTransformTwo( InputMask parent ) {
        super();
        this.host = parent;
    }

    private static char[] toChars( String s ) {
        char[] chars = s.toCharArray();
        // A one-character array is XORed here with 52, then again with 14 by decode at index 0.
        if( chars.length == 1 )
            chars[0] ^= 52;
        return chars;
    }

    @Override
    public final String filter( String text, TextComponent textComponent ) {
        return StringUtils.replace( text, keys[0], keys[1] );
    }
}
