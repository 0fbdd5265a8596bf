/*
 * Holds one decoded barcode read: its raw text, symbology, corner points, scale, rank and a tally
 * of values seen for the same symbol. While no ValueMap exists, the raw text is the value. The
 * first addValue or mergeFrom call creates the map, seeded with the current value, and later reads
 * report the map's value and count. refineCorners grows this candidate's four corners to the union
 * with an overlapping axis-aligned read. alignCorners takes the other read's corners when this
 * one's lie on a single row. Because toString includes the value and its count, hashCode changes
 * whenever values are added.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.Code128DataPortion;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.BoundsInt;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.numeric.ArrayHelper;
import com.aspose.barcode.internal.numeric.DecimalMath;
import com.aspose.barcode.internal.numeric.StringHelper;

public class DecodeCandidate {
    /**
     * Public fields that callers may set directly; -1 means unset for index and column.
     */
    public int index = -1;
    public String text = "";
    public int column = -1;
    private String rawText;
    private String checksumText;
    private float confidence;
    private int startOffset;
    private int endOffset;
    private SingleDecodeType symbology;
    private char startChar;
    private char endChar;
    /**
     * Starts as an empty list, so getPortions returns a non-null list unless setPortions is given
     * null.
     */
    private GenericList<Code128DataPortion> portions = new GenericList<>();
    /**
     * Null until getPoints creates it or a constructor supplies it. getBounds treats null and
     * empty alike.
     */
    private GenericList<Point> points;
    private int leftBound = -1;
    private int rightBound = -1;
    private int topBound = -1;
    private int bottomBound = -1;
    private boolean isValid = false;
    private boolean isChecked = false;
    public int row;
    private int valueIndex = -1;
    private float moduleSize;
    public Integer[] cornerPoints;
    private ValueMap valueMap;
    private int hitCount;
    private double weightSum;
    public GenericList<Integer> valueSet;
    public float scale;
    public int rank;
    private boolean flagged;
    private int groupId;
    private boolean merged;

    /**
     * Starts with scale 0, no hits and zero weight; every other constructor chains here.
     */
    public DecodeCandidate() {
        this.setScale(0);
        this.hitCount = 0;
        this.weightSum = 0;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int value) {
        this.index = value;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String value) {
        this.text = value;
    }

    public int getColumn() {
        return this.column;
    }

    public void setColumn(int value) {
        this.column = value;
    }

    public SingleDecodeType getSymbology() {
        return this.symbology;
    }

    public void setSymbology(SingleDecodeType value) {
        this.symbology = value;
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    public void setChecked(boolean value) {
        this.isChecked = value;
    }

    public int getLeftBound() {
        return this.bottomBound;
    }

    public void setLeftBound(int value) {
        this.bottomBound = value;
    }

    public boolean isValid() {
        return this.isValid;
    }

    public void setValid(boolean value) {
        this.isValid = value;
    }

    public void setTopBound(int step) {
        this.rightBound = step;
    }

    public void setBottomBound(int step) {
        this.topBound = step;
    }

    public int getRightBound() {
        return this.leftBound;
    }

    public void setRightBound(int value) {
        this.leftBound = value;
    }

    public int getTopBound() {
        return this.rightBound;
    }

    public int getBottomBound() {
        return this.topBound;
    }

    public int getScaleValue() {
        return this.startOffset;
    }

    public void setScaleValue(int value) {
        this.startOffset = value;
    }

    public int getEndOffset() {
        return this.endOffset;
    }

    public void setEndOffset(int value) {
        this.endOffset = value;
    }

    public char getStartChar() {
        return this.startChar;
    }

    public void setStartChar(char value) {
        this.startChar = value;
    }

    public char getEndChar() {
        return this.endChar;
    }

    public void setEndChar(char value) {
        this.endChar = value;
    }

    public String getValue() {
        // Once a ValueMap exists it decides the value. A null map value falls back to the raw
        // text.
        if (valueMap != null) {
            Object value = valueMap.getValue();
            if (value == null) {
                return rawText;
            }
            return value.toString();
        }
        return rawText;
    }

    public void setRawText(String value) {
        // Dropping the map discards any tally built by addValue, so the new raw text becomes the
        // value again.
        valueMap = null;
        this.rawText = value;
    }

    public int getValueCount() {
        if (valueMap != null) {
            return valueMap.getCount();
        }
        return 0;
    }

    public String getChecksumText() {
        return this.checksumText;
    }

    public void setChecksumText(String value) {
        this.checksumText = value;
    }

    public float getConfidence() {
        return this.confidence;
    }

    public void setConfidence(float value) {
        this.confidence = value;
    }

    public GenericList<Code128DataPortion> getPortions() {
        return this.portions;
    }

    public void setPortions(GenericList<Code128DataPortion> value) {
        this.portions = value;
    }

    public char[] getRawChars() {
        return StringHelper.toCharArray(rawText);
    }

    public void setRawChars(char[] value) {
        // Builds the text by appending one char at a time. An empty array gives the empty string.
        rawText = "";
        char[] chars = value;
        for (char ch : chars) {
            rawText = rawText + ch;
        }
    }

    public BoundsInt getBounds() {
        // X and Y coordinates are sorted separately to find the extremes, and the sizes count both
        // edges. For corners (10,5), (30,5), (30,9) and (10,9), the result is left 10, top 5,
        // width 21 and height 5.
        if (points != null && points.size() > 0) {
            Integer[] pointsXs = new Integer[points.size()];
            Integer[] pointsYs = new Integer[points.size()];
            for (int i = 0; i < pointsYs.length; i++) {
                pointsXs[i] = points.getItem(i).getX();
                pointsYs[i] = points.getItem(i).getY();
            }
            ArrayHelper.sort(pointsXs);
            ArrayHelper.sort(pointsYs);
            int width = pointsXs[pointsXs.length - 1] - pointsXs[0] + 1;
            int height = pointsYs[pointsYs.length - 1] - pointsYs[0] + 1;
            return new BoundsInt(pointsXs[0].intValue(), pointsYs[0].intValue(), width, height);
        }
        return BoundsInt.EMPTY;
    }

    public GenericList<Point> getPoints() {
        // Creates the list on first use, so it never returns null. Callers receive the live list,
        // and edits to it change this candidate's bounds.
        GenericList<Point> returnValue = this.points;
        if (returnValue == null) {
            while (true) {
                returnValue = this.points = new GenericList<Point>();
                break;
            }
        }
        return returnValue;
    }

    public int getRank() {
        return this.valueIndex;
    }

    public void setRank(int value) {
        this.valueIndex = value;
    }

    public float getScale() {
        return this.moduleSize;
    }

    public void setScale(float value) {
        this.moduleSize = value;
    }

    /**
     * The arguments come in the order endChar, then startChar; each is stored in the field of the
     * same name.
     */
    public DecodeCandidate(char[] rawChars, int startOffset, int endOffset, char endChar, char startChar, SingleDecodeType symbology) {
        this();
        this.rawText = "";
        char[] chars = rawChars;
        for (char ch : chars) {
            rawText = rawText + ch;
        }

        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.startChar = startChar;
        this.endChar = endChar;
        this.symbology = symbology;
    }

    public DecodeCandidate(Character[] rawChars, int startOffset, int endOffset, char endChar, char startChar, SingleDecodeType symbology) {
        this();
        this.rawText = "";
        Character[] chars = rawChars;
        for (Character ch : chars) {
            char currentChar = ch;
            rawText = rawText + currentChar;
        }

        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.startChar = startChar;
        this.endChar = endChar;
        this.symbology = symbology;
    }

    public DecodeCandidate(String value, SingleDecodeType symbology) {
        this();
        this.rawText = value;
        this.symbology = symbology;
    }

    public DecodeCandidate(String value, SingleDecodeType symbology, GenericList<Point> points) {
        this();
        this.rawText = value;
        this.symbology = symbology;
        this.points = points;
    }

    public DecodeCandidate(char[] rawChars, SingleDecodeType symbology) {
        this();
        this.rawText = "";
        char[] chars = rawChars;
        for (char ch : chars) {
            rawText = rawText + ch;
        }

        this.symbology = symbology;
    }

    public void setCornerPoints(Integer[] corners) {
        cornerPoints = corners;
    }

    @Override
    public int hashCode() {
        // Derived from toString, so it covers the symbology, the value and the value count. It
        // changes whenever addValue alters the tally, so a candidate should not be altered while
        // it serves as a hash key.
        return this.toString().hashCode();
    }

    @Override
    public String toString() {
        return StringHelper.format("y [{0}],x[{1} @ {2}]", new Object[]{symbology, getValue(), Integer.valueOf(getValueIndex())});
    }

    public int getValueIndex() {
        // Without a map a candidate stands for one read. With a map, the map's count is used, and
        // mergeFrom passes it on as the weight.
        if (valueMap != null) {
            return valueMap.getCount();
        }
        return 1;
    }

    public void addValue(String s, int times) {
        // The first call seeds a new map with the value held so far, so that value is not lost.
        // For a value "A", addValue("B", 2) starts the map from "A" and then adds "B" twice.
        if (valueMap == null) {
            valueMap = new ValueMap();
            valueMap.initialize(getValue());
        }
        valueMap.add(s, times);
    }

    public void mergeFrom(DecodeCandidate candidate) {
        // Symbologies are compared by reference, and only a matching one contributes its value,
        // weighted by its own count.
        if (candidate.symbology == symbology) {
            this.addValue(candidate.getValue(), candidate.getValueIndex());
        }
    }

    public void addValue(String value) {
        this.addValue(value, 1);
    }

    public void updateRank(int rank) {
        // Sets the rank only while the current rank is 0 or negative and the new one is positive;
        // later positive ranks are ignored.
        if (rank > 0 && this.getRank() <= 0) {
            this.setRank(rank);
        }
    }

    public void updateScale(float scale) {
        // Keeps the largest scale offered, so calls in any order end at the maximum.
        if (this.getScale() < scale) {
            this.setScale(scale);
        }
    }

    public boolean overlaps(DecodeCandidate candidate) {
        // The other read counts as horizontal when every point after the first shares the second
        // point's Y. A read with zero or one point also counts as horizontal.
        boolean horizontal = true;
        for (int i = 1; i < candidate.getPoints().size(); i++) {
            if (candidate.getPoints().getItem(i).getY() != candidate.getPoints().getItem(1).getY()) {
                horizontal = false;
            }
        }

        if (horizontal) {
            // Horizontal reads are compared on their X extents and others on their Y extents.
            // Ranges that only touch, where one's right equals the other's left, do not overlap.
            if (DecimalMath.min(getBounds().getRight(), candidate.getBounds().getRight()) <= DecimalMath.max(getBounds().getLeft(), candidate.getBounds().getLeft())) {
                return false;
            }
        } else {
            if (DecimalMath.min(getBounds().getBottom(), candidate.getBounds().getBottom()) <= DecimalMath.max(getBounds().getTop(), candidate.getBounds().getTop())) {
                return false;
            }
        }

        return true;
    }

    public void refineCorners(DecodeCandidate candidate) {
        // Only proceeds when both ranks are negative and neither read is flagged. Both reads must
        // have at least four points.
        if (this.getRank() >= 0 || candidate.getRank() >= 0) {
            return;
        }
        if (this.isFlagged() || candidate.isFlagged()) {
            return;
        }
        GenericList<Point> points = candidate.getPoints();

        boolean isSquared = false; // rectangle corners match by X
        int x1 = points.getItem(0).getX();
        int x2 = points.getItem(1).getX();
        int x3 = points.getItem(2).getX();
        int x4 = points.getItem(3).getX();
        // The other read's four X values must pair up within 1 pixel, and likewise its Y values
        // below. Only an axis-aligned rectangle is merged.
        if ((DecimalMath.abs(x1 - x2) <= 1 && DecimalMath.abs(x3 - x4) <= 1) || (DecimalMath.abs(x1 - x3) <= 1 && DecimalMath.abs(x2 - x4) <= 1) || (DecimalMath.abs(x1 - x4) <= 1 && DecimalMath.abs(x2 - x3) <= 1)) {
            isSquared = true;
        }

        boolean isYsquared = false; // rectangle corners match by Y
        int y1 = points.getItem(0).getY();
        int y2 = points.getItem(1).getY();
        int y3 = points.getItem(2).getY();
        int y4 = points.getItem(3).getY();
        if ((DecimalMath.abs(y1 - y2) <= 1 && DecimalMath.abs(y3 - y4) <= 1) || (DecimalMath.abs(y1 - y3) <= 1 && DecimalMath.abs(y2 - y4) <= 1) || (DecimalMath.abs(y1 - y4) <= 1 && DecimalMath.abs(y2 - y3) <= 1)) {
            isYsquared = true;
        }

        if (!isSquared) {
            return;
        }
        if (!isYsquared) {
            return;
        }

        int minX = DecimalMath.min(DecimalMath.min(DecimalMath.min(points.getItem(0).getX(), points.getItem(1).getX()), points.getItem(2).getX()), points.getItem(3).getX());
        int minY = DecimalMath.min(DecimalMath.min(DecimalMath.min(points.getItem(0).getY(), points.getItem(1).getY()), points.getItem(2).getY()), points.getItem(3).getY());

        int maxX = DecimalMath.max(DecimalMath.max(DecimalMath.max(points.getItem(0).getX(), points.getItem(1).getX()), points.getItem(2).getX()), points.getItem(3).getX());
        int maxY = DecimalMath.max(DecimalMath.max(DecimalMath.max(points.getItem(0).getY(), points.getItem(1).getY()), points.getItem(2).getY()), points.getItem(3).getY());

        if (maxX < minX || maxY < minY) {
            return;
        }

        // A rectangle with any negative coordinate is ignored.
        if (minX < 0 || maxX < 0 || minY < 0 || maxY < 0) {
            return;
        }

        int minX2 = DecimalMath.min(DecimalMath.min(DecimalMath.min(getPoints().getItem(0).getX(), getPoints().getItem(1).getX()), getPoints().getItem(2).getX()), getPoints().getItem(3).getX());
        int minY2 = DecimalMath.min(DecimalMath.min(DecimalMath.min(getPoints().getItem(0).getY(), getPoints().getItem(1).getY()), getPoints().getItem(2).getY()), getPoints().getItem(3).getY());

        int maxX2 = DecimalMath.max(DecimalMath.max(DecimalMath.max(getPoints().getItem(0).getX(), getPoints().getItem(1).getX()), getPoints().getItem(2).getX()), getPoints().getItem(3).getX());
        int maxY2 = DecimalMath.max(DecimalMath.max(DecimalMath.max(getPoints().getItem(0).getY(), getPoints().getItem(1).getY()), getPoints().getItem(2).getY()), getPoints().getItem(3).getY());

        // Grows this read's box to the union of both. For example, x 10..50 and y 20..40 joined
        // with x 45..80 and y 18..40 gives x 10..80 and y 18..40.
        if (minX2 > minX) {
            minX2 = minX;
        }
        if (minY2 > minY) {
            minY2 = minY;
        }
        if (maxX2 < maxX) {
            maxX2 = maxX;
        }
        if (maxY2 < maxY) {
            maxY2 = maxY;
        }

        // The corners are rewritten as a fresh set of four, clockwise from the top-left:
        // (minX,minY), (maxX,minY), (maxX,maxY), (minX,maxY).
        getPoints().clear();
        getPoints().addItem(new Point(minX2, minY2));
        getPoints().addItem(new Point(maxX2, minY2));
        getPoints().addItem(new Point(maxX2, maxY2));
        getPoints().addItem(new Point(minX2, maxY2));
    }

    public void alignCorners(DecodeCandidate candidate) {
        // Finds the Y extents of both reads from their first four points, so each read needs at
        // least four.
        int msy1 = DecimalMath.min(DecimalMath.min(DecimalMath.min(getPoints().getItem(0).getY(), getPoints().getItem(1).getY()), getPoints().getItem(2).getY()), getPoints().getItem(3).getY());
        int msy2 = DecimalMath.max(DecimalMath.max(DecimalMath.max(getPoints().getItem(0).getY(), getPoints().getItem(1).getY()), getPoints().getItem(2).getY()), getPoints().getItem(3).getY());

        int sy1 = DecimalMath.min(DecimalMath.min(DecimalMath.min(candidate.getPoints().getItem(0).getY(), candidate.getPoints().getItem(1).getY()), candidate.getPoints().getItem(2).getY()), candidate.getPoints().getItem(3).getY());
        int sy2 = DecimalMath.max(DecimalMath.max(DecimalMath.max(candidate.getPoints().getItem(0).getY(), candidate.getPoints().getItem(1).getY()), candidate.getPoints().getItem(2).getY()), candidate.getPoints().getItem(3).getY());

        if (msy1 == msy2 && sy1 != sy2) { // own corners lie on one line, the candidate's do not: take the candidate's
            // Copies are stored so that later edits to either read's points do not reach the
            // other.
            getPoints().setItem(0, candidate.getPoints().getItem(0).copy());
            getPoints().setItem(1, candidate.getPoints().getItem(1).copy());
            getPoints().setItem(2, candidate.getPoints().getItem(2).copy());
            getPoints().setItem(3, candidate.getPoints().getItem(3).copy());
        }
    }

    public void incrementHits() {
        hitCount++;
    }

    public int getHitCount() {
        return hitCount;
    }

    public double getWeightSum() {
        return weightSum;
    }

    public void addWeight(int distance) {
        // Accumulates square roots, so distances 9 and 16 add 3 and 4 for a total of 7.
        weightSum += DecimalMath.sqrt(distance);
    }

    /**
     * @return minimum width
     */
    public float getMinimumWidth() {
        // With 8 or fewer values the result is 0, up to 16 it equals the count (12 gives 12), and
        // above 16 it is twice the count (20 gives 40).
        if (getValueCount() <= 8) {
            return 0;
        }

        if (getValueCount() <= 16) {
            return getValueCount();
        }

        return getValueCount() * 2;
    }

    public boolean isFlagged() {
        return this.flagged;
    }

    public void setFlagged(boolean value) {
        this.flagged = value;
    }

    public int getGroupId() {
        return this.groupId;
    }

    public void setGroupId(int value) {
        this.groupId = value;
    }

    public boolean isMerged() {
        return this.merged;
    }

    public void setMerged(boolean value) {
        this.merged = value;
    }

    /**
     * Ranks the candidate against an overlapping one of another type; the higher wins a tie.
     */
    public int priority;
    private int length;

    public SingleDecodeType getDecodeType() {
        return getSymbology();
    }

    /**
     * @return the corner points, the same list as getPoints
     */
    public GenericList<Point> getCorners() {
        return getPoints();
    }

    /**
     * A result is uncertain when its decoder flagged it as deniable.
     */
    public boolean isUncertain() {
        return isChecked();
    }

    public void markMerged() {
        setMerged(true);
    }

    /**
     * Records the length of the left edge when neighbouring reads were merged.
     */
    public void setLength(int value) {
        length = value;
    }
}
