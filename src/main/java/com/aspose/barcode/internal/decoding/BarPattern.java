/*
 * Holds a sequence of element widths with the symbol it stands for, and caches their total in
 * length at construction; length stays correct only while the public widths field is left
 * unchanged.
 */
package com.aspose.barcode.internal.decoding;

class BarPattern {
	public byte[] widths;
	public int symbol;
	public int length;
	
	public BarPattern(byte[] wd, int symb)
	{
		this.widths = com.aspose.barcode.internal.util.TypeUtils.castTo(com.aspose.barcode.internal.numeric.ArrayHelper.wrap(wd).cloneArray(), byte[].class);
		this.symbol = symb;
		this.length = sum(widths);
	}
	
	public BarPattern(int[] val, int symb){
		widths = toByteWidths(val);
		symbol = symb;
		this.length = sum(widths);
	}
	
	public BarPattern(byte[] wd, char symb){
		this.widths = com.aspose.barcode.internal.util.TypeUtils.castTo(com.aspose.barcode.internal.numeric.ArrayHelper.wrap(wd).cloneArray(), byte[].class);
		// The char is stored as its numeric code, so 'A' gives a symbol of 65.
		this.symbol = symb;
		this.length = sum(widths);
	}
	public BarPattern(int[] val, char symb){
		widths = toByteWidths(val);
		symbol = symb;
		this.length = sum(widths);
	}
	
	protected static int sum(byte[] widths)
	{
		int val = 0;
		for (int i = 0; i < widths.length; i++)
		{
			val += com.aspose.barcode.internal.util.TypeUtils.castToInt(widths[i], 6);
		}
		return val;
	}
	protected byte[] toByteWidths(int[] ar){
		byte[] result = new byte[ar.length];
		for (int i=0; i < result.length; i++){
			// Narrowing keeps only the low 8 bits, so 300 is stored as 44 and 200 as -56.
			result[i] = (byte) ar[i];
		}
		return result;
	}
}
