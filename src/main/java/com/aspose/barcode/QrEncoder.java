package com.aspose.barcode;

import com.aspose.barcode.internal.encoders.SymbolPatterns;
import com.aspose.barcode.internal.parameters.EncoderParameters;

import java.nio.charset.StandardCharsets;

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
        String data = gs1 ? SymbolPatterns.toGs1(text) : text;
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
            if (gs1) {
                qr.setDataType(Symbol.DataType.GS1);
            }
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
     * the start marks GS1 data and "</FNC1>" is the literal text "<FNC1>". A symbol holds one ECI
     * designator.
     */
    private String encodeExtended(String text) {
        boolean gs1 = text.startsWith(FNC1);
        int eci = 0;
        StringBuilder data = new StringBuilder();
        int i = gs1 ? FNC1.length() : 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if ((c == '\\' || c == '/') && i + 7 <= text.length() && text.substring(i + 1, i + 7).chars().allMatch(Character::isDigit)) {
                int designator = Integer.parseInt(text.substring(i + 1, i + 7));
                if (designator != 0 && eci != 0 && designator != eci) {
                    throw new BarCodeException("Only one ECI encoding can be used in a QR code.");
                }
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
        return encodeQr(data.toString(), gs1, eci);
    }
}
