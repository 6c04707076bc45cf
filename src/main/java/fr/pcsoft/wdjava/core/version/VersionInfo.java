/*
 * Builds a dotted version string from four entries in the application-info section of
 * ApplicationConfig, each of which defaults to empty text. The entry keys come from the parts
 * table, which is filled once when the class loads. When a boolean entry in the same section is
 * set, a fixed text from that table is appended.
 */
package fr.pcsoft.wdjava.core.version;

import fr.pcsoft.wdjava.core.application.ApplicationConfig;
import fr.pcsoft.wdjava.core.application.ApplicationConstants;

public final class VersionInfo {

  private static final String[] parts = new String[] {
      decode(toChars("")), decode(toChars("")),
      decode(toChars("")), decode(toChars("")), decode(toChars("")),
      decode(toChars(""))
  };

  public static String getVersion() {
    // 8 is only the starting capacity; the builder grows as needed.
    StringBuilder version = new StringBuilder(8);
    // Keys are read in table order 5, 4, 2, 3, so a key's table position differs from its place in
    // the version string. When no entry is set, the result is "...".
    version.append(ApplicationConfig.getString(ApplicationConstants.APP_INFO, parts[5], "")).append('.');
    version.append(ApplicationConfig.getString(ApplicationConstants.APP_INFO, parts[4], "")).append('.');
    version.append(ApplicationConfig.getString(ApplicationConstants.APP_INFO, parts[2], "")).append('.');
    version.append(ApplicationConfig.getString(ApplicationConstants.APP_INFO, parts[3], ""));
    String versionText = version.toString();

    if (ApplicationConfig.getBoolean(ApplicationConstants.APP_INFO, parts[0])) {
      // Appended directly, with no separator.
      versionText += parts[1];
    }
    return versionText;
  }

  // XOR-decodes an obfuscated string
  private static String decode(final char[] chars) {
    // The key cycles through five values by position, so the sixth character reuses the first key.
    // The array is changed in place and the result is interned.
    int len = chars.length;
    for (int i = 0; len > i; ++i) {
      switch (i % 5) {
        case 0:
          chars[i] = (char) (1 ^ chars[i]);
          break;
        case 1:
          chars[i] = (char) (54 ^ chars[i]);
          break;
        case 2:
          chars[i] = (char) (105 ^ chars[i]);
          break;
        case 3:
          chars[i] = (char) (70 ^ chars[i]);
          break;
        default:
          chars[i] = (char) (23 ^ chars[i]);
          break;
      }
    }
    return new String(chars).intern();
  }

  /**
   * Returns the characters of source, but a one-character string has that character XORed with 23
   * first, and decode then runs over it again.
   */
  private static char[] toChars(final String source) {
    final char[] array = source.toCharArray();

    if (1 == array.length) {
      array[0] = (char) (23 ^ array[0]);
    }

    return array;
  }
}
