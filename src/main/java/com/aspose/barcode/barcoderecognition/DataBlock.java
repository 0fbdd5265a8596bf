/*
 * Pairs an integer code with a byte array and supplies the copy, clone and equality operations the
 * shared base type expects. Clone, CloneTo and clone all route through copyInto, and equals and
 * hashCode both compare the code together with the data array.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.numeric.ObjectHelper;
import com.aspose.barcode.internal.util.TypedBase;

import java.util.Arrays;

class DataBlock extends TypedBase 
{
	public int code;
	public byte[] data;

	public DataBlock()
	{
	}

	public DataBlock(int code, byte[] data )
	{
		this.code = code;
		this.data = data;
	}

	@Override
	public Object Clone()
	{
            return this.copy();
	}

	@Override
	public void CloneTo(Object __Obj)
	{
            this.copyInto((DataBlock)__Obj);
	}

	public void copyInto(DataBlock obj) 
	{
		obj.code = this.code;
		// Only the array reference is assigned, so a copy shares the same byte array and a change
		// to its contents shows in both.
		obj.data = this.data;
	}

	public DataBlock copy()
	{
		DataBlock __copy__ = new DataBlock();
		copyInto(__copy__);
		return __copy__;
	}

	@Override
	public Object clone()
	{
            return this.copy();
	}

	private boolean equalsImpl(DataBlock obj) 
	{
		return obj.code == this.code && ObjectHelper.areEqual(obj.data, this.data);
	}

	@Override
	public boolean equals(Object obj) 
	{
            // A null argument returns false.

            if (ObjectHelper.referenceEquals(null, obj))
            {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, obj))
            {
                return true;
            }
            if (!(obj instanceof DataBlock))
            {
                return false;
            }

            return equalsImpl((DataBlock)obj);
	}

	@Override
	public int hashCode()
	{
            // Arrays.hashCode hashes by contents and gives 0 for null, so code 2 with null data
            // hashes to 62.
            return 31 * code + Arrays.hashCode(data);
	}

}
