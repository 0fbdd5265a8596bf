package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.util.TypeUtils;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.numeric.DecimalMath;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.WorkAction;
import com.aspose.barcode.internal.parallel.WorkerSlot;
import com.aspose.barcode.internal.vision.Binarizer;
import com.aspose.barcode.internal.vision.BitmapUtils;
import com.aspose.barcode.internal.vision.Quadrangle;

/** 
 Single-row linear barcode detector with bounds extension.
*/
class LinearDetector
{
    /** 
     Detects a linear barcode on a grayscale bitmap.
    
     @param image The grayscale bitmap.
     @param symbologies The symbologies to search for.
     @param options The decoding options.
     @return List of detected barcode candidates.
    */
    public static GenericList<BarcodeCandidate> detect(ByteBitmap image, BaseDecodeType symbologies, DecodeOptions options)
    {
        /* Select best scanline */
        final int lineRange = 3;
        
        // Each stage below returns an empty list on failure rather than null.
        RowProfile bestRow = selectBestRow(
            image, lineRange);
        if (null == bestRow)
        {
            /* No scanline found */
            return (new GenericList<BarcodeCandidate>());
        }
        
        /* Find boundaries */
        final int pointStep = 100;
        
        // The first scan steps height / 100 rows, but never fewer than 3.
        Candidate braceMark = findCandidate(
            image, bestRow, pointStep);
        if (null == braceMark)
        {
            /* No barcode found */
            return (new GenericList<BarcodeCandidate>());
        }
        
        /* Rectify as vertical */
        Transform vertical;
        vertical = rectify(image, braceMark);
        if (null == vertical)
        {
            /* Failed to rectify barcode */
            return (new GenericList<BarcodeCandidate>());
        }
        
        /* Decode rectified barcode */
        GenericList<BarcodeCandidate> results = remapResults(
            vertical.matrix, vertical.offset, vertical.score,
            braceMark.startIndex, braceMark.endIndex,
            symbologies, options);
        results = DecodeFilters.filterCandidates(results, symbologies, image, options);
        
        /* Validate barcode */
        results = validate(image, braceMark, results, symbologies);
        
        /* Extend boundaries */
        final int dropHeight = 3;
        
        final int scanLines = 30;
        
        // extendBounds changes the points of the validated candidates in place, after validate has
        // used their unextended heights.
        extendBounds(image, results, dropHeight, scanLines);
        
        /* Return results */
        return (results);
    }
    
    /** 
     Validates the detected barcode candidates.
    
     @param image The grayscale bitmap.
     @param braceMark The brace candidate.
     @param bracketed The list of detected barcode candidates.
     @param symbologies The symbologies to search for.
     @return Validated barcode candidates.
    */
    protected static GenericList<BarcodeCandidate> validate(ByteBitmap image, Candidate braceMark, GenericList<BarcodeCandidate> bracketed, BaseDecodeType symbologies)
    {
        GenericList<BarcodeCandidate> results = new GenericList<BarcodeCandidate>();
        if (bracketed.size() <= 0)
        {
            return (results);
        }
        
        /* Check filling ratio */
        /* Theoretic barcode bounds */
        double cutX = (double)filterByThreshold(
            braceMark.row, braceMark.spans, 0.7).size() / (double)braceMark.spans.size();
        
        // cutX is the share of first-pass scanlines whose black count reaches 70% of the best
        // row's. For example, 80 of 100 spans on a 500-row image give cutWidth 400, so topK needs
        // a candidate at least 240 rows tall.
        int cutWidth = TypeUtils.convert(DecimalMath.ceil(cutX * image.height), 14);

        // Despite their names, rightX collects the smallest x and leftX the largest x over all
        // candidates.
        int rightX = image.width - 1;
        int leftX = 0;
        
        /* Check each barcode */
        for (int i = 0; i < bracketed.size(); i++)
        {
            /* Next candidate */
            BarcodeCandidate slit = bracketed.get(i);
            
            /* Check compression ratio */
            if (slit.ratioX < 0.95)
            {
                // Results is still empty here, so one failing candidate discards the whole list.
                return (results);
            }
            
            /* Check vertical bounds */
            int scoreHeight = DecimalMath.min(DecimalMath.min(slit.points.a.getY(), slit.points.b.getY()), DecimalMath.min(slit.points.c.getY(), slit.points.d.getY()));
            scoreHeight = DecimalMath.max(DecimalMath.max(slit.points.a.getY(), slit.points.b.getY()), DecimalMath.max(slit.points.c.getY(), slit.points.d.getY())) - scoreHeight + 1;
            
            double scaleY = (double)scoreHeight / (double)image.height;
            
            double topK = (double)scoreHeight / (double)cutWidth;
            
            if (scaleY < 0.25)
            {
                return (results);
            }
            
            /* Check height against the expected height */
            if (topK < 0.6)
            {
                return (results);
            }
            
            /* Horizontal bounds */
            rightX = DecimalMath.min(rightX, DecimalMath.min(DecimalMath.min(slit.points.a.getX(), slit.points.b.getX()), DecimalMath.min(slit.points.c.getX(), slit.points.d.getX())));
            leftX = DecimalMath.max(leftX, DecimalMath.max(DecimalMath.max(slit.points.a.getX(), slit.points.b.getX()), DecimalMath.max(slit.points.c.getX(), slit.points.d.getX())));
        }
        
        /* Check barcode width */
        double scaleX = (double)(leftX - rightX + 1) / (double)image.width;
        
        // The combined horizontal extent must cover at least 70% of the width, e.g. 700 of 1000
        // columns.
        if (scaleX < 0.7)
        {
            return (results);
        }
        
        /* Add all barcodes */
        results.addRange(bracketed);
        
        /* Return results */
        return (results);
    }
    
    /** 
     Extends boundaries for detected barcode candidates.
    
     @param image The grayscale bitmap.
     @param bracketed The list of barcode candidates.
     @param dropHeight The row offset probed above and below the barcode.
     @param scanLines The divisor of the free height that gives the scanline step.
    */
    protected static void extendBounds(ByteBitmap image, GenericList<BarcodeCandidate> bracketed, int dropHeight, int scanLines)
    {
        /* Walk all barcodes */
        for (int i = 0; i < bracketed.size(); i++)
        {
            /* Extend borders */
            extendCandidate(
                image, bracketed.get(i), dropHeight, scanLines);
        }
    }
    
    /** 
     Extends boundaries for a single barcode candidate.
    
     @param image The grayscale bitmap.
     @param slit The barcode candidate.
     @param dropHeight The row offset probed above and below the barcode.
     @param scanLines The divisor of the free height that gives the scanline step.
    */
    protected static void extendCandidate(ByteBitmap image, BarcodeCandidate slit, int dropHeight, int scanLines)
    {
        /* Get barcode points */
        int cutY = (slit.points.a.getY() + slit.points.b.getY() + slit.points.c.getY() + slit.points.d.getY()) / 4;
        
        // Left and right come from the midpoints of the a-d and b-c edges, swapped when the
        // candidate is flipped so that leftX <= rightX.
        int leftX = (slit.points.a.getX() + slit.points.d.getX()) / 2;
        int rightX = (slit.points.b.getX() + slit.points.c.getX()) / 2;
        if (rightX < leftX)
        {
            int tempRank = leftX;
            leftX = rightX;
            rightX = tempRank;
        }
        
        int topY = (slit.points.a.getY() + slit.points.b.getY()) / 2;
        int bottomY = (slit.points.c.getY() + slit.points.d.getY()) / 2;
        if (bottomY < topY)
        {
            int tempHeight = topY;
            topY = bottomY;
            bottomY = tempHeight;
        }
        
        /* Check all scanlines */
        RowProfile row = extractRow(
            image, cutY);
        
        boolean canGoUp = false;
        boolean canGoDown = false;
        
        // Each probe looks dropHeight rows beyond the current edge and compares only the barcode's
        // columns with the row through the candidate centre. A side is extended only if its probe
        // matches.
        if (dropHeight < topY)
        {
            int dot = DecimalMath.max(topY - dropHeight, 0);
            int scores = findEdge(
                image, row.sample, row.lineColor, dot, leftX, rightX);
            canGoUp = isValidRun(row, scores);
        }
        
        if (dropHeight < image.height - bottomY)
        {
            int dotY = DecimalMath.min(bottomY + dropHeight, image.height - 1);
            int sit = findEdge(
                image, row.sample, row.lineColor, dotY, leftX, rightX);
            canGoDown = isValidRun(row, sit);
        }
        
        if (!canGoUp && !canGoDown)
        {
            return;
        }
        
        /* Generate scanline indices */
        GenericList<Integer> lateral = new GenericList<Integer>();
        int scrollHeight = 0;
        
        if (canGoUp)
        {
            // The step is a 1/scanLines share of the space above, at least 3: topY 300 with 30
            // scanlines gives rows 0, 10, ..., 300.
            int gap = DecimalMath.max(topY / scanLines, 3);
            
            scrollHeight = DecimalMath.max(scrollHeight, gap);
            
            for (int dmx = 0; dmx <= topY; dmx += gap)
            {
                lateral.add(dmx);
            }
        }
        
        if (canGoDown)
        {
            int sclY = DecimalMath.max((image.height - bottomY) / scanLines, 3);
            
            scrollHeight = DecimalMath.max(scrollHeight, sclY);
            
            for (int s = bottomY; s < image.height; s += sclY)
            {
                lateral.add(s);
            }
        }
        
        /* Scan all scanlines */
        ScanTask runned = new ScanTask(image, row, lateral, leftX, rightX);
        GenericList<Span> paths = runned.collectSpans();
        
        /* Pickup only valid scanlines */
        GenericList<Integer> dirs = filterByEdges(row, paths);
        // With no accepted row, the candidate keeps its bounds.
        if (dirs.size() <= 0)
        {
            return;
        }
        dirs.sort();
        
        // dot is at most topY and points at least bottomY, so the bounds only grow.
        int dot = DecimalMath.min(dirs.get(0), topY);
        
        int points = DecimalMath.max(dirs.get(dirs.size() - 1), bottomY);
        
        /* Generate next scanline indices */
        GenericList<Integer> deviation = new GenericList<Integer>();
        
        int sent = DecimalMath.max(dot - 1, 0);
        int cmds = DecimalMath.max(sent - scrollHeight - 4, 0);
        
        for (int s = sent; s <= cmds; s++)
        {
            deviation.add(s);
        }
        
        // The second pass covers rows cmds + 1 through dot + scrollHeight + 4, clamped to the last
        // row. What it accepts can only lower dot or raise points.
        int base64 = DecimalMath.min(cmds + 1, image.height - 1);
        
        int scanData = DecimalMath.min(dot + scrollHeight + 4, image.height - 1);
        
        for (int s = base64; s <= scanData; s++)
        {
            deviation.add(s);
        }
        
        /* Scan all next scanlines */
        runned = new ScanTask(image, row, deviation, leftX, rightX);
        paths = runned.collectSpans();
        
        /* Pickup only valid scanlines */
        GenericList<Integer> direct = filterByEdges(row, paths);
        if (0 < direct.size())
        {
            /* Extend bounds */
            direct.sort();
            dot = DecimalMath.min(direct.get(0), dot);
            points = DecimalMath.max(direct.get(direct.size() - 1), points);
        }
        
        /* Check barcode rotation */
        boolean busDriver0Required = DecimalMath.abs(slit.score) < (Math.PI / 4);
        
        /* Extend barcode boundaries */
        Quadrangle bookPoints = slit.points;
        
        // bookPoints is the candidate's own Quadrangle, so the new corners are written into the
        // result list in place. Near-horizontal candidates get a and b on dot; otherwise a and b
        // go to points.
        if (busDriver0Required)
        {
            bookPoints.a = new Point(bookPoints.a.getX(), dot);
            bookPoints.b = new Point(bookPoints.b.getX(), dot);
            bookPoints.c = new Point(bookPoints.c.getX(), points);
            bookPoints.d = new Point(bookPoints.d.getX(), points);
        }
        else
        {
            bookPoints.a = new Point(bookPoints.a.getX(), points);
            bookPoints.b = new Point(bookPoints.b.getX(), points);
            bookPoints.c = new Point(bookPoints.c.getX(), dot);
            bookPoints.d = new Point(bookPoints.d.getX(), dot);
        }
    }
    
    /** 
     Decodes the rectified bitmap and maps the coordinates back to the original bitmap.
    
     @param cropped The rectified bitmap.
     @param x The x offset.
     @param scale The scale factor.
     @param y1 The first row of the barcode.
     @param y2 The last row of the barcode.
     @param symbologies The symbologies to search for.
     @param options The decoding options.
     @return List of remapped candidates.
    */
    protected static GenericList<BarcodeCandidate> remapResults(ByteBitmap cropped, double x, double scale, int y1, int y2, BaseDecodeType symbologies, DecodeOptions options)
    {
        /* Decode cropped barcode */
        GenericList<BarcodeCandidate> results = BarcodeScanner.decodeScaled(
            cropped, symbologies, options);
        
        /* Map coordinates */
        for (int i = 0; i < results.size(); i++)
        {
            /* Next candidate */
            BarcodeCandidate buildCommand = results.get(i);
            
            /* Check rotation */
            boolean decisionFactor = DecimalMath.abs(buildCommand.score) < (Math.PI / 4);
            
            /* Adjust rank for scale factor */
            buildCommand.rank = (float)(buildCommand.rank * scale);
            
            /* Calculate offsets */
            Quadrangle space = buildCommand.points;
            
            // Near-horizontal candidates (|score| below pi/4) put a and b on row y1. Otherwise a
            // and b go to y2, and the scale - 1 term moves to the a and d corners.
            if (decisionFactor)
            {
                // Each rectified module covers scale source pixels, so the right-hand corners add
                // scale - 1. With x = 12 and scale 3, X = 4 maps to 24 on the left edge and 26 on
                // the right.
                space.a = new Point(TypeUtils.convert(x + scale * (double)space.a.getX(), 14), y1);
                space.b = new Point(TypeUtils.convert(x + scale * (double)space.b.getX() + scale - 1, 14), y1);
                space.c = new Point(TypeUtils.convert(x + scale * (double)space.c.getX() + scale - 1, 14), y2);
                space.d = new Point(TypeUtils.convert(x + scale * (double)space.d.getX(), 14), y2);
            }
            else
            {
                space.a = new Point(TypeUtils.convert(x + scale * (double)space.a.getX() + scale - 1, 14), y2);
                space.b = new Point(TypeUtils.convert(x + scale * (double)space.b.getX(), 14), y2);
                space.c = new Point(TypeUtils.convert(x + scale * (double)space.c.getX(), 14), y1);
                space.d = new Point(TypeUtils.convert(x + scale * (double)space.d.getX() + scale - 1, 14), y1);
            }
        }
        
        /* Return results */
        return (results);
    }
    
    /** 
     Rectifies a barcode candidate to a vertical template.
    
     @param image The grayscale bitmap.
     @param rtl The barcode candidate.
     @return Rectified barcode.
    */
    protected static Transform rectify(ByteBitmap image, Candidate rtl)
    {
        /* Get stable rows */
        ByteBitmap rows = pickRows(
            image, rtl.endCandidates);
        
        // This is the fallback when fewer than five rows were accepted: the binarized best row.
        ByteBitmap left2Right = rtl.row.sample;
        
        if (null != rows)
        {
            /* Binarize picked rows */
            rows = Binarizer.toBinary(rows);
            
            /* Aggregate columns */
            left2Right = majorityColumns(
                rows);
        }
        
        /* Normalize barcode */
        final int minimalStroke = 2;
        
        Transform vertical;
        vertical = sampleRows(left2Right, minimalStroke);
        
        // The normalized row is stacked five times to form the bitmap that is decoded.
        ByteBitmap matrix = new ByteBitmap(vertical.matrix.width, 5);
        
        for (int y = 0; y < matrix.height; y++)
        {
            copyRow(vertical.matrix, matrix, 0, y);
        }
        
        vertical.matrix = matrix;
        
        /* Return result */
        return (vertical);
    }
    
    /** 
     Samples rows of a bitmap to create a normalized barcode representation.
    
     @param data The binary bitmap.
     @param strokeMass The minimal stroke width.
     @return The transform.
    */
    protected static Transform sampleRows(ByteBitmap data, int strokeMass)
    {
        /* Default to the unscaled row */
        Transform result = new Transform(data, 0.0, 1.0);
        
        GenericList<BitmapUtils.Run> itemsToRemove;
        itemsToRemove = BitmapUtils.runLengths(data.data);
        
        /* Too few runs to normalize */
        if (itemsToRemove.size() < 3)
        {
            // Fewer than three runs leave the row unscaled.
            return (result);
        }
        
        /* Skip white runs at both ends */
        int beginIndex = 0;
        
        // Color 0 is black. A non-black run at either end is margin and is left out of the scaled
        // row.
        if (TypeUtils.convert(itemsToRemove.get(beginIndex).color, 6) != 0)
        {
            /* Skip leading white run */
            beginIndex = 1;
        }
        
        int endIndex = itemsToRemove.size() - 1;
        
        if (TypeUtils.convert(itemsToRemove.get(endIndex).color, 6) != 0)
        {
            /* Skip trailing white run */
            endIndex = itemsToRemove.size() - 2;
        }
        
        /* Calculate the min stroke candidate */
        int mask = itemsToRemove.get(beginIndex).length;
        
        for (int f = beginIndex; f <= endIndex; f++)
        {
            if (itemsToRemove.get(f).length < mask)
            {
                mask = itemsToRemove.get(f).length;
            }
        }
        
        // If the narrowest run is under strokeMass pixels, the row stays unscaled with offset 0
        // and scale 1.
        if (mask < strokeMass)
        {
            /* Minimal stroke less than threshold value */
            /* So, do not shrink the barcode */
            return (result);
        }
        
        /* Check that every run is a multiple of the minimal stroke */
        boolean changeToIn = true;
        
        for (int s = beginIndex; s <= endIndex; s++)
        {
            // Every run must be an exact multiple of the narrowest one; a run of 5 with mask 2
            // cancels the scaling.
            if ((itemsToRemove.get(s).length % mask) != 0)
            {
                changeToIn = false;
                break;
            }
        }
        
        if (!changeToIn)
        {
            /* Rates are not the same, can't shrink */
            return (result);
        }
        
        /* Scale run lengths to the minimal stroke */
        int fixTo = 0;
        
        for (int inc = beginIndex; inc <= endIndex; inc++)
        {
            // Every run length is a multiple of mask here, so the ceiling is exact: a run of 6
            // with mask 3 and strokeMass 2 becomes 4.
            itemsToRemove.get(inc).length = TypeUtils.convert(DecimalMath.ceil((double)itemsToRemove.get(inc).length / mask * strokeMass), 14);
            fixTo += itemsToRemove.get(inc).length;
        }
        
        /* Generate matrix */
        ByteBitmap normalized = new ByteBitmap(fixTo, 1);
        
        byte[] vector = normalized.data;
        
        int defaultValue = 0;
        
        for (int vi = beginIndex; vi <= endIndex; vi++)
        {
            int recalculateGradient = itemsToRemove.get(vi).length;
            
            byte compareValue = itemsToRemove.get(vi).color;
            
            for (int offset = 0; offset < recalculateGradient; offset++)
            {
                vector[defaultValue + offset] = compareValue;
            }
            
            defaultValue += recalculateGradient;
        }
        
        /* Calculate offset */
        result.matrix = normalized;
        
        // The offset is the length of the skipped leading white run. With runs of 10 white, 3
        // black, 6 white, 3 black and 20 white, the row shrinks to 8 pixels (2, 4, 2) with offset
        // 10 and scale 1.5, and remapResults maps X = 0 back to pixel 10.
        if (0 != beginIndex)
        {
            result.offset = itemsToRemove.get(0).length;
            
        }
        
        /* Get scale */
        result.score = (double)mask / (double)strokeMass;
        
        /* Return result */
        return (result);
    }
    
    /** 
     Aggregates a matrix by columns using majority vote.
    
     @param data The matrix.
     @return The single row.
    */
    protected static ByteBitmap majorityColumns(ByteBitmap data)
    {
        ByteBitmap result = new ByteBitmap(data.width, 1);
        
        byte[] bound84 = data.data;
        
        byte[] horizontal = result.data;
        
        int trueHorizontalBound = data.width;
        
        // Black counts accumulate in the result row itself, so this relies on that row starting at
        // zero.
        for (int py = 0; py < data.height; py++)
        {
            for (int rX = 0; rX < trueHorizontalBound; rX++)
            {
                if (0 == TypeUtils.convert(bound84[py * trueHorizontalBound + rX], 6))
                {
                    horizontal[rX] += (byte)(1);
                }
                
            }
            
        }
        
        // A column turns black (0) only when more than half the rows are black there; with five
        // rows that means at least three. Every other column becomes -1.
        int majority = data.height / 2;
        
        for (int i = 0; i < trueHorizontalBound; i++)
        {
            byte voted = horizontal[i];
            
            horizontal[i] = (byte)-1;
            if (majority < TypeUtils.convert(voted, 6))
            {
                horizontal[i] = (byte)0;
                
            }
            
        }
        
        return (result);
    }
    
    /** 
     Picks several stable rows from a sorted list of row indices.
    
     @param data The grayscale bitmap.
     @param indices The sorted row indices.
     @return The bitmap containing the selected rows.
    */
    protected static ByteBitmap pickRows(ByteBitmap data, GenericList<Integer> indices)
    {
        final int santaTracker = 5;
        
        ByteBitmap osmDecNot = new ByteBitmap(data.width, santaTracker);
        
        // Five rows are needed; with fewer, rectify falls back to the best row's own sample.
        if (indices.size() < santaTracker)
        {
            return (null);
        }
        
        /* Identify absolute indices */
        GenericList<Integer> applyMax = new GenericList<Integer>();
        
        // The picks are the median, its two neighbours and the two quartiles of the sorted
        // indices. With exactly five indices the positions are 2, 1, 3, 1 and 3, so only three
        // distinct rows take part in the vote.
        applyMax.add(indices.get(indices.size() / 2));
        
        applyMax.add(indices.get(DecimalMath.max(indices.size() / 2 - 1, 0)));
        
        applyMax.add(indices.get(DecimalMath.min(indices.size() / 2 + 1, indices.size() - 1)));
        
        applyMax.add(indices.get(indices.size() / 4));
        
        applyMax.add(indices.get(indices.size() * 3 / 4));
        
        /* Copy rows */
        for (int y = 0; y < osmDecNot.height; y++)
        {
            copyRow(data, osmDecNot, applyMax.get(y), y);
        }
        
        /* Return results */
        return (osmDecNot);
    }
    
    /** 
     Copies a single row from one bitmap to another.
    
     @param data The source bitmap.
     @param matrix The destination bitmap.
     @param line The source row index.
     @param k The destination row index.
    */
    protected static void copyRow(ByteBitmap data, ByteBitmap matrix, int line, int k)
    {
        byte[] source = data.data;
        
        byte[] target = matrix.data;
        
        int width = data.width;
        
        // Both bitmaps are indexed with the source width, so the destination must have the same
        // width and at least k + 1 rows.
        for (int x = 0; x < width; x++)
        {
            target[k * width + x] = source[line * width + x];
        }
    }
    
    /** 
     Finds an initial candidate for the barcode.
    
     @param image The grayscale bitmap.
     @param row The best row.
     @param pointStep The point step.
     @return The initial barcode candidate.
    */
    protected static Candidate findCandidate(ByteBitmap image, RowProfile row, int pointStep)
    {
        /* Calculate vertical step */
        double dunnoHow = DecimalMath.max((double)image.height / (double)pointStep, 3.0);
        
        /* Generate sequence */
        double boo = 0;
        
        GenericList<Integer> lines = new GenericList<Integer>();
        
        // Rows are spaced by max(height / pointStep, 3). A 500-row image is scanned at rows 0, 5,
        // 10 and so on; a 200-row image is scanned every 3 rows.
        for (int global = 0; global < image.height; global = TypeUtils.convert(boo, 14))
        {
            lines.add(global);
            
            boo += dunnoHow;
        }
        
        /* Scan all lines */
        ScanTask runned = new ScanTask(image, row, lines);
        GenericList<Span> paths = runned.collectSpans();
        
        /* Pickup only valid lines */
        GenericList<Integer> hero = filterByEdges(row, paths);
        if (hero.size() <= 1)
        {
            return (null);
        }
        hero.sort();
        
        int piece = hero.get(0);
        
        int sign = hero.get(hero.size() - 1);
        
        /* Generate next scanline indices */
        GenericList<Integer> nextLines = new GenericList<Integer>();
        
        // The refinement scans up to dunnoHow + 4 rows just outside the first and last accepted
        // rows. First 100 and last 400 with step 5 give rows 90..99 and 401..410.
        int gotHit = DecimalMath.max(piece - 1, 0);
        int gotMiss = DecimalMath.max(gotHit - TypeUtils.convert(dunnoHow, 14) - 4, 0);
        
        for (int idx = gotMiss; idx <= gotHit; idx++)
        {
            nextLines.add(idx);
        }
        
        int well = DecimalMath.min(sign + 1, image.height - 1);
        
        int everythingOK = DecimalMath.min(well + TypeUtils.convert(dunnoHow, 14) + 4, image.height - 1);
        
        for (int aha = well; aha <= everythingOK; aha++)
        {
            nextLines.add(aha);
        }
        
        /* Scan all next scanlines */
        runned = new ScanTask(image, row, nextLines);
        GenericList<Span> nextPaths = runned.collectSpans();
        
        /* Pickup only valid scanlines */
        GenericList<Integer> wide = filterByEdges(row, nextPaths);
        
        /* Extend bounds */
        GenericList<Integer> step = new GenericList<Integer>();
        // A row scanned in both passes can appear twice in step and in allLines, and each copy
        // counts toward the minimum of five.
        step.addRange(hero);
        step.addRange(wide);
        step.sort();
        
        int pad = step.get(0);
        
        int thick = step.get(step.size() - 1);
        
        /* Collect all line indices */
        GenericList<Integer> allLines = new GenericList<Integer>();
        allLines.addRange(lines);
        allLines.addRange(nextLines);
        allLines.sort();
        
        /* And countable range */
        GenericList<Integer> sine = rangeBetween(allLines, pad, thick);
        
        if (step.size() < 5 || sine.size() < 5)
        {
            /* Process too short line list as minor error */
            return (null);
        }
        
        /* Check barcode vertical size */
        if ((double)(thick - pad + 1) / (double)image.height < 0.25)
        {
            return (null);
        }
        
        /* Check line list */
        int shift = sine.size() - step.size();
        
        double color = (double)step.size() / (double)sine.size();
        
        if ((2 < shift) && (color < 0.9))
        {
            return (null);
        }
        
        /* Prepare result */
        Candidate harmless = new Candidate(row);
        // endCandidates holds the accepted rows that rectify samples. spans keeps only the
        // first-pass spans, which validate uses for its fill ratio.
        harmless.startIndex = pad;
        harmless.endIndex = thick;
        harmless.startCandidates.addRange(sine);
        harmless.endCandidates.addRange(step);
        harmless.spans.addRange(paths);
        
        /* Return result */
        return (harmless);
    }
    
    /** 
     Filters a list of indices within a given range.
    
     @param li The initial list of indices.
     @param rI The start range index.
     @param last The end range index.
     @return Indices within the range.
    */
    protected static GenericList<Integer> rangeBetween(GenericList<Integer> li, int rI, int last)
    {
        GenericList<Integer> scope = new GenericList<Integer>();
        
        int offset = -1;
        
        int bar = Integer.MAX_VALUE;
        
        // li is expected to be sorted. The slice runs from the entry nearest rI to the entry
        // nearest last, so it can include values just outside the range: [0, 5, 10, 15] with rI 7
        // and last 14 yields [5, 10, 15].
        for (int s = 0; s < li.size(); s++)
        {
            int unsignedNumber = li.get(s);
            
            int num = DecimalMath.abs(unsignedNumber - rI);
            
            // The strict comparison keeps the earliest of equally close entries.
            if (num < bar)
            {
                offset = s;
                
                bar = num;
            }
            
        }
        
        int index = -1;
        
        int mark = Integer.MAX_VALUE;
        
        for (int k = 0; k < li.size(); k++)
        {
            int num84 = li.get(k);
            
            int source = DecimalMath.abs(num84 - last);
            
            if (source < mark)
            {
                index = k;
                
                mark = source;
            }
            
        }
        
        if (offset < 0 || index < 0)
        {
            return (scope);
        }
        
        // An empty list comes back when li is empty or the entry nearest rI lies after the entry
        // nearest last.
        if ((index - offset) < 0)
        {
            return (scope);
        }
        
        for (int m = offset; m <= index; m++)
        {
            scope.add(li.get(m));
        }
        
        return (scope);
    }
    
    /** 
     Filters scanlines based on whether black pixels exceed a threshold.
    
     @param row The row.
     @param paths The scanlines.
     @param vague The threshold.
     @return Valid scanlines.
    */
    protected static GenericList<Integer> filterByThreshold(RowProfile row, GenericList<Span> paths, double vague)
    {
        GenericList<Integer> dirs = new GenericList<Integer>();
        
        // The limit is ceil(blackCount * vague): blackCount 333 with 0.7 needs 234 black pixels.
        int limit = TypeUtils.convert(DecimalMath.ceil(row.blackCount * vague), 14);
        
        for (int f = 0; f < paths.size(); f++)
        {
            Span jobAggreate = paths.get(f);
            
            if (limit <= jobAggreate.count)
            {
                dirs.add(jobAggreate.index);
            }
            
        }
        
        return (dirs);
    }
    
    /** 
     Filters scanlines based on the number of edges.
    
     @param row The filtered row.
     @param paths The unfiltered scanlines.
     @return The valid scanlines.
    */
    protected static GenericList<Integer> filterByEdges(RowProfile row, GenericList<Span> paths)
    {
        GenericList<Integer> scores = new GenericList<Integer>();
        
        for (int g = 0; g < paths.size(); g++)
        {
            Span buildHardError = paths.get(g);
            
            if (isValidRun(row, buildHardError.errors))
            {
                scores.add(buildHardError.index);
            }
            
        }
        
        return (scores);
    }
    
    /** 
     Checks whether the number of edges represents a valid run.
    
     @param row The filtered row.
     @param sat The number of edges.
     @return True when the number of edges is acceptable.
    */
    protected static boolean isValidRun(RowProfile row, int sat)
    {
        // Zero or one differing pixel always passes. Otherwise the count must reach 70% of the
        // row's transitions and stay at most 5, so a row with 8 or more transitions accepts
        // nothing above 1 (0.7 * 8 = 5.6).
        if (sat < 2)
        {
            return (true);
        }
        
        if (((double)sat / (double)row.transitions) < 0.7)
        {
            return (false);
        }
        
        if (5 < sat)
        {
            return (false);
        }
        
        return (true);
    }
    
    /** 
     Analyzes the bitmap to select the best row for barcode detection.
    
     @param image The grayscale bitmap.
     @param delta The edge offset.
     @return The selected best row.
    */
    protected static RowProfile selectBestRow(ByteBitmap image, int delta)
    {
        /* Select scanlines */
        int[] trusted = new int[]
        {
            image.height / 4, 
            image.height / 2, 
            image.height * 3 / 4
        }
        ;
        
        /* Analyze all scanlines */
        GenericList<RowProfile> results = new GenericList<RowProfile>();
        
        // Only three fixed rows are tried: a quarter, a half and three quarters of the height.
        for (int i = 0; i < trusted.length; i++)
        {
            /* Extract line */
            int line = trusted[i];
            
            RowProfile slit = extractRow(
                image, line);
            
            /* Check colors */
            if (((double)slit.blackCount / (double)slit.width) < 0.3)
            {
                /* Too much white */
                continue;
            }
            
            /* Check transitions */
            if (slit.transitions < 10)
            {
                /* Too few transitions */
                continue;
            }
            
            /* Check edges */
            int before = DecimalMath.max(line - DecimalMath.max(delta, 1), 0);
            before = findEdge(
                image, slit.sample, slit.lineColor, before);
            
            // The rows delta above and below must match this row almost exactly. With detect's
            // delta of 3 these are rows 3 away, clamped to the image.
            int endIndex = DecimalMath.min(line + DecimalMath.max(delta, 1), image.height - 1);
            endIndex = findEdge(
                image, slit.sample, slit.lineColor, endIndex);
            if (!isValidRun(slit, before) || !isValidRun(slit, endIndex))
            {
                continue;
            }
            
            /* Add scanline to results */
            results.add(slit);
        }
        
        if (results.size() <= 0)
        {
            /* No valid scanlines found */
            return (null);
        }
        
        /* Find maximal scanline data */
        double down = 0;
        
        double up = 0;
        
        for (int f = 0; f < results.size(); f++)
        {
            /* Get next scanline */
            RowProfile arrow = results.get(f);
            
            /* Keep maximal values */
            down = DecimalMath.max(down, arrow.blackCount);
            up = DecimalMath.max(up, arrow.transitions);
        }
        
        /* Get best scanline */
        RowProfile j = results.get(0);
        
        // Each row is scored by blackCount and transitions, each scaled by the maximum among the
        // surviving rows. With maxima 400 and 30, black 400 with 20 transitions scores 0.67
        // against 0.75 for black 300 with 30. The strict comparison keeps the earlier row on a
        // tie.
        double p = 0;
        
        for (int i84 = 0; i84 < results.size(); i84++)
        {
            /* Next scanline */
            RowProfile keyPoint = results.get(i84);
            
            /* Normalize scanline data */
            double sct = ((double)keyPoint.blackCount / (double)down) * ((double)keyPoint.transitions / (double)up);
            
            /* Select by maximum */
            if (p < sct)
            {
                j = keyPoint;
                
                p = sct;
            }
            
        }
        
        return (j);
    }
    
    /** 
     Extracts a row and its info from the bitmap.
    
     @param image The grayscale bitmap.
     @param y The row index.
     @return The row.
    */
    protected static RowProfile extractRow(ByteBitmap image, int y)
    {
        /* Copy scanline */
        ByteBitmap slit = new ByteBitmap(image.width, 1);
        byte[] dst = image.data;
        
        byte[] src = slit.data;
        
        int w = image.width;
        
        // y must be a valid row; it is not clamped.
        for (int dx = 0; dx < w; dx++)
        {
            src[dx] = dst[w * y + dx];
        }
        
        /* Return scanline */
        return (new RowProfile(slit, y));
    }
    
    /** 
     Counts the pixels of the specified scanline that differ from the sample.
    
     @param image The grayscale bitmap.
     @param sample The row.
     @param reference The reference color.
     @param y The scanline.
     @return The number of differing pixels.
    */
    protected static int findEdge(ByteBitmap image, ByteBitmap sample, byte reference, int y)
    {
        Span result = scanSegment(image, sample, reference, y, 0, sample.width - 1);
        return (result.errors);
    }
    
    /** 
     Counts the pixels of the specified scanline part that differ from the sample.
    
     @param image The grayscale bitmap.
     @param sample The row.
     @param reference The reference color.
     @param y The scanline.
     @param start The start horizontal index.
     @param end The end horizontal index.
     @return The number of differing pixels.
    */
    protected static int findEdge(ByteBitmap image, ByteBitmap sample, byte reference, int y, int start, int end)
    {
        Span result = scanSegment(image, sample, reference, y, start, end);
        return (result.errors);
    }
    
    /** 
     Compares the specified scanline part with the sample.
    
     @param image The grayscale bitmap.
     @param sample The row.
     @param reference The reference color.
     @param top The scanline.
     @param start The start horizontal index.
     @param end The end horizontal index.
     @return The scanline segment with its statistics.
    */
    protected static Span scanSegment(ByteBitmap image, ByteBitmap sample, byte reference, int top, int start, int end)
    {
        /* Check clipping */
        if (sample.width <= end)
        {
            // Only end is clipped. When end falls before start, start is moved to end, so exactly
            // one pixel is compared.
            end = sample.width - 1;
        }
        
        if (end < start)
        {
            start = end;
            
        }
        
        /* Initialize result */
        Span result = new Span(top, start, end);
        
        /* Extract scanline */
        int errors = 0;
        
        int scores = 0;
        
        byte[] dst = image.data;
        
        byte[] column = sample.data;
        
        int width = image.width;
        
        for (int px = start; px <= end; px++)
        {
            /* Get sample color */
            byte distanceOfFade = column[px];
            
            /* Check with image color */
            byte floodFillThresh = -1;
            // Image pixels at or below the reference level count as black (0), all others as -1.
            // errors counts disagreements with the sample, so the sample is expected to use the
            // same 0 and -1 encoding.
            if (TypeUtils.convert(dst[width * top + px], 6) <= TypeUtils.convert(reference, 6))
            {
                floodFillThresh = (byte)0;
                scores++;
                
            }
            
            if (TypeUtils.convert(floodFillThresh, 6) != TypeUtils.convert(distanceOfFade, 6))
            {
                errors += (byte)(1);
            }
        }
        
        /* Build result */
        result.errors = errors;
        result.count = scores;
        
        /* Return result */
        return (result);
    }
    
    /** 
     Represents a barcode candidate.
    */
    protected static class Candidate
    {
        /** 
         The best row.
        */
        public RowProfile row;
        
        /** 
         The index of the first valid scanline.
        */
        public int startIndex = 0;
        
        /** 
         The index of the last valid scanline.
        */
        public int endIndex = 0;
        
        /** 
         The scanned row indices between the first and the last valid scanline.
        */
        public GenericList<Integer> startCandidates = new GenericList<Integer>();
        
        /** 
         The sorted indices of the valid scanlines.
        */
        public GenericList<Integer> endCandidates = new GenericList<Integer>();
        
        /** 
         The scanline segments of the first scan.
        */
        public GenericList<Span> spans = new GenericList<Span>();
        
        /** 
         The list of nested barcode candidates.
        */
        public GenericList<BarcodeCandidate> results = new GenericList<BarcodeCandidate>();
        
        /** 
         Initializes a new instance of the Candidate class using the specified best row.
        
         @param row The best row.
        */
        public Candidate(RowProfile row)
        {
            this.row = row;
        }
    }
    
    /** 
     Represents a single leveled scanline.
    */
    protected static class RowProfile
    {
        /** 
         The scanline.
        */
        public ByteBitmap matrix;
        
        /** 
         The index of the scanline in the bitmap.
        */
        public int index;
        
        /** 
         The width of the scanline.
        */
        public int width;
        
        /** 
         The reference pixel color.
        */
        public byte lineColor;
        
        /** 
         The number of black pixels in this line.
        */
        public int blackCount;
        
        /** 
         The number of transitions in this line.
        */
        public int transitions;
        
        /** 
         The binarized reference pixel colors.
        */
        public ByteBitmap sample;
        
        public RowProfile(ByteBitmap matrix, int index)
        {
            this.matrix = matrix;
            this.index = index;
            
            analyze();
        }
        
        /** 
         Computes the reference color, the binarized sample and the line statistics.
        */
        protected void analyze()
        {
            // Needs a width of at least 1, since data[0] and data[width - 1] are read.
            width = matrix.width;
            
            lineColor = Binarizer.threshold(matrix);
            
            sample = Binarizer.binarize(matrix, lineColor);
            
            byte[] data = sample.data;
            
            for (int dst = 1; dst < width; dst++)
            {
                /* Get pixel */
                byte spectrohem = data[dst];
                
                /* Compute statistics */
                if (0 == TypeUtils.convert(spectrohem, 6))
                {
                    blackCount++;
                }
                
                if (TypeUtils.convert(data[dst - 1], 6) != TypeUtils.convert(spectrohem, 6))
                {
                    transitions++;
                }
                
            }
            
            /* Consider half pixels */
            if (TypeUtils.convert(data[0], 6) == 0)
            {
                /* Add black */
                blackCount++;
                
                transitions++;
            }
            
            // A black pixel at either end counts as a transition against the white outside the
            // row. A fully black row of 10 pixels gives blackCount 10 and transitions 2.
            if (TypeUtils.convert(data[width - 1], 6) == 0)
            {
                /* Add transition */
                transitions++;
            }
            
        }
    }
    
    /** 
     Scans a set of rows in parallel.
    */
    protected static class ScanTask implements WorkAction
    {
        /** 
         The results.
        */
        public GenericList<Span> results = new GenericList<Span>();
        
        /** 
         The bitmap.
        */
        protected ByteBitmap matrix;
        
        /** 
         The leveled row.
        */
        protected RowProfile row;
        
        /** 
         The indices.
        */
        protected GenericList<Integer> indices;
        
        /** 
         The first horizontal index.
        */
        protected int start;
        
        /** 
         The last horizontal index.
        */
        protected int end;
        
        public ScanTask(ByteBitmap matrix, RowProfile row, GenericList<Integer> indices)
        {
            this.matrix = matrix;
            this.row = row;
            this.start = 0;
            this.end = matrix.width - 1;
            this.indices = new GenericList<Integer>();
            this.indices.addRange(indices);
        }
        
        public ScanTask(ByteBitmap matrix, RowProfile row, GenericList<Integer> indices, int start, int end)
        {
            this.matrix = matrix;
            this.row = row;
            this.start = start;
            this.end = end;
            this.indices = new GenericList<Integer>();
            this.indices.addRange(indices);
        }
        
        /** 
         Computes the step value.
        */
        protected int getStep()
        {
            // The result lies between 1 and the number of rows: width 1000 with 100 rows gives 25,
            // width 200 with 10 rows gives 1.
            return (DecimalMath.max(DecimalMath.min(row.width * indices.size() / 4000, indices.size()), 1));
        }
        
        /** 
         Computes the run segments for all scanlines in the list of indices.
        */
        public GenericList<Span> collectSpans()
        {
            /* Allocate result */
            results = new GenericList<Span>();
            
            if (indices.size() <= 0)
            {
                /* Return empty list */
                return (results);
            }
            
            /* Find the actual step size */
            int cacheWriteBufferSize = getStep();
            
            /* Split workload */
            ParallelExecutor.shared.executeWith(cacheWriteBufferSize, this);
            
            /* Return results */
            return (results);
        }
        
        /** 
         Computes the run segments for the scanline indices in the list.
        
         @param addSlot The worker slot.
        */
        @Override
        public void run(WorkerSlot addSlot)
        {
            /* Create list */
            GenericList<Span> output = new GenericList<Span>();
            
            GenericList<Span> addons = new GenericList<Span>();
            
            // Each slot takes every count-th index starting at its own index and appends its batch
            // once under the lock. The results are therefore not in row order, and callers sort
            // the accepted indices.
            for (int loc = addSlot.index; loc < indices.size(); loc += addSlot.count)
            {
                /* Next scanline */
                int lineId = indices.get(loc);
                
                /* Scan */
                Span city = scanSegment(matrix, row.sample, row.lineColor, lineId, start, end);
                
                /* Collect segment */
                addons.add(city);
            }
            
            /* Lock list */
            synchronized (addSlot.lock)
            {
                /* Add list */
                results.addRange(addons);
            }
        }
    }
    
    /** 
     Represents segment of the scanline.
    */
    protected static class Span
    {
        /** 
         The row index of this segment.
        */
        public int index;
        
        /** 
         The segment start.
        */
        public int start;
        
        /** 
         The segment end.
        */
        public int end;
        
        /** 
         The number of pixels differing from the sample.
        */
        public int errors = 0;
        
        /** 
         The number of black pixels. 
        */
        public int count = 0;
        
        public Span(int index, int start, int end)
        {
            this.index = index;
            this.start = start;
            this.end = end;
        }
    }
    
    /**
     * Result of sampleRows: matrix is the normalized row, offset is the source x of its first
     * pixel, and score is the number of source pixels per normalized pixel.
     */
    protected static class Transform
    {
        public ByteBitmap matrix;
        
        public double offset;
        
        public double score;
        
        /** 
         Initializes a new instance of the Transform class.
        */
        public Transform(ByteBitmap matrix, double offset, double score)
        {
            this.matrix = matrix;
            this.offset = offset;
            this.score = score;
            
        }
    }
}
