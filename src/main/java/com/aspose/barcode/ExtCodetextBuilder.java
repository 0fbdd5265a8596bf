/*
 * Collects codetext as an ordered list of segments, each either plain text or text tagged with an
 * ECI encoding number, for a subclass to turn into one string through getExtendedCodetext. Each
 * add call merges its text into the last segment when that segment is the same kind and, for ECI,
 * has the same encoding; otherwise it appends a new segment. Empty strings are dropped.
 * isPlainAfterEci tells a subclass where plain text directly follows an ECI segment.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.numeric.StringHelper;

public abstract class ExtCodetextBuilder {
    com.aspose.barcode.internal.collections.GenericList<CodetextSegment> codetexts = new com.aspose.barcode.internal.collections.GenericList<CodetextSegment>();

    /**
     * True only when i is between 1 and size-1, segment i is not ECI and segment i-1 is ECI; for
     * [ECI 26 "a", plain "b"], i=1 gives true and i=0 gives false.
     */
    boolean isPlainAfterEci(int i) {
        if (i <= 0)
            return false;
        if (codetexts.size() <= i)
            return false;
        if (com.aspose.barcode.internal.util.TypeUtils.isInstanceOf(codetexts.getItem(i), ECICodetext.class))
            return false;
        if (!com.aspose.barcode.internal.util.TypeUtils.isInstanceOf(codetexts.getItem(i - 1), ECICodetext.class))
            return false;
        return true;
    }

    public void clear()
    {
        // Replaces the list with a new one rather than emptying the old one.
        codetexts = new com.aspose.barcode.internal.collections.GenericList<CodetextSegment>();
    }

    public void addPlainCodetext(String codetext)
    {
        // Only the empty string is skipped; a null codetext is not filtered here.
        if ("".equals(codetext))
            return;

        if (codetexts.size() <= 0)
            codetexts.addItem(new PlainCodetext(codetext));
        else
        {
            CodetextSegment last = codetexts.getItem(codetexts.size() - 1);
            if (com.aspose.barcode.internal.util.TypeUtils.isInstanceOf(last, PlainCodetext.class))
                com.aspose.barcode.internal.util.TypeUtils.castTo(last, PlainCodetext.class).codetext = StringHelper.concat(com.aspose.barcode.internal.util.TypeUtils.castTo(last, PlainCodetext.class).codetext, codetext);
            else
                codetexts.addItem(new PlainCodetext(codetext));
        }
    }

    public void addECICodetext(int ECIEncoding, String codetext)
    {
        if ("".equals(codetext))
            return;

        int encoding = ECIEncoding;
        if (codetexts.size() <= 0)
            codetexts.addItem(new ECICodetext(encoding, codetext));
        else
        {
            CodetextSegment last = codetexts.getItem(codetexts.size() - 1);
            if (com.aspose.barcode.internal.util.TypeUtils.isInstanceOf(last, ECICodetext.class))
            {
                ECICodetext lastEci = com.aspose.barcode.internal.util.TypeUtils.castTo(last, ECICodetext.class);
                // Adding (26, "ab") then (26, "c") gives one segment "abc"; adding (3, "d") after
                // that starts a new segment.
                if (lastEci.eciEncoding == encoding)
                    lastEci.codetext = StringHelper.concat(lastEci.codetext, codetext);
                else
                    codetexts.addItem(new ECICodetext(encoding, codetext));

            }
            else
                codetexts.addItem(new ECICodetext(encoding, codetext));
        }
    }

    static abstract class CodetextSegment {
    }

    static class PlainCodetext extends CodetextSegment {
        public String codetext;

        public PlainCodetext(String codetext) {
            this.codetext = codetext;
        }
    }

    static class ECICodetext extends CodetextSegment {
        public int eciEncoding = -1;
        public String codetext;

        public ECICodetext(int eciEncoding, String codetext) {
            this.eciEncoding = eciEncoding;
            this.codetext = codetext;
        }
    }

    public abstract String getExtendedCodetext();
}
