/*
 * Holds one Charset and decodes byte ranges with it; the static helpers wrap a Charset or unwrap
 * one, passing null through as null.
 */
package com.aspose.barcode.internal.text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * A text encoding over a {@link Charset}.
 */
public class TextEncoding {

    /**
     * Fixed to UTF-8, not read from the system; getDefault and getDefaultEncoding both return this
     * one shared instance.
     */
    private static final TextEncoding DEFAULT = new TextEncoding(StandardCharsets.UTF_8);

    private final Charset charset;

    public TextEncoding(Charset charset) {
        this.charset = charset;
    }

    /**
     * The platform's default encoding, UTF-8 on Android.
     */
    public static TextEncoding getDefault() {
        return DEFAULT;
    }

    public static TextEncoding getDefaultEncoding() {
        return DEFAULT;
    }

    public static TextEncoding fromCharset(Charset charset) {
        return charset == null ? null : new TextEncoding(charset);
    }

    public static Charset toCharset(TextEncoding encoding) {
        return encoding == null ? null : encoding.charset;
    }

    public static Charset forSettings(TextEncoding encoding) {
        return toCharset(encoding);
    }

    public static Charset convert(Charset charset) {
        return charset;
    }

    public String getString(byte[] bytes, int index, int count) {
        // Malformed bytes become the charset's replacement string instead of raising an exception;
        // a range outside the array throws IndexOutOfBoundsException.
        return new String(bytes, index, count, charset);
    }

    public String decode(byte[] bytes, int index, int count) {
        return getString(bytes, index, count);
    }
}
