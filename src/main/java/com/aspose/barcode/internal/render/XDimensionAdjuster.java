/*
 * Derives the narrow module width from the generator's requested barcode width by counting modules
 * in the pattern string that BarRenderer draws. The result goes to the generator's X dimension.
 * For a single-row layout it also sets the generator's bar height to the full barcode height. It
 * reads row heights from the shared Layout2 and writes only to the generator.
 */
package com.aspose.barcode.internal.render;

import com.aspose.barcode.GraphicsSurface;
import com.aspose.barcode.generation.BarCodeGenerator;
import com.aspose.barcode.internal.caption.Layout2;
import com.aspose.barcode.internal.util.TypeUtils;
import com.aspose.barcode.internal.numeric.DecimalMath;
import com.aspose.barcode.internal.numeric.StringHelper;

public class XDimensionAdjuster {
    private Layout2 layout;
    private BarCodeGenerator generator;

    public XDimensionAdjuster(Layout2 layout, BarCodeGenerator generator) {
        this.layout = layout;
        this.generator = generator;
    }

    /**
     * The divisor is the narrow count, plus the wide count times the wide-to-narrow ratio rounded,
     * plus half the ':' count, all in integer division. Width 200 with 30 narrow, 10 wide, ratio 3
     * and 4 colons gives 200 / 62 = 3. A divisor of 0, as with a string holding none of the
     * counted characters, makes the division throw.
     */
    public void adjustXDimension(GraphicsSurface surface, String dataString) {
        int barCount = 0;
        int y = TypeUtils.toInt(layout.getStartZone().getY() + layout.getEndZone().getY(), 13);
        char[] charArray = StringHelper.toCharArray(dataString);
        int narrowWidth = 0;
        int wideWidth = 0;
        int i = 0;

        // count narrow modules, wide modules and half-width gaps
        for (int lineIdx = 0; lineIdx < (charArray.length); ++lineIdx) {
            final char c = charArray[lineIdx];
            switch (c) {
                case '\n':
                case ';': {
                    // A trailing separator is skipped, so it does not clear the last row's counts.
                    if (lineIdx == charArray.length - 1) {
                        continue;
                    }

                    // Narrow, wide and ':' counts restart at each row separator, so only the last
                    // row's modules enter the divisor.
                    narrowWidth = 0;
                    wideWidth = 0;
                    i = 0;
                    // Each separator reads the next row height, so lineHeights needs an entry for
                    // every separator except a trailing one.
                    y += layout.getLineHeights()[barCount];
                    barCount++;
                    continue;
                }
                // Each of these counts as one narrow module; characters not listed, such as '@' or
                // 'S', are not counted at all.
                case ',':
                case '.':
                case '0':
                case '1':
                case 'A':
                case 'D':
                case 'F':
                case 'T':
                case '^':
                case 'v': {
                    narrowWidth++;
                    continue;
                }
                case '*':
                case '2': {
                    wideWidth++;
                    continue;
                }
                case '3': {
                    narrowWidth += 2;
                    continue;
                }
                case ':': {
                    i++;
                    continue;
                }
            }
        }

        int num8 = (int)generator.getBarCodeWidth().getPixels() / (narrowWidth + (int)DecimalMath.round(wideWidth * generator.getWideNarrowRatio()) + i / 2);
        generator.getXDimension().setPixels(num8);
        // Only a single-row layout gets its bar height set to the whole barcode height; with more
        // rows the bar height is left as it was.
        if (layout.getLineHeights().length == 1) {
            num8 = (int) generator.getBarCodeHeight().getPixels();
            generator.getBarHeight().setPixels(num8);
        }
    }
}
