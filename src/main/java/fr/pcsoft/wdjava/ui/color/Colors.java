/*
 * Helpers for colours packed as ARGB ints, built from shifts and masks that pull out the alpha,
 * red and green bytes; blue is read inline as the low byte. getColor and getColorValue first ask
 * ArgbColor.fromCode for a matching colour. When it gives null, they convert the value with
 * toOpaqueSwapped, which swaps the red and blue bytes and forces full opacity. getColor and
 * defaultColor hand out ArgbColor instances through one static map of weak references, so a colour
 * no longer held elsewhere can be collected and recreated later. Class loading also fills a static
 * string table through prepareChars and xorDecode.
 */
package fr.pcsoft.wdjava.ui.color;

import android.graphics.Color;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Utilitaires de couleur : composantes, échange du rouge et du bleu, inversion, et cache des instances de couleur
 * en références faibles.
 */
public final class Colors {

    /**
     * Composante alpha (opacité) d'une couleur ARGB
     */
    public static final int alphaOf(int colorARGB) {
        // The shift runs before the mask, and the mask is needed because the shift copies the sign
        // bit: 0xFF000000 >> 24 is -1, and -1 & 0xFF gives 255.
        return colorARGB >> 24 & 0xFF;
    }

    /**
     * Couleur par défaut : l'instance du cache pour 0, chaque composante RGB diminuée de 64 (sans passer sous 0)
     */
    public static final ArgbColor defaultColor() {
        // ThemeColor.unset() runs first; the colour math below uses only the local value, so it
        // does not depend on that call.
        ThemeColor.unset();
        final int color = 0;
        // Each of red, green and blue drops by 64 and is clamped at 0, and alpha is kept. With 0,
        // every byte gives max(0, -64) = 0, so the code looked up in the cache is 0.
        return cached(alphaOf(color) << 24 | ((Math.max(0, red(color) - 64) & 0xFF) << 16) | (Math.max(0, green(color) - 64) & 0xFF) << 8 | (Math.max(0, (color & 0xFF) - 64) & 0xFF));
    }

    private static final int[] emptyTable = {};

    /**
     * Décodage des caractères par un ou exclusif avec une clé de cinq caractères
     */
    private static String xorDecode(char[] chars) {
        // Decodes the array in place and returns a new interned string built from it, so equal
        // results share one String instance.
        int len = chars.length;
        char k;
        for (int i = 0; len > i; i++) {
            // The key byte cycles with the position modulo 5: positions 0, 5, 10 use the first
            // key, positions 1, 6, 11 the second, and so on.
            switch (i % 5) {
                case 0:
                    k = 8;
                    break;
                case 1:
                    k = '\u001b';
                    break;
                case 2:
                    k = '\u0015';
                    break;
                case 3:
                    k = '[';
                    break;
                default:
                    k = ']';
            }

            // The XOR runs on the 16-bit char, so only the low bits covered by the key change.
            chars[i] = (char) (chars[i] ^ k);
        }

        return new String(chars).intern();
    }

    /**
     * Runs before xorDecode on every table entry. Only a one-character input is changed here, by
     * an XOR with 93, and longer inputs pass through untouched.
     */
    private static char[] prepareChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length == 1)
            chars[0] ^= 93;

        return chars;
    }

    /**
     * Built once when the class loads, in order: each entry goes through prepareChars, then
     * xorDecode.
     */
    private static final String[] encodedTable = {
            xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")),
            xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")),
            xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")),
            xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")),
            xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")),
            xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")),
            xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")),
            xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")),
            xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")),
            xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")),
            xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")),
            xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")),
            xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")),
            xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")),
            xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")),
            xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")),
            xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")),
            xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")),
            xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")),
            xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")),
            xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")),
            xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")),
            xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")),
            xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")),
            xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")),
            xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")),
            xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")),
            xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")),
            xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")),
            xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")),
            xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")),
            xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")),
            xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")),
            xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")),
            xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")),
            xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")),
            xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")),
            xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")),
            xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")),
            xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")),
            xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars("")), xorDecode(prepareChars(""))};

    private static int cacheSeed = 0;

    /**
     * Cache des instances de couleur par valeur, en références faibles
     */
    public static final HashMap cache = new HashMap(16);

    /**
     * Instance du cache, créée au besoin ; quand la taille du cache est un multiple de 5, les entrées libérées en sortent
     */
    private static ArgbColor cached(int code) {
        // The boxed code is the map key, so equal colour values share one entry.
        final Integer key = new Integer(code);
        final WeakReference ref = (WeakReference) cache.get(key);

        ArgbColor color = null;
        if (ref != null) {
            // A reference whose colour has been collected returns null; the code then falls
            // through and creates a new instance.
            color = (ArgbColor) ref.get();
            if (color != null)
                return color;
        }
        color = new ArgbColor(code);
        // Putting under the same key replaces a cleared reference, so looking up a collected
        // colour again does not grow the map.
        cache.put(key, new WeakReference(color));
        // Clearing runs only when the size is a multiple of 5, right after a put, so the scan is
        // not paid on every miss. Between two such points, cleared references stay in the map.
        if (0 == (cache.size() % 5)) {
            for (final Iterator<Integer> it = cache.keySet().iterator(); it.hasNext(); ) {
                final Integer k = it.next();
                if (((WeakReference) cache.get(k)).get() == null) {
                    // Removing through the iterator is what lets entries go during the loop;
                    // cache.remove here would make the next it.next() throw
                    // ConcurrentModificationException.
                    it.remove();
                }
            }
        }

        return color;
    }

    /**
     * {@code true} quand la composante rouge, verte ou bleue vaut au plus 128.
     *
     * @param color la couleur ARGB
     */
    public static final boolean isDark(int color) {
        // Alpha is ignored. One low byte is enough: 0xFFFFFF80 is dark because blue is 128, while
        // 0xFF818181 is not.
        final int r = red(color);
        final int g = green(color);
        final int b = color & 0xFF;

        if (r <= 128 || g <= 128 || b <= 128)
            return true;

        return false;

    }

    public static final boolean isWhiteOrBlack(int color) {
        // The comparison is exact on all 32 bits, so alpha counts too: 0x00FFFFFF is neither white
        // nor black.
        if (color == Color.WHITE || color == Color.BLACK)
            return true;
        return false;
    }

    public static int swapRedBlue(int color) {
        final int alpha = alphaOf(color);
        // Returns -1 for any fully transparent colour, whatever its RGB bytes.
        if (alpha == 0)
            return -1;

        final int red = red(color);
        // Green is kept in place, masked but not shifted, so only red and blue change position.
        final int green = color & 0xFF00;
        final int blue = color & 0xFF;
        // The result has no alpha bits: 0xFF112233 gives 0x00332211.
        return (blue << 16) | green | red;
    }

    /**
     * Instance de couleur d'une valeur, une couleur prédéfinie de préférence
     *
     * @param colorARGB la valeur de la couleur
     */
    public static ArgbColor getColor(int colorARGB) {
        // The predefined instance wins. Only when fromCode gives null is the value converted and
        // taken from the weak cache.
        final ArgbColor color = ArgbColor.fromCode(colorARGB);
        return color == null ? cached(toOpaqueSwapped(colorARGB)) : color;
    }

    public static int getColorValue(int colorARGB) {
        final ArgbColor color = ArgbColor.fromCode(colorARGB);
        // Returns the value of the predefined colour when there is one. Otherwise it returns the
        // converted value itself, with no ArgbColor created or cached.
        return color != null ? color.argb : toOpaqueSwapped(colorARGB);
    }

    public static int invert(int color) {
        // Alpha is copied as is, and only the three colour bytes are inverted.
        final int alpha = alphaOf(color);
        final int red = 255 - red(color);
        final int green = 255 - green(color);
        final int blue = 255 - (color & 0xFF);

        // Each byte is reassembled in its own place: 0x80102030 gives 0x80EFDFCF.
        return (blue & 255) | ((green & 255) << 8) | ((red & 255) << 16) | ((alpha & 255) << 24);
    }

    private static int red(int color) {
        // Shift, then mask to the red byte; the mask drops the alpha bits and any sign copies the
        // shift brings in.
        return (color >> 16) & 0xFF;
    }

    private static int green(int color) {
        return (color >> 8) & 0xFF;
    }

    private static int toOpaqueSwapped(int colorARGB) {
        // The blue byte moves to the red position and the red byte moves to the blue position,
        // while green stays. Alpha is forced to 0xFF whatever the input: 0x00112233 gives
        // 0xFF332211. Red is masked before it is shifted, so the signed shift cannot bring in sign
        // bits.
        return ((colorARGB & 255) << 16) | 0xFF000000 | (colorARGB & 0xFF00) | ((colorARGB & 0xFF0000) >> 16);
    }
}
