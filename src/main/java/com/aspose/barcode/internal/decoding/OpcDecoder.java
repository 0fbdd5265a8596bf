/*
 * Turns exactly five integer values into OPC text through buildText. Unless checksumValidation is
 * 2, the text must pass verifyChecksum; on success the level becomes 3, the check digit is stored,
 * and the text is replaced by the verified data. Any other length, empty text or a failed check
 * gives null.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.numeric.StringHelper;

public class OpcDecoder extends AbstractDecoder {
	@Override
	public ChecksumStage newInstance() {
		return new OpcDecoder();
	}

	@Override
	public StageResult decodeIntegers(Integer[] values, BaseDecodeType type, DecodeOptions options) {
		if (5 != values.length)
			return null;
		StageResult decoded = new StageResult(DecodeType.OPC, values);
		String temp = this.buildText(values);
		if (StringHelper.isNullOrEmpty(temp))
			return null;
		if (2 != options.checksumValidation) {
			ChecksumResult checked = this.verifyChecksum(temp, DecodeType.OPC, 1);
			if (null == checked)
				return null;
			decoded.level = 3;
			decoded.checksum = checked.checkDigit;
			temp = checked.data;
		}
		decoded.text = temp;
		return decoded;
	}
}
