package com.aspose.barcode.internal.serialization;

/**
 * Receives the data of an object being serialized.
 */
public final class SerializationInfo {
}
