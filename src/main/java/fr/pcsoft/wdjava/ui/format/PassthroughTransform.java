/*
 * Returns the filtered text unchanged; the text must not be null, because its length is read
 * first.
 */
package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.ui.champs.TextComponent;

final class PassthroughTransform
        implements TextFilter {

    final InputMask owner;

    PassthroughTransform(InputMask parent) {
        owner = parent;
    }

    @Override
    public final String filter(String text, TextComponent field) {
        if (text.length() == 1) {
            field.getTexteAffiche();
            field.getDebutSelection();
            field.getFinSelection();
        }

        return text;
    }


}
