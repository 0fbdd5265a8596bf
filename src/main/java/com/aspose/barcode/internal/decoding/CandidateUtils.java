/*
 * Helpers that turn lists of ScanRegion rows and integer sample arrays into BarcodeCandidate data.
 * fillCandidate writes several region summaries into one candidate: a bounding quadrangle, its
 * edge angle, the mean and minimum ratio, and the mean right bound. Sample arrays are compared, or
 * filtered against lookup dictionaries, and the filtering keeps the first and last entries in
 * place. Other helpers move candidate corners after the image was scaled or rotated.
 */
package com.aspose.barcode.internal.decoding;

import java.util.Objects;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.util.TypeUtils;
import com.aspose.barcode.internal.drawing.PointD;
import com.aspose.barcode.internal.gs1.DigitUtils;
import com.aspose.barcode.internal.numeric.DecimalMath;
import com.aspose.barcode.internal.numeric.ArrayHelper;
import com.aspose.barcode.internal.vision.Geometry;
import com.aspose.barcode.internal.vision.Quadrangle;
import com.aspose.barcode.internal.drawing.Point;

class CandidateUtils {
  /**
   * Compares element by element through Objects.equals, so a null entry matches only another null;
   * arrays of different length are unequal.
   */
  public static boolean equalsArray(Integer[] left, Integer[] right) {
    if (left.length != right.length) {
      return false;
    }

    for (int index = 0; index < left.length; index++) {
      if (!Objects.equals(left[index], right[index])) {
        return false;
      }
    }

    return true;
  }

  public static Integer[] lengths(GenericList<ScanRegion> regions) {
    Integer[] result = new Integer[regions.size()];
    for (int index = 0; index < regions.size(); index++) {
      result[index] = regions.getItem(index).length;
    }

    return result;
  }

  /**
   * Only interior samples are checked, never the first or last, against the keys of either
   * dictionary, and a null dictionary is skipped. Fewer than three samples have no interior, so
   * the answer is false. Example: {5, 7, 9} with 7 a key of first gives true, but {7, 9, 7} gives
   * false.
   */
  public static boolean hasInnerMatch(Integer[] samples, Dictionary<Integer, Integer> first, Dictionary<Integer, Integer> second) {
    if (samples.length < 3) {
      return false;
    }

    for (int index = 1; index < samples.length - 1; index++) {
      if (null != first && first.hasKey(samples[index])) {
        return true;
      }

      if (null != second && second.hasKey(samples[index])) {
        return true;
      }
    }

    return false;
  }

  /**
   * Drops interior samples that are keys of either dictionary and keeps both ends, e.g. {1, 2, 3,
   * 4} with 2 in first gives {1, 3, 4}. Fewer than three samples come back as an unchanged copy.
   */
  public static Integer[] removeMatches(Integer[] samples, Dictionary<Integer, Integer> first, Dictionary<Integer, Integer> second) {
    if (samples.length < 3) {
      return TypeUtils.cast(ArrayHelper.wrap((Object) samples).copy(), Integer[].class);
    }

    GenericList<Integer> temp = new GenericList<Integer>();
    temp.addItem(samples[0]);
    for (int index = 1; index < samples.length - 1; index++) {
      if (null != first && first.hasKey(samples[index])) {
        continue;
      }

      if (null != second && second.hasKey(samples[index])) {
        continue;
      }

      temp.addItem(samples[index]);
    }

    temp.addItem(samples[samples.length - 1]);
    return (Integer[]) temp.toArray(new Integer[0]);
  }

  /**
   * Builds the region lengths plus one extra value: appendStart true puts value after the lengths,
   * and false puts it before them. Example: lengths {3, 4} and value 9 give {3, 4, 9} or {9, 3,
   * 4}.
   */
  public static Integer[] withEndpoint(GenericList<ScanRegion> regions, boolean appendStart, int value) {
    Integer[] result = new Integer[regions.size() + 1];
    if (appendStart) {
      for (int index = 0; index < regions.size(); index++) {
        result[index] = regions.getItem(index).length;
      }

      result[result.length - 1] = value;
    }
    else {
      for (int index = 0; index < regions.size(); index++) {
        result[index + 1] = regions.getItem(index).length;
      }

      result[0] = value;
    }

    return result;
  }

  /**
   * The list order decides the span: the first region's top line and the last region's bottom line
   * are joined by PointGeometry.alignSegment. An empty list gives null, which quadAngle turns into
   * 0.
   */
  public static Quadrangle spanOf(GenericList<ScanRegion> regions) {
    if (regions.size() <= 0) {
      return null;
    }

    return PointGeometry.alignSegment(regions.getItem(0).topLine, regions.getItem(regions.size() - 1).bottomLine);
  }

  public static double quadAngle(Quadrangle quad) {
    if (null == quad) {
      return 0.0;
    }

    return angleBetween(new PointD(quad.a.getX(), quad.a.getY()), new PointD(quad.b.getX(), quad.b.getY()));
  }

  /**
   * Sums in double and returns 0 for an empty list instead of dividing by zero; the next two
   * averages follow the same pattern.
   */
  public static float averageRatio(GenericList<ScanRegion> regions) {
    double total = 0.0;
    if (regions.size() <= 0) {
      return 0f;
    }

    for (int index = 0; index < regions.size(); index++) {
      total += regions.getItem(index).ratio;
    }

    return (float)(total / regions.size());
  }

  public static float averageEdgeCount(GenericList<ScanRegion> regions) {
    double total = 0.0;
    if (regions.size() <= 0) {
      return 0f;
    }

    for (int index = 0; index < regions.size(); index++) {
      total += regions.getItem(index).candidates.size();
    }

    return (float)(total / regions.size());
  }

  public static float averageRightBound(GenericList<ScanRegion> regions) {
    double total = 0.0;
    if (regions.size() <= 0) {
      return 0f;
    }

    for (int index = 0; index < regions.size(); index++) {
      total += regions.getItem(index).rightBound;
    }

    return (float)(total / regions.size());
  }

  public static float minRatio(GenericList<ScanRegion> regions) {
    if (regions.size() <= 0) {
      return 0f;
    }

    float value = regions.getItem(0).ratio;
    for (int index = 0; index < regions.size(); index++) {
      value = DecimalMath.min(regions.getItem(index).ratio, value);
    }

    return value;
  }

  /**
   * score must come after points, because it is the a-to-b edge angle of that quadrangle.
   */
  public static void fillCandidate(BarcodeCandidate cand, GenericList<ScanRegion> regions) {
    cand.points = spanOf(regions);
    cand.score = quadAngle(cand.points);
    cand.ratioX = averageRatio(regions);
    cand.ratioY = minRatio(regions);
    cand.rank = averageRightBound(regions);
  }

  // Angle of the line from start to end against the horizontal, mapped onto the full circle.
  protected static double angleBetween(PointD start, PointD end) {
    // A point 100 units to the right of start forms a horizontal reference ray for measuring the
    // angle to end.
    PointD offset = new PointD(start.getX() + 100, start.getY());
    boolean inside = Geometry.isCounterClockwise(start.copy(), offset.copy(), end.copy());
    double angle = Geometry.angle(start.copy(), offset.copy(), end.copy());
    // When end lies clockwise of the ray, the angle is reflected to 2π minus it, so the result
    // covers the full circle. Angles at or below the small threshold are kept as they are, so
    // near-horizontal lines stay near 0 instead of near 2π.
    if (0.0872664625997164700 < angle && !inside) {
      angle = 6.2831853071795862 - angle;
    }

    return angle;
  }

  public static int numericValue(BarcodeCandidate cand) {
    return TypeUtils.parseInt(DigitUtils.toDigitString(cand.digits), 10);
  }

  public static void scaleAll(GenericList<BarcodeCandidate> cands, int scale) {
    for (int i = 0; i < cands.size(); i++) {
      scaleCandidate(cands.getItem(i), scale);
    }
  }

  /**
   * Scales rank and the four corners together; score is left as is, since uniform scaling does not
   * change the a-to-b edge angle.
   */
  public static void scaleCandidate(BarcodeCandidate cand, int scale) {
    cand.rank *= (float)scale;
    cand.points.a = new Point(cand.points.a.getX() * scale, cand.points.a.getY() * scale);
    cand.points.b = new Point(cand.points.b.getX() * scale, cand.points.b.getY() * scale);
    cand.points.c = new Point(cand.points.c.getX() * scale, cand.points.c.getY() * scale);
    cand.points.d = new Point(cand.points.d.getX() * scale, cand.points.d.getY() * scale);
  }

  /**
   * Scales, then shifts: (2.5, 4) with scale 2 and offsets (10, 0) gives (15, 8).
   */
  public static PointD scalePoint(PointD point, int scale, int offsetX, int offsetY) {
    return new PointD(point.getX() * scale + offsetX, point.getY() * scale + offsetY);
  }

  /**
   * Maps candidates read from an image turned about its centre by ImageRotator.rotate(angle) back
   * into the width x height image it came from: the corners are turned back and the angle is taken
   * from them again.
   */
  public static void turnAll(GenericList<BarcodeCandidate> cands, int angle, int width, int height) {
    for (int i = 0; i < cands.size(); i++) {
      Quadrangle quad = cands.getItem(i).points;
      quad.a = turnPoint(quad.a, angle, width, height);
      quad.b = turnPoint(quad.b, angle, width, height);
      quad.c = turnPoint(quad.c, angle, width, height);
      quad.d = turnPoint(quad.d, angle, width, height);
      cands.getItem(i).score = quadAngle(quad);
    }
  }

  /**
   * Rotates by angle degrees about the centre ((width-1)/2, (height-1)/2) and rounds to whole
   * pixels. Example: width = height = 101 and angle 90 map (60, 50), which is offset (10, 0) from
   * the centre (50, 50), to (50, 60).
   */
  private static Point turnPoint(Point point, int angle, int width, int height) {
    double cos = Math.cos(Math.toRadians(angle));
    double sin = Math.sin(Math.toRadians(angle));
    double x = point.getX() - (width - 1) / 2.0;
    double y = point.getY() - (height - 1) / 2.0;
    return new Point((int) Math.round((width - 1) / 2.0 + x * cos - y * sin),
        (int) Math.round((height - 1) / 2.0 + x * sin + y * cos));
  }
}
