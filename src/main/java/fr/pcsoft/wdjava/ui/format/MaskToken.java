/*
 * Records a kind and length for a DateTimeFormatter, plus an index that the constructor leaves at
 * zero.
 */
package fr.pcsoft.wdjava.ui.format;

final class MaskToken {
    final DateTimeFormatter owner;
    int index;
    int kind;
    int length;

    public MaskToken( DateTimeFormatter formatter, int kind, int length ) {
        this.owner = formatter;
        this.kind = kind;
        this.length = length;
    }
}
