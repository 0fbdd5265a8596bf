/*
 * Builds the fixed Code 128 decoding configuration, held in one shared instance. It holds a
 * cluster set for the seven-element stop pattern (value 106), a cluster set for the 106
 * six-element symbol patterns with values 0 to 105, the start and end guard value sets, and
 * constant ratios returned by overridden getters. Code128Recognizer reads INSTANCE through
 * getSettings. It sets its matching context to stopPattern when decoding whole symbols and to
 * table when tracing rows in decodeSubset.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;

class Code128Config extends ThresholdParameters {

	/**
	 * Built once when the class loads, and returned by every Code128Recognizer.getSettings call,
	 * so all recognizers and worker duplicates see the same clusterer objects.
	 */
	public static final Code128Config INSTANCE = new Code128Config();
	
	/**
	 * Protected, so the singleton above is the only instance created in this code; subclasses
	 * could still build their own.
	 */
	protected Code128Config() {
		
		// Set first because both groupByLengthAndSymbol calls below take decodeType as their
		// argument.
		decodeType = DecodeType.CODE_128;
		stopPattern = new PointClusterer();
        // Seven widths summing to 2+3+3+1+1+1+2 = 13 modules, keyed to 106, the same value that
        // endGuards accepts and SymbolChecker requires in the last position.
        stopPattern.addIntSample(new int[]{2, 3, 3, 1, 1, 1, 2}, 106);
        // Called only after the single sample has been added, so the grouping covers the whole
        // stop set.
        stopPattern.groupByLengthAndSymbol(decodeType);
        // Symbol table used as matching context by decodeSubset; each row gives six bar and space
        // widths and the symbol value they decode to.
        table = new PointClusterer();
        // Every row sums to 11 modules, for example 2+1+2+2+2+2 = 11 for value 0, and values run
        // from 0 to 105 in row order, each appearing once.
        table.addIntSample(new int[]{2, 1, 2, 2, 2, 2}, 0);
        table.addIntSample(new int[]{2, 2, 2, 1, 2, 2}, 1);
        table.addIntSample(new int[]{2, 2, 2, 2, 2, 1}, 2);
        table.addIntSample(new int[]{1, 2, 1, 2, 2, 3}, 3);
        table.addIntSample(new int[]{1, 2, 1, 3, 2, 2}, 4);
        table.addIntSample(new int[]{1, 3, 1, 2, 2, 2}, 5);
        table.addIntSample(new int[]{1, 2, 2, 2, 1, 3}, 6);
        table.addIntSample(new int[]{1, 2, 2, 3, 1, 2}, 7);
        table.addIntSample(new int[]{1, 3, 2, 2, 1, 2}, 8);
        table.addIntSample(new int[]{2, 2, 1, 2, 1, 3}, 9);
        table.addIntSample(new int[]{2, 2, 1, 3, 1, 2}, 10);
        table.addIntSample(new int[]{2, 3, 1, 2, 1, 2}, 11);
        table.addIntSample(new int[]{1, 1, 2, 2, 3, 2}, 12);
        table.addIntSample(new int[]{1, 2, 2, 1, 3, 2}, 13);
        table.addIntSample(new int[]{1, 2, 2, 2, 3, 1}, 14);
        table.addIntSample(new int[]{1, 1, 3, 2, 2, 2}, 15);
        table.addIntSample(new int[]{1, 2, 3, 1, 2, 2}, 16);
        table.addIntSample(new int[]{1, 2, 3, 2, 2, 1}, 17);
        table.addIntSample(new int[]{2, 2, 3, 2, 1, 1}, 18);
        table.addIntSample(new int[]{2, 2, 1, 1, 3, 2}, 19);
        table.addIntSample(new int[]{2, 2, 1, 2, 3, 1}, 20);
        table.addIntSample(new int[]{2, 1, 3, 2, 1, 2}, 21);
        table.addIntSample(new int[]{2, 2, 3, 1, 1, 2}, 22);
        table.addIntSample(new int[]{3, 1, 2, 1, 3, 1}, 23);
        table.addIntSample(new int[]{3, 1, 1, 2, 2, 2}, 24);
        table.addIntSample(new int[]{3, 2, 1, 1, 2, 2}, 25);
        table.addIntSample(new int[]{3, 2, 1, 2, 2, 1}, 26);
        table.addIntSample(new int[]{3, 1, 2, 2, 1, 2}, 27);
        table.addIntSample(new int[]{3, 2, 2, 1, 1, 2}, 28);
        table.addIntSample(new int[]{3, 2, 2, 2, 1, 1}, 29);
        table.addIntSample(new int[]{2, 1, 2, 1, 2, 3}, 30);
        table.addIntSample(new int[]{2, 1, 2, 3, 2, 1}, 31);
        table.addIntSample(new int[]{2, 3, 2, 1, 2, 1}, 32);
        table.addIntSample(new int[]{1, 1, 1, 3, 2, 3}, 33);
        table.addIntSample(new int[]{1, 3, 1, 1, 2, 3}, 34);
        table.addIntSample(new int[]{1, 3, 1, 3, 2, 1}, 35);
        table.addIntSample(new int[]{1, 1, 2, 3, 1, 3}, 36);
        table.addIntSample(new int[]{1, 3, 2, 1, 1, 3}, 37);
        table.addIntSample(new int[]{1, 3, 2, 3, 1, 1}, 38);
        table.addIntSample(new int[]{2, 1, 1, 3, 1, 3}, 39);
        table.addIntSample(new int[]{2, 3, 1, 1, 1, 3}, 40);
        table.addIntSample(new int[]{2, 3, 1, 3, 1, 1}, 41);
        table.addIntSample(new int[]{1, 1, 2, 1, 3, 3}, 42);
        table.addIntSample(new int[]{1, 1, 2, 3, 3, 1}, 43);
        table.addIntSample(new int[]{1, 3, 2, 1, 3, 1}, 44);
        table.addIntSample(new int[]{1, 1, 3, 1, 2, 3}, 45);
        table.addIntSample(new int[]{1, 1, 3, 3, 2, 1}, 46);
        table.addIntSample(new int[]{1, 3, 3, 1, 2, 1}, 47);
        table.addIntSample(new int[]{3, 1, 3, 1, 2, 1}, 48);
        table.addIntSample(new int[]{2, 1, 1, 3, 3, 1}, 49);
        table.addIntSample(new int[]{2, 3, 1, 1, 3, 1}, 50);
        table.addIntSample(new int[]{2, 1, 3, 1, 1, 3}, 51);
        table.addIntSample(new int[]{2, 1, 3, 3, 1, 1}, 52);
        table.addIntSample(new int[]{2, 1, 3, 1, 3, 1}, 53);
        table.addIntSample(new int[]{3, 1, 1, 1, 2, 3}, 54);
        table.addIntSample(new int[]{3, 1, 1, 3, 2, 1}, 55);
        table.addIntSample(new int[]{3, 3, 1, 1, 2, 1}, 56);
        table.addIntSample(new int[]{3, 1, 2, 1, 1, 3}, 57);
        table.addIntSample(new int[]{3, 1, 2, 3, 1, 1}, 58);
        table.addIntSample(new int[]{3, 3, 2, 1, 1, 1}, 59);
        table.addIntSample(new int[]{3, 1, 4, 1, 1, 1}, 60);
        table.addIntSample(new int[]{2, 2, 1, 4, 1, 1}, 61);
        table.addIntSample(new int[]{4, 3, 1, 1, 1, 1}, 62);
        table.addIntSample(new int[]{1, 1, 1, 2, 2, 4}, 63);
        table.addIntSample(new int[]{1, 1, 1, 4, 2, 2}, 64);
        table.addIntSample(new int[]{1, 2, 1, 1, 2, 4}, 65);
        table.addIntSample(new int[]{1, 2, 1, 4, 2, 1}, 66);
        table.addIntSample(new int[]{1, 4, 1, 1, 2, 2}, 67);
        table.addIntSample(new int[]{1, 4, 1, 2, 2, 1}, 68);
        table.addIntSample(new int[]{1, 1, 2, 2, 1, 4}, 69);
        table.addIntSample(new int[]{1, 1, 2, 4, 1, 2}, 70);
        table.addIntSample(new int[]{1, 2, 2, 1, 1, 4}, 71);
        table.addIntSample(new int[]{1, 2, 2, 4, 1, 1}, 72);
        table.addIntSample(new int[]{1, 4, 2, 1, 1, 2}, 73);
        table.addIntSample(new int[]{1, 4, 2, 2, 1, 1}, 74);
        table.addIntSample(new int[]{2, 4, 1, 2, 1, 1}, 75);
        table.addIntSample(new int[]{2, 2, 1, 1, 1, 4}, 76);
        table.addIntSample(new int[]{4, 1, 3, 1, 1, 1}, 77);
        table.addIntSample(new int[]{2, 4, 1, 1, 1, 2}, 78);
        table.addIntSample(new int[]{1, 3, 4, 1, 1, 1}, 79);
        table.addIntSample(new int[]{1, 1, 1, 2, 4, 2}, 80);
        table.addIntSample(new int[]{1, 2, 1, 1, 4, 2}, 81);
        table.addIntSample(new int[]{1, 2, 1, 2, 4, 1}, 82);
        table.addIntSample(new int[]{1, 1, 4, 2, 1, 2}, 83);
        table.addIntSample(new int[]{1, 2, 4, 1, 1, 2}, 84);
        table.addIntSample(new int[]{1, 2, 4, 2, 1, 1}, 85);
        table.addIntSample(new int[]{4, 1, 1, 2, 1, 2}, 86);
        table.addIntSample(new int[]{4, 2, 1, 1, 1, 2}, 87);
        table.addIntSample(new int[]{4, 2, 1, 2, 1, 1}, 88);
        table.addIntSample(new int[]{2, 1, 2, 1, 4, 1}, 89);
        table.addIntSample(new int[]{2, 1, 4, 1, 2, 1}, 90);
        table.addIntSample(new int[]{4, 1, 2, 1, 2, 1}, 91);
        table.addIntSample(new int[]{1, 1, 1, 1, 4, 3}, 92);
        table.addIntSample(new int[]{1, 1, 1, 3, 4, 1}, 93);
        table.addIntSample(new int[]{1, 3, 1, 1, 4, 1}, 94);
        table.addIntSample(new int[]{1, 1, 4, 1, 1, 3}, 95);
        table.addIntSample(new int[]{1, 1, 4, 3, 1, 1}, 96);
        table.addIntSample(new int[]{4, 1, 1, 1, 1, 3}, 97);
        table.addIntSample(new int[]{4, 1, 1, 3, 1, 1}, 98);
        table.addIntSample(new int[]{1, 1, 3, 1, 4, 1}, 99);
        table.addIntSample(new int[]{1, 1, 4, 1, 3, 1}, 100);
        table.addIntSample(new int[]{3, 1, 1, 1, 4, 1}, 101);
        table.addIntSample(new int[]{4, 1, 1, 1, 3, 1}, 102);
        // Values 103 to 105 are the three start symbols listed in startGuards; SymbolChecker
        // accepts them only at index 0.
        table.addIntSample(new int[]{2, 1, 1, 4, 1, 2}, 103);
        table.addIntSample(new int[]{2, 1, 1, 2, 1, 4}, 104);
        table.addIntSample(new int[]{2, 1, 1, 2, 3, 2}, 105);
        // Grouping runs after all 106 rows are added, so every symbol takes part in it.
        table.groupByLengthAndSymbol(decodeType);
        // Three possible start values but a single end value, matching the one stop pattern
        // registered above.
        startGuards = toIdentityMap(new int[]{103, 104, 105});
        endGuards = toIdentityMap(new int[]{106});
        
 	}
	
	/**
	 * This and the two ratio getters below return fixed tuning constants that are identical on
	 * every call.
	 */
	@Override
 	public float getBarRatio() {
		
        return 0.85f;
 	}

	@Override
	public float getSpaceRatio() {
		
        return 0.70f;
 	}

	@Override
	public float getQuietZoneRatio() {
		
        return 0.74f;
 	}

	/**
	 * Not inverted, so decode passes true (!isInverted()) to mergeElementsDefault and decodeSubset
	 * passes false to SegmentTracer.traceLine.
	 */
	@Override
	public boolean isInverted() {
		
        return false;
 	}

	/**
	 * A small negative constant, returned unchanged on each call.
	 */
	@Override
	public float getOffset() {
		
		return -0.02f;
 	}

	/**
	 * decodeSubset passes this value as the last argument of SegmentTracer.traceLine.
	 */
	@Override
	public float getHeightRatio() {
		
 		return 4;
 	}

}
