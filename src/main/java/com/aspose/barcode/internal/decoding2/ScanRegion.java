/*
 * Samples the luminance along one scan segment of a ScanContext and turns it into run data for
 * recognizers. buildSamples caches a sampler for the segment: a whole column or row when the
 * segment is vertical or horizontal, and otherwise the pixel values along the Bounds point
 * sequence. computeRunLengths splits those samples into alternating runs at or above and below a
 * threshold and caches them, while getValue supplies an Otsu threshold computed from the same
 * samples. When a candidate is found, processResult places its corner points on the segment from
 * the cached runs, hands it to the listener, stores an angle in its confidence and keeps it in the
 * feedback list. Run lengths must therefore exist before processResult is called.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.events.ResultListener;
import com.aspose.barcode.internal.events.SampleObserver;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.numeric.CalculationException;
import com.aspose.barcode.internal.numeric.DecimalMath;
import com.aspose.barcode.internal.numeric.DecimalMath;
import com.aspose.barcode.internal.numeric.NotSupportedException;

public class ScanRegion implements ScanState {
    /**
     * These are the alternating run lengths from computeRunLengths or setRunLengths, and the first
     * run starts at the segment's first sample.
     */
    protected GenericList runLengths;
    /**
     * The sampler is built once by buildSamples and then reused; for a row or column, it is
     * indexed by the image x or y coordinate.
     */
    protected ByteSampler samples;
    protected PixelSampler sampleIterator;
    protected int startX;
    protected int startY;
    protected int endX;
    protected int endY;
    /**
     * Every candidate that reaches the listener is appended here, and getFeedback exposes this
     * list.
     */
    private DecodeCandidateList feedback;
    private ScanContext matrix;
    private ResultListener listener;
    private SampleObserver observer;

    public SampleObserver getObserver() {
        return this.observer;
    }

    public ScanContext getMatrix() {
        return this.matrix;
    }

    /**
     * Integer.MIN_VALUE marks that no threshold has been set or used yet, and this is what lets
     * the first computeRunLengths report samples to the observer.
     */
    private int threshold = Integer.MIN_VALUE;
    private int cachedValue = Integer.MIN_VALUE;
    /**
     * MIN_VALUE means there is no override, so computeValue falls back to cachedValue.
     */
    private int value = Integer.MIN_VALUE;

    public ScanRegion(Point start, Point end, ScanContext matrix, ResultListener listener, SampleObserver observer) {
        this(start.getX(), start.getY(), end.getX(), end.getY(), matrix, listener, observer);
    }

    public ScanRegion(int startX, int startY, int endX, int endY, ScanContext matrix, ResultListener listener, SampleObserver observer) {
        this.matrix = matrix;
        
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        
        // Bounds yields the point sequence that buildSamples walks when the segment is slanted.
        this.sampleIterator = new PixelSampler(new Bounds(startX, startY, endX, endY), matrix);
        // With no listener, processResult returns at once and leaves the candidate untouched.
        if (listener != null) {
            this.listener = listener;
        }

        if (observer != null) {
            this.observer = observer;
        }

        this.feedback = new DecodeCandidateList();
    }

    @Override
    public void processResult(DecodeCandidate candidate) {
        if (this.listener == null) {
            return;
        }

        // Vertexes are set before the listener runs, so the listener already sees the candidate's
        // points, while the angle from correctRotation is filled in only afterwards.
        setVertexes(candidate);

        this.listener.onResult(candidate);
        correctRotation(candidate);
        this.feedback.addItem(candidate);
    }

    /**
     * Sets the four vertexes of the candidate from the run lengths along a vertical or horizontal scan line.
     */
    public void setVertexes(DecodeCandidate candidate) {
        // With no runs there is nothing to place, so the candidate keeps its current points.
        if (this.runLengths.size() == 0) {
            return;
        }

        int topBottomLine = 0;
        int leftRightLine = 0;
        // The runs before the scale value give the offset of the candidate's first module, then
        // the line's start along its axis is added; e.g. runs 3,5,2 with scale value 2 sum to 8.
        for (int i = 0; i < candidate.getScaleValue(); i++) {
            topBottomLine += (Integer) this.runLengths.getItem(i);
        }

        // A vertical segment measures along y from startY; any other segment measures along x from
        // startX.
        topBottomLine += (this.startX == this.endX) ? this.startY : this.startX;

        // The runs from the scale value to the end offset, inclusive, make up the candidate's
        // length, and indices past the end of the list are skipped.
        for (int i = candidate.getScaleValue(); i <= candidate.getEndOffset(); i++) {
            if (i < this.runLengths.size()) {
                leftRightLine += (Integer) this.runLengths.getItem(i);
            }
        }

        // One is subtracted so the end point lands on the last pixel of the final run; with runs
        // 3,5,2,4, scale value 2, end offset 3 and startY 10 on a vertical segment, the points are
        // (x,18) and (x,23), because 2+4-1 = 5.
        leftRightLine--;

        Point position1;
        Point position2;
        Point position3;
        Point position4;

        // Left, right
        if (this.startX == this.endX) {
            // The four points form a flat quadrilateral lying on the segment, since the third and
            // fourth points repeat the second and first.
            position1 = new Point(this.startX, topBottomLine);
            position2 = new Point(this.startX, topBottomLine + leftRightLine);
            position3 = new Point(position2.getX(), position2.getY());
            position4 = new Point(position1.getX(), position1.getY());

            candidate.getPoints().clear();
            candidate.getPoints().addItem(position1.copy());
            candidate.getPoints().addItem(position2.copy());
            candidate.getPoints().addItem(position3.copy());
            candidate.getPoints().addItem(position4.copy());
            return;
        }

        // Top, bottom
        if (this.startY == this.endY) {
            position1 = new Point(topBottomLine, this.startY);
            position2 = new Point(topBottomLine + leftRightLine, this.startY);
            position3 = new Point(position2.getX(), position2.getY());
            position4 = new Point(position1.getX(), position1.getY());

            candidate.getPoints().clear();
            candidate.getPoints().addItem(position1.copy());
            candidate.getPoints().addItem(position2.copy());
            candidate.getPoints().addItem(position3.copy());
            candidate.getPoints().addItem(position4.copy());
            return;
        }

        // A slanted segment has no single axis to measure along, so it is refused.
        throw new NotSupportedException("Unable to set vertexes.");
    }

    public ScanRegion(Descriptor descriptor, ScanContext matrix) {
        this.matrix = matrix;
        this.sampleIterator = new PixelSampler(descriptor, matrix);
    }

    @Override
    public Classifier getPixelSampler() {
        return this.sampleIterator;
    }

    @Override
    public DecodeCandidateList getFeedback() {
        return this.feedback;
    }

    public ByteSampler buildSamples() {
        // The sampler is built once and returned on every later call.
        if (this.samples != null) {
            return this.samples;
        }

        if (this.startX == this.endX) {
            // Index i of this sampler is the y coordinate in column startX, which is why
            // computeRunLengths reads it from startY to endY.
            this.samples = new ColumnSampler(this.matrix.getLuminance(), this.startX, this.matrix.getBounds().getHeight());
        } else if (this.startY == this.endY) {
            this.samples = new RowSampler(this.matrix.getLuminance(), this.startY, this.matrix.getBounds().getWidth());
        } else {
            GenericList list = new GenericList();
            // Rewinding first makes the walk start at the segment's first point even if the
            // iterator was used before.
            this.sampleIterator.rewind();
            while (this.sampleIterator.hasNext()) {
                Point point = this.sampleIterator.nextPoint().copy();
                list.addItem(this.matrix.getPixel(point.getX(), point.getY()));
            }

            // Here, index i is the position along the point sequence rather than an image
            // coordinate.
            this.samples = new ArraySampler((Byte[]) list.toArray(new Byte[0]));
        }

        return this.samples;
    }

    public int getThreshold() {
        return this.threshold;
    }

    public void setThreshold(int value) {
        this.threshold = value;
        // Dropping the cached runs forces the next computeRunLengths to recompute, and unless
        // value is Integer.MIN_VALUE, that computation no longer reports samples to the observer.
        this.runLengths = null;
    }

    @Override
    public GenericList computeRunLengths(int inThreshold) {
        // Cached runs are reused only when they exist and were made at the same threshold.
        if ((this.runLengths != null) && (this.threshold) == inThreshold) {
            return this.runLengths;
        }

        // samples are reported to the observer only on the first computation
        boolean first = (this.threshold == Integer.MIN_VALUE) && (this.observer != null);

        this.threshold = inThreshold;
        GenericList runCounts = new GenericList();
        runCounts.add(0);
        int runCountPosition = 0;
        // The state defaults to at-or-above; if begin lies past the samples, the loop never runs
        // and the result is a single run of length 0.
        boolean state = true;
        ByteSampler sampler = this.buildSamples();

        // A slanted segment walks its whole sample array from index 0, because its samples already
        // hold only the segment's pixels.
        int begin = 0;
        int end = sampler.getLength();
        int diff = sampler.getLength();

        // For axis-aligned segments, the walk covers begin to end inclusive: the loop runs while
        // offset <= diff, so it reads diff + 1 samples.
        if (this.startX == this.endX) {
            begin = this.startY;
            end = this.endY;
            diff = DecimalMath.abs(this.startY - this.endY);
        } else if (this.startY == this.endY) {
            begin = this.startX;
            end = this.endX;
            diff = DecimalMath.abs(this.startX - this.endX);
        }

        if (sampler.getLength() > begin) {
            // Starting in the first sample's own state keeps the first run from being empty.
            state = (sampler.getByte(begin) & 0xFF) >= this.threshold;
        }

        int i = begin;
        for (int offset = 0; (i < sampler.getLength()) && (offset <= diff); offset++) {
            // When begin is greater than end, the line is walked backwards, counting i down from
            // begin.
            if (begin < end) {
                i = begin + offset;
            } else {
                i = begin - offset;
            }

            // Indices outside the samples, such as negative ones when walking backwards, are
            // skipped, but the offset still advances.
            if ((i < 0) || (i >= sampler.getLength())) {
                continue;
            }

            int sampleAt = sampler.getByte(i) & 0xFF;
            if (first) {
                this.observer.addSample(sampleAt);
            }

            // A sample at or above the threshold is one state and anything below it is the other;
            // for example, samples 200,210,40,30,220 at threshold 128 give runs 2,2,1.
            boolean nstate = sampleAt >= inThreshold;
            if (nstate != state) {
                state = !state;
                runCounts.addItem(Integer.valueOf(0));
                runCountPosition++;
            }

            // Each sample adds one to the run that is currently open.
            runCounts.setItem(runCountPosition, (Integer) runCounts.getItem(runCountPosition) + 1);
        }

        this.runLengths = runCounts;
        return this.runLengths;
    }

    /**
     * value holds any override, and cachedValue keeps the computed value, so resetting the
     * override reuses it without calling computeOtsuThreshold again.
     */
    private int computeValue() {
        if (this.value == Integer.MIN_VALUE) {
            if (this.cachedValue == Integer.MIN_VALUE) {
                // The Otsu threshold is computed by the ScanContext over this region's samples
                // only.
                this.cachedValue = this.matrix.computeOtsuThreshold(this.buildSamples());
            }

            this.value = this.cachedValue;
        }
        return this.value;
    }

    @Override
    public void setValue(int value) {
        // Setting Integer.MIN_VALUE clears the override, so the next getValue returns the cached
        // computed value.
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.computeValue();
    }

    @Override
    public Point getStartPoint() {
        // A new Point is returned on each call, so callers can change it without moving the
        // region.
        return (new Point(this.startX, this.startY));
    }

    @Override
    public Point getEndPoint() {
        return (new Point(this.endX, this.endY));
    }

    /**
     * Helper method used to measure the correct rotation angle of the line. This method is used to correct the angle of the detected line in case it is rotated.
     */
    @Override
    public void correctRotation(DecodeCandidate candidate) {
        if (candidate == null) return;

        // Angles are measured only on exactly four points, and anything else gets confidence 0.
        if ((candidate.getPoints() == null) || (candidate.getPoints().size() != 4)) {
            candidate.setConfidence(0);
            return;
        }

        // Patch codes do not need this
        if (candidate.getSymbology() == DecodeType.PATCH_CODE) return;

        // Passing false selects the unflipped angles in measureAngle and skips the flipped
        // reordering in orderCorners.
        boolean barcorde = false;

        float rotation1 = measureAngle(candidate.getPoints(), barcorde);

        // An axis-aligned rectangle gives 0 or 90 directly, so no trigonometry is needed.
        if (rotation1 >= 0) {
            candidate.setConfidence(rotation1);
            return;
        }

        GenericList<Point> corners = orderCorners(candidate.getPoints(), barcorde);

        Point corner0Tmp = corners.getItem(0).copy();
        Point corner1Tmp = corners.getItem(1).copy();
        Point corner2Tmp = corners.getItem(2).copy();
        Point corner3Tmp = corners.getItem(3).copy();

        // This is the bounding box of the four corners, used only for the size check below.
        int maxX = DecimalMath.max(DecimalMath.max(DecimalMath.max(corner0Tmp.getX(), corner1Tmp.getX()), corner2Tmp.getX()),
                corner3Tmp.getX());
        int minX = DecimalMath.min(DecimalMath.min(DecimalMath.min(corner0Tmp.getX(), corner1Tmp.getX()), corner2Tmp.getX()),
                corner3Tmp.getX());
        int maxY = DecimalMath.max(DecimalMath.max(DecimalMath.max(corner0Tmp.getY(), corner1Tmp.getY()), corner2Tmp.getY()),
                corner3Tmp.getY());
        int minY = DecimalMath.min(DecimalMath.min(DecimalMath.min(corner0Tmp.getY(), corner1Tmp.getY()), corner2Tmp.getY()),
                corner3Tmp.getY());

        // a quadrilateral that is too narrow in either direction gets no angle
        if ((DecimalMath.abs(minX - maxX) <= 5) || (DecimalMath.abs(minY - maxY) <= 5)) {
            candidate.setConfidence(0);
            return;
        }

        // The first and fourth ordered corners give one side; cornerX shares corner0's x and
        // corner1's y, so it is the right-angle corner of a triangle whose leg from corner1 to
        // cornerX is horizontal.
        Point corner0 = corner0Tmp.copy();
        Point corner1 = corner3Tmp.copy();
        Point cornerX = new Point(corner0.getX(), corner1.getY());


        float size01 =
                (float) DecimalMath.sqrt(((corner0.getX() - corner1.getX()) * (corner0.getX() - corner1.getX())) +
                                                       (((corner0.getY() - corner1.getY()) * (corner0.getY() - corner1.getY()))));
        float sizeX0 =
                (float) DecimalMath.sqrt(((corner0.getX() - cornerX.getX()) * (corner0.getX() - cornerX.getX())) +
                                                       (((corner0.getY() - cornerX.getY()) * (corner0.getY() - cornerX.getY()))));
        float sizeX1 =
                (float) DecimalMath.sqrt(((corner1.getX() - cornerX.getX()) * (corner1.getX() - cornerX.getX())) +
                                                       (((corner1.getY() - cornerX.getY()) * (corner1.getY() - cornerX.getY()))));

        try {
            // The law of cosines gives the angle at corner1, which is the side's tilt from
            // horizontal; for corner0 (0,0) and corner1 (10,10), cornerX is (0,10), the legs are
            // 10 and 10 and the hypotenuse is about 14.14, so the cosine is about 0.707 and the
            // angle is 45 degrees.
            float angle = ((sizeX0 * sizeX0) - (sizeX1 * sizeX1) - (size01 * size01)) / (-2 * sizeX1 * size01);
            // A zero leg, as when both corners share an x, divides by zero and yields NaN or
            // infinity; the throw routes that case to the catch, which sets confidence 0.
            if (DecimalMath.isNaN(angle) || DecimalMath.isInfinity(angle)) {
                throw new CalculationException("");
            }

            // This converts radians to degrees; acos of a value rounded just past 1 gives NaN,
            // which the next check catches.
            candidate.setConfidence((float) ((180.0F * (float) DecimalMath.acos(angle)) / Math.PI));
            if (DecimalMath.isNaN(candidate.getConfidence()) ||
                    DecimalMath.isInfinity(candidate.getConfidence())) {
                throw new CalculationException("");
            }
        } catch (RuntimeException ex) {
            candidate.setConfidence(0);
            return;
        }

        // The tilt is mapped into 0 to 360 by where corner0 lies against corner1: with smaller or
        // equal y and greater or equal x it becomes 90 minus the tilt, with smaller or equal y and
        // smaller x it becomes 270 plus, with larger y and smaller x 270 minus, and with larger y
        // and greater or equal x 90 plus; for example, corner0 (0,0) and corner1 (10,10) turn 45
        // into 315.
        if (corner0.getY() <= corner1.getY()) {
            if (corner0.getX() >= corner1.getX()) {
                if (DecimalMath.abs(corner0.getY() - cornerX.getY()) >=
                        DecimalMath.abs(corner1.getY() - cornerX.getY())) {
                    candidate.setConfidence(90 - candidate.getConfidence());
                }
            } else {
                if (DecimalMath.abs(corner0.getY() - cornerX.getY()) >=
                        DecimalMath.abs(corner1.getY() - cornerX.getY())) {
                    candidate.setConfidence(270 + candidate.getConfidence());
                }
            }
        } else {
            if (corner0.getX() < corner1.getX()) {
                if (DecimalMath.abs(corner0.getY() - cornerX.getY()) >
                        DecimalMath.abs(corner1.getY() - cornerX.getY())) {
                    candidate.setConfidence(270 - candidate.getConfidence());
                }
            } else {
                if (DecimalMath.abs(corner0.getY() - cornerX.getY()) >
                        DecimalMath.abs(corner1.getY() - cornerX.getY())) {
                    candidate.setConfidence(90 + candidate.getConfidence());
                }
            }
        }
    }

    /**
     * This draws a Bresenham line from start to end with both ends included; for example, (0,0) to
     * (3,1) gives (0,0),(1,0),(2,1),(3,1), and equal ends give a single point.
     */
    public GenericList<Point> traceLine() {
        int x0 = this.startX;
        int y0 = this.startY;
        int x1 = this.endX;
        int y1 = this.endY;
        int dx = DecimalMath.abs(x1 - x0);
        int dy = DecimalMath.abs(y1 - y0);
        int sx = x0 < x1 ? 1 : -1;
        int sy = y0 < y1 ? 1 : -1;
        // err tracks how far the drawn pixels lag behind the ideal line, and doubling it into e2
        // decides whether x, y or both advance on this step.
        int err = dx - dy;
        int e2 = 0;

        GenericList points = new GenericList();

        while (true) {
            if ((x0 == x1) && (y0 == y1)) {
                break;
            }

            points.addItem(new Point(x0, y0));

            e2 = 2 * err;
            if (e2 > -dy) {
                err = err - dy;
                x0 = x0 + sx;
            }

            if (e2 < dx) {
                err = err + dx;
                y0 = y0 + sy;
            }
        }

        // The end point is added here because the loop stops as soon as it reaches it, before
        // adding it.
        points.addItem(new Point(x1, y1));
        return points;
    }

    /**
     * Returns a multiple of 90 degrees when the corners form an axis-aligned rectangle, otherwise -1.
     *
     * @param corners the four corners of the candidate
     * @param detectFlippedCodes whether the flipped angles are returned
     * @return the angle, or -1 if the sides are not axis-aligned
     */
    private static float measureAngle(GenericList<Point> corners, boolean detectFlippedCodes) {
        //this indicates the maximum slope that the linked lines could have
        float slopeMargine = (float) 0.0157;

        //these variables shows there is a diference in height and width that is not to big in the lines
        boolean topSide = DecimalMath.abs(
                ((1F * (corners.get(0).getY() - corners.get(1).getY())) / (corners.get(0).getX() - corners.get(1).getX())))
                <= slopeMargine;

        boolean botSide = DecimalMath.abs(
                ((1F * (corners.get(2).getY() - corners.get(3).getY())) / (corners.get(2).getX() - corners.get(3).getX())))
                <= slopeMargine;

        // Both horizontal sides must be flat within the margin; because this is float division, a
        // zero x difference gives infinity or NaN instead of throwing.
        if ((topSide != true) || (botSide != true)) {
            return -1;
        }

        //these variables shows there is a diference in height and width that is not to big in the lines
        boolean leftSide = DecimalMath.abs(
                ((1F * (corners.get(0).getX() - corners.get(3).getX())) / (corners.get(0).getY() - corners.get(3).getY())))
                <= slopeMargine;

        boolean rightSide = DecimalMath.abs(
                ((1F * (corners.get(1).getX() - corners.get(2).getX())) / (corners.get(1).getY() - corners.get(2).getY())))
                <= slopeMargine;

        // The vertical sides are checked in the same way, with x and y swapped.
        if ((leftSide != true) || (rightSide != true)) {
            return -1;
        }

        // compares the height of the left side with the width of the top side
        boolean orderRight = (DecimalMath.abs(corners.getItem(0).getY() - corners.getItem(3).getY()) <
                DecimalMath.abs(corners.getItem(0).getX() - corners.getItem(1).getX()));

        // A left side shorter than the top width means the shape is wider than tall; for example,
        // corners (0,0),(100,0),(100,20),(0,20) give 20 < 100, and so the result is 0.
        if (orderRight) {
            return detectFlippedCodes ? 180F : 0F;
        }

        return detectFlippedCodes ? 270F : 90F;
    }

    private static GenericList<Point> orderCorners(GenericList<Point> corners, boolean detectFlippedCodes) {
        try {
            //orders the corners, in case there are not in the correct order
            //finds the top-most and the bottom-most corner

            int smallestYValue = 100000;
            // smallestYValue and smallestYCorner find the topmost corner, with strict < keeping
            // the first of several equal ones, while smallestXValue and smallestXXCorner track the
            // largest y, which is the bottommost corner.
            int smallestYCorner = -1;
            int smallestXValue = -1;
            int smallestXXCorner = -1;

            for (int i = 0; i < corners.size(); i++) {
                if (corners.getItem(i).getY() < smallestYValue) {
                    smallestYValue = corners.getItem(i).getY();
                    smallestYCorner = i;
                }

                if (corners.getItem(i).getY() > smallestXValue) {
                    smallestXValue = corners.getItem(i).getY();
                    smallestXXCorner = i;
                }
            }

            //select side corners
            int closestRightSideCorner = -1;
            int closestLeftSideCorner = -1;

            //finding the left and right side corners
            for (int i = 0; i < corners.size(); i++) {
                if ((i == smallestYCorner) || (i == smallestXXCorner)) //skip the top-most and bottom-most corners
                {
                    continue;
                }

                // A corner counts as a left corner when it is within 5 to the right of the top
                // corner or left of it, and not right of the bottom corner; a later match replaces
                // an earlier one, and one corner can count as both left and right.
                if ((corners.getItem(i).getX() - 5) <= corners.getItem(smallestYCorner).getX() &&
                        corners.getItem(i).getX() <= corners.getItem(smallestXXCorner).getX()) {
                    closestLeftSideCorner = i;
                }

                if (corners.getItem(i).getX() >= corners.getItem(smallestYCorner).getX() &&
                        (corners.getItem(i).getX() + 5) >= corners.getItem(smallestXXCorner).getX()) {
                    closestRightSideCorner = i;
                }
            }

            // Without both a left and a right corner, the input order is kept.
            if ((closestLeftSideCorner == -1) || (closestRightSideCorner == -1)) {
                return corners;
            }

            //finding the distance between the top corner and the right side corner
            int tempX = DecimalMath.abs((corners.getItem(smallestYCorner).getX() -
                                                        corners.getItem(closestRightSideCorner).getX()));
            int tempY = DecimalMath.abs((corners.getItem(smallestYCorner).getY() -
                                                        corners.getItem(closestRightSideCorner).getY()));
            // This is the distance from the top corner to the right-side corner, and the next
            // lines compute the same distance for the left one.
            float distanceLeftToRight = (float) DecimalMath.sqrt((tempX * tempX) + (tempY * tempY));

            //finding the distance between the top corner and the left side corner
            tempX = DecimalMath.abs((corners.getItem(smallestYCorner).getX() -
                                                 corners.getItem(closestLeftSideCorner).getX()));
            tempY = DecimalMath.abs((corners.getItem(smallestYCorner).getY() -
                                                 corners.getItem(closestLeftSideCorner).getY()));
            float distanceRightToLeft = (float) DecimalMath.sqrt((tempX * tempX) + (tempY * tempY));

            GenericList<Point> bufferedCorners = new GenericList<Point>();

            //this step re-order the corners so the first point becomes the top-left corner
            //the second point becomes the top-right corner and so on, depending the format
            //of the image
            if (distanceLeftToRight > distanceRightToLeft) {
                bufferedCorners.addItem(corners.getItem(smallestYCorner).copy());
                bufferedCorners.addItem(corners.getItem(closestRightSideCorner).copy());
                bufferedCorners.addItem(corners.getItem(smallestXXCorner).copy());
                bufferedCorners.addItem(corners.getItem(closestLeftSideCorner).copy());

                if (detectFlippedCodes) {
                    Point temp = bufferedCorners.getItem(0).copy();
                    bufferedCorners.setItem(0, bufferedCorners.getItem(3).copy());
                    bufferedCorners.setItem(3, temp.copy());
                    bufferedCorners.getItem(1).setLocation(temp);
                    bufferedCorners.setItem(1, bufferedCorners.getItem(2).copy());
                    bufferedCorners.setItem(2, temp.copy());
                }
            } else {
                bufferedCorners.addItem(corners.getItem(closestLeftSideCorner).copy());
                bufferedCorners.addItem(corners.getItem(smallestYCorner).copy());
                bufferedCorners.addItem(corners.getItem(closestRightSideCorner).copy());
                bufferedCorners.addItem(corners.getItem(smallestXXCorner).copy());

                if (detectFlippedCodes) {
                    Point temp = bufferedCorners.getItem(0).copy();
                    bufferedCorners.setItem(0, bufferedCorners.getItem(2).copy());
                    bufferedCorners.setItem(2, temp.copy());
                    bufferedCorners.getItem(1).setLocation(temp);
                    bufferedCorners.setItem(1, bufferedCorners.getItem(3).copy());
                    bufferedCorners.setItem(3, temp.copy());
                }
            }

            return bufferedCorners;
        } catch (RuntimeException ex) {
            return corners;
        }
    }

    public void setRunLengths(GenericList runLengths) {
        // This supplies runs directly and leaves threshold unchanged, so a computeRunLengths call
        // at that threshold returns these runs as they are.
        this.runLengths = runLengths;
    }
}
