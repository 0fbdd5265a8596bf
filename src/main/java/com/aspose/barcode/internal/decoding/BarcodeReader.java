/*
 * Adapts a ScanContext to the scanner. decodeImage builds options and flags from the context's
 * mode and flag bits, then decodes the luminance data. It clears labels and converts each
 * BarcodeCandidate into a DecodeCandidate appended to the context's results. The other entry
 * points delegate to decodeImage; decodeWithFlag ignores its flag, and decodeImageAlt casts the
 * recognizer to ScanContext.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.diagnostics.Assert;
import com.aspose.barcode.internal.decoding2.BarcodeRecognizer;
import com.aspose.barcode.internal.decoding2.DecodeCandidate;
import com.aspose.barcode.internal.decoding2.DecodeCandidateList;
import com.aspose.barcode.internal.recognition.RecognizerBase;
import com.aspose.barcode.internal.decoding2.ScanContext;

public class BarcodeReader extends RecognizerBase {
	/**
	 * Corner points are added in the order a, b, c, d. Confidence is score converted from radians
	 * to degrees, so a score of π/4 gives 45. Scale is ratioX times 100, so 0.85 gives 85. The
	 * digits fill the corner-point array. The result is always flagged, and its checked state
	 * comes from the candidate.
	 */
	protected static DecodeCandidate convertResult(BarcodeCandidate item) {
		DecodeCandidate result = new DecodeCandidate(item.text, item.type);
		result.getPoints().add(item.points.a.toPoint());
		result.getPoints().add(item.points.b.toPoint());
		result.getPoints().add(item.points.c.toPoint());
		result.getPoints().add(item.points.d.toPoint());
		result.setConfidence((float)(item.score/Math.PI)*180);
		result.setChecksumText(item.label);
		Integer[] cornerPoints = new Integer[item.digits.length];
		for (int i=0; i<item.digits.length; i++)
			cornerPoints[i] = item.digits[i].intValue();
		result.setCornerPoints(cornerPoints);
		result.setScale(item.ratioX * (float)100);
		result.setChecked(item.flagged);
		result.setFlagged(true);
		Code128Processor.dispatch(result, item);
		return result;
	}

	@Override
	public void decodeImage(ScanContext context) {
		Assert.isTrue(null != context);
		DecodeOptions options = this.buildParams(context);
		ScanFlags flags = this.buildFlags(context);
		RecognitionParams settings = new RecognitionParams();
		GenericList<BarcodeCandidate> results = BarcodeScanner.decode(
				context.getLuminance(), context.getDecodeType(), flags, options, settings);
		DecodeFilters.clearLabels(results);
		this.addResults(results, context.getResults());
	}

	@Override
	public void decodeImageAlt(BarcodeRecognizer recognizer) {
		this.decodeImage((ScanContext)recognizer);
	}

	@Override
	public void decodeMulti(ScanContext context) {
		this.decodeImage(context);
	}

	@Override
	public void decodeWithFlag(ScanContext context, boolean flag) {
		this.decodeImage(context);
	}

	protected void addResults(GenericList<BarcodeCandidate> results, DecodeCandidateList decodes) {
		for (int i=0; i<results.size(); i++) {
			BarcodeCandidate result = results.get(i);
			decodes.add(convertResult(result));
		}
	}

	protected ScanFlags buildFlags(ScanContext context) {
		ScanFlags flags = new ScanFlags();
		// Mode 1 binarizes; modes 2 and 3 enable both multiple results and inversion. Mode 4 reads
		// bit 0x01 for inversion and bit 0x10 for multiple results, so flags 0x11 set both. Any
		// other mode leaves the defaults.
		if (context.getMode() == 1)
			flags.binarize = true;
		if (context.getMode() == 2 || context.getMode() == 3) {
			flags.multipleResults = true;
			flags.invert = true;
		}
		if (context.getMode() == 4) {
			if (((context.getFlags() & 1) & 0xFF) != 0)
				flags.invert = true;
			if (((context.getFlags() & 0x10) & 0xFF) != 0)
				flags.multipleResults = true;
		}
		return flags;
	}

	protected DecodeOptions buildParams(ScanContext context) {
		DecodeOptions options = new DecodeOptions();
		// A checksumValidation of 2 skips checksum verification in OpcDecoder and the second guard
		// slice in AbstractScanDecoder.
		options.checksumValidation = context.getDpiX();
		options.inverted = context.isInverted();
		// Extended mode is on for mode 3, and for mode 4 when bit 0x02 is set.
		if (context.getMode() == 3)
			options.extendedMode = true;
		if (context.getMode() == 4 && ((context.getFlags() & 2) & 0xFF) != 0)
			options.extendedMode = true;
		return options;
	}
}
