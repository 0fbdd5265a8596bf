package com.aspose.barcode.internal.serialization;

/**
 * An object that writes its own data when it is serialized.
 */
public interface CustomSerializable {
    void getObjectData(SerializationInfo info, SerializationContext context);
}
