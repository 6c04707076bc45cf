/*
 * Parses one binding query character by character and writes the result into its owning Binding.
 * Leading names are looked up as variables, moving through containers held in root until a lookup
 * yields an object, which becomes the target. Each later segment becomes a NameStep, or a
 * PropertyStep when it follows "..", and "[n]" adds an IndexStep. A tab ends the path and names
 * the final property, and errors are thrown as ParseException with text taken from the messages
 * table.
 */
package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.LinkedList;

final class PathParser {

  private final Binding    owner;
  private WDObjet          root             = null;
  /**
   * Set by ".." and consumed by the next segment, which then has to be a property name.
   */
  private boolean          expectProperty   = false;

  private static final String[] messages = new String[] {
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars(""))
  };

  PathParser(Binding owner) {
    this.owner = owner;
  }

  // XOR-decodes an obfuscated string
  private static String decode(final char[] chars) {
    // The key cycles through five values by position, so the sixth character uses the same key as
    // the first. The array is changed in place and the result is interned.
    int len = chars.length;
    for (int i = 0; len > i; ++i) {
      switch (i % 5) {
        case 0:
          chars[i] = (char) (102 ^ chars[i]);
          break;
        case 1:
          chars[i] = (char) (123 ^ chars[i]);
          break;
        case 2:
          chars[i] = (char) (125 ^ chars[i]);
          break;
        case 3:
          chars[i] = (char) (106 ^ chars[i]);
          break;
        default:
          chars[i] = (char) (102 ^ chars[i]);
          break;
      }
    }
    return new String(chars).intern();
  }

  /**
   * Returns the characters of source, but a one-character string has that character XORed with 102
   * first, and decode then runs over it again.
   */
  private static char[] toChars(final String source) {
    final char[] array = source.toCharArray();

    if (1 == array.length) {
      array[0] = (char) (102 ^ array[0]);
    }

    return array;
  }

  /**
   * Requires a non-null query. trim also removes a leading or trailing tab before the scan, so
   * such a tab never reaches the tab case.
   */
  final void parse(String query) throws ParseException {

    StringBuilder sb = new StringBuilder();
    char c;
    query = query.trim();
    int len = query.length();
    String segment;
    for (int i = 0; i < len; i++) {
      c = query.charAt(i);
      switch (c) {
        case '.':
        case ':':
          if (c == ':') {
            // A ':' at position 0 is skipped without ending any segment.
            if (i == 0) {
              break;
            }
          }
          // ".." marks the next segment as a property
          else if (i < len - 1 && query.charAt(i + 1) == '.' && !expectProperty) {
            expectProperty = true;
            i++;
            break;
          }
          segment = sb.toString();
          if (segment.equals("")) {
            // the name before an index is already resolved
            if (i > 0 && query.charAt(i - 1) == ']') {
              break;
            }
            // An empty segment that does not follow ']' is rejected at its position, so ".a" and
            // "a.:b" both fail here.
            throw new ParseException(messages[5], i);
          }
          // When the segment is accepted, the buffer is emptied for the next segment.
          if (resolveSegment(segment)) {
            sb.setLength(0);
            break;
          }
          // If no target exists yet and a '.' ended the unknown name, the dot is kept in the
          // buffer so the next lookup tries the dotted name. For example, "a.b" is tried whole
          // when "a" alone fails, while ':' in the same case throws.
          if (!(c == '.' && owner.target == null)) {
            throw new ParseException(messages[4] + segment + messages[2], 0);
          }
          sb.append(c);
          break;
        // A tab closes the path: the pending segment is resolved, then all remaining text must
        // name the final property, and parsing stops.
        case '\t':
          segment = sb.toString();
          if (!segment.equals("") && !resolveSegment(segment)) {
            throw new ParseException(messages[4] + segment + messages[2], 0);
          }
          sb.setLength(0);
          segment = query.substring(i + 1);
          owner.property = EWDPropriete.fromName(segment);
          if (owner.property == null) {
            throw new ParseException(messages[6] + segment + messages[2], i);
          }
          return;
        case '[':
          // Takes the first ']' after '['; the bracket content is not scanned for nesting.
          int j = query.indexOf(']', i + 1);
          if (j < 0) {
            throw new ParseException(messages[3], i);
          }
          // the pending name comes before its index
          if (sb.length() > 0 && !resolveSegment(sb.toString())) {
            throw new ParseException(messages[4] + sb + messages[2], i);
          }
          sb.setLength(0);
          // The bracket content must parse as an int, so "[3]" adds IndexStep(3) and "[x]" throws.
          if (!addIndex(query.substring(i + 1, j))) {
            throw new ParseException(messages[7], i);
          }
          // Jumps to the ']', and the loop increment then moves past it.
          i = j;
          break;
        default:
          sb.append(c);
      }
    }
    // Resolves the trailing segment, such as "b" in "a:b", which no separator follows.
    segment = sb.toString();
    if (!segment.equals("") && !resolveSegment(segment)) {
      throw new ParseException(messages[4] + segment + messages[1], query.length());
    }
    // Fails when the names resolved only to containers, or not at all, and never reached an
    // object.
    if (owner.target == null) {
      throw new ParseException(messages[0], query.length());
    }
  }

  /**
   * Returns true when the segment is used. After a target exists, every segment becomes a step.
   * Before that, the segment is looked up with argument 5, then with argument 4, and a result of
   * the second lookup becomes root for the next lookup without setting a target.
   */
  private boolean resolveSegment(String segment) {
    if (owner.target != null) {
      Step step = null;
      if (expectProperty) {
        EWDPropriete prop = EWDPropriete.fromName(segment);
        if (prop == null) {
          return false;
        }
        step = new PropertyStep(prop);
        expectProperty = false;
      }
      else {
        step = new NameStep(segment);
      }
      if (owner.steps == null) {
        owner.steps = new LinkedList<>();
      }
      owner.steps.add(step);
      return true;
    }

    // Before a target exists a property segment cannot be resolved, so false is returned.
    if (!expectProperty) {
      WDObjet o;
      if (root == null) {
        o = WDIndirection.rechercherVariable(segment, 5);
        // The assignment inside the condition stores the fallback result as root, so a failed
        // fallback also resets root to null.
        if (o == null && (root = WDIndirection.rechercherVariable(segment, 4)) == null) {
          return false;
        }
      }
      else {
        o = WDIndirection.rechercherVariableDans(segment, root, 5);
        // Same pattern inside the current root; on failure root becomes null and later lookups
        // restart from the top level.
        if (o == null && (root = WDIndirection.rechercherVariableDans(segment, root, 4)) == null) {
          return false;
        }
      }

      // When only the fallback succeeded, o is null and target stays unset.
      if (o != null) {
        owner.target = new WeakReference<WDObjet>(o);
      }
      return true;
    }

    return false;
  }

  /**
   * Adds an IndexStep even when no target exists yet, so steps can be recorded before the target
   * is found.
   */
  private boolean addIndex(String segment) {
    try {
      // Signed values such as "-1" also parse; the index range is not checked here.
      int index = Integer.parseInt(segment);
      IndexStep step = new IndexStep(index);
      if (owner.steps == null) {
        owner.steps = new LinkedList<>();
      }
      owner.steps.add(step);
      return true;
    }
    catch (NumberFormatException ex) {
    }
    return false;
  }
}
