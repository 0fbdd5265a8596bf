package com.aspose.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.aspose.barcode.internal.licensing.LicenseManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LicenseTest {
    private static final String SIGNED_LICENCE = "<?xml version=\"1.0\"?>\n"
            + "<License><Data><LicensedTo>Test</LicensedTo>"
            + "<SerialNumber>00000000-0000-0000-0000-000000000000</SerialNumber>"
            + "<LicenseExpiry>20991231</LicenseExpiry></Data>"
            + "<Signature>c2lnbmF0dXJl</Signature></License>";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void wellFormedLicenceIsRefusedAsUnsigned() throws Exception {
        File file = folder.newFile("test.lic");
        Files.write(file.toPath(), SIGNED_LICENCE.getBytes(StandardCharsets.UTF_8));

        PleaseReportException byFile = assertThrows(PleaseReportException.class,
                () -> new License().setLicense(file));
        assertEquals("The license signature is invalid.", byFile.getMessage());
        PleaseReportException byName = assertThrows(PleaseReportException.class,
                () -> new License().setLicense(file.getAbsolutePath()));
        assertEquals("The license signature is invalid.", byName.getMessage());

        assertEquals(0, LicenseManager.getLicenseState());
    }

    @Test
    public void inputThatIsNotALicenceFailsToLoad() throws Exception {
        File file = folder.newFile("image.png");
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0});

        Exception e = assertThrows(Exception.class, () -> new License().setLicense(file));
        assertTrue(e.getMessage(), e.getMessage().startsWith("Failed to set license. Details: "));
        assertEquals(0, LicenseManager.getLicenseState());
    }

    @Test
    public void missingLicenceIsReported() throws Exception {
        File missing = new File(folder.getRoot(), "missing.lic");

        assertThrows(FileNotFoundException.class, () -> new License().setLicense(missing));
        Exception byName = assertThrows(Exception.class,
                () -> new License().setLicense(missing.getAbsolutePath()));
        assertTrue(byName.getMessage(), byName.getMessage().startsWith("Failed to set license. Details: "));
    }

    @Test
    public void nullLicenceIsRejected() {
        assertThrows(NullPointerException.class, () -> new License().setLicense((String) null));
        assertThrows(NullPointerException.class, () -> new License().setLicense((InputStream) null));
    }
}
