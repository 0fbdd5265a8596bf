/*
 * Decoding settings: a checksum validation level and four flags, all zero or false by default; the
 * copy constructor copies every field.
 */
package com.aspose.barcode.internal.decoding;

public class DecodeOptions {
  public int checksumValidation = 0;
  boolean extendedMode = false;
  boolean inverted = false;
  boolean stripMarkers = false;
  boolean strict = false;

  public DecodeOptions() {
  }

  public DecodeOptions(DecodeOptions source) {
    this.checksumValidation = source.checksumValidation;
    this.extendedMode = source.extendedMode;
    this.inverted = source.inverted;
    this.stripMarkers = source.stripMarkers;
    this.strict = source.strict;
  }
}
