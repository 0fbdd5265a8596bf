package com.aspose.barcode.example;

import com.aspose.barcode.BarCodeBuilder;
import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.barcoderecognition.BarCodeReader;
import com.aspose.barcode.generation.BarCodeGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What a user of the library does: generate a barcode with both APIs, save the images and read one back.
 * Android is the host; Robolectric plays it. Left out of the plain test run; see the README for the command.
 */
@RunWith(RobolectricTestRunner.class)
public class BarcodeExample {
    @Test
    public void run() throws Exception {
        String typeName = System.getProperty("barcode.type", "QR");
        String text = System.getProperty("barcode.text", "Hello, barcode");
        String out = System.getProperty("barcode.out", "target/barcode.png");

        BaseEncodeType[] type = new BaseEncodeType[1];
        if (!EncodeTypes.parse(typeName, type)) {
            throw new IllegalArgumentException("Unknown symbology: " + typeName);
        }

        BarCodeBuilder builder = new BarCodeBuilder(text, type[0]);
        builder.save(out);
        System.out.println("BarCodeBuilder wrote " + out);

        String generatorOut = out.replaceFirst("(\\.[^./]*)?$", "-generator$1");
        new BarCodeGenerator(type[0], text).save(generatorOut);
        System.out.println("BarCodeGenerator wrote " + generatorOut);

        try {
            BarCodeReader reader = new BarCodeReader(out);
            while (reader.read()) {
                System.out.println("Read " + reader.getCodeTypeName() + ": " + reader.getCodeText());
            }
            reader.close();
        } catch (RuntimeException e) {
            System.out.println("Reading refused: " + e.getMessage());
        }
    }
}
