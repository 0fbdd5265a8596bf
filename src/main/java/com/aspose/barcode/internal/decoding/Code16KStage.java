/*
 * Decodes Code 16K stacked symbols from rows that have already been read. decode accepts one row
 * of seven samples whose first and last samples form a start/stop pair that rowOf maps to a row,
 * and it keeps the five samples between them as the row text. decodeChains starts a group at each
 * row-1 chain and follows nextChain downward. It then joins the row texts into codewords and
 * checks the row count and the two check codewords. Finally it translates the data codewords
 * through code sets A, B and C and fills in the candidate's geometry and ratio statistics.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.checksum.DecodeResult;
import com.aspose.barcode.internal.checksum.DecodeResultFactory;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.PointD;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.numeric.CharHelper;
import com.aspose.barcode.internal.numeric.CharHelper;
import com.aspose.barcode.internal.numeric.DecimalMath;
import com.aspose.barcode.internal.numeric.StringHelper;
import com.aspose.barcode.internal.vision.Edge;
import com.aspose.barcode.internal.vision.Geometry;
import com.aspose.barcode.internal.vision.Quadrangle;

class Code16KStage extends ChecksumStage {
  protected final static int CODE_SET_A = 1;
  protected final static int CODE_SET_B = 2;
  protected final static int CODE_SET_C = 3;
  /**
   * Characters that stand for FNC1 to FNC4 in decoded text; formatData later removes them or
   * replaces them with tags.
   */
  protected final static char FNC1_CHAR = 207;
  protected final static char FNC2_CHAR = 202;
  protected final static char FNC3_CHAR = 201;
  protected final static char FNC4_CHAR = 205;
  /**
   * Codeword values, compared as characters, that mean FNC1, FNC2, FNC3 and padding; FNC4 is 'e'
   * in set A but 'd' in set B.
   */
  protected final static char FNC1_INPUT = 'f';
  protected final static char FNC2_INPUT = 'a';
  protected final static char FNC3_INPUT = '`';
  protected final static char PAD_INPUT = 'g';

  @Override
  public ChecksumStage duplicate() {
    return new Code16KStage();
  }

  @Override
  public StageResult decode(Integer[] samples, BaseDecodeType expected, DecodeOptions opts) {
    StageResult temp = new StageResult(DecodeType.CODE_16_K, samples);
    if (samples.length != 7) {
      return null;
    }

    String buf = ArrayUtils.joinRange(samples, 1, samples.length - 2);
    int row = rowOf(samples[0], samples[samples.length - 1]);
    // row < 1 rejects both the -1 returned for an out-of-range codeword and the 0 returned for an
    // unmatched pair.
    if (row < 1) {
      return null;
    }

    temp.text = buf;
    return temp;
  }

  /**
   * Builds one group per row-1 chain and keeps only the groups that decode.
   */
  public GenericList<BarcodeCandidate> decodeChains(GenericList<Chain> chainList, DecodeOptions opts) {
    GenericList<BarcodeCandidate> out = new GenericList<BarcodeCandidate>();
    GenericList<GenericList<Chain>> chainsets = groupChains(chainList);
    for (int index = 0; index < chainsets.size(); index++) {
      BarcodeCandidate cand = decodeChain(chainsets.getItem(index), opts);
      if (null != cand) {
        out.addItem(cand);
      }
    }

    return out;
  }

  /**
   * Statistics cover every region of every row: ratioX is the mean ratio, ratioY the minimum
   * ratio, rank the mean right bound, and score the angle of the bounding quadrangle. Each Chain
   * already required a region at construction, so the first region read here exists.
   */
  protected BarcodeCandidate decodeChain(GenericList<Chain> chain, DecodeOptions opts) {
    StageResult segres = decodeSymbol(chain, opts);
    if (null == segres) {
      return null;
    }

    BarcodeCandidate cand = new BarcodeCandidate(segres);
    Quadrangle bounds = chainEdges(chain);
    double score = CandidateUtils.quadAngle(bounds);
    double ratiox = 0.0;
    double rank = 0.0;
    double count = 0.0;
    double ratioy = chain.getItem(0).regions.getItem(0).ratio;

    for (int i = 0; i < chain.size(); i++) {
      for (int j = 0; j < chain.getItem(i).regions.size(); j++) {
        double val = chain.getItem(i).regions.getItem(j).ratio;
        ratiox += val;
        rank += chain.getItem(i).regions.getItem(j).rightBound;
        ratioy = DecimalMath.min(ratioy, val);
        count += 1.0;
      }
    }

    ratiox = ratiox / (double)count;
    rank = rank / (double)count;
    cand.points = bounds;
    cand.score = score;
    cand.ratioX = (float)ratiox;
    cand.ratioY = (float)ratioy;
    cand.rank = (float)rank;
    return cand;
  }

  /**
   * Gathers both endpoints of the first region's top line and of the last region's bottom line
   * from every row. Each set is reduced with PointGeometry.diagonalEndpoints, and the two results
   * are joined into one quadrangle that spans all rows.
   */
  protected Quadrangle chainEdges(GenericList<Chain> chain) {
    GenericList<com.aspose.barcode.internal.drawing.Point> starts = new GenericList<>();
    GenericList<com.aspose.barcode.internal.drawing.Point> ends = new GenericList<>();

    for (int i = 0; i < chain.size(); i++) {
      Chain segment = chain.getItem(i);
      starts.addItem(segment.regions.getItem(0).topLine.start.copy());
      starts.addItem(segment.regions.getItem(0).topLine.end.copy());
      ends.addItem(segment.regions.getItem(segment.regions.size() - 1).bottomLine.start.copy());
      ends.addItem(segment.regions.getItem(segment.regions.size() - 1).bottomLine.end.copy());
    }

    return PointGeometry.alignSegment(PointGeometry.diagonalEndpoints(starts), PointGeometry.diagonalEndpoints(ends));
  }

  /**
   * Each row-1 chain starts a group that follows nextChain one row at a time until nothing
   * matches. The walk ends because each step raises the row by one and rowOf gives at most 16. Two
   * groups can pick up the same later chain, and a row-1 chain with no successor still forms a
   * one-row group.
   */
  protected GenericList<GenericList<Chain>> groupChains(GenericList<Chain> chainList) {
    GenericList<GenericList<Chain>> out = new GenericList<GenericList<Chain>>();
    GenericList<Chain> starts = new GenericList<Chain>();
    for (int i = 0; i < chainList.size(); i++) {
      if (1 == chainList.getItem(i).row) {
        starts.addItem(chainList.getItem(i));
      }
    }

    for (int i = 0; i < starts.size(); i++) {
      GenericList<Chain> chain = new GenericList<Chain>();
      Chain current = starts.getItem(i);
      chain.addItem(current);
      while (null != current) {
        current = nextChain(current, chainList);
        if (null != current) {
          chain.addItem(current);
        }
      }

      out.addItem(chain);
    }

    return out;
  }

  /**
   * A match must be on the next row, lie clockwise (on screen) of this chain's center-to-end line, and
   * be no farther than twice the longer of the two lengths. Among matches, the highest
   * averageScore wins, and a tie keeps the earlier one.
   */
  public Chain nextChain(Chain chain, GenericList<Chain> chains) {
    Chain best = null;
    int wanted = chain.row + 1;

    for (int i = 0; i < chains.size(); i++) {
      Chain entry = chains.getItem(i);
      if (entry.row == wanted
          && !Geometry.isCounterClockwise(chain.center.copy(), chain.end.copy(), entry.center.copy())) {
        double distance = Geometry.distance(chain.center.copy(), entry.center.copy());
        // Example: lengths 40 and 50 allow a centre distance of up to 100; at 101 the entry is
        // skipped.
        if (2.0 * DecimalMath.max(chain.length, entry.length) < distance) {
          continue;
        }

        if (null == best) {
          best = entry;
        }

        if (best.averageScore < entry.averageScore) {
          best = entry;
        }
      }
    }

    return best;
  }

  /**
   * Joins the row texts in group order and treats each character as one codeword. The first
   * codeword fixes the row count, which must equal the group size. The last two codewords are
   * check values, and everything before them is decoded into text and then marked up by
   * formatData.
   */
  protected StageResult decodeSymbol(GenericList<Chain> chain, DecodeOptions opts) {
    StageResult result = new StageResult();
    result.type = DecodeType.CODE_16_K;
    TextBuilder composed = new TextBuilder();
    for (int i = 0; i < chain.size(); i++) {
      composed.append(chain.getItem(i).result.text);
    }

    String combined = composed.toString();
    if (combined.length() < 3) {
      return null;
    }

    Integer[] digits = new Integer[combined.length()];
    for (int i = 0; i < combined.length(); i++) {
      digits[i] = (int) combined.charAt(i);
    }

    result.digits = digits;
    // Example: a first codeword of 15 means 15 / 7 + 2 = 4 rows, and decodeCodewords takes its
    // start mode from 15 % 7 = 1, which is set B.
    if (this.segmentCount(digits[0]) != chain.size()) {
      return null;
    }

    ChecksumResult parts = splitChecksum(combined);
    if (null == parts) {
      return null;
    }

    result.checksum = parts.checkDigit;
    String raw = decodeCodewords(parts.data);
    if (null == raw) {
      return null;
    }

    result.text = formatData(opts.stripMarkers, raw);
    return result;
  }

  protected int segmentCount(int row) {
    return row / 7 + 2;
  }

  // Maps the start and stop codewords of a row to a 1-based row number;
  // gives -1 when either codeword is out of range and 0 for an unknown pair.
  protected static int rowOf(int left, int right) {
    int row = -1;
    int leftRow = left - 220;
    int rightRow = right - 240;

    if (leftRow < 0 || 7 < leftRow) {
      return -1;
    }

    if (rightRow < 0 || 7 < rightRow) {
      return -1;
    }

    // Equal offsets give rows 1 to 8, and the eight listed unequal pairs give rows 9 to 16.
    // Example: left 222 and right 246 give offsets 2 and 6, so row is 10 and the result is 11.
    if (leftRow == rightRow) {
      row = leftRow;
    }
    else {
      if (0 == leftRow && 4 == rightRow) {
        row = 8;
      }

      if (1 == leftRow && 5 == rightRow) {
        row = 9;
      }

      if (2 == leftRow && 6 == rightRow) {
        row = 10;
      }

      if (3 == leftRow && 7 == rightRow) {
        row = 11;
      }

      if (4 == leftRow && 0 == rightRow) {
        row = 12;
      }

      if (5 == leftRow && 1 == rightRow) {
        row = 13;
      }

      if (6 == leftRow && 2 == rightRow) {
        row = 14;
      }

      if (7 == leftRow && 3 == rightRow) {
        row = 15;
      }
    }

    return row + 1;
  }

  /**
   * strip removes the four FNC characters; otherwise each one becomes a readable tag such as
   * <FNC1>.
   */
  protected String formatData(boolean strip, String data) {
    String decoded;
    if (strip) {
      decoded = data;
      decoded = StringHelper.replace(decoded, CharHelper.toString(Code16KStage.FNC4_CHAR), "");
      decoded = StringHelper.replace(decoded, CharHelper.toString(Code16KStage.FNC3_CHAR), "");
      decoded = StringHelper.replace(decoded, CharHelper.toString(Code16KStage.FNC2_CHAR), "");
      decoded = StringHelper.replace(decoded, CharHelper.toString(Code16KStage.FNC1_CHAR), "");
    }
    else {
      decoded = data;
      decoded = StringHelper.replace(decoded, CharHelper.toString(Code16KStage.FNC4_CHAR), "<FNC4>");
      decoded = StringHelper.replace(decoded, CharHelper.toString(Code16KStage.FNC3_CHAR), "<FNC3>");
      decoded = StringHelper.replace(decoded, CharHelper.toString(Code16KStage.FNC2_CHAR), "<FNC2>");
      decoded = StringHelper.replace(decoded, CharHelper.toString(Code16KStage.FNC1_CHAR), "<FNC1>");
    }

    return decoded;
  }

  /**
   * The first codeword picks the start mode, and each following codeword is read in the code set
   * taken from the mode list.
   */
  protected String decodeCodewords(String input) {
    if (StringHelper.isNullOrEmpty(input)) {
      return null;
    }

    if (input.length() < 1) {
      return null;
    }

    char head = input.charAt(0);
    char[] payload = StringHelper.toCharArray(StringHelper.substring(input, 1, input.length() - 1));
    TextBuilder text = new TextBuilder();
    // The last entry is the active code set; extra entries queue shifts for the following characters.
    GenericList<Integer> mode = new GenericList<Integer>();

    // head % 7 chooses: 0 is A; 1 is B; 2 is C; 3 is B after a leading FNC1; 4 is C after a
    // leading FNC1; 5 is C with one shift to B queued; 6 is C with two shifts to B queued.
    // Example: head 19 gives 5, so the first payload codeword is read in B and then C resumes.
    switch (head % 7) {
    case 0:
      mode.addItem(CODE_SET_A);
      break;
    case 1:
      mode.addItem(CODE_SET_B);
      break;
    case 2:
      mode.addItem(CODE_SET_C);
      break;
    case 3:
      mode.addItem(CODE_SET_B);
      text.append(Code16KStage.FNC1_CHAR);
      break;
    case 4:
      mode.addItem(CODE_SET_C);
      text.append(Code16KStage.FNC1_CHAR);
      break;
    case 5:
      mode.addItem(CODE_SET_C);
      this.appendRepeated(mode, 2, 1);
      break;
    case 6:
      mode.addItem(CODE_SET_C);
      this.appendRepeated(mode, 2, 2);
      break;
    default:
      return null;
    }

    for (int i = 0; i < payload.length; i++) {
      char data = payload[i];
      // The active set is popped only while shifts are queued above it, so each shift covers
      // exactly one codeword and the base set at the bottom is never removed.
      int last = mode.getItem(mode.size() - 1);
      if (1 < mode.size()) {
        mode.removeItemAt(mode.size() - 1);
      }

      // FNC1 and padding are handled the same way in every set, before the set-specific cases, and
      // each still uses up a queued shift.
      if (data == Code16KStage.FNC1_INPUT) {
        text.append(Code16KStage.FNC1_CHAR);
        continue;
      }

      if (data == Code16KStage.PAD_INPUT) {
        continue;
      }

      switch (last) {
      case CODE_SET_A:
        // Values below 96 are characters. The letters above them mean FNC2, FNC3 or FNC4, a latch
        // to C or B that clears queued shifts, one shift to B, two shifts to B, two shifts to C,
        // or three shifts to C.
        if (data < 96) {
          text.append(this.translate(data, CODE_SET_A));
        }

        if (data == Code16KStage.FNC2_INPUT) {
          text.append(Code16KStage.FNC2_CHAR);
        }

        if (data == Code16KStage.FNC3_INPUT) {
          text.append(Code16KStage.FNC3_CHAR);
        }

        if (data == 'e') {
          text.append(Code16KStage.FNC4_CHAR);
        }

        if ('c' == data) {
          this.resetTo(mode, CODE_SET_C);
        }

        if ('d' == data) {
          this.resetTo(mode, CODE_SET_B);
        }

        if ('b' == data) {
          mode.addItem(CODE_SET_B);
        }

        if ('h' == data) {
          this.appendRepeated(mode, CODE_SET_B, 2);
        }

        if ('i' == data) {
          this.appendRepeated(mode, CODE_SET_C, 2);
        }

        if ('j' == data) {
          this.appendRepeated(mode, CODE_SET_C, 3);
        }
        break;

      case CODE_SET_B:
        // Same layout as set A, except that FNC4 is 'd', the latches go to C and A, and the shifts
        // go to A or C.
        if (data < 96) {
          text.append(this.translate(data, CODE_SET_B));
        }

        if (data == Code16KStage.FNC2_INPUT) {
          text.append(Code16KStage.FNC2_CHAR);
        }

        if (data == Code16KStage.FNC3_INPUT) {
          text.append(Code16KStage.FNC3_CHAR);
        }

        if (data == 'd') {
          text.append(Code16KStage.FNC4_CHAR);
        }

        if ('c' == data) {
          this.resetTo(mode, CODE_SET_C);
        }

        if ('e' == data) {
          this.resetTo(mode, CODE_SET_A);
        }

        if ('b' == data) {
          mode.addItem(CODE_SET_A);
        }

        if ('h' == data) {
          this.appendRepeated(mode, CODE_SET_A, 2);
        }

        if ('i' == data) {
          this.appendRepeated(mode, CODE_SET_C, 2);
        }

        if ('j' == data) {
          this.appendRepeated(mode, CODE_SET_C, 3);
        }
        break;

      case CODE_SET_C:
        // Each value below 100 becomes two digits; 'd' and 'e' latch to B and A, and 'h', 'i' and
        // 'j' queue one, two or three shifts to B.
        if (data < 100) {
          text.append(this.translate(data, CODE_SET_C));
        }

        if ('d' == data) {
          this.resetTo(mode, CODE_SET_B);
        }

        if ('e' == data) {
          this.resetTo(mode, CODE_SET_A);
        }

        if ('h' == data) {
          this.appendRepeated(mode, CODE_SET_B, 1);
        }

        if ('i' == data) {
          this.appendRepeated(mode, CODE_SET_B, 2);
        }

        if ('j' == data) {
          this.appendRepeated(mode, CODE_SET_B, 3);
        }
        break;

      default:
        return null;
      }
    }

    return text.toString();
  }

  /**
   * A latch: clears all queued shifts and leaves mode as the only entry.
   */
  protected void resetTo(GenericList<Integer> output, int mode) {
    output.clear();
    output.addItem(mode);
  }

  /**
   * Queues count shifts on top of the list; because the last entry is read first, the next count
   * codewords use mode.
   */
  protected void appendRepeated(GenericList<Integer> output, int mode, int count) {
    for (int i = 0; i < count; i++) {
      output.addItem(mode);
    }
  }

  /**
   * Set A gives ch + 32 for values up to 63 and the control character ch - 64 above that, so 33
   * gives 'A'. Set B always gives ch + 32. Set C gives a two-digit decimal, so 7 gives "07". Any
   * other mode gives an empty string.
   */
  private String translate(char ch, int mode) {
    String text = "";
    switch (mode) {
    case CODE_SET_A:
      if (ch <= 63) {
        text = CharHelper.toString((char) (ch + 32));
      }
      else {
        text = CharHelper.toString((char) (ch - 64));
      }
      break;

    case CODE_SET_C:
      if (ch < 10) {
        text = StringHelper.concat(new String[] { "0", CharHelper.toDecimalString(ch) });
      }
      else {
        text = CharHelper.toDecimalString(ch);
      }
      break;

    case CODE_SET_B:
      text = CharHelper.toString((char) (ch + 32));
      break;
    }

    return text;
  }

  /**
   * The last two codewords form the check string: their decimal codes joined by ';', so codewords
   * 12 and 40 give "12;40". The data is accepted only when DecodeResultFactory computes the same
   * string for CODE_16_K from the other codewords. Fewer than three codewords, a null result or a
   * mismatch all give null.
   */
  protected ChecksumResult splitChecksum(String full) {
    ChecksumResult result = new ChecksumResult();
    if (full.length() < 3) {
      return null;
    }

    String data = StringHelper.substring(full, 0, full.length() - 2);
    String checkDigit = StringHelper.concat(new String[] { CharHelper.toDecimalString(full.charAt(full.length() - 2)), ";", CharHelper.toDecimalString(full.charAt(full.length() - 1)) });
    String decoded = null;

    {
      DecodeResult res = new DecodeResultFactory().create(DecodeType.CODE_16_K, data);
      if (res != null) {
        String str = res.getValue();
        if (str != null) {
          decoded = str;
        }
      }
    }

    if (decoded == null) {
      return null;
    }

    if (!StringHelper.equals(decoded, checkDigit)) {
      return null;
    }

    result.checkDigit = checkDigit;
    result.data = data;
    return result;
  }

  /**
   * One decoded row, holding its position and size for nextChain's matching and its mean region
   * ratio, which ranks competing successors.
   */
  static class Chain {
    public GenericList<ScanRegion> regions;
    public StageResult result;
    public int row = -1;
    public PointD start = new PointD();
    public PointD end = new PointD();
    public PointD center = new PointD();
    public double length;
    public float averageScore;

    /**
     * All geometry is derived here at construction, so regions must be non-empty, and the fields
     * are not refreshed if the list changes later.
     */
    public Chain(GenericList<ScanRegion> regions, StageResult result) {
      this.regions = regions;
      this.result = result;
      this.computeBounds();
    }

    protected static PointD midpoint(PointD a, PointD b) {
      return new PointD((a.getX() + b.getX()) / 2, (a.getY() + b.getY()) / 2);
    }

    protected void computeBounds() {
      regions.getItem(0).length.intValue();
      regions.getItem(regions.size() - 1).length.intValue();
      // The first and last regions' lengths are passed to rowOf as the start and stop codewords.
      this.row = rowOf(regions.getItem(0).length, regions.getItem(regions.size() - 1).length);

      Edge top = regions.getItem(0).topLine;
      // start and end are the midpoints of the first top line and the last bottom line, and center
      // lies halfway between them.
      this.start = new PointD((top.start.getX() + top.end.getX()) / 2, (top.start.getY() + top.end.getY()) / 2);

      Edge bottom = regions.getItem(regions.size() - 1).bottomLine;
      this.end = new PointD((bottom.start.getX() + bottom.end.getX()) / 2, (bottom.start.getY() + bottom.end.getY()) / 2);

      this.center = new PointD((this.start.getX() + this.end.getX()) / 2, (this.start.getY() + this.end.getY()) / 2);
      this.length = 0.0;

      float ratio = 0f;
      for (int i = 0; i < regions.size(); i++) {
        ScanRegion scan = regions.getItem(i);
        // length is the longest top or bottom line over all regions; nextChain uses it for its
        // distance limit.
        this.length = DecimalMath.max(this.length, Geometry.distance(scan.topLine.start.copy(), scan.topLine.end.copy()));
        this.length = DecimalMath.max(this.length, Geometry.distance(scan.bottomLine.start.copy(), scan.bottomLine.end.copy()));
        ratio += scan.ratio;
      }

      this.averageScore = ratio / regions.size();
    }
  }
}
