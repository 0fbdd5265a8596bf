package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.AustraliaPostEncoder;
import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.BarCodeSettings;
import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.DutchKixEncoder;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.PlanetEncoder;
import com.aspose.barcode.PostnetEncoder;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.parameters.EncoderParameters;
import com.aspose.barcode.internal.thresholding.PixelClassifier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the postal symbologies. It finds the row that every bar of a symbol crosses, measures each
 * bar up and down from there with the flood fills of RssBitUtils, names it full (F), ascending (A),
 * descending (D) or tracker (T), and decodes the bars as the requested postal types, also turned
 * half round: OneCode through RssBitUtils, the others through the bar patterns of their encoders.
 * A read counts only when its text encodes to the same bars, so a wrong check digit refuses it.
 */
public class PostalDecoder extends DisposableStage {
    /**
     * The fewest bars a postal symbol has: one Dutch KIX character.
     */
    private static final int MIN_BARS = 4;

    private static final PixelClassifier DARK = (x, y, threshold, image) ->
            (image.getLuminance().data[y * image.getLuminance().width + x] & 0xFF) < threshold;

    @Override
    public void process(ScanContext context) {
        ByteBitmap image = context.getLuminance();
        if (image == null || image.width < MIN_BARS * 2 || image.height < 3) {
            return;
        }
        int threshold = image.getThreshold() & 0xFF;
        try {
            // Upright bars first, then the image turned a quarter for bars that lie on their side.
            for (int quarter = 0; quarter < 2; quarter++) {
                ByteBitmap turned = quarter == 0 ? image : counterClockwise(image);
                context.setLuminance(turned);
                // The bands share the marks: a symbol's band crosses more bars than the bands of its
                // upper or lower parts, so it is measured before them.
                FlagArray processed = new FlagArray(turned.width * turned.height, false);
                for (int y : bandRows(turned, threshold)) {
                    DecodeCandidate candidate = readRow(context, y, threshold, processed);
                    if (candidate != null) {
                        if (quarter == 1) {
                            for (Point p : candidate.getPoints()) {
                                int x = p.x;
                                p.x = image.width - 1 - p.y;
                                p.y = x;
                            }
                            candidate.setRank(candidate.getRank() + 90);
                        }
                        context.getCandidates().add(candidate);
                        return;
                    }
                }
            }
        } finally {
            context.setLuminance(image);
        }
    }

    /**
     * The image turned a quarter counter-clockwise: the pixel at (x, y) moves to (y, width - 1 - x).
     */
    private static ByteBitmap counterClockwise(ByteBitmap image) {
        ByteBitmap turned = new ByteBitmap(image.height, image.width);
        for (int y = 0; y < image.height; y++) {
            for (int x = 0; x < image.width; x++) {
                turned.data[(image.width - 1 - x) * image.height + y] = image.data[y * image.width + x];
            }
        }
        return turned;
    }

    @Override
    public Stage newInstance() {
        return new PostalDecoder();
    }

    /**
     * The middle rows of the bands of rows that cross the same evenly spaced bars, most bars first.
     */
    private static List<Integer> bandRows(ByteBitmap image, int threshold) {
        List<int[]> bands = new ArrayList<>();
        int[] band = null;
        for (int y = 0; y < image.height; y++) {
            int[] bars = rowBars(image, y, threshold);
            int count = bars.length / 2;
            if (band != null && count == band[2] && Math.abs(bars[0] - band[3]) <= 2) {
                band[1] = y;
                continue;
            }
            band = count >= MIN_BARS ? new int[] {y, y, count, bars[0]} : null;
            if (band != null) {
                bands.add(band);
            }
        }
        bands.sort((a, b) -> a[2] != b[2] ? b[2] - a[2] : (b[1] - b[0]) - (a[1] - a[0]));
        List<Integer> rows = new ArrayList<>();
        for (int[] b : bands) {
            rows.add((b[0] + b[1]) / 2);
        }
        return rows;
    }

    /**
     * The longest run of dark bars of like width and even spacing in the row, as start and end
     * (exclusive) of each bar.
     */
    private static int[] rowBars(ByteBitmap image, int y, int threshold) {
        int[] starts = new int[image.width / 2 + 1];
        int[] ends = new int[starts.length];
        int n = 0;
        for (int x = 0, offset = y * image.width; x < image.width; x++) {
            if ((image.data[offset + x] & 0xFF) < threshold) {
                if (x == 0 || (image.data[offset + x - 1] & 0xFF) >= threshold) {
                    starts[n] = x;
                }
                if (x + 1 == image.width || (image.data[offset + x + 1] & 0xFF) >= threshold) {
                    ends[n++] = x + 1;
                }
            }
        }
        int best = 0;
        int bestCount = 0;
        int from = 0;
        for (int i = 1; i <= n; i++) {
            if (i < n && fits(starts, ends, from, i)) {
                continue;
            }
            if (i - from > bestCount) {
                bestCount = i - from;
                best = from;
            }
            from = i < n && fits(starts, ends, i - 1, i) ? i - 1 : i;
        }
        int[] bars = new int[bestCount * 2];
        for (int i = 0; i < bestCount; i++) {
            bars[2 * i] = starts[best + i];
            bars[2 * i + 1] = ends[best + i];
        }
        return bars;
    }

    /**
     * Whether bar i continues the bars from bar from: as wide as the first, spaced like the first two,
     * and after a gap as wide as a bar, as the postal encoders draw each bar and its one-module gap.
     */
    private static boolean fits(int[] starts, int[] ends, int from, int i) {
        int width = ends[from] - starts[from];
        if (Math.abs(ends[i] - starts[i] - width) > Math.max(1, width / 2)
                || Math.abs(starts[i] - ends[i - 1] - width) > Math.max(1, width / 2)) {
            return false;
        }
        int pitch = starts[from + 1] - starts[from];
        return i == from + 1 || Math.abs(starts[i] - starts[i - 1] - pitch) <= Math.max(1, pitch / 4);
    }

    /**
     * Measures and names the bars crossing row y and decodes them; null when no requested type reads
     * them.
     */
    private static DecodeCandidate readRow(ScanContext context, int y, int threshold, FlagArray processed) {
        ByteBitmap image = context.getLuminance();
        int[] bars = rowBars(image, y, threshold);
        int count = bars.length / 2;
        int[] tops = new int[count];
        int[] bottoms = new int[count];
        for (int i = 0; i < count; i++) {
            android.graphics.Point seed = new android.graphics.Point((bars[2 * i] + bars[2 * i + 1] - 1) / 2, y);
            // A bar an earlier band measured is marked: this band crosses a part of that band's
            // symbol, whose marked bars would measure one row tall.
            if (processed.get(y * image.width + seed.x)) {
                return null;
            }
            tops[i] = y;
            bottoms[i] = y;
            GenericList<Point> points = new GenericList<>();
            RssBitUtils.floodFillUp(seed, points, threshold, true, context, processed, DARK);
            for (Point p : points) {
                tops[i] = Math.min(tops[i], p.y);
            }
            points.clear();
            RssBitUtils.floodFillDown(seed, points, threshold, true, context, processed, DARK);
            for (Point p : points) {
                bottoms[i] = Math.max(bottoms[i], p.y);
            }
        }
        int top = min(tops);
        int bottom = max(bottoms);
        // A bar ascends when it reaches the upper half of the span between the highest bar top and
        // the lowest one; where every top is level to within a sixth of the height (half the third
        // a postal bar rises above a shorter one), each bar does.
        int tall = bottom - top + 1;
        int lowTop = max(tops);
        int highBottom = min(bottoms);
        StringBuilder names = new StringBuilder(count);
        for (int i = 0; i < count; i++) {
            boolean up = lowTop - top < tall / 6.0 || tops[i] < (top + lowTop) / 2.0;
            boolean down = bottom - highBottom < tall / 6.0 || bottoms[i] > (bottom + highBottom) / 2.0;
            names.append(up && down ? 'F' : up ? 'A' : down ? 'D' : 'T');
        }
        String forward = names.toString();
        StringBuilder turned = new StringBuilder(count);
        for (int i = count - 1; i >= 0; i--) {
            char c = forward.charAt(i);
            turned.append(c == 'A' ? 'D' : c == 'D' ? 'A' : c);
        }
        for (int turn = 0; turn < 2; turn++) {
            DecodeCandidate candidate = decode(forward, turn == 1 ? turned.toString() : forward, turn == 1,
                    context.getDecodeType());
            if (candidate != null) {
                int left = bars[0];
                int right = bars[bars.length - 1] - 1;
                candidate.getPoints().add(new Point(left, top));
                candidate.getPoints().add(new Point(right, top));
                candidate.getPoints().add(new Point(right, bottom));
                candidate.getPoints().add(new Point(left, bottom));
                candidate.setRank(turn * 180);
                candidate.setConfidence(100);
                candidate.setScale(100);
                candidate.setChecked(true);
                candidate.setFlagged(true);
                return candidate;
            }
        }
        return null;
    }

    /**
     * The bars as the first requested type that reads them, types with check characters first;
     * null when none does. OneCode is read from the bars as seen, turned or not.
     */
    private static DecodeCandidate decode(String forward, String bars, boolean turned, BaseDecodeType type) {
        DecodeCandidate read = null;
        if (type.containsAny(DecodeType.ONE_CODE) && bars.length() == 65) {
            String text = RssBitUtils.decodeExpanded(forward, turned, 0, new String[1]);
            if (RssBitUtils.isValidLength(text)) {
                return new DecodeCandidate(text, DecodeType.ONE_CODE);
            }
        }
        if (type.containsAny(DecodeType.AUSTRALIA_POST) && (read = australiaPost(bars)) != null) {
            return read;
        }
        if (type.containsAny(DecodeType.RM_4_SCC, DecodeType.SINGAPORE_POST)) {
            read = checked(bars, 1, 4, EncodeTypes.RM_4_SCC, Tables.KIX,
                    type.containsAny(DecodeType.RM_4_SCC) ? DecodeType.RM_4_SCC : DecodeType.SINGAPORE_POST);
        }
        if (read == null && type.containsAny(DecodeType.POSTNET)) {
            read = checked(bars, 1, 5, EncodeTypes.POSTNET, Tables.POSTNET, DecodeType.POSTNET);
        }
        if (read == null && type.containsAny(DecodeType.PLANET)) {
            read = checked(bars, 1, 5, EncodeTypes.PLANET, Tables.PLANET, DecodeType.PLANET);
        }
        if (read == null && type.containsAny(DecodeType.DUTCH_KIX) && bars.length() % 4 == 0) {
            String text = chars(bars, 0, bars.length(), 4, Tables.KIX);
            if (text != null && bars.equals(bars(EncodeTypes.DUTCH_KIX, text))) {
                read = new DecodeCandidate(text, DecodeType.DUTCH_KIX);
            }
        }
        return read;
    }

    /**
     * Postnet and Planet (a full bar, five bars a digit, the check digit, a full bar) or RM4SCC and
     * Singapore Post (an ascending bar, four bars a character, the check character, a full bar).
     */
    private static DecodeCandidate checked(String bars, int guard, int size, BaseEncodeType encodeType,
            Map<String, Character> table, SingleDecodeType type) {
        int checkStart = bars.length() - guard - size;
        if (bars.length() < 2 * guard + 2 * size || (bars.length() - 2 * guard) % size != 0) {
            return null;
        }
        String text = chars(bars, guard, checkStart, size, table);
        String check = chars(bars, checkStart, checkStart + size, size, table);
        if (text == null || check == null || !bars.equals(bars(encodeType, text))) {
            return null;
        }
        DecodeCandidate read = new DecodeCandidate(text, type);
        read.setChecksumText(check);
        return read;
    }

    /**
     * Australia Post: two start bars, the format control code and the delivery point identifier in
     * digits of two bars, the customer information in digits of two bars or characters of three, a
     * filler, twelve Reed-Solomon bars and two stop bars. The format control code leads the text
     * unless the encoder derives it from the text's length.
     */
    private static DecodeCandidate australiaPost(String bars) {
        if (bars.length() != 37 && bars.length() != 52 && bars.length() != 67) {
            return null;
        }
        String control = chars(bars, 2, 6, 2, Tables.AUSTRALIA_N);
        String dpid = chars(bars, 6, 22, 2, Tables.AUSTRALIA_N);
        if (control == null || dpid == null) {
            return null;
        }
        int information = bars.length() - 36;
        String[] customers = {
                chars(bars, 22, 22 + information - information % 3, 3, Tables.AUSTRALIA_C),
                chars(bars, 22, 22 + information - information % 2, 2, Tables.AUSTRALIA_N)};
        for (String customer : customers) {
            if (customer == null) {
                continue;
            }
            for (String text : new String[] {dpid + customer, control + dpid + customer}) {
                if (bars.equals(bars(EncodeTypes.AUSTRALIA_POST, text))) {
                    return new DecodeCandidate(text, DecodeType.AUSTRALIA_POST);
                }
            }
        }
        return null;
    }

    /**
     * The characters of the bars from start to end, size bars each; null when a group is none.
     */
    private static String chars(String bars, int start, int end, int size, Map<String, Character> table) {
        StringBuilder text = new StringBuilder();
        for (int i = start; i + size <= end; i += size) {
            Character c = table.get(bars.substring(i, i + size));
            if (c == null) {
                return null;
            }
            text.append(c.charValue());
        }
        return text.toString();
    }

    /**
     * The bars the type's encoder gives for the text, as this stage names them (a tall two-state
     * bar is full, a short one descending); null when the encoder refuses the text.
     */
    private static String bars(BaseEncodeType type, String text) {
        EncoderParameters parameters = new EncoderParameters();
        parameters.setEncodeType(type);
        BarCodeSettings encoder = type == EncodeTypes.POSTNET ? new PostnetEncoder(parameters)
                : type == EncodeTypes.PLANET ? new PlanetEncoder(parameters)
                : type == EncodeTypes.AUSTRALIA_POST ? new AustraliaPostEncoder(parameters)
                : new DutchKixEncoder(parameters);
        String data;
        try {
            data = encoder.encode(text);
        } catch (BarCodeException e) {
            return null;
        }
        StringBuilder bars = new StringBuilder();
        for (int i = 0; i < data.length(); i++) {
            char c = data.charAt(i);
            if (c != '0') {
                bars.append(c == '1' ? 'F' : c == '.' ? 'D' : c);
            }
        }
        return bars.toString();
    }

    private static int min(int[] values) {
        int m = Integer.MAX_VALUE;
        for (int v : values) {
            m = Math.min(m, v);
        }
        return m;
    }

    private static int max(int[] values) {
        int m = Integer.MIN_VALUE;
        for (int v : values) {
            m = Math.max(m, v);
        }
        return m;
    }

    /**
     * The characters of each bar group, taken from what the encoders give for single characters;
     * built on first use.
     */
    private static final class Tables {
        static final Map<String, Character> POSTNET = digits(EncodeTypes.POSTNET);
        static final Map<String, Character> PLANET = digits(EncodeTypes.PLANET);
        static final Map<String, Character> KIX = new HashMap<>();
        static final Map<String, Character> AUSTRALIA_N = new HashMap<>();
        static final Map<String, Character> AUSTRALIA_C = new HashMap<>();

        static {
            for (char c = ' '; c <= '~'; c++) {
                String kix = bars(EncodeTypes.DUTCH_KIX, String.valueOf(c));
                if (kix != null && kix.length() == 4) {
                    KIX.put(kix, c);
                }
                // Eight digits are a delivery point identifier alone; five characters more are
                // customer information in characters of three bars.
                String australia = bars(EncodeTypes.AUSTRALIA_POST, "00000000" + String.valueOf(c).repeat(5));
                if (australia != null) {
                    AUSTRALIA_C.put(australia.substring(22, 25), c);
                }
                if (c >= '0' && c <= '9') {
                    AUSTRALIA_N.put(bars(EncodeTypes.AUSTRALIA_POST, String.valueOf(c).repeat(8)).substring(6, 8), c);
                }
            }
        }

        /**
         * A lone digit encodes as a full bar, its five bars, the five of its check digit and a full bar.
         */
        private static Map<String, Character> digits(BaseEncodeType type) {
            Map<String, Character> table = new HashMap<>();
            for (char c = '0'; c <= '9'; c++) {
                table.put(bars(type, String.valueOf(c)).substring(1, 6), c);
            }
            return table;
        }
    }
}
