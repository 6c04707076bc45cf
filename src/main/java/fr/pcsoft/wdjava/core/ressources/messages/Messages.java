/*
 * Looks up localized strings in five resource bundles, each loaded lazily on first use with a
 * single locale fixed when the class initializes. Bundle names and the language setting are stored
 * as encoded constants that decode turns into text during static initialization, before any lookup
 * can run. Every getter normalizes its key the same way, may fill in arguments through
 * StringUtils.format, and turns a missing bundle or key into an empty string instead of an
 * exception. Loaded bundles stay cached in static fields, and locale is set only during class
 * initialization, so they never follow a later settings change.
 */
package fr.pcsoft.wdjava.core.ressources.messages;

import fr.pcsoft.wdjava.core.application.ApplicationConfig;
import fr.pcsoft.wdjava.core.application.ApplicationConstants;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.support.StringUtils;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class Messages {

    /**
     * Each bundle field starts null and is set by its getter on the first successful getBundle
     * call; if loading throws, the field stays null and the next call tries again.
     */
    private static ResourceBundle messageBundle;
    private static ResourceBundle formattedBundle;
    private static ResourceBundle templateBundle;
    private static ResourceBundle alternateFormattedBundle;
    private static ResourceBundle alternateBundle;
    /**
     * Static field initializers run in textual order before the static block, so these names and
     * the initial locale already exist when the language setting is read.
     */
    private static final String MESSAGE_BUNDLE_NAME = decode(toChars(""));
    private static final String ALTERNATE_BUNDLE_NAME = decode(toChars(""));
    private static final String EXTRA_BUNDLE_NAME = decode(toChars(""));
    private static final String FORMATTED_BUNDLE_NAME = decode(toChars(""));
    private static final String TEMPLATE_BUNDLE_NAME = decode(toChars(""));
    private static final String SPARE_BUNDLE_NAME = decode(toChars(""));
    private static final String ALTERNATE_FORMATTED_BUNDLE_NAME = decode(toChars(""));
    /**
     * Initial locale that the static block replaces; every getBundle call uses whatever value this
     * field holds at that moment.
     */
    private static Locale locale = new Locale(decode(toChars("")));

    static {
        String language = ApplicationConfig.getString(ApplicationConstants.SETTINGS_SECTION,
                decode(toChars("")), decode(toChars("")));
        // A missing language setting is logged and replaced by a fixed default, so the locale is
        // always built from a non-null string.
        if (language == null) {
            DebugLog.log(decode(toChars("")));
            language = decode(toChars(""));
        }
        locale = new Locale(language);
    }

    /**
     * Returns the stored entry as is when no arguments are passed and the formatted entry
     * otherwise; if getBundle or getString throws MissingResourceException, message is still empty
     * and that empty string is returned.
     */
    public static String getMessage(String key, String... args) {
        String message = "";
        try {
            if (messageBundle == null) {
                messageBundle = ResourceBundle.getBundle(MESSAGE_BUNDLE_NAME, locale);
            }
            message = messageBundle.getString(normalizeKey(key));
            return args.length > 0 ? StringUtils.format(message, args) : message;
        } catch (MissingResourceException caught) {
        }
        return message;
    }

    /**
     * Same lookup and fallback as getMessage, run against the formatted bundle.
     */
    public static String getFormattedMessage(String key, String... args) {
        String message;
        try {
            if (formattedBundle == null) {
                formattedBundle = ResourceBundle.getBundle(FORMATTED_BUNDLE_NAME, locale);
            }
            message = formattedBundle.getString(normalizeKey(key));
            if (args.length > 0) {
                message = StringUtils.format(message, args);
            }
        } catch (MissingResourceException caught) {
            message = "";
        }
        return message;
    }

    /**
     * Same lookup and fallback as getFormattedMessage, run against its own separately cached
     * bundle.
     */
    public static String getAlternateFormattedMessage(String key, String... args) {
        String message;
        try {
            if (alternateFormattedBundle == null) {
                alternateFormattedBundle = ResourceBundle.getBundle(ALTERNATE_FORMATTED_BUNDLE_NAME, locale);
            }
            message = alternateFormattedBundle.getString(normalizeKey(key));
            if (args.length > 0) {
                message = StringUtils.format(message, args);
            }
        } catch (MissingResourceException caught) {
            message = "";
        }
        return message;
    }

    public static String getTemplateMessage(String key, String... args) {
        String message = "";
        try {
            if (templateBundle == null) {
                templateBundle = ResourceBundle.getBundle(TEMPLATE_BUNDLE_NAME, locale);
            }
            // Unlike the other getters, the entry always goes through StringUtils.format, even
            // when args is empty.
            message = StringUtils.format(templateBundle.getString(normalizeKey(key)), args);
        } catch (MissingResourceException caught) {
        }
        return message;
    }

    /**
     * Accepts no arguments, so the entry is returned exactly as stored, or empty when it is
     * missing.
     */
    public static String getAlternateMessage(String key) {
        String message = "";
        try {
            if (alternateBundle == null) {
                alternateBundle = ResourceBundle.getBundle(ALTERNATE_BUNDLE_NAME, locale);
            }
            message = alternateBundle.getString(normalizeKey(key));
        } catch (MissingResourceException caught) {
        }
        return message;
    }

    // Strips a leading '#' from a resource key and trims it.
    private static final String normalizeKey(String sourceKey) {
        // The length check keeps charAt from failing on an empty key; only one leading '#' is
        // removed and trimming comes after, so "# title " becomes "title" while " #title" becomes
        // "#title".
        if (sourceKey.length() > 0) {
            if (sourceKey.charAt(0) == '#') {
                sourceKey = sourceKey.substring(1);
            }
        }
        return sourceKey.trim();
    }

    /**
     * A one-character input gets an extra XOR with 9 here, on top of the per-position mask that
     * decode applies afterwards.
     */
    private static char[] toChars(String data) {
        char[] buffer = data.toCharArray();
        if (buffer.length == 1) {
            buffer[0] ^= 9;
        }
        return buffer;
    }

    // Decodes an encoded constant by XOR with a repeating five-value key.
    private static String decode(char[] buffer) {
        int bufferLength = buffer.length;
        int currentIndex = 0;
        // Works in place, choosing the mask by index mod 5; for example index 7 gives 7 % 5 = 2
        // and mask 79. Because XOR is its own inverse, applying the same masks twice restores the
        // input.
        while (bufferLength > currentIndex) {
            char decodedChar = buffer[currentIndex];
            int mask = 0;
            switch (currentIndex % 5) {
                case 0:
                    mask = 60;
                    break;
                case 1:
                    mask = 111;
                    break;
                case 2:
                    mask = 79;
                    break;
                case 3:
                    mask = 7;
                    break;
                default:
                    mask = 9;
                    break;
            }
            decodedChar = (char) (decodedChar ^ mask);
            buffer[currentIndex] = decodedChar;
            currentIndex++;
        }
        String data = new String(buffer);
        // intern returns the pooled instance, so equal decoded constants share one object.
        return data.intern();
    }

}
