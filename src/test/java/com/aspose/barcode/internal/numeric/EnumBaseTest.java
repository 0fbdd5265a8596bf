/*
 * Checks enum support: CodabarSymbol name and value lookup, EnumBase flag parsing and formatting
 * for FontStyle with its int-range limit, and Resolution's text form.
 */
package com.aspose.barcode.internal.numeric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.aspose.barcode.CodabarSymbol;
import com.aspose.barcode.Resolution;
import com.aspose.barcode.ResolutionMode;
import com.aspose.barcode.generation.FontStyle;
import com.aspose.barcode.internal.util.TypeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnumBaseTest {

    @Test
    public void codabarSymbolNamesAndValuesGoThroughTheRegistry() {
        assertEquals("B", CodabarSymbol.getCodabarSymbolName(CodabarSymbol.B));
        assertEquals(CodabarSymbol.D, CodabarSymbol.getCodabarSymbolValue("D"));
        try {
            // A name with no symbol throws IllegalArgumentException, which the empty catch accepts
            // as the expected outcome.
            CodabarSymbol.getCodabarSymbolValue("E");
            fail("unknown name accepted");
        } catch (IllegalArgumentException expected) {
        }
        try {
            CodabarSymbol.getCodabarSymbolName((short) 'E');
            fail("undefined value accepted");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void flagNamesCombineAndNumbersParseWithinIntRange() {
        // Comma-separated flag names are combined with OR.
        assertEquals(FontStyle.Bold | FontStyle.Underline, EnumBase.parse(FontStyle.class, "Bold, Underline"));
        // Surrounding spaces are trimmed, and the number parses to the long 5.
        assertEquals(5L, EnumBase.parse(FontStyle.class, " 5 "));
        // Format "G" splits 5 back into the names of its set flags.
        assertEquals("Bold, Underline", EnumBase.format(TypeUtils.getType(FontStyle.class), 5, "G"));
        try {
            // 3000000000 is above Integer.MAX_VALUE, so parsing it must throw OverflowException.
            EnumBase.parse(FontStyle.class, "3000000000");
            fail("value beyond int accepted");
        } catch (OverflowException expected) {
        }
    }

    @Test
    public void resolutionTextShowsWholeDpiAndModeName() {
        // 96 prints with no fraction while 300.5 keeps its decimal, followed by the mode name.
        assertEquals("DpiX=96, DpiY=300.5, Mode=Customized",
                new Resolution(96f, 300.5f, ResolutionMode.Customized).toString());
    }
}
