package com.aspose.barcode;

import com.aspose.barcode.internal.encoders.SymbolPatterns;
import com.aspose.barcode.internal.parameters.EncoderParameters;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;

import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;

import uk.org.okapibarcode.backend.MicroQrCode;
import uk.org.okapibarcode.backend.QrCode;
import uk.org.okapibarcode.backend.Symbol;

/**
 * Encodes QR Code or Micro QR Code with the error level, version, encode type and encode mode of
 * the parameters. Rows of modules, one text row each.
 */
public class QrEncoder extends BarCodeSettings {
    private static final String FNC1 = "<FNC1>";

    public QrEncoder(EncoderParameters parameters) {
        super(parameters);
    }

    @Override
    public String encode(String text) {
        if (getParameters().getQREncodeMode() == QREncodeMode.ExtendedCodetext) {
            return encodeExtended(text);
        }
        return encodeQr(text, false, getParameters().getQREncodeMode() == QREncodeMode.ECIEncoding ? getParameters().getECIEncoding() : 0);
    }

    /**
     * @param gs1 the text is GS1 data, "(01)..."
     * @param eci the ECI designator to encode the text with, 0 for none
     */
    protected String encodeQr(String text, boolean gs1, int eci) {
        EncoderParameters p = getParameters();
        String data = gs1 ? SymbolPatterns.FNC1 + gs1Elements(text, SymbolPatterns.FNC1) : text;
        boolean bytes = false;
        if (p.getQREncodeMode() == QREncodeMode.Utf8BOM) {
            data = asBytes("\uFEFF" + text, StandardCharsets.UTF_8);
            bytes = true;
        } else if (p.getQREncodeMode() == QREncodeMode.Utf16BEBOM) {
            data = asBytes("\uFEFF" + text, StandardCharsets.UTF_16BE);
            bytes = true;
        } else if (p.getQREncodeMode() == QREncodeMode.Bytes) {
            bytes = true;
        }
        Symbol symbol;
        if (p.getQREncodeType() == QREncodeType.ForceMicroQR) {
            MicroQrCode micro = new MicroQrCode();
            micro.setEccMode(MicroQrCode.EccMode.values()[Math.min(p.getQRErrorLevel(), 2)]);
            if (p.getQRVersion() >= 1 && p.getQRVersion() <= 4) {
                micro.setPreferredVersion(p.getQRVersion());
            }
            symbol = micro;
        } else {
            QrCode qr = new QrCode();
            qr.setPreferredEccLevel(QrCode.EccLevel.values()[p.getQRErrorLevel()]);
            if (p.getQRVersion() >= 1 && p.getQRVersion() <= 40) {
                qr.setPreferredVersion(p.getQRVersion());
            }
            qr.setForceByteCompaction(bytes);
            if (eci > 0) {
                qr.setEciMode(eci);
            }
            symbol = qr;
        }
        return SymbolPatterns.grid(SymbolPatterns.encode(symbol, data));
    }

    /**
     * Each byte of the text in the given charset as one character, so that the bytes are encoded
     * as they are.
     */
    private static String asBytes(String text, java.nio.charset.Charset charset) {
        return new String(text.getBytes(charset), StandardCharsets.ISO_8859_1);
    }

    /**
     * Reads the extended code text that QrExtCodetextBuilder writes: "\" and six digits switch to
     * that ECI designator, "/" and six digits return to plain text, "//" is a slash, "<FNC1>" at
     * the start marks GS1 data and "</FNC1>" is the literal text "<FNC1>". Text of several ECI
     * designators is encoded by encodeSegments.
     */
    private String encodeExtended(String text) {
        boolean gs1 = text.startsWith(FNC1);
        int eci = 0;
        boolean several = false;
        StringBuilder data = new StringBuilder();
        int i = gs1 ? FNC1.length() : 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if ((c == '\\' || c == '/') && i + 7 <= text.length() && text.substring(i + 1, i + 7).chars().allMatch(Character::isDigit)) {
                int designator = Integer.parseInt(text.substring(i + 1, i + 7));
                several |= designator != 0 && eci != 0 && designator != eci;
                eci = designator != 0 ? designator : eci;
                i += 7;
            } else if (c == '/' && i + 1 < text.length() && text.charAt(i + 1) == '/') {
                data.append('/');
                i += 2;
            } else if (text.startsWith("</FNC1>", i)) {
                data.append(FNC1);
                i += 7;
            } else {
                data.append(c);
                i++;
            }
        }
        return several ? encodeSegments(gs1 ? gs1Elements(data.toString(), "\u001D") : data.toString(), gs1) : encodeQr(data.toString(), gs1, eci);
    }

    /**
     * Text of several ECI segments, through zxing's encoder, which writes each run of the text in
     * a character set that holds it, with its ECI designator in front.
     */
    private String encodeSegments(String text, boolean gs1) {
        EncoderParameters p = getParameters();
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.QR_COMPACT, true);
        if (gs1) {
            hints.put(EncodeHintType.GS1_FORMAT, true);
        }
        if (p.getQRVersion() >= 1 && p.getQRVersion() <= 40) {
            hints.put(EncodeHintType.QR_VERSION, p.getQRVersion());
        }
        ByteMatrix matrix;
        try {
            matrix = Encoder.encode(text, ErrorCorrectionLevel.values()[p.getQRErrorLevel()], hints).getMatrix();
        } catch (WriterException e) {
            throw new BarCodeException(e.getMessage());
        }
        StringBuilder rows = new StringBuilder();
        for (int y = 0; y < matrix.getHeight(); y++) {
            rows.append(y > 0 ? "\n" : "");
            for (int x = 0; x < matrix.getWidth(); x++) {
                rows.append(matrix.get(x, y) == 1 ? '1' : '0');
            }
        }
        return rows.toString();
    }
}
