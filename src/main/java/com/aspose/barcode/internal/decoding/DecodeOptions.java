package com.aspose.barcode.internal.decoding;

class DecodeOptions {
  int mode = 0;
  boolean stripMarkers = false;
  boolean strict = false;

  public DecodeOptions() {
  }

  /**
   * Copies every field; a new field must be added here too or copies lose it.
   */
  public DecodeOptions(DecodeOptions source) {
    this.mode = source.mode;
    this.stripMarkers = source.stripMarkers;
    this.strict = source.strict;
  }
}
