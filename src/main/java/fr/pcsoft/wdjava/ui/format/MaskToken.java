package fr.pcsoft.wdjava.ui.format;

final class MaskToken {
    final DateTimeFormatter owner;
    int cursor;
    int start;
    int end;

    public MaskToken( DateTimeFormatter formatter, int start, int end ) {
        this.owner = formatter;
        this.cursor = 0;
        this.start = 15;
        this.end = 0;
        this.start = start;
        this.end = end;
    }
}
