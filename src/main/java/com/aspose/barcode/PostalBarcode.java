/*
 * Encodes postal code text in one of three forms, chosen from the input itself. A normalized input
 * found in a fixed list of four-digit codes counts as additional service, one of length 8 or 9
 * counts as international, and anything else counts as domestic. encode detects the type, and
 * encodeType filters and rebuilds the text for that type. The base class then encodes that text,
 * and the display text gets dots or spaces inserted according to the type.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.numeric.CharHelper;
import com.aspose.barcode.internal.numeric.StringHelper;
import com.aspose.barcode.internal.text.CharFilter;

public class PostalBarcode extends BaseBarcode {

  /**
   * Integer constants for the three forms, registered with EnumBase by name. detectType returns
   * one of them, and encodeType and encode branch on it.
   */
  public static final class MailType extends com.aspose.barcode.internal.numeric.EnumBase {

    public static final int DOMESTIC_MAIL = 0;
    public static final int INTERNATIONAL_MAIL = 1;
    public static final int ADDITIONAL_SERVICE = 2;
static {
com.aspose.barcode.internal.numeric.EnumBase.register(new com.aspose.barcode.internal.numeric.EnumBase.PlainEnumDescriptor(MailType.class, Integer.class) {
{
addValue("DomesticMail", DOMESTIC_MAIL);
addValue("InternationalMail", INTERNATIONAL_MAIL);
addValue("AdditionalService", ADDITIONAL_SERVICE);
}
});
}

    private MailType() {
    }
  }

  /**
   * Fixed codes that mark additional-service text. The constructor fills the list once per
   * instance, and after that it is only read.
   */
  private final com.aspose.barcode.internal.collections.GenericList<String> knownCodes;

  public PostalBarcode(com.aspose.barcode.internal.parameters.EncoderParameters barcodeSettings) {
    super(barcodeSettings);

    knownCodes = new com.aspose.barcode.internal.collections.GenericList<>();
    knownCodes.add("0327");
    knownCodes.add("0322");
    knownCodes.add("0340");
    knownCodes.add("0341");
    knownCodes.add("0610");
    knownCodes.add("1007");
    knownCodes.add("2512");
  }

  private int detectType(String addr) {
    // The list match and the length test use the normalized text, but encode still passes the raw
    // input on to encodeType.
    addr = CharFilter.normalize(addr);
    // The list match is checked before length, so a listed code such as 0327 never falls through
    // to domestic.
    if (knownCodes.containsItem(addr)) {
      return MailType.ADDITIONAL_SERVICE;
    }

    if ((addr.length() == 8) || (addr.length() == 9)) {
      return MailType.INTERNATIONAL_MAIL;
    }

    return MailType.DOMESTIC_MAIL;
  }

  /**
   * Builds the text for the given type; a type outside the three leaves the result empty. If the
   * result differs from the input and the parameters ask for it, the method throws instead of
   * returning the altered text.
   */
  public String encodeType(String data, int nType) {

    String str2 = "";
    if (nType == MailType.DOMESTIC_MAIL) {
      str2 = com.aspose.barcode.internal.tables.BarcodeTables.filterText(data, com.aspose.barcode.internal.tables.BarcodeTables.ALLOWED_CHARS, 18);
    }
    if (nType == MailType.INTERNATIONAL_MAIL) {
      String regionCode = "";
      // Removing "CH" stops the trailing marker from supplying the region letter. A lone C or H
      // elsewhere in the input can still be picked.
      final char[] codesChars = StringHelper.toCharArray(StringHelper.replace(data, "CH", ""));

      // The first allowed letter other than 'R' is the region code
      for (char c : codesChars) {
        c = CharHelper.toUpper(c);
        // R is skipped because it becomes the fixed first letter of the output. For example,
        // "RX12345678CH" gives region X, provided CharFilter allows X.
        if ((c != 'R') && CharFilter.isAllowed(c, true)) {
          regionCode = CharHelper.charToString(c);
          break;
        }
      }

      // With no qualifying letter, the region falls back to N.
      if ("".equals(regionCode)) {
        regionCode = "N";
      }

      // Only digits are kept for the number part, with 8 passed to filterText as the limit.
      str2 = com.aspose.barcode.internal.tables.BarcodeTables.filterText(data, "0123456789", 8);

      com.aspose.barcode.internal.checksum.ChecksumResult res = new com.aspose.barcode.internal.checksum.ChecksumCalculator().calculate(getParameters().getEncodeType(), str2);
      if (res != null) {
        String checkCode = res.getValue();
        if (checkCode != null) {
          setChecksum(checkCode);
          str2 += checkCode;
        }
      }

      // The final form is R, the region letter, the digits, the check value, then CH. For example,
      // region X, digits 12345678 and check 9 give "RX123456789CH".
      str2 = StringHelper.concat(new String[] { "R", regionCode, str2 });
      str2 = str2 + "CH";
    }
    if (nType == MailType.ADDITIONAL_SERVICE) {
      str2 = com.aspose.barcode.internal.tables.BarcodeTables.filterText(data, "0123456789", 4);
    }

    // Any change to the input fails this comparison, including the rebuilt international form. So
    // with the throw setting on, international input must already be in its final form.
    if (!str2.equals(data) && getParameters().isThrowExceptionWhenCodeTextIncorrect()) {
      throw new BarCodeException(getInvalidCodeTextMessage());
    }

    return str2;
  }

  @Override
  public String encode(String data) {
    String str1 = "";
    String str2 = "";
    int nType = detectType(data);

    str1 = encodeType(data, nType);
    // The base encoder gets the text without separators; the inserts below change only the display
    // text.
    str2 = super.encode(str1);

    if (nType == MailType.DOMESTIC_MAIL) {
      // Each insert index counts the separators already added. An 11-digit domestic text
      // "12345678901" is displayed as "12.34.567890.1".
      str1 = StringHelper.insert(str1, 2, ".");
      str1 = StringHelper.insert(str1, 5, ".");
      str1 = StringHelper.insert(str1, 12, ".");
    } else if (nType == MailType.INTERNATIONAL_MAIL) {
      // "RX123456789CH" is displayed as "RX 123 456 789 CH". Additional-service text gets no
      // separators.
      str1 = StringHelper.insert(str1, 2, " ");
      str1 = StringHelper.insert(str1, 6, " ");
      str1 = StringHelper.insert(str1, 10, " ");
      str1 = StringHelper.insert(str1, 14, " ");
    }

    setDisplayText(str1);

    return str2;
  }
}
