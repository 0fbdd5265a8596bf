/*
 * Builds extended QR codetext from the ordered segment list kept by the base builder. The add
 * methods append segments: an FNC1 marker in first or second position, or a group separator stored
 * as plain text. getExtendedCodetext then walks the list in order, asks isPlainAfterEci whether a
 * six-zero ECI prefix should lead each segment, and appends the text rendered for that segment's
 * type.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.numeric.DecimalConverter;
import com.aspose.barcode.internal.numeric.IntConverter;
import com.aspose.barcode.internal.numeric.StringHelper;
import com.aspose.barcode.internal.util.TypeUtils;
import com.aspose.barcode.internal.text.TextBuilder;

/**
 Builds extended codetext for QR codes.

 */
public class QrExtCodetextBuilder extends ExtCodetextBuilder {
    /**
     * Renders the literal <FNC1>, preceded by a backslash and six zeros when the prefix is needed;
     * the segment itself is not read.
     */
    String fnc1FirstText(CodetextSegment segment, boolean addEciBefore) {
        String result = "";
        if (addEciBefore) {
            result += "\\" + "000000";
        }
        result += "<FNC1>";
        return result;
    }

    String fnc1SecondText(CodetextSegment segment, boolean addEciBefore) {
        Fnc1SecondPosition second = TypeUtils.cast(segment, Fnc1SecondPosition.class);
        String result = "";
        if (addEciBefore) {
            result += "\\" + "000000";
        }
        result += "<FNC1>(" + second.codetext + ")";
        return result;
    }

    String escapedText(CodetextSegment segment) {
        ECICodetext eci = TypeUtils.cast(segment, ECICodetext.class);
        String result = "";
        // The ECI number is padded to six digits, so encoding 26 gives \000026, and each slash in
        // the text is doubled, so a/b becomes a//b.
        result += "\\" + IntConverter.format(eci.eciEncoding, "D6");
        result += StringHelper.replace(eci.codetext, "/", "//");
        return result;
    }

    String groupSeparatorText(CodetextSegment segment, boolean addEciBefore) {
        PlainCodetext plain = TypeUtils.cast(segment, PlainCodetext.class);
        String result = "";
        if (addEciBefore) {
            result += "/" + "000000";
        }
        // Plain text has slashes doubled and every <FNC1> rewritten as </FNC1>, keeping literal
        // markers apart from real FNC1 segments; this prefix starts with a slash, not a backslash.
        result += StringHelper.replace(StringHelper.replace(plain.codetext, "/", "//"), "<FNC1>", "</FNC1>");
        return result;
    }

    public void addFNC1FirstPosition() {
        this.codetexts.addItem(new Fnc1FirstPosition());
    }

    /**
     * A value that parses as an integer is checked against the range 0 to 99. Anything that
     * does not parse must be a single ASCII letter.
     */
    public void addFNC1SecondPosition(String codetext) {
        // accepts a number from 0 to 99 or a single Latin letter
        boolean is = true;
        try {
            int i = DecimalConverter.toInt32(codetext);
            if (99 < i || i < 0) {
                is = false;
            }
        } catch (RuntimeException ex) {
            if (1 != codetext.length()) {
                is = false;
            } else {
                char ch = codetext.charAt(0);
                if (!((('a' <= ch) && (ch <= 'z')) || (('A' <= ch) && (ch <= 'Z')))) {
                    is = false;
                }
            }
        }

        // For example 7 and Q are accepted, while 100, -1 and ab raise BarCodeException with the
        // text appended to the message.
        if (!is)
            throw new BarCodeException(StringHelper.concatAll(
                    new String[]{"Incorrect value of FNC1 in second position:", codetext}));

        this.codetexts.addItem(new Fnc1SecondPosition(codetext));
    }

    public void addFNC1GroupSeparator() {
        // The separator is the ASCII GS character stored as plain text, so it is rendered through
        // groupSeparatorText like any other plain segment.
        this.addPlainCodetext("\u001D");
    }

    /**
     Gets extended codetext with ECI escape sequences and FNC1 markers.
     */
    @Override
    public String getExtendedCodetext() {
        TextBuilder result = new TextBuilder();
        for (int i = 0; i < codetexts.size(); i++) {
            boolean addEciBefore = this.isPlainAfterEci(i);

            // Each segment is tested against all four types in turn, without else branches; the
            // prefix flag applies to plain and FNC1 renderings but not to ECI segments.
            if (TypeUtils.isInstance(this.codetexts.getItem(i), PlainCodetext.class)) {
                result.append(groupSeparatorText(this.codetexts.getItem(i), addEciBefore));
            }
            if (TypeUtils.isInstance(this.codetexts.getItem(i), ECICodetext.class)) {
                result.append(escapedText(this.codetexts.getItem(i)));
            }
            if (TypeUtils.isInstance(this.codetexts.getItem(i), Fnc1FirstPosition.class)) {
                result.append(fnc1FirstText(this.codetexts.getItem(i), addEciBefore));
            }
            if (TypeUtils.isInstance(this.codetexts.getItem(i), Fnc1SecondPosition.class)) {
                result.append(fnc1SecondText(this.codetexts.getItem(i), addEciBefore));
            }
        }


        return result.toString();
    }

    static class Fnc1FirstPosition extends ExtCodetextBuilder.CodetextSegment {
    }

    static class Fnc1SecondPosition extends ExtCodetextBuilder.CodetextSegment {
        public Fnc1SecondPosition(String parameter) {
            this.codetext = parameter;
        }

        public String codetext;
    }
}
