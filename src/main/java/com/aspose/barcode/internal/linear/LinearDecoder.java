package com.aspose.barcode.internal.linear;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumResult;
import com.aspose.barcode.internal.decoding.ChecksumStage;
import com.aspose.barcode.internal.decoding.DecodeOptions;
import com.aspose.barcode.internal.decoding.OpcDecoder;
import com.aspose.barcode.internal.decoding.PznDecoder;
import com.aspose.barcode.internal.decoding2.DisposableStage;
import com.aspose.barcode.internal.decoding2.ScanContext;
import com.aspose.barcode.internal.decoding2.Stage;
import com.aspose.barcode.internal.decoding2.ZxingAdapter;
import com.aspose.barcode.internal.encoders.SymbolPatterns;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitArray;
import com.google.zxing.datamatrix.DataMatrixReader;
import com.google.zxing.oned.CodaBarReader;
import com.google.zxing.oned.Code39Reader;
import com.google.zxing.oned.Code93Reader;
import com.google.zxing.oned.ITFReader;
import com.google.zxing.oned.MultiFormatUPCEANReader;
import com.google.zxing.oned.OneDReader;
import com.google.zxing.oned.UPCEReader;
import com.google.zxing.oned.rss.RSS14Reader;
import com.google.zxing.oned.rss.RSSUtils;

import uk.org.okapibarcode.backend.DataBarLimited;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reads the linear symbologies that no first-pass strategy reads (Code 39 and its forms, Code 93,
 * Codabar, the interleaved 2 of 5 family, UPC-E, the EAN/UPC 2- and 5-digit supplements, DataBar
 * omnidirectional, truncated, stacked and stacked omnidirectional) and DataMatrix, through the
 * zxing readers, and DataBar Limited, which zxing does not read. PZN and OPC texts go through their
 * checksum stages.
 */
public class LinearDecoder extends DisposableStage {
    private static final String CODE_32_DIGITS = "0123456789BCDFGHJKLMNPQRSTUVWXYZ";

    /**
     * The types in the order they are tried: the special forms before the generic one, so a read
     * is named by the first form whose rules it meets; standard Code 39 gives way to the extended
     * form only for text with escapes; a DataBar read is stacked when its halves lie on two rows.
     */
    private static final SingleDecodeType[] TYPES = new SingleDecodeType[] {
            DecodeType.PZN, DecodeType.CODE_32, DecodeType.VIN, DecodeType.CODE_39_STANDARD,
            DecodeType.CODE_39_EXTENDED, DecodeType.CODE_93_STANDARD, DecodeType.CODE_93_EXTENDED,
            DecodeType.CODABAR, DecodeType.ITF_14, DecodeType.ITF_6, DecodeType.DEUTSCHE_POST_IDENTCODE,
            DecodeType.DEUTSCHE_POST_LEITCODE, DecodeType.OPC, DecodeType.ITALIAN_POST_25,
            DecodeType.INTERLEAVED_2_OF_5, DecodeType.UPCE, DecodeType.SUPPLEMENT, DecodeType.DATABAR_STACKED,
            DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL, DecodeType.DATABAR_OMNI_DIRECTIONAL,
            DecodeType.DATABAR_TRUNCATED, DecodeType.DATABAR_LIMITED, DecodeType.DATA_MATRIX
    };

    @Override
    public void process(ScanContext context) {
        ByteBitmap image = context.getLuminance();
        BaseDecodeType requested = context.getDecodeType();
        DecodeOptions options = new DecodeOptions();
        options.checksumValidation = context.getDpiX();
        Set<String> seen = new HashSet<>();
        for (SingleDecodeType type : TYPES) {
            if (!requested.containsAny(type)) {
                continue;
            }
            for (Result result : read(image, type, options.checksumValidation)) {
                String text = textOf(type, result.getText(), options);
                String key = result.getBarcodeFormat() + ":" + result.getText();
                if (text == null || seen.contains(key) || (isStacked(type) && !onTwoRows(result))) {
                    continue;
                }
                seen.add(key);
                com.aspose.barcode.internal.decoding2.DecodeCandidate candidate = ZxingAdapter.toCandidate(text, type, result);
                if (com.aspose.barcode.internal.decoding2.DecodeTypes.isLinear(type)) {
                    ZxingAdapter.spanBars(candidate, context);
                }
                context.getCandidates().add(candidate);
            }
        }
        // DotCode, routed here with Data Matrix, has its own decoder.
        if (requested.containsAny(DecodeType.DOT_CODE)) {
            new com.aspose.barcode.internal.dotcode.DotCodeDecoder().process(context);
        }
    }

    @Override
    public Stage newInstance() {
        return new LinearDecoder();
    }

    /**
     * The reads of the type's zxing reader; Code 39 carries its check character only when
     * checksum validation is on (1), and then it is verified and dropped.
     */
    private static Result[] read(ByteBitmap image, SingleDecodeType type, int checksumValidation) {
        Map<DecodeHintType, Object> hints = ZxingAdapter.hints();
        Reader reader;
        if (type.equals(DecodeType.CODE_39_EXTENDED)) {
            reader = new Code39Reader(checksumValidation == 1, true);
        } else if (type.equals(DecodeType.CODE_39_STANDARD)) {
            reader = new Code39Reader(checksumValidation == 1, false);
        } else if (type.equals(DecodeType.VIN) || type.equals(DecodeType.PZN) || type.equals(DecodeType.CODE_32)) {
            reader = new Code39Reader(false, false);
        } else if (type.equals(DecodeType.CODE_93_STANDARD) || type.equals(DecodeType.CODE_93_EXTENDED)) {
            reader = new Code93Reader();
        } else if (type.equals(DecodeType.CODABAR)) {
            reader = new CodaBarReader();
        } else if (type.equals(DecodeType.DATABAR_OMNI_DIRECTIONAL) || type.equals(DecodeType.DATABAR_TRUNCATED)
                || isStacked(type)) {
            // Over the rows of a stacked symbol the reader pairs the top row's half with the
            // bottom row's.
            return readPadded(new RSS14Reader(), image, hints);
        } else if (type.equals(DecodeType.DATABAR_LIMITED)) {
            reader = new DataBarLimitedReader();
        } else if (type.equals(DecodeType.UPCE)) {
            reader = new UPCEReader();
        } else if (type.equals(DecodeType.SUPPLEMENT)) {
            return supplements(ZxingAdapter.readAll(new MultiFormatUPCEANReader(hints), image, hints));
        } else if (type.equals(DecodeType.DATA_MATRIX)) {
            reader = new DataMatrixReader();
        } else {
            int[] lengths = new int[40];
            for (int i = 0; i < lengths.length; i++) {
                lengths[i] = 2 * (i + 1);
            }
            hints.put(DecodeHintType.ALLOWED_LENGTHS, lengths);
            reader = new ITFReader();
        }
        return ZxingAdapter.readAll(reader, image, hints);
    }

    /**
     * The supplements read beside EAN/UPC symbols, each as a read of its own: its text the
     * reader's extension, its points the last two of the symbol's read, which are the supplement's.
     */
    private static Result[] supplements(Result[] reads) {
        List<Result> found = new ArrayList<>();
        for (Result read : reads) {
            Object text = ZxingAdapter.metadata(read, ResultMetadataType.UPC_EAN_EXTENSION);
            ResultPoint[] points = read.getResultPoints();
            if (text != null && points != null && points.length >= 4) {
                Result supplement = new Result(text.toString(), null,
                        Arrays.copyOfRange(points, points.length - 2, points.length), read.getBarcodeFormat());
                supplement.putAllMetadata(read.getResultMetadata());
                found.add(supplement);
            }
        }
        return found.toArray(new Result[0]);
    }

    /**
     * The reads of the image inside a white border at least ten modules wide. The reader takes the
     * white before a symbol's end for the first element of a finder pattern, and a quiet zone of
     * seven to nine modules, as drawn, passes as one, so that half of the symbol is not read.
     */
    private static Result[] readPadded(Reader reader, ByteBitmap image, Map<DecodeHintType, Object> hints) {
        int pad = Math.max(image.width, image.height) / 4;
        ByteBitmap padded = new ByteBitmap(image.width + 2 * pad, image.height + 2 * pad, ByteBitmap.WHITE);
        for (int y = 0; y < image.height; y++) {
            System.arraycopy(image.data, y * image.width, padded.data, (y + pad) * padded.width + pad, image.width);
        }
        Result[] results = ZxingAdapter.readAll(reader, padded, hints);
        for (Result result : results) {
            ResultPoint[] points = result.getResultPoints();
            for (int i = 0; points != null && i < points.length; i++) {
                points[i] = new ResultPoint(points[i].getX() - pad, points[i].getY() - pad);
            }
        }
        return results;
    }

    /**
     * The text of a read as the given type, or null when the read does not meet the type's rules.
     */
    private static String textOf(SingleDecodeType type, String text, DecodeOptions options) {
        if (type.equals(DecodeType.PZN)) {
            Integer[] symbols = new Integer[text.length() + 2];
            symbols[0] = symbols[symbols.length - 1] = (int) '*';
            for (int i = 0; i < text.length(); i++) {
                symbols[i + 1] = (int) text.charAt(i);
            }
            return checked(new PznDecoder(), type, symbols, options);
        }
        if (type.equals(DecodeType.OPC)) {
            Integer[] pairs = new Integer[text.length() / 2];
            for (int i = 0; i < pairs.length; i++) {
                pairs[i] = Integer.parseInt(text.substring(2 * i, 2 * i + 2));
            }
            return checked(new OpcDecoder(), type, pairs, options);
        }
        if (type.equals(DecodeType.CODE_32)) {
            return code32(text);
        }
        if (type.equals(DecodeType.CODE_39_STANDARD)) {
            // A shift character before a letter is the extended form's escape.
            return text.matches(".*[$%/+][A-Z].*") ? null : text;
        }
        if (type.equals(DecodeType.CODE_93_STANDARD)) {
            // The reader resolves the extended form's shift pairs; their characters are not in
            // the standard set.
            return text.matches("[0-9A-Z\\-. $/+%]*") ? text : null;
        }
        if (type.equals(DecodeType.VIN)) {
            // The VIN encoder writes "I" before the 17 characters, the ninth of which is the
            // check character.
            String vin = text.length() == 18 && text.charAt(0) == 'I' ? text.substring(1) : text;
            ChecksumResult check = vin.matches("[0-9A-HJ-NPR-Z]{17}")
                    ? new ChecksumCalculator().calculate(EncodeTypes.VIN, vin) : null;
            return check != null && check.getValue().equals(vin.substring(8, 9)) ? vin : null;
        }
        if (type.equals(DecodeType.ITALIAN_POST_25)) {
            // Italian Post 25 always carries the modulo 10 check digit.
            return checkDigitHolds(EncodeTypes.EAN_13, text) ? text : null;
        }
        if (type.equals(DecodeType.ITF_14)) {
            return text.length() == 14 && checkDigitHolds(EncodeTypes.EAN_13, text) ? text : null;
        }
        if (type.equals(DecodeType.ITF_6)) {
            return text.length() == 6 && checkDigitHolds(EncodeTypes.EAN_13, text) ? text : null;
        }
        if (type.equals(DecodeType.DEUTSCHE_POST_IDENTCODE)) {
            return text.length() == 12 && checkDigitHolds(EncodeTypes.DEUTSCHE_POST_IDENTCODE, text) ? text : null;
        }
        if (type.equals(DecodeType.DEUTSCHE_POST_LEITCODE)) {
            return text.length() == 14 && checkDigitHolds(EncodeTypes.DEUTSCHE_POST_IDENTCODE, text) ? text : null;
        }
        if (type.equals(DecodeType.DATABAR_OMNI_DIRECTIONAL) || type.equals(DecodeType.DATABAR_TRUNCATED)
                || type.equals(DecodeType.DATABAR_LIMITED) || isStacked(type)) {
            return "(01)" + text;
        }
        return text;
    }

    private static boolean isStacked(SingleDecodeType type) {
        return type.equals(DecodeType.DATABAR_STACKED) || type.equals(DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL);
    }

    /**
     * True when the two finder patterns of a DataBar read (its points: the left finder's two ends,
     * then the right finder's) were found on different scan lines.
     */
    private static boolean onTwoRows(Result result) {
        ResultPoint[] points = result.getResultPoints();
        if (points == null || points.length < 4) {
            return false;
        }
        // A read of the image turned a quarter has its scan lines as columns.
        return points[0].getY() == points[1].getY() ? points[0].getY() != points[2].getY()
                : points[0].getX() != points[2].getX();
    }

    /**
     * Runs the first pass's checksum stage of the type over the symbol values of a read: the
     * characters with start and stop for Code 39, the digit pairs for interleaved 2 of 5.
     */
    private static String checked(ChecksumStage stage, SingleDecodeType type,
            Integer[] symbols, DecodeOptions options) {
        ChecksumStage.StageResult result = stage.decode(symbols, type, options);
        return result == null ? null : result.text;
    }

    /**
     * Code 32 writes eight digits and a check digit as six base-32 characters; gives the eight
     * digits when the check digit holds.
     */
    private static String code32(String text) {
        if (text.length() != 6) {
            return null;
        }
        long value = 0;
        for (int i = 0; i < text.length(); i++) {
            int digit = CODE_32_DIGITS.indexOf(text.charAt(i));
            if (digit < 0) {
                return null;
            }
            value = value * 32 + digit;
        }
        String digits = String.format("%09d", value);
        if (digits.length() != 9) {
            return null;
        }
        int sum = 0;
        for (int i = 0; i < 8; i++) {
            int d = digits.charAt(i) - '0';
            if (i % 2 == 1) {
                d *= 2;
                d = d / 10 + d % 10;
            }
            sum += d;
        }
        return sum % 10 == digits.charAt(8) - '0' ? digits.substring(0, 8) : null;
    }

    /**
     * Whether the last digit is the check digit that the encoder of the given type computes over
     * the others.
     */
    private static boolean checkDigitHolds(BaseEncodeType type, String digits) {
        ChecksumResult check = digits.isEmpty() ? null
                : new ChecksumCalculator().calculate(type, digits.substring(0, digits.length() - 1));
        return check != null && digits.endsWith(check.getValue());
    }

    /**
     * Reads DataBar Limited row by row: the 45 elements from the left guard's bar to the right
     * guard's, with the left data character (14 elements, 26 modules), the check character (18
     * modules) and the right data character between them. The data characters give the GTIN; the
     * read stands when the served encoder draws that GTIN as the modules read, check character
     * and guards included.
     */
    private static final class DataBarLimitedReader extends OneDReader {
        private static final int[] ODD_MODULES = {17, 13, 9, 15, 11, 19, 7};
        private static final int[] ODD_WIDEST = {6, 5, 3, 5, 4, 8, 1};
        private static final int[] EVEN_WIDEST = {3, 4, 6, 4, 5, 1, 8};
        private static final int[] EVEN_TOTAL = {28, 728, 6454, 203, 2408, 1, 16632};
        private static final int[] GROUP_SUM = {0, 183064, 820064, 1000776, 1491021, 1979845, 1996939};

        @Override
        public Result decodeRow(int rowNumber, BitArray row, Map<DecodeHintType, ?> hints) throws NotFoundException {
            // The starts of the runs from the first bar on, and the row's end.
            List<Integer> edges = new ArrayList<>();
            for (int x = row.getNextSet(0); x < row.getSize(); ) {
                edges.add(x);
                x = edges.size() % 2 == 1 ? row.getNextUnset(x) : row.getNextSet(x);
            }
            edges.add(row.getSize());
            for (int k = 0; k + 45 < edges.size(); k += 2) {
                int[] left = modules(edges, k + 1, 26);
                int[] check = modules(edges, k + 15, 18);
                int[] right = modules(edges, k + 29, 26);
                int leftValue = value(left);
                int rightValue = value(right);
                long gtin = 2013571L * leftValue + rightValue;
                if (check == null || leftValue < 0 || rightValue < 0 || gtin >= 2000000000000L) {
                    continue;
                }
                DataBarLimited symbol = SymbolPatterns.encode(new DataBarLimited(), String.format("%013d", gtin));
                StringBuilder read = new StringBuilder("01");
                for (int[] character : new int[][] {left, check, right}) {
                    for (int i = 0; i < character.length; i++) {
                        read.append((i % 2 == 0 ? "0" : "1").repeat(character[i]));
                    }
                }
                if (read.append("01").toString().equals(SymbolPatterns.row(symbol))) {
                    // zxing names no Limited format; the reads of this reader are told apart by type.
                    return new Result(symbol.getHumanReadableText().substring(4), null, new ResultPoint[] {
                            new ResultPoint(edges.get(k), rowNumber), new ResultPoint(edges.get(k + 45) - 1, rowNumber)},
                            BarcodeFormat.RSS_14);
                }
            }
            throw NotFoundException.getNotFoundInstance();
        }

        /**
         * The module widths of the 14 runs from the given one, scaled to the character's width, or
         * null when they do not round to it.
         */
        private static int[] modules(List<Integer> edges, int from, int total) {
            float module = (edges.get(from + 14) - edges.get(from)) / (float) total;
            int[] widths = new int[14];
            int sum = 0;
            for (int i = 0; i < widths.length; i++) {
                widths[i] = Math.round((edges.get(from + i + 1) - edges.get(from + i)) / module);
                sum += widths[i];
            }
            return sum == total ? widths : null;
        }

        /**
         * The value of a data character: its group by the odd elements' modules, then the odd and
         * even elements' values within it; -1 for no group or no character.
         */
        private static int value(int[] widths) {
            if (widths == null) {
                return -1;
            }
            int[] odd = new int[7];
            int[] even = new int[7];
            int oddSum = 0;
            for (int i = 0; i < 7; i++) {
                odd[i] = widths[2 * i];
                even[i] = widths[2 * i + 1];
                oddSum += odd[i];
            }
            for (int g = 0; g < ODD_MODULES.length; g++) {
                if (ODD_MODULES[g] == oddSum) {
                    return RSSUtils.getRSSvalue(odd, ODD_WIDEST[g], true) * EVEN_TOTAL[g]
                            + RSSUtils.getRSSvalue(even, EVEN_WIDEST[g], false) + GROUP_SUM[g];
                }
            }
            return -1;
        }
    }
}
