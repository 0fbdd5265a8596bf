/*
 * Wraps java.lang.String in static helpers that follow .NET String semantics. Substring, remove
 * and insert take a start plus a length or count and leave bounds checks to String.substring. The
 * concat and join overloads all funnel into concatObjects, which skips nulls. Trimming, blank
 * tests and default splitting share one white-space rule, and format parses composite placeholders
 * itself, rendering values through toText.
 */
package com.aspose.barcode.internal.numeric;

import java.util.ArrayList;
import java.util.List;

/**
 * String operations with the semantics of the .NET String class: substrings take a start and a
 * length, splitting keeps empty entries, and format takes composite {0}-style placeholders.
 */
public final class StringHelper {
    /**
     * Empty is a second name for the same constant string.
     */
    public static final String EMPTY = "";
    public static final String Empty = EMPTY;

    private StringHelper() {
    }

    /**
     * Takes a length, not an end index: substring("barcode", 3, 4) gives "code".
     */
    public static String substring(String s, int start, int length) {
        return s.substring(start, start + length);
    }

    public static String substringFrom(String s, int start) {
        return s.substring(start);
    }

    /**
     * remove("abcdef", 1, 2) keeps "a" and "def" and gives "adef".
     */
    public static String remove(String s, int start, int count) {
        return s.substring(0, start) + s.substring(start + count);
    }

    /**
     * An index equal to the length appends: insert("abc", 3, "X") gives "abcX".
     */
    public static String insert(String s, int index, String value) {
        return s.substring(0, index) + value + s.substring(index);
    }

    public static String concat(String a, String b) {
        // A null side counts as empty, so two nulls give "" rather than "nullnull".
        return (a == null ? EMPTY : a) + (b == null ? EMPTY : b);
    }

    public static String concat(String... parts) {
        return concatObjects((Object[]) parts);
    }

    public static String concat(Object... parts) {
        return concatObjects(parts);
    }

    public static String concatAll(String... parts) {
        return concatObjects((Object[]) parts);
    }

    public static String concatValues(Object... parts) {
        return concatObjects(parts);
    }

    public static String concatObjects(Object... parts) {
        StringBuilder sb = new StringBuilder();
        // Null parts are skipped and others appended through toString: concatObjects("a", null, 1)
        // gives "a1".
        for (Object part : parts) {
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }

    /**
     * No separator goes between the parts: join("a", "b") gives "ab".
     */
    public static String join(String... parts) {
        return concatObjects((Object[]) parts);
    }

    public static String join(Object... parts) {
        return concatObjects(parts);
    }

    /**
     * Puts {@code value} in place of every occurrence of {@code separator} in {@code text}.
     */
    public static String join(String text, String separator, String value) {
        return replace(text, separator, value);
    }

    public static String replace(String s, String oldValue, String newValue) {
        // A null replacement deletes every match: replace("a-b", "-", null) gives "ab".
        return s.replace(oldValue, newValue == null ? EMPTY : newValue);
    }

    public static String replace(String s, char oldChar, char newChar) {
        return s.replace(oldChar, newChar);
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * True when the string is null, empty or only white space.
     */
    public static boolean isBlank(String s) {
        return s == null || trim(s).isEmpty();
    }

    public static boolean areEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isEqual(String a, String b) {
        return areEqual(a, b);
    }

    public static boolean equals(String a, String b) {
        return areEqual(a, b);
    }

    public static int compare(String a, String b, boolean ignoreCase) {
        // Null sorts before any string and two nulls are equal; the result is then reduced to -1,
        // 0 or 1, so "a" against "c" gives -1.
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        int c = ignoreCase ? a.compareToIgnoreCase(b) : a.compareTo(b);
        return Integer.signum(c);
    }

    /**
     * Compares with a StringComparison code; the odd codes (1, 3, 5) ignore case.
     */
    public static int compare(String a, String b, short comparison) {
        return compare(a, b, (comparison & 1) != 0);
    }

    public static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    public static String valueOf(char[] chars) {
        return new String(chars);
    }

    public static String fromChars(char[] chars, int start, int length) {
        return new String(chars, start, length);
    }

    /**
     * Also accepts Unicode space characters such as the no-break space U+00A0, which
     * Character.isWhitespace rejects; trim, isBlank and default splitting all use this rule.
     */
    private static boolean isWhiteSpace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /**
     * Unlike String.trim, which strips characters up to U+0020, this strips by isWhiteSpace; an
     * all-space string gives an empty one.
     */
    public static String trim(String s) {
        int start = 0;
        int end = s.length();
        while (start < end && isWhiteSpace(s.charAt(start))) {
            start++;
        }
        while (end > start && isWhiteSpace(s.charAt(end - 1))) {
            end--;
        }
        return s.substring(start, end);
    }

    public static boolean startsWith(String s, String prefix) {
        return s.startsWith(prefix);
    }

    public static boolean endsWith(String s, String suffix) {
        return s.endsWith(suffix);
    }

    public static boolean contains(String s, String value) {
        return s.contains(value);
    }

    public static int indexOf(String s, char c) {
        return s.indexOf(c);
    }

    public static int indexOf(String s, String value) {
        return s.indexOf(value);
    }

    /**
     * Splits on any of the separators, keeping empty entries; with no separators it splits on
     * white space.
     */
    public static String[] split(String s, char... separators) {
        List<String> parts = new ArrayList<>();
        int start = 0;
        // Every separator closes a part, so empty parts stay: split("a,,b", ',') gives "a", "",
        // "b", and "a," gives "a" and "".
        for (int i = 0; i < s.length(); i++) {
            if (isSeparator(s.charAt(i), separators)) {
                parts.add(s.substring(start, i));
                start = i + 1;
            }
        }
        parts.add(s.substring(start));
        return parts.toArray(new String[0]);
    }

    private static boolean isSeparator(char c, char[] separators) {
        if (separators == null || separators.length == 0) {
            return isWhiteSpace(c);
        }
        for (char separator : separators) {
            if (c == separator) {
                return true;
            }
        }
        return false;
    }

    public static String repeat(char c, int count) {
        // A negative count throws NegativeArraySizeException; the callers in this class pass only
        // positive counts, and 0 gives an empty string.
        char[] chars = new char[count];
        java.util.Arrays.fill(chars, c);
        return new String(chars);
    }

    public static String padLeft(String s, int totalWidth, char padding) {
        // Never truncates: padLeft("42", 5, '0') gives "00042", while a string of 5 or more
        // characters comes back unchanged.
        return s.length() >= totalWidth ? s : repeat(padding, totalWidth - s.length()) + s;
    }

    public static String format(String format, Object... args) {
        return format(null, format, args);
    }

    /**
     * Composite formatting: "{index[,alignment]}" is replaced by the argument's text, "{{" and "}}"
     * stand for braces. Booleans print as True/False and whole floating values without a fraction,
     * as .NET prints them.
     */
    public static String format(FormatProvider provider, String format, Object... args) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        int n = format.length();
        while (i < n) {
            char c = format.charAt(i);
            // Escaped braces are tested before placeholders, so "{{0}}" yields the literal "{0}"
            // and "{{{0,4}}}" with 7 yields "{   7}".
            if (c == '{' && i + 1 < n && format.charAt(i + 1) == '{') {
                sb.append('{');
                i += 2;
            } else if (c == '}' && i + 1 < n && format.charAt(i + 1) == '}') {
                sb.append('}');
                i += 2;
            } else if (c == '{') {
                // The placeholder ends at the first '}' after it; with none the format is
                // rejected.
                int close = format.indexOf('}', i);
                if (close < 0) {
                    throw new FormatException("Input string was not in a correct format.");
                }
                String spec = format.substring(i + 1, close);
                // Anything after ':' is cut off, so "{0:X}" prints as "{0}" would.
                int colon = spec.indexOf(':');
                if (colon >= 0) {
                    spec = spec.substring(0, colon);
                }
                int alignment = 0;
                int comma = spec.indexOf(',');
                if (comma >= 0) {
                    // Positive alignment pads on the left, negative on the right: "{0,5}" with
                    // "ab" gives three spaces then "ab", "{0,-4}" gives "ab" and two spaces; wider
                    // text is never cut.
                    alignment = Integer.parseInt(spec.substring(comma + 1).trim());
                    spec = spec.substring(0, comma);
                }
                int index = Integer.parseInt(spec.trim());
                // A null args array or an index at or past its length is rejected.
                if (args == null || index >= args.length) {
                    throw new FormatException("Index (zero based) must be greater than or equal to zero and less than the size of the argument list.");
                }
                String text = toText(args[index]);
                if (alignment > 0 && text.length() < alignment) {
                    sb.append(repeat(' ', alignment - text.length()));
                }
                sb.append(text);
                if (alignment < 0 && text.length() < -alignment) {
                    sb.append(repeat(' ', -alignment - text.length()));
                }
                i = close + 1;
            } else {
                // Any other character, including a lone '}', is copied as it is.
                sb.append(c);
                i++;
            }
        }
        return sb.toString();
    }

    private static String toText(Object value) {
        if (value == null) {
            return EMPTY;
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "True" : "False";
        }
        if (value instanceof Float || value instanceof Double) {
            String text = value.toString();
            // Only a trailing ".0" goes: 2.0 gives "2", 2.5 stays "2.5", and "1.0E10" keeps its
            // text.
            return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
        }
        return value.toString();
    }
}
