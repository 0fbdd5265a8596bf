/*
 * Wraps one StringBuilder that each instance owns and forwards each call to it, returning this so
 * calls chain; appendChar, appendString and appendInt reach the same overloads as append.
 */
package com.aspose.barcode.internal.text;

/**
 * A mutable character sequence; every append returns this builder.
 */
public class TextBuilder {

    private final StringBuilder buffer;

    public TextBuilder() {
        buffer = new StringBuilder();
    }

    public TextBuilder(int capacity) {
        buffer = new StringBuilder(capacity);
    }

    public TextBuilder append(char value) {
        buffer.append(value);
        return this;
    }

    public TextBuilder append(String value) {
        buffer.append(value);
        return this;
    }

    public TextBuilder append(int value) {
        buffer.append(value);
        return this;
    }

    /**
     * A null value is appended as the four characters null, as StringBuilder does.
     */
    public TextBuilder append(Object value) {
        buffer.append(value);
        return this;
    }

    public TextBuilder appendChar(char value) {
        return append(value);
    }

    public TextBuilder appendString(String value) {
        return append(value);
    }

    public TextBuilder appendChars(char[] value) {
        buffer.append(value);
        return this;
    }

    public TextBuilder appendInt(int value) {
        return append(value);
    }

    /**
     * Removes count characters from index on.
     */
    public TextBuilder remove(int index, int count) {
        // Deletes index up to index + count; an end past the length is cut to the length, so
        // remove(2, 100) on abcdef leaves ab, while a negative index or count throws
        // StringIndexOutOfBoundsException.
        buffer.delete(index, index + count);
        return this;
    }

    public char charAt(int index) {
        return buffer.charAt(index);
    }

    public int length() {
        return buffer.length();
    }

    @Override
    public String toString() {
        return buffer.toString();
    }
}
