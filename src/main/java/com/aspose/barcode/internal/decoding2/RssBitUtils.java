/*
 * Turns 65 four-state bars into digits, and collects same-colour pixel regions. The static block
 * fills the two codeword tables once. decodeExpanded fixes the reading direction and hands the
 * bars to decodeBits. decodeBits maps the bars into ten 13-bit rows, resolves each row through
 * indexOfCombination and folds the indexes into one big number. It then checks parity and splits
 * that number into tracking and routing digits. The two flood fills work on a processed flag array
 * and a point list passed in by the caller.
 */
package com.aspose.barcode.internal.decoding2;

import android.graphics.Point;

import com.aspose.barcode.ChecksumUtils;
import com.aspose.barcode.internal.collections.GenericCollection;
import com.aspose.barcode.internal.drawing.BoundsInt;
import com.aspose.barcode.internal.numeric.StringHelper;
import com.aspose.barcode.internal.text.TextBuilder;

import java.math.BigInteger;

/**
 * The USPS Intelligent Mail (OneCode) tables: decodes the 65 four-state bars, through ten 13-bit
 * codewords, into the 20-digit tracking code and the routing code; plus flood fills that gather
 * connected pixels of one colour.
 */
class RssBitUtils {
	/**
	 * Holds all 78 13-bit values with exactly two set bits, in fillCombinations order; a match
	 * maps to index 1287 plus its position.
	 */
	private  static final int[] groupLookup = new int[78];
	/**
	 * Holds all 1287 13-bit values with exactly five set bits; a match maps to its position.
	 */
	private  static final int[] combinationTable = new int[1287];
	/**
	 * Five entries per bar. Entry 0 is not read. Entries 1-2 give the row letter and column of the
	 * bar's second bit, and entries 3-4 give those of its first bit.
	 */
	private static final String patternTable[] = new String[]{/*0*/"1","H","2","E","3","2","B","10",
                /*8*/"A","0","3","J","12","C","8","4",
                /*16*/"F","5","G","11","5","I","9","D",
                /*24*/"1","6","A","1","F","12","7","C",
                /*32*/"5","B","8","8","E","4","J","11",
                /*40*/"9","G","3","I","10","10","D","9",
                /*48*/"H","6","11","F","11","B","4","12",
                /*56*/"I","5","C","12","13","J","10","A",
                /*64*/"2","14","H","1","G","7","15","D",
                /*72*/"6","E","9","16","A","3","I","6",
                /*80*/"17","G","4","C","7","18","B","1",
                /*88*/"J","9","19","H","10","F","2","20",
                /*96*/"E","0","D","8","21","G","2","A",
                /*104*/"4","22","I","11","B","0","23","J",
                /*112*/"8","D","12","24","C","6","H","7",
                /*120*/"25","F","1","E","10","26","B","12",
                /*128*/"G","9","27","H","3","I","0","28",
                /*136*/"F","8","J","7","29","E","6","C",
                /*144*/"10","30","D","4","A","5","31","I",
                /*152*/"4","F","7","32","H","11","B","9",
                /*160*/"33","G","0","J","6","34","A","6",
                /*168*/"E","8","35","C","1","D","2","36",
                /*176*/"F","9","I","12","37","E","11","G",
                /*184*/"1","38","J","5","H","4","39","D",
                /*192*/"3","B","2","40","A","7","C","0",
                /*200*/"41","B","3","E","1","42","G","10",
                /*208*/"D","5","43","I","7","J","4","44",
                /*216*/"C","11","F","6","45","A","8","H",
                /*224*/"12","46","E","2","I","1","47","F",
                /*232*/"10","D","0","48","J","3","A","9",
                /*240*/"49","G","5","C","4","50","H","8",
                /*248*/"B","7","51","F","0","E","5","52",
                /*256*/"C","3","A","10","53","G","12","J",
                /*264*/"2","54","D","11","B","6","55","I",
                /*272*/"8","H","9","56","F","4","A","11",
                /*280*/"57","B","5","C","2","58","J","1",
                /*288*/"E","12","59","I","3","G","6","60",
                /*296*/"H","0","D","7","61","E","7","H",
                /*304*/"5","62","A","12","B","11","63","C",
                /*312*/"9","J","0","64","G","8","F","3",
                /*320*/"65","D","10","I","2"};
	
	static {
		// Runs before any decoding, so indexOfCombination always sees filled tables; 1287 and 78
		// are the counts of 13-bit values with five and two set bits.
		fillCombinations(combinationTable, 5, 1287);
		fillCombinations(groupLookup, 2, 78);
	}
	
	/**
	 * Walks all 8192 13-bit values and keeps those with b set bits. A value and its bit mirror are
	 * stored together at the front, smaller first. Values that mirror to themselves fill from the
	 * back. Example for b=2: 3 (bits 0, 1) mirrors to 6144, and both go to the front; 4097 (bits
	 * 0, 12) mirrors to itself and goes to the back. Returns true when front and back meet
	 * exactly; the static block ignores this result.
	 */
	private static boolean fillCombinations(int[] combinations, int b, int w)
	{
		int n = w - 1;
		int count = 0;
		for (int i = 0; i < 8192; i += 1)
		{
			int bits = 0;
			for (int bit = 0; bit < 13; bit++)
			{
				if ((i & (1 << bit)) != 0)
				{
					bits += 1;
				}
			}
			if (bits == b)
			{
				// rr reverses 16 bits, so shifting by 3 gives the 13-bit mirror. t < i means the
				// pair was already stored when t was visited.
				int t = rr(i) >> 3;
				boolean self = i == t;
				if (t < i)
				{
					continue;
				}
				if (self) {
					combinations[n--] = i;
				} else {
					combinations[count++] = i;
					combinations[count++] = t;
				}
			}
		}
		return count == n + 1;
	}

	/**
	 * Reverses the low 16 bits: rr(1) is 32768, and rr(1) >> 3 is 4096, which is bit 12.
	 */
	private static int rr(int r)
	{
		int res = 0;
		for (int i = 0; i < 16; i++)
		{
			res <<= 1;
			res |= (r & 1);
			r >>= 1;
		}
		return res;
	}

	
	/**
	* Decoding of Intelligent Mail (OneCode) bars.
	* @param bitString the 65 bars, each T, A, D or F
	* @param rev the signal is read right-to-left; D and A are swapped while reversing
	* @return the string obtained from bitString
	*/
	public static  String decodeExpanded(String bitString, boolean rev, int errorInfo, String[] msg)
	{
		// msg is a one-element out value. It is cleared first, and decodeBits later fills it with
		// the parity bits in decimal.
		msg[0] = "";
		if (bitString.length() != 65)
			return null;
		if (rev)
		{
			TextBuilder _bits = new TextBuilder(bitString.length());
			for (int i = bitString.length() - 1; i >= 0; --i)
			{
				if (bitString.charAt(i) == 'D')
					_bits.append('A');
				else if (bitString.charAt(i) == 'A')
					_bits.append('D');
				else
					_bits.append(bitString.charAt(i));
			}
			bitString = _bits.toString();
		}
		
		String ret = bitString;
		try {
			ret = decodeBits(bitString, errorInfo, msg); 
		} catch (RuntimeException ex) {
			// on failure the (possibly reversed) bit string is returned unchanged
		}
		
		return ret;
	}
	
	/**
	 * Accepts exactly the lengths decodeBits can return: 20 tracking digits plus 0, 5, 9 or 11
	 * routing digits.
	 */
	public static boolean isValidLength(String bitString) {
		if (bitString == null || (bitString.length() !=  20 && bitString.length() !=  25 && bitString.length() !=  29 && bitString.length() !=  31))
			return false;
		return true;
	}
	
	/**
	 * Returns null on any of these: a bar other than T, A, D or F; a row that matches no table, or
	 * matches both through value and complement; an odd last codeword; a parity mismatch; or an
	 * out-of-range routing value.
	 */
	private static String decodeBits(String bitString, int errorInfo, String[] msg)
	{
		msg[0] = "";
		int dataList[] = new int[65]; /* first bit of each symbol */
		int dataList2[] = new int[65]; /* second bit of each symbol */
		/* Make bit string into bits */
		for (int i = 0; i < 65; i++)
		{
			// T sets neither bit, A only the first, D only the second, and F both.
			switch (bitString.charAt(i))
			{
			case 'T':
				dataList[i] = 0;
				dataList2[i] = 0;
				break;
			case 'A':
				dataList[i] = 1;
				dataList2[i] = 0;
				break;
			case 'D':
				dataList[i] = 0;
				dataList2[i] = 1;
				break;
			case 'F':
				dataList[i] = 1;
				dataList2[i] = 1;
				break;
			default:
				return null;
			}
		}
		/* the data is now in dataList & dataList2 */
		String pt[][] = new String[65][];
		for (int i = 0; i < pt.length; i++)
		{
			pt[i] = new String[] { patternTable[i * 5 + 1], patternTable[i * 5 + 2], patternTable[i * 5 + 3], patternTable[i * 5 + 4] };
		}
		/* table[row][column] holds the 1-based symbol position of each bit:
		negative entries refer to dataList2, positive entries to dataList */
		int[][] table = new int[10][];
		for (int i = 0; i < 10; i++)
		{
			table[i] = new int[13];
		}
		for (int i = 0; i < pt.length; i++)
		{
			// Row letters A-J map to rows 0-9, and column numbers must lie in 0-12 to fit a
			// 13-wide row.
			int row1 = pt[i][0].charAt(0) - (int)'A';
			int col1 = com.aspose.barcode.internal.numeric.IntConverter.parse(pt[i][1]);
			table[row1][col1] = -(i + 1);
			int row2 = pt[i][2].charAt(0) - (int)'A';
			int col2 = com.aspose.barcode.internal.numeric.IntConverter.parse(pt[i][3]);
			table[row2][col2] = (i + 1);
		}
		String[] dataString = new String[10];
		String[] dataString2 = new String[10];
		int[] dataInt = new int[10];
		int[] dataInt2 = new int[10];
		int[] dataListIndex = new int[10];
		int[] dataListIndex2 = new int[10];
		for (int i = 0; i < 10; i++)
		{
			int[] numRow = table[i];
			// Each bit is prepended, so column j becomes bit j of the binary string read as a
			// number; dataString2 takes the complement of each bit.
			for (int j = 0; j < numRow.length; j++)
			{
				int dd = numRow[j];
				if (dd > 0)
				{
					dataString[i] = StringHelper.concat(new String[]{com.aspose.barcode.internal.numeric.IntConverter.format(dataList[dd - 1]), dataString[i]});
					dataString2[i] = StringHelper.concat(new String[]{com.aspose.barcode.internal.numeric.IntConverter.format((~dataList[dd - 1]) & 1), dataString2[i]});
				}
				else 
				{
					dataString[i] = StringHelper.concat(new String[]{com.aspose.barcode.internal.numeric.IntConverter.format(dataList2[-dd - 1]), dataString[i]});
					dataString2[i] = StringHelper.concat(new String[]{com.aspose.barcode.internal.numeric.IntConverter.format((~dataList2[-dd - 1]) & 1), dataString2[i]});
				}
			}
			
			dataInt[i] = com.aspose.barcode.internal.numeric.DecimalConverter.toInt32(dataString[i], 2);
			dataInt2[i] = com.aspose.barcode.internal.numeric.DecimalConverter.toInt32(dataString2[i], 2);
			// Both the row and its complement are looked up; -1 means no table holds that value.
			dataListIndex[i] = indexOfCombination(dataInt[i]);
			dataListIndex2[i] = indexOfCombination(dataInt2[i]);
		}
		int parityBit = 0;
		int[] pairChecks = new int[10];
		for (int i = 0; i < dataListIndex.length; i++)
		{
			int ppd = dataListIndex[i];
			int ppdD = dataListIndex2[i];
			// Exactly one of the row and its complement must match. Using the complement sets bit
			// i of parityBit, so rows 0 and 3 read through complements give 9.
			if (ppd == -1 && ppdD == -1)
			{
				return null;
			}
			else if (ppd > -1 && ppdD > -1)
			{
				return null;
			}
			else if (ppd > -1)
			{
				pairChecks[i] = ppd;
				parityBit += (0 << i);
			}
			else
			{
				pairChecks[i] = ppdD;
				parityBit += (1 << i);
			}
		}

		// An index of 659 or more in row 0 is reduced by 659 and adds bit 10 to the parity: 700
		// becomes 41.
		if (pairChecks[0] >= 659)
		{
			parityBit += 1024;
			pairChecks[0] = pairChecks[0] - 659;
		}
		
		// This is set before the checks below, so a read that is later rejected still reports its
		// parity.
		msg[0] = com.aspose.barcode.internal.numeric.IntConverter.format(parityBit);
		// Only even values are valid and are halved. Odd values reject the read.
		if (pairChecks[9] % 2 != 0)
			return null;
		pairChecks[9] /= 2;
		
		/* Now the value! */
		BigInteger data = new BigInteger(""+0);
		// Folds the indexes into one number in mixed radix. There are eight steps, each adding an
		// index and multiplying by 1365, the 1287 + 78 values indexOfCombination can return. Then
		// row 8 is added, the total is multiplied by 636, and the halved row 9 is added. Example:
		// with only row 8 = 1 and halved row 9 = 2, the result is 636 + 2 = 638.
		for (int i = 0; i < 8; i++)
		{
			data = data.add(BigInteger.valueOf(pairChecks[i])).multiply(BigInteger.valueOf(1365));
		}
		data = data.add(BigInteger.valueOf(pairChecks[8])).multiply(BigInteger.valueOf(636)).add(BigInteger.valueOf(pairChecks[9]));

		// When errorInfo is 2 the parity test is skipped.
		if (errorInfo != 2)
		{
			// toByteArray is big-endian. Reversing it, copying it as unsigned into 13 slots and
			// reversing back right-aligns it in 13 bytes. Example: 258 gives 01 02, then 02 01,
			// then eleven zeros followed by 1, 2. A value longer than 13 bytes throws, and
			// decodeExpanded catches that.
			byte[] ad = data.toByteArray();
			for (int iir = 0; iir < ad.length/2; iir++)
			{
				byte temp = ad[iir];
				ad[iir] = ad[ad.length-iir-1];
				ad[ad.length-iir-1] = temp;
			}
			int[] aByteArray = new int[13];
			for (int ttiir = 0; ttiir < ad.length; ttiir++)
			{
				aByteArray[ttiir] = (ad[ttiir]) & 0xff;
			}
			for (int iiir = 0; iiir < aByteArray.length/2; iiir++)
			{
				int temp = aByteArray[iiir];
				aByteArray[iiir] = aByteArray[aByteArray.length-iiir-1];
				aByteArray[aByteArray.length-iiir-1] = temp;
			}
			// The checksum of those 13 bytes must equal the parity bits gathered above.
			int parity = ChecksumUtils.calculateChecksum(aByteArray);
			if (parity != parityBit)
				return null;
		}

		String dd = data.toString(10);
		// Leading zero digits (no routing code and a tracking code starting 00) are restored, so at
		// least one digit is left before the last 18.
		while (dd.length() < 19)
		{
			dd = StringHelper.concat(new String[]{"0", dd});
		}
		// The last 18 digits stay as they are. The digits before them carry two more tracking
		// digits and the routing value.
		String suffix = StringHelper.substring(dd, dd.length() - 18, 18);
		String prepad = StringHelper.substring(dd, 0, dd.length() - 18);
		// Assumed guaranteed to be a string of total (+ve) integers
		BigInteger ibuff = new BigInteger(prepad);
		// Peels a base-5 digit, then a base-10 digit, off the front part and prepends them, giving
		// 20 tracking digits. Example: front 123 gives 3 (123 mod 5) and leaves 24. Then 24 gives
		// 4 (24 mod 10) and leaves 2. The tracking digits are 4, 3, then the 18.
		String gate = ibuff.mod(new BigInteger(Integer.valueOf(5).toString())) + suffix;
		ibuff = ibuff.divide(new BigInteger(Integer.valueOf(5).toString()));
		suffix = ibuff.mod(new BigInteger(Integer.valueOf(10).toString())) + gate;
		ibuff = ibuff.divide(new BigInteger(Integer.valueOf(10).toString()));
		String digitData = "";
		// The remainder selects the routing length. Above 1000100000 it is shifted down by
		// 1000100001 into 11 digits; above 100000, by 100001 into 9; above 0, by 1 into 5. A
		// remainder of 0 leaves no routing digits. Continuing the example, 2 becomes 00001, so the
		// result has 25 characters.
		if (ibuff.compareTo(new BigInteger(Long.valueOf(101000100000L).toString())) == 1)
		{
			return null; // value out of range
		}
		else if (ibuff.compareTo(new BigInteger(Long.valueOf(1000100000L).toString())) == 1)
		{
			digitData = ibuff.subtract(new BigInteger(Integer.valueOf(1000100001).toString())).toString();
			while (digitData.length() < 11)
			{
				digitData = StringHelper.concat(new String[]{"0", digitData});
			}
		}
		else if (ibuff.compareTo(new BigInteger(Long.valueOf(100000L).toString())) == 1)
		{
			digitData = ibuff.subtract(new BigInteger(Integer.valueOf(100001).toString())).toString();
			while (digitData.length() < 9)
			{
				digitData = StringHelper.concat(new String[]{"0", digitData});
			}
		}
		else if (ibuff.compareTo(new BigInteger(Integer.valueOf(0).toString())) == 1)
		{
			digitData = ibuff.subtract(new BigInteger(Integer.valueOf(1).toString())).toString();
			while (digitData.length() < 5)
			{
				digitData = StringHelper.concat(new String[]{"0", digitData});
			}
		}
		digitData = StringHelper.concat(new String[]{suffix, digitData});
		return digitData;
	}
	
	// true if the point lies within the rectangle's width and height
	private static boolean isInside (Point pt, BoundsInt r)
	{
		return pt.x >= 0 && pt.y >= 0 && pt.x < r.getWidth() && pt.y < r.getHeight();
	}

	/**
	 * Recursively gathers the pixels connected to pt through its upper-left, upper, upper-right,
	 * left and right neighbours, keeping those whose class from decisionStrategy equals black.
	 * Each neighbour's flag in processed is set before it is classified, so a pixel is tested at
	 * most once across calls that share the array, whether it matches or not. pt itself is not
	 * added; only matching neighbours are, as internal drawing points. processed is indexed
	 * row-major as width * y + x.
	 */
	public static void floodFillUp(Point pt, GenericCollection points, int r, boolean black, ScanContext image, FlagArray processed, com.aspose.barcode.internal.thresholding.PixelClassifier decisionStrategy) {
		// More than 300 points on entry empties the list and ends this call.
		if (points.size() > 300)
		{
			points.clear();
			return;
		}

		if (!isInside(pt, image.getImageInfo().getBounds()))
			return;

		Point p;

		// top left
		p = new Point(pt.x - 1, pt.y - 1);
		if (isInside(p, image.getImageInfo().getBounds()))
		{
			int index2 = image.getImageInfo().getWidth() * p.y + p.x;
			if (!processed.get(index2))
			{
				processed.set(index2, true);
				if (decisionStrategy.isBlack(p.x, p.y, r, image) == black)
				{
					points.addItem(new com.aspose.barcode.internal.drawing.Point(p));
					floodFillUp(p, points, r, black, image, processed, decisionStrategy);
				}
			}
		}

		// top middle
		p = new Point(pt.x, pt.y - 1);
		if (isInside(p, image.getImageInfo().getBounds()))
		{
			int index2 = image.getImageInfo().getWidth() * p.y + p.x;
			if (!processed.get(index2))
			{
				processed.set(index2, true);
				if (decisionStrategy.isBlack(p.x, p.y, r, image) == black)
				{
					points.addItem(new com.aspose.barcode.internal.drawing.Point(p));
					floodFillUp(p, points, r, black, image, processed, decisionStrategy);
				}
			}
		}

		// top right
		p = new Point(pt.x + 1, pt.y - 1);
		if (isInside(p, image.getImageInfo().getBounds()))
		{
			int index2 = image.getImageInfo().getWidth() * p.y + p.x;
			if (!processed.get(index2))
			{
				processed.set(index2, true);
				if (decisionStrategy.isBlack(p.x, p.y, r, image) == black)
				{
					points.addItem(new com.aspose.barcode.internal.drawing.Point(p));
					floodFillUp(p, points, r, black, image, processed, decisionStrategy);
				}
			}
		}

		// left
		p = new Point(pt.x - 1, pt.y);
		if (isInside(p, image.getImageInfo().getBounds()))
		{
			int index2 = image.getImageInfo().getWidth() * p.y + p.x;
			if (!processed.get(index2))
			{
				processed.set(index2, true);
				if (decisionStrategy.isBlack(p.x, p.y, r, image) == black)
				{
					points.addItem(new com.aspose.barcode.internal.drawing.Point(p));
					floodFillUp(p, points, r, black, image, processed, decisionStrategy);
				}
			}
		}

		// right
		p = new Point(pt.x + 1, pt.y);
		if (isInside(p, image.getImageInfo().getBounds()))
		{
			int index2 = image.getImageInfo().getWidth() * p.y + p.x;
			if (!processed.get(index2))
			{
				processed.set(index2, true);
				if (decisionStrategy.isBlack(p.x, p.y, r, image) == black)
				{
					points.addItem(new com.aspose.barcode.internal.drawing.Point(p));
					floodFillUp(p, points, r, black, image, processed, decisionStrategy);
				}
			}
		}
	}
	
	/**
	 * Same rules as floodFillUp, but only the three neighbours in the row below are visited, with
	 * no sideways spread.
	 */
	public static void floodFillDown (Point pt, GenericCollection points, int r, boolean black, ScanContext image, FlagArray processed, com.aspose.barcode.internal.thresholding.PixelClassifier decisionStrategy)
	{
		if (points.size() > 300)
		{
			points.clear();
			return;
		}

		if (!isInside(pt, image.getImageInfo().getBounds()))
			return;

		Point p;

		// down left
		p = new Point(pt.x -1, pt.y +1);
		if (isInside(p, image.getImageInfo().getBounds()))
		{
			int index2 = image.getImageInfo().getWidth() * p.y + p.x;
			if (!processed.get(index2))
			{
				processed.set(index2, true);
				if (decisionStrategy.isBlack(p.x, p.y, r, image) == black)
				{
					points.addItem(new com.aspose.barcode.internal.drawing.Point(p));
					floodFillDown(p, points, r, black, image, processed, decisionStrategy);
				}
			}
		}

		// down middle
		p = new Point(pt.x, pt.y + 1);
		if (isInside(p, image.getImageInfo().getBounds()))
		{
			int index2 = image.getImageInfo().getWidth() * p.y + p.x;
			if (!processed.get(index2))
			{
				processed.set(index2, true);
				if (decisionStrategy.isBlack(p.x, p.y, r, image) == black)
				{
					points.addItem(new com.aspose.barcode.internal.drawing.Point(p));
					floodFillDown(p, points, r, black, image, processed, decisionStrategy);
				}
			}
		}

		// down right
		p = new Point(pt.x + 1, pt.y + 1);
		if (isInside(p, image.getImageInfo().getBounds()))
		{
			int index2 = image.getImageInfo().getWidth() * p.y + p.x;
			if (!processed.get(index2))
			{
				processed.set(index2, true);
				if (decisionStrategy.isBlack(p.x, p.y, r, image) == black)
				{
					points.addItem(new com.aspose.barcode.internal.drawing.Point(p));
					floodFillDown(p, points, r, black, image, processed, decisionStrategy);
				}
			}
		}
	}

	/**
	 * Searches groupLookup first and returns 1287 plus the position (1287-1364). Otherwise it
	 * searches combinationTable and returns the position (0-1286). It returns -1 when neither
	 * holds the value. The tables cannot share a value, since their set-bit counts differ.
	 */
	private static int indexOfCombination(int combination)
	{
		int index = -1;
		for (int i= 0; i < groupLookup.length; i++)
		{
			if (combination == groupLookup[i])
				return (1287 + i);
		}
		for (int i = 0; i < combinationTable.length; i++)
		{
			if (combination == combinationTable[i])
			{
				index = i;
				break;
			}
		}
		return index;
	}

}
