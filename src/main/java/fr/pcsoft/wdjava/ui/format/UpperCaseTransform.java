/*
 * Upper-cases filtered text; when a single digit or space is typed and the displayed text has
 * certain lengths, it appends a space and moves InputMask's shared default range.
 */
package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.core.support.StringUtils;
import fr.pcsoft.wdjava.ui.champs.TextComponent;

final class UpperCaseTransform implements TextFilter {

    final InputMask owner;

    UpperCaseTransform(InputMask parent) {
        owner = parent;
    }

    @Override
    public final String filter(String text, TextComponent control) {
        String ret = text.toUpperCase();
        if (ret.length() != 1) {
            return ret;
        }
        char uc = ret.charAt(0);
        if (!(Character.isDigit(uc) || uc == ' ')) {
            return ret;
        }
        String txt = control.getTexteAffiche();
        String txtSansChar = StringUtils.replace(txt, "", "");
        // Lengths 4, 9 and 20 add the space and set both range bounds to the displayed length plus
        // two, for example 9 for a displayed text of 7 characters.
        if (txtSansChar.length() == 4 || txtSansChar.length() == 9 || txtSansChar.length() == 20) {
            ret += ' ';
            InputMask.defaultRange[0] = txt.length() + 2;
            InputMask.defaultRange[1] = txt.length() + 2;
        }
        return ret;
    }


}
