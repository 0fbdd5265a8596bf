/*
 * Loads a license by resource name, from a stream or from a file, and turns the numeric result of
 * the load into an exception when it is not zero. Each overload hands its input to a new
 * LicenseReader and wraps any exception raised while loading in a plain Exception carrying the
 * original message. The result code then goes to the inner LicenseErrorChecker, which returns on
 * zero and otherwise throws with a message chosen or built from the code.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.io.Stream;
import com.aspose.barcode.internal.licensing.LicenseFileHelper;
import com.aspose.barcode.internal.licensing.LicenseReader;
import com.aspose.barcode.internal.numeric.DateTime;
import com.aspose.barcode.internal.numeric.IntConverter;
import com.aspose.barcode.internal.numeric.InvalidOperationException;
import com.aspose.barcode.internal.numeric.NullArgumentException;
import com.aspose.barcode.internal.numeric.StringHelper;

import java.io.File;
import java.io.InputStream;

public class License {
    public void setLicense(String licenseName) throws Exception {

        String edition;

        // the edition selector is fixed to 0 (Professional)
        switch (0)
        {
            case 0:
                edition = "Professional";
                break;
            case 1:
                edition = "Enterprise";
                break;
            default:
                throw new PleaseReportException("Invalid edition type.");
        }


        if (licenseName == null) {
            throw new NullPointerException("licenseName");
        }
        LicenseReader reader = new LicenseReader();
        int resultCode;
        try {
            resultCode = reader.loadByName(licenseName,
                    Thread.currentThread().getStackTrace()[2].getClass());
        } catch (Exception ex) {
            // Only the caught exception's message survives, wrapped in a bare Exception, and the
            // result code check below is skipped.
            throw new Exception("Failed to set license. Details: " + ex.getMessage());
        }
        // Any nonzero code throws from the checker, so returning normally means the load reported
        // zero.
        new LicenseErrorChecker().checkResultCode(resultCode);
    }

    public void setLicense(InputStream stream) throws Exception {

        String edition;

        switch (0)
        {
            case 0:
                edition = "Professional";
                break;
            case 1:
                edition = "Enterprise";
                break;
            default:
                throw new PleaseReportException("Invalid edition type.");
        }

        if (stream == null) {
            throw new NullPointerException("stream");
        }
        LicenseReader reader = new LicenseReader();
        int resultCode;
        try {
            // Same flow as the name overload, with the input read by loadFromStream instead.
            resultCode = reader.loadFromStream(stream);
        } catch (Exception ex) {
            throw new Exception("Failed to set license. Details: " + ex.getMessage());
        }

        new LicenseErrorChecker().checkResultCode(resultCode);
    }

    public void setLicense(File licenseFile) throws Exception {
        // The overload called depends on the type LicenseFileHelper.read returns, and that
        // overload's null check and error wrapping then apply.
        setLicense(LicenseFileHelper.read(licenseFile));
    }

    private boolean validateStream(Stream stream) {

        String edition;

        switch (0)
        {
            case 0:
                edition = "Professional";
                break;
            case 1:
                edition = "Enterprise";
                break;
            default:
                throw new InvalidOperationException("Invalid edition type.");
        }

        if (stream == null) {
            throw new NullArgumentException("stream");
        }
        return true;
    }

    /**
     * Codes 1 to 4 get fixed texts; any other nonzero code is read as an encoded upgrade date.
     */
    private class LicenseErrorChecker {

        public void checkResultCode(int resultCode) {

            String edition;

            switch (0)
            {
                case 0:
                    edition = "Professional";
                    break;
                case 1:
                    edition = "Enterprise";
                    break;
                default:
                    throw new InvalidOperationException("Invalid edition type.");
            }

            if (resultCode != 0) {
                String str = null;
                switch (resultCode) {
                    case 1:
                        str = "This license is disabled, please contact Example Vendor to obtain a new license.";
                        break;
                    case 2:
                        str = "The license signature is invalid.";
                        break;
                    case 3:
                        str = "The license is not valid for this product.";
                        break;
                    case 4:
                        str = "The license has expired.";
                        break;
                    default: {
                        // the upgrade date is encoded in the digits of the result code
                        String result = "";
                        // Digits are taken from the right, each replaced by nine minus itself and
                        // prepended, until the remaining number is 10 or less, so the leftmost
                        // digit is dropped. For 193977980 the loop turns 0, 8, 9, 7, 7, 9, 3, 9
                        // into 9, 1, 0, 2, 2, 0, 6, 0, building 06022019, which parses under
                        // ddMMyyyy as 6 February 2019.
                        for (int number = resultCode; number > 10; number /= 10)
                            result = StringHelper.insert(result, 0,
                                    IntConverter.toText(9 - number % 10, CultureInfo.getInvariantCulture()));
                        DateTime dateOfUpgradeAllowed = DateTime.parseExact(result, "ddMMyyyy",
                                CultureInfo.getInvariantCulture());
                        // The release date is a fixed literal, so every date message names the
                        // same day.
                        DateTime dateOfProductRelease = DateTime.parseExact("2018.02.06",
                                "yyyy.MM.dd",
                                CultureInfo.getInvariantCulture());

                        str = StringHelper.format("The subscription included in this license allows free upgrades until {0}, " +
                                        "but this version of the product was released on {1}. " +
                                        "Please renew the subscription or use a previous version of the product.",
                                new Object[]{
                                        dateOfUpgradeAllowed.format("dd MMM yyyy", CultureInfo.getInvariantCulture()),
                                        dateOfProductRelease.format("dd MMM yyyy", CultureInfo.getInvariantCulture())});
                        break;
                    }
                }
                // Every nonzero code reaches this throw with the chosen text.
                throw new PleaseReportException(str);
            }
        }
    }
}
