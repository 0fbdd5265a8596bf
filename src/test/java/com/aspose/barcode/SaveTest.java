package com.aspose.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.aspose.barcode.generation.BarCodeGenerator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {
    private static final String[] EXTENSIONS = {"bmp", "gif", "jpg", "png", "webp"};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void generatorSavesEveryFormat() throws Exception {
        BarCodeGenerator generator = new BarCodeGenerator(EncodeTypes.CODE_128, "Saved 123");
        Bitmap expected = generator.generateBarCodeImage();
        for (String extension : EXTENSIONS) {
            File file = folder.newFile("generator." + extension);
            generator.save(file.getPath());
            assertSameImage(extension, expected, decodeFile(file));
        }
    }

    @Test
    public void builderSavesEveryFormat() throws Exception {
        BarCodeBuilder builder = new BarCodeBuilder("Saved 123", EncodeTypes.CODE_128);
        Bitmap expected = builder.generateBarCodeImage();
        for (String extension : EXTENSIONS) {
            File file = folder.newFile("builder." + extension);
            builder.save(file.getPath());
            assertSameImage(extension, expected, decodeFile(file));
        }

        ByteArrayOutputStream gif = new ByteArrayOutputStream();
        builder.save(gif, ImageFormat.getGif());
        assertSameImage("ImageFormat gif", expected, BitmapFactory.decodeByteArray(gif.toByteArray(), 0, gif.size()));

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        builder.save(png, Bitmap.CompressFormat.PNG);
        assertSameImage("CompressFormat png", expected, BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size()));
    }

    @Test
    public void unknownFormatIsRefused() throws Exception {
        String path = new File(folder.getRoot(), "barcode.tiff").getPath();
        try {
            new BarCodeGenerator(EncodeTypes.CODE_128, "x").save(path);
            fail();
        } catch (BarCodeException expected) {
        }
        try {
            new BarCodeBuilder("x", EncodeTypes.CODE_128).save(path);
            fail();
        } catch (BarCodeException expected) {
        }
        try {
            new BarCodeGenerator(EncodeTypes.CODE_128, "x").save(new ByteArrayOutputStream(), 9);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    private static Bitmap decodeFile(File file) throws Exception {
        byte[] bytes = Files.readAllBytes(file.toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private static void assertSameImage(String format, Bitmap expected, Bitmap actual) {
        assertNotNull(format, actual);
        assertEquals(format, expected.getWidth(), actual.getWidth());
        assertEquals(format, expected.getHeight(), actual.getHeight());
        int same = 0;
        int dark = 0;
        for (int y = 0; y < expected.getHeight(); y++) {
            for (int x = 0; x < expected.getWidth(); x++) {
                boolean expectedDark = isDark(expected.getPixel(x, y));
                dark += expectedDark ? 1 : 0;
                same += expectedDark == isDark(actual.getPixel(x, y)) ? 1 : 0;
            }
        }
        int total = expected.getWidth() * expected.getHeight();
        assertTrue(format, dark > total / 20);
        // JPEG and WebP are lossy: a few edge pixels may change side
        boolean lossy = format.equals("jpg") || format.equals("webp");
        assertTrue(format + ": " + same + " of " + total, lossy ? same >= total * 0.99 : same == total);
    }

    private static boolean isDark(int argb) {
        int r = argb >> 16 & 0xFF;
        int g = argb >> 8 & 0xFF;
        int b = argb & 0xFF;
        return (r * 299 + g * 587 + b * 114) / 1000 < 128;
    }
}
