package com.aspose.barcode.internal.decoding;

/**
 * Copies and text views of symbol value arrays.
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static Integer[] copyOf(Integer[] values, int length) {
        return java.util.Arrays.copyOf(values, length);
    }

    /**
     * The count values from start on; empty when the range is empty or negative.
     */
    public static Integer[] subArray(Integer[] values, int start, int count) {
        if (count <= 0 || start < 0 || start >= values.length) {
            return new Integer[0];
        }
        return java.util.Arrays.copyOfRange(values, start, Math.min(values.length, start + count));
    }

    /**
     * The count values from start on, each value giving one character.
     */
    public static String joinRange(Integer[] values, int start, int count) {
        StringBuilder text = new StringBuilder();
        for (Integer value : subArray(values, start, count)) {
            text.append((char) value.intValue());
        }
        return text.toString();
    }

    /**
     * The first count values, each value giving one character.
     */
    public static String toText(Integer[] values, int count) {
        return joinRange(values, 0, count);
    }

    public static int indexOf(Integer[] values, Integer value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(value)) {
                return i;
            }
        }
        return -1;
    }
}
