/*
 * Finds QR-family symbols in the scan's luminance data and turns each one into a character
 * candidate added to the context's candidate list. process checks which of plain QR, GS1 QR and
 * Micro QR the decode type allows, and only then calls decodeQrSymbols. Symbols read as full QR go
 * through decodeQrText, which, when GS1 QR is allowed, uses parseFnc1 to rewrite the text into
 * parenthesised application identifiers. Any other symbol becomes a Micro QR candidate with its
 * text as is.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.decoding2.DisposableStage;
import com.aspose.barcode.internal.decoding2.CharDecodeCandidate;
import com.aspose.barcode.internal.decoding2.DecodeCandidateList;
import com.aspose.barcode.internal.decoding2.ScanContext;
import com.aspose.barcode.internal.decoding2.Stage;
import com.aspose.barcode.internal.gs1.AiDefinition;
import com.aspose.barcode.internal.gs1.AiRegistry;
import com.aspose.barcode.internal.numeric.StringHelper;
import com.aspose.barcode.internal.qrcode.QrSymbolReader;
import com.aspose.barcode.internal.util.TypeUtils;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.tuples.Pair;

/// Decodes QR, GS1 QR and Micro QR symbols.
class QrDecoder extends DisposableStage
{
	private static void decodeQrSymbols(ScanContext context, DecodeCandidateList results, boolean enableQr, boolean enableMicro, boolean enableGpr)
	{
		boolean multiLine = context.isMultiLine();
		boolean complexMode = context.isComplexMode();
		// Bit fixing is requested only in mode 2.
		boolean tryFixBits = context.getMode() == 2;
		GenericList<QrSymbolReader.DecodedSymbol> decodedSymbols = QrSymbolReader.decode(
				context.getLuminance(), 
				enableQr || enableGpr,  
				enableMicro, 
				tryFixBits, 
				multiLine, 
				complexMode, 
				context.getMode());

		for (int i = 0; i < decodedSymbols.size(); i++)
		{
			QrSymbolReader.DecodedSymbol entry = decodedSymbols.getItem(i);
			CharDecodeCandidate candidate = null;

			if (TypeUtils.isInstanceOf(entry, QrSymbolReader.QrSymbol.class))
			{
				candidate = decodeQrText(enableGpr, enableQr, entry.text);
			}
			else
			{
				candidate = new CharDecodeCandidate(StringHelper.toCharArray(entry.text), DecodeType.MICRO_QR);
			}
			
			// A null candidate comes only from decodeQrText when GS1 parsing fails and plain QR is
			// not allowed, so that symbol is dropped.
			if (candidate != null)
			{
				candidate.getPoints().add(entry.topLeft.copy());
				candidate.getPoints().add(entry.topRight.copy());
				candidate.getPoints().add(entry.bottomRight.copy());
				candidate.getPoints().add(entry.bottomLeft.copy());
				// The symbol angle is converted from radians to degrees, so an angle of π/2 gives
				// 90.
				candidate.setConfidence((float)(entry.angle / Math.PI) * 180.0F);
				
				if (TypeUtils.isInstanceOf(entry, QrSymbolReader.QrSymbol.class))
				{
					QrSymbolReader.QrSymbol qrEntry = (QrSymbolReader.QrSymbol)entry;
					candidate.setVersion(qrEntry.version);
					candidate.setErrorLevel(qrEntry.errorLevel);
					candidate.setEncodeMode(qrEntry.encodeMode);
				}

				candidate.setMetadata(entry.metadata);

				// add recognized result
				results.add(candidate);
			}
		}
        return;
	}

	private static CharDecodeCandidate decodeQrText(boolean enableGpr, boolean enableQr, String decodedText)
	{
		CharDecodeCandidate candidate = null;
		// Without GS1 the raw text is always accepted as plain QR; with GS1, text that fails
		// parseFnc1 falls back to plain QR only if that type is also allowed.
		if (!enableGpr)
		{
			candidate = new CharDecodeCandidate(StringHelper.toCharArray(decodedText), DecodeType.QR);
		}
		else
		{
			// GS1 QR code should begin with FNC1 character
			Pair<String, Boolean> fnc1Result = parseFnc1(decodedText);
			if (fnc1Result.getSecond())
			{
				candidate = new CharDecodeCandidate(fnc1Result.getFirst().toCharArray(), DecodeType.GS_1_QR);
			}
			else if (enableQr)
			{
				candidate = new CharDecodeCandidate(StringHelper.toCharArray(decodedText), DecodeType.QR);
			}
		}
		
		return candidate;
	}

	@Override
	public void process(ScanContext context)
	{
		BaseDecodeType decodeType = context.getDecodeType();
		boolean isQrCodeAvailable = decodeType.containsAny(DecodeType.QR);
		boolean isGs1QrAvailable = decodeType.containsAny(DecodeType.GS_1_QR);
		boolean isMicroQrAvailable = decodeType.containsAny(DecodeType.MICRO_QR);

		if (isQrCodeAvailable || isMicroQrAvailable || isGs1QrAvailable)
		{
			decodeQrSymbols(context, context.getCandidates(), isQrCodeAvailable, isMicroQrAvailable, isGs1QrAvailable);
		}
	}

	private static Pair<String, Boolean> parseFnc1(String content)
	{
		String fnc1 = "<FNC1>";
		try
		{
			// Text without the leading marker is reported as not GS1, with the content returned
			// unchanged.
			if (StringHelper.isNullOrEmpty(content) || !StringHelper.startsWith(content, fnc1))
			{
				return new Pair(content, false);
			}

			String code = StringHelper.remove(content, 0, fnc1.length());
			TextBuilder str = new TextBuilder();
			while (code.length() > 0)
			{
				AiDefinition ai = AiRegistry.find(code);
				if (ai == null)
				{
					// An unknown identifier ends parsing as a failure, with the unparsed rest
					// appended.
					return new Pair(str.append(code).toString(), false);
				}

				String group1 = StringHelper.format("({0})", new Object[]{code.substring(0, ai.encodedLength())});
				String group2 = StringHelper.remove(code, 0, ai.encodedLength());
				str.append(group1);

				if (ai.isFixedLength())
				{
					// A fixed-length value takes exactly maxLength characters: for a definition
					// with encodedLength 2 and maxLength 4, "101234567" after the marker emits
					// "(10)1234" and continues with "567". If fewer characters remain, substring
					// throws and the catch below reports failure.
					String aiValue = group2.substring(0, ai.maxLength);
					code = StringHelper.remove(group2, 0, ai.maxLength);
					str.append(aiValue);
					continue;
				}

				// A variable-length value ends at the 0x1D separator, which is skipped; with no
				// separator the rest of the text is the last value.
				int separatorPos = StringHelper.indexOf(group2, (char)0x1D);

				if (separatorPos == -1)
				{
					if (group2.length() > ai.maxLength)
					{
						return new Pair(str.append(group2).toString(), true);
					}

					str.append(group2);
					code = StringHelper.remove(group2, 0, group2.length());
					continue;
				}

				String aiValue = StringHelper.substring(group2, 0, separatorPos);
				code = StringHelper.remove(group2, 0, separatorPos + 1);
				str.append(aiValue);
			}

			return new Pair(str.toString(), true);
		}
		catch (RuntimeException ex)
		{
			return new Pair(content, false);
		}
	}

	@Override
	public Stage newInstance()
	{
		return new QrDecoder();
	}
}
