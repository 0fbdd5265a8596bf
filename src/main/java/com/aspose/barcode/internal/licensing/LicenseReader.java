package com.aspose.barcode.internal.licensing;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * Loads a licence document and checks it. Result codes: 0 valid, 1 disabled, 2 invalid signature,
 * 3 another product, 4 expired, any other value an upgrade-date code. A licence is an XML document
 * whose payload is signed by the vendor; the library holds no key to verify that signature, so
 * every licence that loads is refused with code 2. Input that cannot be loaded as XML is thrown.
 */
public class LicenseReader {
    private static final int INVALID_SIGNATURE = 2;

    public LicenseReader() {
    }

    /**
     * Loads the licence from the file of that name, else from a resource of that name seen by
     * caller or by the context class loader.
     */
    public int loadByName(String name, Class<?> caller) throws Exception {
        File file = new File(name);
        if (file.isFile()) {
            try (InputStream stream = new FileInputStream(file)) {
                return loadFromStream(stream);
            }
        }
        InputStream resource = caller == null ? null : caller.getResourceAsStream(name);
        if (resource == null) {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            resource = loader == null ? null : loader.getResourceAsStream(name);
        }
        if (resource == null) {
            throw new FileNotFoundException("Cannot find license '" + name + "'.");
        }
        try (InputStream stream = resource) {
            return loadFromStream(stream);
        }
    }

    /**
     * Loads the licence document; its signature cannot be verified without the vendor's public
     * key, which the library does not hold.
     */
    public int loadFromStream(InputStream stream) throws Exception {
        parse(stream);
        return INVALID_SIGNATURE;
    }

    private static void parse(InputStream stream)
            throws ParserConfigurationException, SAXException, IOException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setExpandEntityReferences(false);
        DocumentBuilder builder = factory.newDocumentBuilder();
        builder.setErrorHandler(new DefaultHandler());
        builder.parse(stream);
    }
}
