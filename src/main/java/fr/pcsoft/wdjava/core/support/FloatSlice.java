/*
 * Holds floats in values and exposes the inclusive range start to end as indexes 0 to size()-1.
 */
package fr.pcsoft.wdjava.core.support;

import java.util.Arrays;

public final class FloatSlice implements Cloneable {
    public float defaultValue;
    public int end;
    public int start;
    public float[] values;

    public FloatSlice() {
        this((byte) 0);
    }

    /**
     * Because end starts at -1, a new slice has size 0, and the fill is skipped because
     * defaultValue is 0.
     */
    private FloatSlice(byte b) {
        this.start = 0;
        this.end = -1;
        this.defaultValue = 0.0f;
        // Math.max(4, 8) gives a capacity of 8.
        this.values = new float[Math.max(4, 8)];
        if (this.defaultValue != 0.0f) {
            Arrays.fill(this.values, 0, this.values.length, this.defaultValue);
        }
    }

    /**
     * Indexes count from start; for example, start 2 and end 5 give size 4, and get(1) reads
     * values[3]. Indexes outside 0 to size()-1 throw.
     */
    public final float get(int i) {
        if (i < 0 || i >= size()) {
            throw new ArrayIndexOutOfBoundsException();
        }
        return this.values[this.start + i];
    }

    /**
     * Both bounds are inclusive, so end equal to start minus 1 means the slice is empty.
     */
    public final int size() {
        return (this.end - this.start) + 1;
    }

    private static final String stringKey;

    private static final String decodeString(String str) {
        char[] charArray = str.toCharArray();
        if (charArray.length == 1) {
            charArray[0] = (char) (charArray[0] ^ '&');
        }
        char[] toCorrectCharArray = charArray;
        char c;
        int i = 0;
        int length = toCorrectCharArray.length;
        while (length > i) {
            c = toCorrectCharArray[i];
            char[] toRotateCharArray = toCorrectCharArray;
            toRotateCharArray[i] = (char) (c ^ (i % 5 != 0 ? (i % 5 == 1 ? 23 : (i % 5 == 2 ? 5 : (i % 5 == 3 ? '{' : '&'))) : 'n'));
            toCorrectCharArray = toRotateCharArray;
            i++;
        }
        return new String(toCorrectCharArray).intern();
    }

    static {
        stringKey = decodeString("");
    }
}
