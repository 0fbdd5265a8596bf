package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.text.TextBuilder;

import java.lang.annotation.Annotation;

/**
 * Writes an annotation and its member values as text.
 */
final class AnnotationWriter {
    private AnnotationWriter() {
    }

    static void write(Annotation annotation, TextBuilder w) {
        w.append(annotation.toString());
    }
}
