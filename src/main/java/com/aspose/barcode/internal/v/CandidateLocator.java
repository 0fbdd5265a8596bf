/*
 * Finds quadrilateral barcode regions around candidate centers, warps each one to an upright
 * bitmap and decodes it. Regions arrive either as a ready list (readRegions) or from
 * CandidateFinder over scan states (readScan via findRegions); both paths pass through
 * refineRegions, which sets each region's angle from detected lines, and then collect, which
 * traces four edges, intersects them into a Quad, rectifies and runs ReadingDecoder. When nothing
 * decodes, collect stretches the rectified bitmap around the region center and repeats the edge
 * search with a per-side angle measurement. Decoded corner points are mapped back to source
 * coordinates, and regions that yield a result are marked processed so later passes skip them.
 */
package com.aspose.barcode.internal.v;

import com.aspose.barcode.internal.ai.Line;
import com.aspose.barcode.internal.ai.LineComparator;
import com.aspose.barcode.internal.ai.LineDetector;
import com.aspose.barcode.internal.ak.Projection;
import com.aspose.barcode.internal.au.ScanFilter;
import com.aspose.barcode.internal.az.CornerUtils;
import com.aspose.barcode.internal.az.EdgeWalker;
import com.aspose.barcode.internal.az.EdgeWalkerA;
import com.aspose.barcode.internal.az.EdgeWalkerB;
import com.aspose.barcode.internal.az.EdgeWalkerC;
import com.aspose.barcode.internal.az.EdgeWalkerD;
import com.aspose.barcode.internal.az.Tracer;
import com.aspose.barcode.internal.bitmap.BitmapSource;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.numeric.DecimalMath;
import com.aspose.barcode.internal.numeric.NotFoundException;
import com.aspose.barcode.internal.tuples.Pair;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.BoundsInt;
import com.aspose.barcode.Dimensions;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.vision.Geometry;
import com.aspose.barcode.internal.vision.ImageOps;
import com.aspose.barcode.internal.vision.ImageResizer;
import com.aspose.barcode.internal.vision.Intersection;
import com.aspose.barcode.internal.util.TypeUtils;
import com.aspose.barcode.internal.i.ImageStatistics;
import com.aspose.barcode.internal.decoding2.DecodeCandidate;
import com.aspose.barcode.internal.decoding2.DecodeCandidateList;
import com.aspose.barcode.internal.decoding2.ScanStateList;
import com.aspose.barcode.internal.t.Quad;
import com.aspose.barcode.internal.t.ScanMode;
import com.aspose.barcode.internal.u.Region;
import com.aspose.barcode.internal.u.RegionMath;
import com.aspose.barcode.internal.x.CandidateFinder;

import java.util.Iterator;

/**
 * Locator bound to one ByteBitmap; the inherited image and settings fields are read by every
 * tracing and measuring step below.
 */
public class CandidateLocator extends BaseLocator
{
	public CandidateLocator(final ByteBitmap bitmap) {
		super(bitmap);
	}
	
	@Override
	public DecodeCandidateList readRegions(final GenericList<Region> list) {
		if (list.size() == 0) {
			return new DecodeCandidateList();
		}
		this.refineRegions(list);
		return this.collect(list);
	}
	
	@Override
	public DecodeCandidateList readScan(final ScanStateList list) {
		// findRegions signals "nothing found" with null as well as with an empty list, so both
		// cases are checked.
		final GenericList<Region> findRegions = this.findRegions(list);
		if (findRegions == null || findRegions.size() == 0) {
			return new DecodeCandidateList();
		}
		return this.collect(findRegions);
	}
	
	/**
	 * Builds a fresh result list and mutates the input only by setting the processed flag on
	 * regions that produced at least one candidate.
	 */
	protected final DecodeCandidateList collect(final GenericList<Region> list) {
		final DecodeCandidateList list2 = new DecodeCandidateList();
		final Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			final Region region = (Region) iterator.next();
			if (region.isProcessed()) {
				continue;
			}
			final Quad locateQuad = this.locateQuad(region);
			// skip quads whose side lengths are too unbalanced
			if (locateQuad == null
					|| (DecimalMath.abs(locateQuad.getTopLength()) + DecimalMath.abs(locateQuad.getBottomLength())) * 8 < DecimalMath.abs(locateQuad.getRightLength()) + DecimalMath.abs(locateQuad.getLeftLength())
					|| (DecimalMath.abs(locateQuad.getRightLength()) + DecimalMath.abs(locateQuad.getLeftLength())) * 8 < DecimalMath.abs(locateQuad.getTopLength()) + DecimalMath.abs(locateQuad.getBottomLength())) {
				// E.g. top plus bottom of 10 against left plus right of 90 gives 80 < 90, so the
				// quad is dropped; anything up to an 8:1 side ratio is kept, and a null quad is
				// skipped the same way.
				continue;
			}
			final Geometry.Corners firstCorners = CornerUtils.firstCorners(locateQuad);
			final Geometry.Corners secondCorners = CornerUtils.secondCorners(locateQuad);
			// The rectified extent must not exceed 1510 pixels or twice the larger image side; for
			// a 600x400 image the second limit is 1200.
			if (DecimalMath.maxOf(secondCorners.extent.getX(), secondCorners.extent.getY()) > 1510.0f || DecimalMath.maxOf(secondCorners.extent.getX(), secondCorners.extent.getY()) > DecimalMath.max(this.image.width, this.image.height) * 2) {
				continue;
			}
			// The projection holds both the upright bitmap and the mapping that the loop near the
			// end applies to bring decoded points back to source coordinates.
			final Projection projection = CornerUtils.rectify(this.image, firstCorners, secondCorners);
			final DecodeCandidateList list3 = new DecodeCandidateList();
			// First attempt decodes the whole rectified bitmap in STANDARD scan mode; its
			// candidates still hold rectified coordinates.
			final DecodeCandidateList decoded = new ReadingDecoder(projection.getImage()).decode(new ScanFilter(projection.getImage(), ScanMode.STANDARD));
			for (final DecodeCandidate next : decoded) {
				list3.add(next);
			}
			if (decoded.size() == 0) {
				// nothing read: re-center the rectified image on the region and try again
				final Point center = Geometry.mapPoint(projection.getImage().width, projection.getImage().height, new Geometry.Mapping(secondCorners, firstCorners), region.getCenter().copy()).copy();
				// The region center, mapped into the rectified image, must lie at least 6 pixels
				// inside every edge; otherwise the retry is skipped and the region yields nothing
				// on this pass.
				if (center.getX() >= 6 && center.getY() >= 6 && center.getX() + 6 <= projection.getImage().width && center.getY() + 6 <= projection.getImage().height) {
					// expandBitmap stretches one side of the bitmap so the mapped center becomes
					// its middle, which is where locateQuadInBitmap starts its search.
					final ByteBitmap expandBitmap = expandBitmap(projection.getImage(), center.copy());
					new Quad(BoundsInt.create(0, 0, expandBitmap.width, expandBitmap.height));
					boolean rejected = false;
					// A null quad means the angle measurement found no lines, the bitmap was too
					// small for the search distance, or two edges did not intersect.
					final Quad locateQuadInBitmap = this.locateQuadInBitmap(region, expandBitmap);
					if (locateQuadInBitmap == null) {
						rejected = true;
					}
					else {
						final int maxSide = DecimalMath.max(expandBitmap.width, expandBitmap.height);
						// Bottom and right lengths and every corner coordinate must stay within
						// ten times the larger expanded side, e.g. 3000 for a 300x200 bitmap; a
						// coordinate equal to Integer.MIN_VALUE also rejects the quad.
						if (locateQuadInBitmap.getBottomLength() <= maxSide * 10 && locateQuadInBitmap.getRightLength() <= maxSide * 10) {
							final Iterator iterator2 = locateQuadInBitmap.getPoints().iterator();
							while (iterator2.hasNext()) {
								final Point point = (Point) iterator2.next();
								if (point.getX() == Integer.MIN_VALUE || point.getY() == Integer.MIN_VALUE
										|| DecimalMath.max(DecimalMath.abs(point.getX()), DecimalMath.abs(point.getY())) > maxSide * 10) {
									rejected = true;
									break;
								}
							}
						}
						else {
							rejected = true;
						}
					}
					if (!rejected) {
						// Second rectification happens inside the expanded bitmap, so its mapping
						// leads back to expanded coordinates, not to the first rectified image.
						final Projection innerProjection = CornerUtils.rectify(expandBitmap, CornerUtils.firstCorners(locateQuadInBitmap), CornerUtils.secondCorners(locateQuadInBitmap));
						for (final DecodeCandidate next2 : new ReadingDecoder(innerProjection.getImage()).decode(new ScanFilter(innerProjection.getImage(), ScanMode.STANDARD))) {
							final Geometry.Mapping mapping = innerProjection.getMapping();
							final GenericList<Point> pointList = new GenericList<Point>();
							pointList.add(mapping.apply(next2.getPoints().get(0)));
							pointList.add(mapping.apply(next2.getPoints().get(1)));
							pointList.add(mapping.apply(next2.getPoints().get(2)));
							pointList.add(mapping.apply(next2.getPoints().get(3)));
							// The second decode's points are mapped back to the expanded bitmap, so they are
							// scaled by rectified size over expanded size before the loop below
							// maps them to the source image. E.g. rectified 300 wide and expanded
							// 400 gives scaleX 0.75, so x 200 becomes 150; the int cast truncates.
							final float scaleX = projection.getImage().width / (float)expandBitmap.width;
							final float scaleY = projection.getImage().height / (float)expandBitmap.height;
							for (int i = 0; i < pointList.size(); ++i) {
								pointList.set(i, new Point((int)(pointList.get(i).getX() * scaleX), (int)(pointList.get(i).getY() * scaleY)));
							}
							// Only the points change; value, symbology, confidence and portions
							// are copied so the candidate can pass through the outer mapping below
							// like a first-attempt result.
							final DecodeCandidate next3 = new DecodeCandidate(next2.getValue(), next2.getSymbology(), pointList);
							next3.setConfidence(next2.getConfidence());
							next3.setPortions(next2.getPortions());
							list3.add(next3);
						}
					}
				}
			}
			// map the found points back to the source image
			for (final DecodeCandidate next4 : list3) {
				// Each candidate's four corners go through the first projection's mapping; exactly
				// points 0 to 3 are read, so every decoded candidate is expected to carry at least
				// four points.
				final Geometry.Mapping mapping = projection.getMapping();
				final GenericList<Point> pointList2 = new GenericList<Point>();
				pointList2.add(mapping.apply(next4.getPoints().get(0)));
				pointList2.add(mapping.apply(next4.getPoints().get(1)));
				pointList2.add(mapping.apply(next4.getPoints().get(2)));
				pointList2.add(mapping.apply(next4.getPoints().get(3)));
				final DecodeCandidate next5 = new DecodeCandidate(next4.getValue(), next4.getSymbology(), pointList2);
				next5.setConfidence(next4.getConfidence());
				next5.setPortions(next4.getPortions());
				list2.add(next5);
			}
			// A region is marked processed only when something decoded, so a failed region stays
			// eligible for a later call.
			if (list3.size() > 0) {
				region.setProcessed(true);
			}
		}
		return list2;
	}
	
	/**
	 * Turns the region's center and angle into a Quad: the module size at the center is projected
	 * onto the normalized angle and rounded to e, walks start at n steps, and four traced edges
	 * are intersected into corners.
	 */
	private Quad locateQuad(final Region region) {
		final float moduleSize = RegionMath.estimateModuleSize(region.getCenter().copy(), this.image, this.settings);
		double f = region.getAngle();
		// bring the angle into [-pi/4, pi/4]
		while (f < -0.7853981633974483 || f > 0.7853981633974483) {
			if (f < -0.7853981633974483) {
				f += 1.5707963267948966;
			}
			if (f > 0.7853981633974483) {
				f -= 1.5707963267948966;
			}
		}
		// E.g. angle 1.0 folds to 1.0 - 1.5708 = -0.5708; cos is about 0.841, so module size 4
		// gives 3.37.
		final float projected = (float)(moduleSize * DecimalMath.cos(f));
		int e = TypeUtils.toInt(projected, 13);
		// Bumps e when adding one half reaches the next integer; with toInt taking the integer
		// part, 3.37 stays 3 and 3.6 becomes 4.
		if (TypeUtils.toInt(projected + 0.5, 14) > e) {
			++e;
		}
		final Point center = region.getCenter().copy();
		// Starting walk distance passed to Tracer; e = 3 gives 24 for kind 0 and 30 otherwise.
		final int n = region.getKind() == 0 ? e * 8 : e * 10;
		// Walkers are rotated from the unfolded region angle, not from f, offset by a quarter
		// turn.
		final double angle = region.getAngle() + 0.7853981633974483;
		final Point[] array = { new Point() };
		final Point[] array2 = { new Point() };
		// Each traceLine call fills its two one-element arrays with two points on one edge; the
		// four calls cover edges AD, DC, AB and BC in that order.
		this.traceLine(n, new EdgeWalkerA(center.copy(), angle), new EdgeWalkerD(center.copy(), angle), array, array2);
		final Point lineAD1 = array[0];
		final Point lineAD2 = array2[0];
		final Point[] array3 = { new Point() };
		final Point[] array4 = { new Point() };
		this.traceLine(n, new EdgeWalkerD(center.copy(), angle), new EdgeWalkerC(center.copy(), angle), array3, array4);
		final Point lineDC1 = array3[0];
		final Point lineDC2 = array4[0];
		final Point[] array5 = { new Point() };
		final Point[] array6 = { new Point() };
		this.traceLine(n, new EdgeWalkerA(center.copy(), angle), new EdgeWalkerB(center.copy(), angle), array5, array6);
		final Point lineAB1 = array5[0];
		final Point lineAB2 = array6[0];
		final Point[] array7 = { new Point() };
		final Point[] array8 = { new Point() };
		this.traceLine(n, new EdgeWalkerB(center.copy(), angle), new EdgeWalkerC(center.copy(), angle), array7, array8);
		final Point lineBC1 = array7[0];
		final Point lineBC2 = array8[0];
		// Corners come from intersecting adjacent edges, AB with AD, AD with DC, BC with AB and DC
		// with BC, and are passed to Quad in that order.
		final Point corner1 = Intersection.intersect(lineAB1, lineAB2, lineAD1, lineAD2, Point.EMPTY);
		final Point corner2 = Intersection.intersect(lineAD1, lineAD2, lineDC1, lineDC2, Point.EMPTY);
		final Point corner3 = Intersection.intersect(lineBC1, lineBC2, lineAB1, lineAB2, Point.EMPTY);
		final Point corner4 = Intersection.intersect(lineDC1, lineDC2, lineBC1, lineBC2, Point.EMPTY);
		return new Quad(corner1, corner2, corner3, corner4);
	}
	
	/**
	 * Delegates to Tracer on the full source image with the shared settings and a false flag;
	 * results come back through the one-element arrays.
	 */
	private void traceLine(final int n, final EdgeWalker edgeWalker, final EdgeWalker edgeWalker2, final Point[] array, final Point[] array2) {
		Tracer.trace(this.image, this.settings, n, edgeWalker, edgeWalker2, array, array2, false);
	}
	
	/**
	 * Walks both edge walkers outward in lockstep from distance n until the segment between their
	 * points crosses exactly one transition or the distance passes the larger bitmap side, then
	 * returns the points one step past the stop.
	 */
	private void traceLineInBitmap(final ByteBitmap bitmap, final int n, final EdgeWalker edgeWalker, final EdgeWalker edgeWalker2, final Point[] array, final Point[] array2) {
		final int width = bitmap.width;
		final int height = bitmap.height;
		int i = n;
		int j = n;
		final Dictionary<Pair<Integer, Integer>, Integer> visited = new Dictionary<Pair<Integer, Integer>, Integer>();
		while (true) {
			final Point c = edgeWalker.pointAt(i).copy();
			final Point c2 = edgeWalker2.pointAt(j).copy();
			// E.g. on a 200x150 bitmap the walk ends at the latest when i reaches 201, and the
			// returned points lie at step 202.
			if (DecimalMath.max(i, j) > DecimalMath.max(width, height) || RegionMath.collectTransitions(c.copy(), c2.copy(), this.settings, bitmap).size() == 1
					|| visited.containsKey(new Pair<Integer, Integer>(i, j))) {
				visited.clear();
				++i;
				++j;
				array[0] = edgeWalker.pointAt(i);
				array2[0] = edgeWalker2.pointAt(j);
				return;
			}
			visited.addEntry(new Pair<Integer, Integer>(i, j), 0);
			++i;
			++j;
		}
	}
	
	/**
	 * Estimates a dominant line direction inside a box: crop, scale to 80 percent, binarize,
	 * detect lines, and take asin(dy/length) of the line that sorts last under LineComparator,
	 * giving a value in [-pi/2, pi/2].
	 */
	private static double measureAngle(final ByteBitmap bitmap, final BoundsInt boundsInt) {
		final ByteBitmap cropped = ImageOps.crop(bitmap, boundsInt.copy());
		final float lightRatio = ImageStatistics.lightRatio(cropped);
		final float scale = 0.8f;
		final ByteBitmap resized = ImageResizer.resizeBilinear(cropped, new Dimensions((int)(cropped.width * 0.8f), (int)(cropped.height * 0.8f)));
		final ByteBitmap binary;
		// Crops with a light ratio above 0.9 use plain binarize; darker ones use the adaptive
		// variant.
		if (lightRatio > 0.9) {
			binary = ImageOps.binarize(resized);
		}
		else {
			binary = ImageOps.binarizeAdaptive(resized, 1);
		}
		final GenericList lines = new LineDetector().detect(new BitmapSource(binary), 0.800000011920929);
		if (lines.size() == 0) {
			// locateQuadInBitmap catches this and returns null, so a box without lines abandons
			// the whole retry for the region.
			throw new NotFoundException("Didn't find lines");
		}
		lines.sort(new LineComparator());
		lines.reverse();
		final Line line = (Line) lines.getItem(0);
		line.normalize();
		final double length = DecimalMath.sqrt(DecimalMath.pow(line.getDx(), 2.0) + DecimalMath.pow(line.getDy(), 2.0));
		return DecimalMath.asin(line.getDy() / length);
	}
	
	/**
	 * Searches for a quad around the bitmap center, which expandBitmap made the region center; the
	 * module size is rounded as in locateQuad but without the cosine projection, and each side
	 * gets its own measured angle.
	 */
	private Quad locateQuadInBitmap(final Region region, final ByteBitmap bitmap) {
		final Point point = new Point(bitmap.width / 2, bitmap.height / 2);
		final float moduleSize = RegionMath.estimateModuleSize(point.copy(), bitmap, this.settings);
		int e = TypeUtils.toInt(moduleSize, 13);
		if (TypeUtils.toInt(moduleSize + 0.5, 14) > e) {
			++e;
		}
		final int n = region.getKind() == 0 ? e * 10 : e * 12;
		final Point leftStart = new Point();
		final Point leftEnd = new Point();
		final Point topStart = new Point();
		final Point topEnd = new Point();
		final Point rightStart = new Point();
		final Point rightEnd = new Point();
		final Point bottomStart = new Point();
		final Point bottomEnd = new Point();
		Point leftA;
		Point leftB;
		Point topA;
		Point topB;
		Point rightA;
		Point rightB;
		Point bottomA;
		Point bottomB;
		try {
			// E.g. e = 3 and kind 0 give n = 30 and half = 18, so both sides of the bitmap must
			// exceed 36 pixels or null is returned.
			final int half = TypeUtils.toInt(n * 0.6, 14);
			if (half * 2 >= bitmap.width || half * 2 >= bitmap.height) {
				return null;
			}
			// each side's angle is measured in the half of the image facing it
			double a2;
			// Left box spans half wide and 2*half high to the left of center; the loops shift the
			// angle by pi, e.g. a measured -1.2 becomes 1.94, and subtracting a quarter turn gives
			// leftAngle 1.16.
			for (a2 = measureAngle(bitmap, new BoundsInt(point.getX() - half, point.getY() - half, half, half * 2).copy()); a2 + 0.7853981633974483 < 1.5707963267948966; a2 += Math.PI) {}
			for (; a2 - 0.7853981633974483 > 1.5707963267948966; a2 -= Math.PI) {}
			final double leftAngle = a2 - 0.7853981633974483;
			final Point[] array = { leftStart };
			final Point[] array2 = { leftEnd };
			// Walkers B then A at the side's angle; the traced pair of points defines the left
			// edge line.
			this.traceLineInBitmap(bitmap, n, new EdgeWalkerB(point, leftAngle), new EdgeWalkerA(point, leftAngle), array, array2);
			leftA = array[0];
			leftB = array2[0];
			double a3;
			// Top box lies above center, 2*half wide and half high; the shifts use 0 as their
			// pivot instead of a quarter turn.
			for (a3 = measureAngle(bitmap, new BoundsInt(point.getX() - half, point.getY() - half, half * 2, half).copy()); a3 + 0.7853981633974483 < 0.0; a3 += Math.PI) {}
			for (; a3 - 0.7853981633974483 > 0.0; a3 -= Math.PI) {}
			final double topAngle = a3 - 0.7853981633974483;
			final Point[] array3 = { topStart };
			final Point[] array4 = { topEnd };
			this.traceLineInBitmap(bitmap, n, new EdgeWalkerB(point, topAngle), new EdgeWalkerA(point, topAngle), array3, array4);
			topA = array3[0];
			topB = array4[0];
			double a4;
			// Right box lies right of center; pivot three quarter turns, so the resulting angle
			// points the walkers toward the right side.
			for (a4 = measureAngle(bitmap, new BoundsInt(point.getX(), point.getY() - half, half, half * 2).copy()); a4 + 0.7853981633974483 < 4.71238898038469; a4 += Math.PI) {}
			for (; a4 - 0.7853981633974483 > 4.71238898038469; a4 -= Math.PI) {}
			final double rightAngle = a4 - 0.7853981633974483;
			final Point[] array5 = { rightStart };
			final Point[] array6 = { rightEnd };
			this.traceLineInBitmap(bitmap, n, new EdgeWalkerB(point, rightAngle), new EdgeWalkerA(point, rightAngle), array5, array6);
			rightA = array5[0];
			rightB = array6[0];
			double a5;
			// Bottom box lies below center with pivot pi; the walkers receive copies of the center
			// point.
			for (a5 = measureAngle(bitmap, new BoundsInt(point.getX() - half, point.getY(), half * 2, half).copy()); a5 + 0.7853981633974483 < Math.PI; a5 += Math.PI) {}
			for (; a5 - 0.7853981633974483 > Math.PI; a5 -= Math.PI) {}
			final double bottomAngle = a5 - 0.7853981633974483;
			final Point[] array7 = { bottomStart };
			final Point[] array8 = { bottomEnd };
			this.traceLineInBitmap(bitmap, n, new EdgeWalkerB(point.copy(), bottomAngle), new EdgeWalkerA(point.copy(), bottomAngle), array7, array8);
			bottomA = array7[0];
			bottomB = array8[0];
		}
		catch (NotFoundException ex) {
			// Any failed angle measurement on any side yields no quad.
			return null;
		}
		// Adjacent edges are intersected pairwise; one null intersection makes the whole result
		// null.
		final Intersection leftTop = Intersection.intersectLines(leftA, leftB, topA, topB);
		final Intersection topRight = Intersection.intersectLines(topA, topB, rightA, rightB);
		final Intersection rightBottom = Intersection.intersectLines(rightA, rightB, bottomA, bottomB);
		final Intersection bottomLeft = Intersection.intersectLines(bottomA, bottomB, leftA, leftB);
		if (null != leftTop && null != topRight && null != rightBottom && null != bottomLeft) {
			// Arguments go left-top, top-right, bottom-left, right-bottom, so the third and fourth
			// follow that order and not a clockwise walk.
			return new Quad(leftTop.getPoint(), topRight.getPoint(), bottomLeft.getPoint(), rightBottom.getPoint());
		}
		return null;
	}
	
	// Stretches the bitmap so that the given point becomes its center.
	private static ByteBitmap expandBitmap(final ByteBitmap bitmap, final Point point) {
		ByteBitmap bitmap2 = bitmap;
		// Integer division decides "already centered", e.g. width 101 with x 50 is left alone.
		if (bitmap2.width / 2 != point.getX()) {
			if (point.getX() * 2 < bitmap2.width) {
				// E.g. width 100, x 30: columns 0..29 are stretched to 70, the output is 140 wide,
				// and its center 70 shows the original column 30.
				final ByteBitmap b = ImageResizer.resizeNearest(ImageOps.crop(bitmap2, new BoundsInt(0, 0, point.getX(), bitmap2.height).copy()), new Dimensions(bitmap2.width - point.getX(), bitmap2.height));
				final ByteBitmap bitmap3 = new ByteBitmap(b.width * 2, bitmap2.height);
				for (int i = 0; i < b.width; ++i) {
					for (int j = 0; j < b.height; ++j) {
						bitmap3.setPixel(i, j, b.getPixel(i, j));
					}
				}
				for (int k = b.width; k < bitmap3.width; ++k) {
					for (int l = 0; l < bitmap3.height; ++l) {
						bitmap3.setPixel(k, l, bitmap2.getPixel(k - b.width + point.getX(), l));
					}
				}
				bitmap2 = bitmap3;
			}
			else {
				// E.g. width 100, x 60: columns 60..99 are stretched to 60 and the output is 120
				// wide; columns 0..60 are copied unchanged and stretched column 0 is skipped,
				// since column 60 is already placed.
				final ByteBitmap b2 = ImageResizer.resizeNearest(ImageOps.crop(bitmap2, new BoundsInt(point.getX(), 0, bitmap2.width - point.getX(), bitmap2.height).copy()), new Dimensions(point.getX(), bitmap2.height));
				final ByteBitmap bitmap4 = new ByteBitmap(b2.width * 2, bitmap2.height);
				for (int n = 0; n <= point.getX(); ++n) {
					for (int n2 = 0; n2 < bitmap2.height; ++n2) {
						bitmap4.setPixel(n, n2, bitmap2.getPixel(n, n2));
					}
				}
				for (int n3 = 1; n3 < b2.width; ++n3) {
					for (int n4 = 0; n4 < b2.height; ++n4) {
						bitmap4.setPixel(n3 + point.getX(), n4, b2.getPixel(n3, n4));
					}
				}
				bitmap2 = bitmap4;
			}
		}
		if (bitmap2.height / 2 != point.getY()) {
			if (point.getY() * 2 < bitmap2.height) {
				// Same scheme vertically on the already widened bitmap, e.g. height 80 with y 20
				// gives a 120-row result centered on original row 20.
				final ByteBitmap b3 = ImageResizer.resizeNearest(ImageOps.crop(bitmap2, new BoundsInt(0, 0, bitmap2.width, point.getY()).copy()), new Dimensions(bitmap2.width, bitmap2.height - point.getY()));
				final ByteBitmap bitmap5 = new ByteBitmap(bitmap2.width, b3.height * 2);
				for (int n5 = 0; n5 < b3.width; ++n5) {
					for (int n6 = 0; n6 < b3.height; ++n6) {
						bitmap5.setPixel(n5, n6, b3.getPixel(n5, n6));
					}
				}
				for (int n7 = 0; n7 < bitmap5.width; ++n7) {
					for (int n8 = b3.height; n8 < bitmap5.height; ++n8) {
						bitmap5.setPixel(n7, n8, bitmap2.getPixel(n7, n8 - b3.height + point.getY()));
					}
				}
				bitmap2 = bitmap5;
			}
			else {
				// Rows 0..y are copied and the stretched lower part fills from row y + 1, giving
				// height 2*y.
				final ByteBitmap b4 = ImageResizer.resizeNearest(ImageOps.crop(bitmap2, new BoundsInt(0, point.getY(), bitmap2.width, bitmap2.height - point.getY()).copy()), new Dimensions(bitmap2.width, point.getY()));
				final ByteBitmap bitmap6 = new ByteBitmap(bitmap2.width, b4.height * 2);
				for (int n9 = 0; n9 < bitmap2.width; ++n9) {
					for (int n10 = 0; n10 <= point.getY(); ++n10) {
						bitmap6.setPixel(n9, n10, bitmap2.getPixel(n9, n10));
					}
				}
				for (int n11 = 0; n11 < b4.width; ++n11) {
					for (int n12 = 1; n12 < b4.height; ++n12) {
						bitmap6.setPixel(n11, n12 + point.getY(), b4.getPixel(n11, n12));
					}
				}
				bitmap2 = bitmap6;
			}
		}
		return bitmap2;
	}
	
	/**
	 * CandidateFinder turns scan states into regions; an empty find returns null without refining.
	 */
	private GenericList<Region> findRegions(final ScanStateList list) {
		final GenericList<Region> regions = new CandidateFinder(this.image, this.settings).find(list);
		if (regions.size() == 0) {
			return null;
		}
		this.refineRegions(regions);
		return regions;
	}
	
	/**
	 * For each region, measures a box from pixel runs toward the four image edges, then sets the
	 * region angle from lines detected inside it; regions skipped at any step keep their existing
	 * angle.
	 */
	private void refineRegions(final GenericList<Region> list) {
		final GenericList<BoundsInt> list2 = new GenericList<BoundsInt>();
		final GenericList<Region> measuredRegions = new GenericList<Region>();
		final Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			final Region region = (Region) iterator.next();
			// Kind 0 needs 5 runs per direction, other kinds 7; fewer runs in any direction drops
			// the region from angle refinement.
			int minRuns = 7;
			if (region.getKind() == 0) {
				minRuns = 5;
			}
			final GenericList<Integer> toLeft = this.image.getRuns(region.getCenter().copy(), new Point(0, region.getCenter().getY()));
			if (toLeft.size() < minRuns) {
				continue;
			}
			final int leftExtent = sumRuns(toLeft, region.getKind());
			final GenericList<Integer> toRight = this.image.getRuns(region.getCenter().copy(), new Point(this.image.width - 1, region.getCenter().getY()));
			if (toRight.size() < minRuns) {
				continue;
			}
			final int rightExtent = sumRuns(toRight, region.getKind());
			final GenericList<Integer> toTop = this.image.getRuns(region.getCenter().copy(), new Point(region.getCenter().getX(), 0));
			if (toTop.size() < minRuns) {
				continue;
			}
			final int topExtent = sumRuns(toTop, region.getKind());
			final GenericList<Integer> toBottom = this.image.getRuns(region.getCenter().copy(), new Point(region.getCenter().getX(), this.image.height - 1));
			if (toBottom.size() < minRuns) {
				continue;
			}
			final int bottomExtent = sumRuns(toBottom, region.getKind());
			// E.g. center (100,80) with extents left 20, right 25, top 15, bottom 18 gives x 80, y
			// 65, width 46, height 34.
			final BoundsInt bounds = new BoundsInt(region.getCenter().getX() - leftExtent, region.getCenter().getY() - topExtent, leftExtent + rightExtent + 1, topExtent + bottomExtent + 1);
			// Boxes past the left or top are moved to 0; those past the bottom or right get a
			// height or width ending at the image edge.
			if (bounds.getLeft() < 0) {
				bounds.setX(0);
			}
			if (bounds.getTop() < 0) {
				bounds.setY(0);
			}
			if (bounds.getBottom() > this.image.height) {
				bounds.setHeight(this.image.height - bounds.getY());
			}
			if (bounds.getRight() > this.image.width) {
				bounds.setWidth(this.image.width - bounds.getX());
			}
			list2.addItem(bounds.copy());
			// Boxes and regions are added together, so index i in the loop below addresses the
			// matching region.
			measuredRegions.addItem(region);
		}
		final GenericList<Double> list3 = new GenericList<Double>();
		for (int i = 0; i < list2.size(); ++i) {
			final ByteBitmap cropped = ImageOps.crop(this.image, list2.getItem(i));
			final float lightRatio = ImageStatistics.lightRatio(cropped);
			final float scale = 0.8f;
			final ByteBitmap resized = ImageResizer.resizeBilinear(cropped, new Dimensions((int)(cropped.width * 0.8f), (int)(cropped.height * 0.8f)));
			final ByteBitmap binary;
			if (lightRatio > 0.9) {
				binary = ImageOps.binarize(resized);
			}
			else {
				binary = ImageOps.binarizeAdaptive(resized, 1);
			}
			final GenericList<Line> lines = new LineDetector().detect(new BitmapSource(binary), 0.800000011920929);
			// With fewer than four lines the region keeps its previous angle.
			if (lines.size() >= 4) {
				// keep the four best lines
				lines.sort(new LineComparator());
				// After sorting, removing the first size - 4 items keeps the last four; e.g. with
				// 7 lines, indices 0 to 2 go.
				lines.subList(0, lines.size() - 4).clear();
				final double averageAngle = averageAngle(lines);
				measuredRegions.getItem(i).setAngle(averageAngle);
				list3.addItem(averageAngle);
			}
		}
	}
	
	// Average direction of the two lines that are closest to parallel.
	private static double averageAngle(final GenericList<Line> list) {
		final Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			((Line) iterator.next()).normalize();
		}
		double minAngle = 1.0E100;
		double result = 1.0E100;
		for (int i = 0; i < list.size(); ++i) {
			final Line line = list.getItem(i);
			final double length = DecimalMath.sqrt(DecimalMath.pow(line.getDx(), 2.0) + DecimalMath.pow(line.getDy(), 2.0));
			for (int j = i + 1; j < list.size(); ++j) {
				final Line line2 = list.getItem(j);
				final double length2 = DecimalMath.sqrt(DecimalMath.pow(line2.getDx(), 2.0) + DecimalMath.pow(line2.getDy(), 2.0));
				// Angle between directions via acos of the normalized dot product, folded so
				// opposite directions count as parallel, e.g. 170 degrees becomes 10.
				double m = DecimalMath.acos((line.getDx() * line2.getDx() + line.getDy() * line2.getDy()) / (length * length2));
				if (m > 1.5707963267948966) {
					m = DecimalMath.abs(m - Math.PI);
				}
				if (m < minAngle) {
					minAngle = m;
					// asin gives [-pi/2, pi/2]; negatives are shifted by pi so both angles lie in
					// [0, pi) before averaging.
					double angle1 = DecimalMath.asin(line.getDy() / length);
					if (angle1 < 0.0) {
						angle1 += Math.PI;
					}
					if (angle1 >= Math.PI) {
						angle1 -= Math.PI;
					}
					double angle2 = DecimalMath.asin(line2.getDy() / length2);
					if (angle2 < 0.0) {
						angle2 += Math.PI;
					}
					if (angle2 >= Math.PI) {
						angle2 -= Math.PI;
					}
					result = (angle1 + angle2) / 2.0;
				}
			}
		}
		// A list of fewer than two lines returns 1.0E100, because no pair is ever compared.
		return result;
	}
	
	/**
	 * Sums the first 5 runs for kind 0 and 7 otherwise, e.g. runs 3, 4, 2, 5, 3 give 17;
	 * refineRegions checks the list length against the same count first.
	 */
	private static int sumRuns(final GenericList<Integer> list, final int n) {
		int total = 0;
		int count = 7;
		if (n == 0) {
			count = 5;
		}
		for (int i = 0; i < count; ++i) {
			total += (Integer) list.get(i);
		}
		return total * 1;
	}
}
