/*
 * Holds one parsed binding path: a weak reference to the target object found by variable lookup, a
 * list of steps to apply to it, and the property to read at the end. The constructor hands the
 * query to a PathParser, which fills these fields. A ParseException is reported through the error
 * manager with the query text and is not rethrown, so a failed parse can leave target null.
 */
package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.LinkedList;

public final class Binding {

  private static final String messageKey;

  // XOR-decodes the obfuscated message key
  static {
    char[] chars = "".toCharArray();
    if (chars.length == 1) {
      chars[0] ^= 0x47;
    }
    int len = chars.length;
    for (int i = 0; len > i; ++i) {
      switch (i % 5) {
        case 0:
          chars[i] = (char) (3 ^ chars[i]);
          break;
        case 1:
          chars[i] = (char) (124 ^ chars[i]);
          break;
        case 2:
          chars[i] = (char) (68 ^ chars[i]);
          break;
        case 3:
          chars[i] = (char) (8 ^ chars[i]);
          break;
        default:
          chars[i] = (char) (71 ^ chars[i]);
          break;
      }
    }
    messageKey = new String(chars).intern();
  }

  /**
   * Weak, so this binding does not keep the looked-up variable alive; get() on it may return null
   * once that object is collected.
   */
  public WeakReference<WDObjet> target;
  /**
   * Defaults to the value property; the parser replaces it when the query ends with a
   * tab-separated property name.
   */
  EWDPropriete                  property = EWDPropriete.PROP_VALEUR;
  /**
   * Stays null until the parser adds a first name, property or index step.
   */
  public LinkedList<Step>       steps    = null;

  Binding(String query) {
    try {
      new PathParser(this).parse(query);
    }
    catch (ParseException ex) {
      WDErreurManager.reportError(Messages.getFormattedMessage(messageKey, query));
    }
  }
}
