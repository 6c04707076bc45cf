/*
 * Lower-cases filtered text by the default locale's rules; a null value is returned as is, and the
 * field argument is not read.
 */
package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.ui.champs.TextComponent;

final class LowerCaseTransform
        implements TextFilter {

    final InputMask owner;

    LowerCaseTransform(InputMask parent) {
        owner = parent;
    }

    @Override
    public final String filter(String value, TextComponent field) {
        return (value != null) ? value.toLowerCase() : value;
    }


}
