/*
 * Holds one scan result: the decode type, module and bit counts, angle, score, confidence, index
 * range and three points. The copy constructor copies the values and gives each point its own
 * instance. The last point is what getLocation reports.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.spatial.LocationProvider;

class ScanCandidate implements LocationProvider
{
	public SingleDecodeType decodeType;
	public int moduleCount;
	public float angle;
	public float score;
	public int startIndex;
	public int endIndex;
	public int bitCount;
	public Point leftPoint;
	public Point rightPoint;
	public float confidence;
	public Point lastPoint;

	public ScanCandidate()
	{
		decodeType = DecodeType.NONE;
		moduleCount = 0;
		angle = 0.0f;
		score = 0.0f;
		startIndex = 0;
		endIndex = 0;
		bitCount = 0;
		leftPoint = Point.EMPTY.copy();
		rightPoint = Point.EMPTY.copy();
		confidence = 0.0f;
		lastPoint = Point.EMPTY.copy();
	}

	public ScanCandidate(ScanCandidate clone)
	{
		this();
		decodeType = clone.decodeType;
		moduleCount = clone.moduleCount;
		angle = clone.angle;
		score = clone.score;
		startIndex = clone.startIndex;
		endIndex = clone.endIndex;
		bitCount = clone.bitCount;

		clone.leftPoint.copyTo(leftPoint);
		clone.rightPoint.copyTo(rightPoint);
		confidence = clone.confidence;
		clone.lastPoint.copyTo(lastPoint);
	}

	/**
	 * Returns the stored point itself, so any change the caller makes to it alters this candidate.
	 */
	@Override
	public Point getLocation()
	{
		return lastPoint;
	}
}
