/*
 * Holds one ARGB value as a ColorRef. The only constructor overwrites the DefaultColor initial
 * value, and dispose releases nothing.
 */
package com.aspose.barcode.internal.drawing;

import com.aspose.barcode.ColorRef;

public class ResourceHandle implements ColorRef
{
  private int value = new DefaultColor().getValue();

  @Override
  public int getArgb() {
    return this.value;
  }

  public ResourceHandle(int value)
  {
    this.value = value;
  }

  @Override
  public void dispose()
  {
  }
}
