/*
 * Per-thread context carrying a CallContext and a flag that suppresses its flow to other work.
 * suppressFlow sets the flag and returns a ContextSwitcher whose restore clears it again; while
 * the flag is set, capture returns null instead of a copy. Copies made by capture or snapshot are
 * frozen, and only frozen copies may be snapshotted further. Serialization is refused in both
 * directions.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.numeric.Disposable;
import com.aspose.barcode.internal.numeric.InvalidOperationException;
import com.aspose.barcode.internal.numeric.NotSupportedException;
import com.aspose.barcode.internal.numeric.NullArgumentException;
import com.aspose.barcode.internal.numeric.SerializableType;
import com.aspose.barcode.internal.runtime.CallContext;
import com.aspose.barcode.internal.serialization.CustomSerializable;
import com.aspose.barcode.internal.serialization.SerializationContext;
import com.aspose.barcode.internal.serialization.SerializationInfo;

@SerializableType
public final class ExecutionContext implements Disposable, CustomSerializable {
  private CallContext callContext;
  private boolean flowSuppressed;
  private boolean frozen;

  ExecutionContext() {
  }

  /**
   * ec must be non-null; the CallContext is duplicated through its copy constructor, so the copy
   * holds a separate CallContext object.
   */
  ExecutionContext(ExecutionContext ec) {
    if (ec.callContext != null) {
      callContext = new CallContext(ec.callContext);
    }
    flowSuppressed = ec.flowSuppressed;
    frozen = true;
  }

  ExecutionContext(SerializationInfo info, SerializationContext context) {
    throw new NotSupportedException();
  }

  public static ExecutionContext capture() {
    ExecutionContext ec = ManagedThread.currentThread().getExecutionContext();

    if (ec.isFlowSuppressed()) {
      return null;
    }

    return new ExecutionContext(ec);
  }

  public final ExecutionContext snapshot() {
    // The plain constructor leaves frozen false, so only instances made by the copy constructor
    // pass this check.
    if (!frozen) {
      throw new InvalidOperationException();
    }

    return new ExecutionContext(this);
  }

  @Override
  public void dispose() {
    if (callContext != null) {
      callContext.dispose();
    }
  }

  @Override
  public void getObjectData(SerializationInfo info, SerializationContext context) {

    if (info == null) {
      throw new NullArgumentException("info");
    }
    throw new NotSupportedException();
  }

  /**
   * Created lazily on first access, so run always passes a non-null CallContext.
   */
  public final CallContext getCallContext() {
    if (callContext == null) {
      callContext = new CallContext();
    }
    return callContext;
  }

  void setCallContext(CallContext callContext) {
    this.callContext = callContext;
  }

  boolean isFlowSuppressed() {
    return flowSuppressed;
  }

  void setFlowSuppressed(boolean flowSuppressed) {
    this.flowSuppressed = flowSuppressed;
  }

  public static boolean isCurrentSuppressed() {
    ExecutionContext ec = ManagedThread.currentThread().getExecutionContext();
    return ec.isFlowSuppressed();
  }

  /**
   * Throws when flow was not suppressed, so restoring without a matching suppression fails.
   */
  public static void restore() {
    ExecutionContext ec = ManagedThread.currentThread().getExecutionContext();
    if (!ec.isFlowSuppressed()) {
      throw new InvalidOperationException();
    }

    ec.setFlowSuppressed(false);
  }

  public static void run(ExecutionContext executionContext, ContextCallback callback,
                         Object state) {
    if (executionContext == null) {
      throw new InvalidOperationException("Null ExecutionContext");
    }

    CallContext.run(executionContext.getCallContext(), callback, state);
  }

  /**
   * Repeated calls just set the same flag again; the first restore clears it for all of them.
   */
  public static ContextSwitcher suppressFlow() {
    ManagedThread cc = ManagedThread.currentThread();
    cc.getExecutionContext().setFlowSuppressed(true);
    return new ContextSwitcher(cc, 1);
  }
}
