package com.aspose.barcode.internal.serialization;

/**
 * Describes where a serialized stream comes from or goes to.
 */
public final class SerializationContext {
}
