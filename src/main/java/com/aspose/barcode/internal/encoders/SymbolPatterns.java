package com.aspose.barcode.internal.encoders;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.TwoPartEncoderBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import uk.org.okapibarcode.backend.HumanReadableLocation;
import uk.org.okapibarcode.backend.OkapiException;
import uk.org.okapibarcode.backend.Symbol;
import uk.org.okapibarcode.graphics.Circle;
import uk.org.okapibarcode.graphics.Hexagon;
import uk.org.okapibarcode.graphics.Rectangle;

/**
 * Turns a symbol encoded by okapibarcode into the encoded data the renderers read: '1' bar module,
 * '0' space module, '2'/'*' wide bar/space, 'A'/'D'/'T' four-state bars, 'v' filled module, ','
 * skipped module, ':' half-module shift, '@' bull's-eye centre and '\n' between rows. The symbol
 * is drawn with a module width of 1, so its rectangles are in module units.
 */
public final class SymbolPatterns {
    /** MaxiCode hexagon pitch and first centre as okapibarcode plots them at module width 1. */
    private static final double HEX_PITCH_X = 2.46;
    private static final double HEX_PITCH_Y = 2.135;
    private static final double HEX_FIRST_X = 1.23;
    private static final double HEX_FIRST_Y = 1.43;

    /**
     * Two-digit starts of the application identifiers whose data has a predefined length, after
     * which no FNC1 separator is needed.
     */
    private static final String PREDEFINED_LENGTH = "00 01 02 03 04 11 12 13 14 15 16 17 18 19 20 23 31 32 33 34 35 36 41";
    private static final Pattern GS1_ELEMENT = Pattern.compile("\\((\\d{2,4})\\)([^()]+)");

    /** FNC1 in the data of a symbol of data type ECI, where okapibarcode checks no identifiers. */
    public static final String FNC1 = "\\<FNC1>";

    /** The 128 ASCII characters, for the full-ASCII symbologies. */
    public static final String ASCII = ascii();

    private SymbolPatterns() {
    }

    private static String ascii() {
        StringBuilder chars = new StringBuilder();
        for (char c = 0; c < 128; c++) {
            chars.append(c);
        }
        return chars.toString();
    }

    /**
     * Encodes the content; text the symbology cannot encode raises BarCodeException with the
     * served package's message.
     */
    public static <T extends Symbol> T encode(T symbol, String content) {
        symbol.setModuleWidth(1);
        symbol.setHumanReadableLocation(HumanReadableLocation.NONE);
        try {
            symbol.setContent(content);
        } catch (OkapiException e) {
            throw new BarCodeException(e.getMessage());
        }
        return symbol;
    }

    /**
     * The element strings of GS1 text "(01)...(10)...": identifier and data, with the separator
     * after each element of variable length but the last. A GTIN (01) of 13 digits gets its check
     * digit.
     * @return null when the text is not in that form
     */
    public static String gs1ElementString(String text, String separator) {
        StringBuilder elements = new StringBuilder();
        Matcher element = GS1_ELEMENT.matcher(text);
        int end = 0;
        boolean separate = false;
        while (element.find() && element.start() == end) {
            String ai = element.group(1);
            String data = element.group(2);
            if (ai.equals("01") && data.matches("\\d{13}")) {
                data += TwoPartEncoderBase.checkDigit(data);
            }
            elements.append(separate ? separator : "").append(ai).append(data);
            separate = !PREDEFINED_LENGTH.contains(ai.substring(0, 2));
            end = element.end();
        }
        return end == 0 || end != text.length() ? null : elements.toString();
    }

    /**
     * One row of modules for a linear symbol; bars of different heights (guards) count alike.
     */
    public static String row(Symbol symbol) {
        char[] row = blankRow(width(symbol.getRectangles()));
        for (Rectangle r : symbol.getRectangles()) {
            fill(row, r);
        }
        return new String(row);
    }

    /**
     * A linear symbol of narrow and wide elements, as '1'/'2' bars and '0'/'*' spaces, so that
     * the renderer applies the wide-to-narrow ratio. The symbol must be drawn with ratio 2.
     */
    public static String wideNarrow(Symbol symbol) {
        StringBuilder data = new StringBuilder();
        int end = 0;
        for (Rectangle r : sortedByX(symbol.getRectangles())) {
            int x = (int) Math.round(r.x);
            int gap = x - end;
            data.append(gap == 2 ? "*" : "0".repeat(Math.max(0, gap)));
            int w = (int) Math.round(r.width);
            data.append(w == 2 ? "2" : "1".repeat(w));
            end = x + w;
        }
        return data.toString();
    }

    /**
     * One text row per horizontal band of the symbol: the rows and separators of a stacked code.
     */
    public static String rows(Symbol symbol) {
        List<char[]> rows = new ArrayList<>();
        for (double[] band : bands(symbol.getRectangles())) {
            rows.add(band(symbol.getRectangles(), band));
        }
        return join(rows, 0, rows.isEmpty() ? 0 : rows.get(0).length);
    }

    /**
     * One text row per module row of a matrix code.
     */
    public static String grid(Symbol symbol) {
        List<char[]> rows = new ArrayList<>();
        for (double[] band : bands(symbol.getRectangles())) {
            char[] row = band(symbol.getRectangles(), band);
            // Identical neighbouring rows are merged into one band.
            for (long i = Math.round(band[1] - band[0]); i > 0; i--) {
                rows.add(row);
            }
        }
        return join(rows, 0, rows.isEmpty() ? 0 : rows.get(0).length);
    }

    /**
     * Only the data rows of a stacked code (the tallest bands), without the separators and
     * bearers the layout draws itself, cut to the columns the data rows use.
     */
    public static String dataRows(Symbol symbol) {
        List<double[]> bands = bands(symbol.getRectangles());
        double tallest = 0;
        for (double[] band : bands) {
            tallest = Math.max(tallest, band[1] - band[0]);
        }
        List<char[]> rows = new ArrayList<>();
        for (double[] band : bands) {
            if (band[1] - band[0] == tallest) {
                rows.add(band(symbol.getRectangles(), band));
            }
        }
        int first = Integer.MAX_VALUE;
        int last = 0;
        for (char[] row : rows) {
            for (int x = 0; x < row.length; x++) {
                if (row[x] == '1') {
                    first = Math.min(first, x);
                    last = Math.max(last, x + 1);
                }
            }
        }
        return join(rows, Math.min(first, last), last);
    }

    /**
     * Four-state bars, each followed by a one-module space: '1' full, 'A' ascender, 'D'
     * descender, 'T' tracker.
     */
    public static String fourState(Symbol symbol) {
        double top = Double.MAX_VALUE;
        double bottom = 0;
        for (Rectangle r : symbol.getRectangles()) {
            top = Math.min(top, r.y);
            bottom = Math.max(bottom, r.y + r.height);
        }
        StringBuilder data = new StringBuilder();
        for (Rectangle r : sortedByX(symbol.getRectangles())) {
            if (data.length() > 0) {
                data.append('0');
            }
            boolean up = r.y <= top;
            boolean down = r.y + r.height >= bottom;
            data.append(up && down ? '1' : up ? 'A' : down ? 'D' : 'T');
        }
        return data.toString();
    }

    /**
     * MaxiCode: 33 rows of 30 hexagons, 'v' dark and ',' light, odd rows shifted half a module
     * (':'); the module at the centre of the bull's-eye is '@'.
     */
    public static String hexagons(Symbol symbol) {
        char[][] grid = new char[33][30];
        for (char[] row : grid) {
            Arrays.fill(row, ',');
        }
        for (Hexagon h : symbol.getHexagons()) {
            int y = (int) Math.round((h.centreY - HEX_FIRST_Y) / HEX_PITCH_Y);
            double shift = (y % 2 == 1) ? HEX_PITCH_X / 2 : 0;
            int x = (int) Math.round((h.centreX - HEX_FIRST_X - shift) / HEX_PITCH_X);
            grid[y][x] = 'v';
        }
        if (!symbol.getTarget().isEmpty()) {
            Circle c = symbol.getTarget().get(0);
            int y = (int) Math.round((c.centreY - HEX_FIRST_Y) / HEX_PITCH_Y);
            grid[y][(int) Math.round((c.centreX - HEX_FIRST_X) / HEX_PITCH_X)] = '@';
        }
        StringBuilder data = new StringBuilder();
        for (int y = 0; y < grid.length; y++) {
            if (y > 0) {
                data.append('\n');
            }
            if (y % 2 == 1) {
                data.append(':');
            }
            data.append(grid[y]);
        }
        return data.toString();
    }

    private static List<Rectangle> sortedByX(List<Rectangle> rectangles) {
        List<Rectangle> sorted = new ArrayList<>(rectangles);
        sorted.sort(Comparator.comparingDouble(r -> r.x));
        return sorted;
    }

    private static int width(List<Rectangle> rectangles) {
        double width = 0;
        for (Rectangle r : rectangles) {
            width = Math.max(width, r.x + r.width);
        }
        return (int) Math.round(width);
    }

    private static char[] blankRow(int width) {
        char[] row = new char[width];
        Arrays.fill(row, '0');
        return row;
    }

    private static void fill(char[] row, Rectangle r) {
        int end = (int) Math.round(r.x + r.width);
        for (int x = (int) Math.round(r.x); x < end && x < row.length; x++) {
            row[x] = '1';
        }
    }

    /** The bands between consecutive top and bottom edges of the rectangles, top to bottom. */
    private static List<double[]> bands(List<Rectangle> rectangles) {
        TreeSet<Double> edges = new TreeSet<>();
        for (Rectangle r : rectangles) {
            edges.add(r.y);
            edges.add(r.y + r.height);
        }
        List<double[]> bands = new ArrayList<>();
        Double previous = null;
        for (Double edge : edges) {
            if (previous != null) {
                bands.add(new double[]{previous, edge});
            }
            previous = edge;
        }
        return bands;
    }

    private static char[] band(List<Rectangle> rectangles, double[] band) {
        char[] row = blankRow(width(rectangles));
        for (Rectangle r : rectangles) {
            if (r.y <= band[0] && r.y + r.height >= band[1]) {
                fill(row, r);
            }
        }
        return row;
    }

    private static String join(List<char[]> rows, int from, int to) {
        StringBuilder data = new StringBuilder();
        for (char[] row : rows) {
            if (data.length() > 0) {
                data.append('\n');
            }
            data.append(row, from, to - from);
        }
        return data.toString();
    }
}
