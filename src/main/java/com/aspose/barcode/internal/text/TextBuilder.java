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

    public TextBuilder(String text) {
        buffer = new StringBuilder(text);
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

    public TextBuilder insert(int index, String value) {
        buffer.insert(index, value);
        return this;
    }

    public char charAt(int index) {
        return buffer.charAt(index);
    }

    public void setCharAt(int index, char value) {
        buffer.setCharAt(index, value);
    }

    public int length() {
        return buffer.length();
    }

    public void setLength(int length) {
        buffer.setLength(length);
    }

    @Override
    public String toString() {
        return buffer.toString();
    }
}
