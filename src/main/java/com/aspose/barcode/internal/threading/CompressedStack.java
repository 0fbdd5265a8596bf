/*
 * Keeps an ordered list of captured call-stack entries that can be attached to a ManagedThread and
 * compared with another stack. capture builds new frames followed by the current thread's stack,
 * captureOrCreate grows the thread's stack in place, and run installs a stack on the current
 * thread for one callback.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.collections.GenericCollection;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.numeric.ArgumentException;
import com.aspose.barcode.internal.numeric.NullArgumentException;
import com.aspose.barcode.internal.numeric.SerializableType;
import com.aspose.barcode.internal.runtime.StackFrame;
import com.aspose.barcode.internal.serialization.CustomSerializable;
import com.aspose.barcode.internal.serialization.SerializationContext;
import com.aspose.barcode.internal.serialization.SerializationInfo;

@SerializableType
public final class CompressedStack implements CustomSerializable {
  /**
   * Null until a constructor or capture fills it; isEmpty treats null the same as an empty list.
   */
  private GenericList frames;

  /**
   * A count of zero or less leaves frames null instead of allocating an empty list.
   */
  CompressedStack(int framesCount) {
    if (framesCount > 0) {
      frames = new GenericList(framesCount);
    }
  }

  CompressedStack(CompressedStack cs) {
    if (cs != null && cs.frames != null) {
      frames = (GenericList) cs.frames.cloneList();
    }
  }

  public CompressedStack(StackTraceElement[] stackTrace) {
    if (stackTrace != null) {
      frames = new GenericList(stackTrace.length);
      for (StackTraceElement ste : stackTrace) {
        frames.add(ste);
      }
    }
  }

  public final CompressedStack copy() {
    return new CompressedStack(this);
  }

  public static CompressedStack capture() {
    CompressedStack cs = new CompressedStack(0);
    cs.frames = StackFrame.captureFrames(1);

    CompressedStack curCs = ManagedThread.currentThread().getCompressedStack();
    if (curCs != null && curCs.frames != null) {
      for (int i = 0; i < curCs.frames.size(); i++) {
        cs.frames.add(curCs.frames.get(i));
      }
    }

    return cs;
  }

  public static CompressedStack captureOrCreate() {
    CompressedStack c = ManagedThread.currentThread().getCompressedStack();
    if (c == null) {
      c = capture();

    } else {
      // capture already appends c's frames after the new ones, so c ends up holding its old
      // frames, then the new frames, then its old frames again: with 2 old and 3 new entries it
      // grows to 7.
      CompressedStack mc = capture();
      if (c.frames == null) {
        c.frames = new GenericList(mc.frames.size());
      }
      for (int i = 0; i < mc.frames.size(); i++) {
        c.frames.add(mc.frames.get(i));
      }
    }

    return c;
  }

  @Override
  public void getObjectData(SerializationInfo info, SerializationContext context) {

    if (info == null) {
      throw new NullArgumentException("info");
    }
  }

  /**
   * The given stack replaces the thread's stack only while callback runs. The previous one is put
   * back in finally even if callback throws, but only when it was non-null, so a thread that had
   * none keeps compressedStack afterwards.
   */
  public static void run(CompressedStack compressedStack, ContextCallback callback, Object state) {

    if (compressedStack == null) {
      throw new ArgumentException("compressedStack");
    }

    ManagedThread cc = ManagedThread.currentThread();
    CompressedStack currentCompressedStack = null;
    try {
      currentCompressedStack = cc.getCompressedStack();
      cc.setCompressedStack(compressedStack);
      callback.invoke(state);
    } finally {
      if (currentCompressedStack != null) {
        // put the previous compressed stack back
        cc.setCompressedStack(currentCompressedStack);
      }
    }
  }

  /**
   * other must be non-null. Entries are compared pairwise: StackFrame with StackFrame through
   * sameAs, and anything else through Objects.equals.
   */
  boolean sameAs(CompressedStack other) {
    if (isEmpty()) {
      return other.isEmpty();
    } else if (other.isEmpty()) {
      return false;
    } else if (frames.size() != other.frames.size()) {
      return false;
    }
    for (int i = 0; i < frames.size(); i++) {
      Object a = frames.get(i);
      Object b = other.frames.get(i);
      if (a instanceof StackFrame && b instanceof StackFrame
          ? !((StackFrame) a).sameAs((StackFrame) b)
          : !java.util.Objects.equals(a, b)) {
        return false;
      }
    }
    return true;
  }

  boolean isEmpty() {
    return frames == null || frames.size() == 0;
  }

  GenericCollection getFrames() {
    return frames;
  }
}
