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
    StringBuilder version = new StringBuilder(8);
    version.append(ApplicationConfig.getString(ApplicationConstants.APP_INFO, parts[5], "")).append('.');
    version.append(ApplicationConfig.getString(ApplicationConstants.APP_INFO, parts[4], "")).append('.');
    version.append(ApplicationConfig.getString(ApplicationConstants.APP_INFO, parts[2], "")).append('.');
    version.append(ApplicationConfig.getString(ApplicationConstants.APP_INFO, parts[3], ""));
    String versionText = version.toString();

    if (ApplicationConfig.getBoolean(ApplicationConstants.APP_INFO, parts[0])) {
      versionText += parts[1];
    }
    return versionText;
  }

  // XOR-decodes an obfuscated string
  private static String decode(final char[] _array) {
    int len = _array.length;
    for (int i = 0; len > i; ++i) {
      switch (i % 5) {
        case 0:
          _array[i] = (char) (1 ^ _array[i]);
          break;
        case 1:
          _array[i] = (char) (54 ^ _array[i]);
          break;
        case 2:
          _array[i] = (char) (105 ^ _array[i]);
          break;
        case 3:
          _array[i] = (char) (70 ^ _array[i]);
          break;
        default:
          _array[i] = (char) (23 ^ _array[i]);
          break;
      }
    }
    return new String(_array).intern();
  }

  private static char[] toChars(final String _string) {
    final char[] array = _string.toCharArray();

    if (1 == array.length) {
      array[0] = (char) (23 ^ array[0]);
    }

    return array;
  }
}
