package com.aspose.barcode.internal.layout;

import android.graphics.PointF;

import com.aspose.barcode.BarCodeSettings;
import com.aspose.barcode.GraphicsSurface;
import com.aspose.barcode.Pen;
import com.aspose.barcode.generation.BarCodeGenerator;
import com.aspose.barcode.internal.util.TypeUtils;
import com.aspose.barcode.internal.numeric.DecimalMath;
import com.aspose.barcode.internal.numeric.StringHelper;

/**
 * Draws one bar row per line of encoded text, with separator lines at the top, between rows and at
 * the bottom.
 */
class StackedRowLayout extends BarCodeLayout {
	public StackedRowLayout(BarCodeGenerator generator, BarCodeSettings renderer) {
		super(generator, renderer);
	}

	// Derives the row aspect ratio from the requested barcode height
    @Override
	protected void computeBarSizes() {
		// The super call must run first, because it sets the row heights whose count is used
		// below.
		super.computeBarSizes();

		if (getGenerator().getAutoSizeMode() != 0) {
			// valid only for auto-size mode
			int maxHeight = (int) getGenerator().getBarCodeHeight().getPixels()
					- (int) DecimalMath.round(getGenerator().getXDimension().getPixels()) * (1 + getDrawing().getLineHeights().length);
			// Example: height 100, X-dimension 2 and 3 rows give 100 - 2*4 = 92, then 92 / 3 = 30
			// per row by integer division, so the aspect ratio becomes 15. There is always at
			// least one row, so the division never sees zero.
			int newWidth = maxHeight / getDrawing().getLineHeights().length;

			getGenerator().getD2().setAspectRatio(newWidth
							/ getGenerator().getXDimension().getPixels());
		}
	}

	// One row per line of the encoded text; the first row also holds the top separator
	@Override
	public int[] getWidths() {
		int spacing = getDrawing().getSpacing();

		// The count starts at 1, so empty text still gives one row.
		int lineCount = 1;
		for (char ch : StringHelper.toCharArray(getEncodedText())) {
			if (ch == '\n') {
				lineCount++;
			}
		}

		int[] rowsHeights = new int[lineCount];
		// Each row body is spacing times aspect ratio, rounded. The first row adds two modules and
		// the others add one: spacing 2, ratio 5 and three lines give 14, 12, 12.
		int md = (int) DecimalMath.round(getDrawing().getSpacing() * getGenerator().getD2().getAspectRatio());

		// First line

		int l = 0;

		rowsHeights[l++] = md + 2 * spacing;

		// Other lines

		while (l < rowsHeights.length) {
			rowsHeights[l++] = md + spacing;
		}

		return rowsHeights;
	}

	// Draw lines to divide bars in separate stacked rows
    @Override
	protected void drawBars(GraphicsSurface g) {
		super.drawBars(g);

		// Integer division: spacing 3 puts the top line 1 px below the start zone. The max keeps
		// it non-negative.
		float center = DecimalMath.max(0, (float) (TypeUtils.toInt32(
				getDrawing().getStartZone().getY(), 13) + getDrawing()
				.getSpacing() / 2));

		// Get a pen using module width

		Pen pen = g.createPen(getGenerator().getForeColor(), getDrawing()
				.getSpacing());

		try {
			float startX = getDrawing().getStartZone()
					.getX();
			// endX is the last pixel column inside the bounds.
			float endX = startX
					+ getDrawing().getBounds().getWidth() - 1;

			// First top line

			g.strokeLine(pen, new PointF(startX, center),
					new PointF(endX, center));

			// All middle lines

			for (int l = 0; l + 1 < getDrawing().getLineHeights().length; l++) {

				// Middle separators sit one module above each row boundary and are inset by 11
				// modules on both sides.
				center += getDrawing().getLineHeights()[l];

				g.strokeLine(pen, new PointF(startX + getDrawing().getSpacing()
						* 11, center - getDrawing().getSpacing()),
						new PointF(endX - getDrawing().getSpacing()
								* 11, center - getDrawing().getSpacing()));
			}

			// The bottom line sits one module above the end of the last row.
			center += getDrawing()
					.getLineHeights()[getDrawing().getLineHeights().length - 1];

			// Last bottom line

			g.strokeLine(pen, new PointF(startX, center - getDrawing()
					.getSpacing()), new PointF(endX, center
					- getDrawing().getSpacing()));
		} finally {
			if (pen != null) {
				pen.dispose();
			}
		}
	}
}
