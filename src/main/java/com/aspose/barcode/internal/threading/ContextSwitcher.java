/*
 * Token returned when a context flow is suppressed; restore or dispose undoes the suppression
 * selected by kind, once. Kind 1 reopens the current thread's execution-context flow and kind 2
 * calls CallContext.restoreFlow; any other kind does nothing. Equality compares the held thread
 * and kind.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.numeric.Disposable;
import com.aspose.barcode.internal.numeric.InvalidOperationException;
import com.aspose.barcode.internal.numeric.ObjectHelper;
import com.aspose.barcode.internal.runtime.CallContext;
import com.aspose.barcode.internal.util.TypedBase;

/**
 * Helper class that restores a suppressed context flow
 * once the operation is completed.
 */
public class ContextSwitcher extends TypedBase implements Disposable {
    /**
     * Null after the first restore, or when built with the no-argument constructor; restore relies
     * on this to refuse a second call.
     */
    private ManagedThread state;
    private int kind;

    public ContextSwitcher() {
    }

    public ContextSwitcher(ManagedThread state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    /**
     * Throws rather than restoring twice; for kind 1, ExecutionContext.restore itself also throws
     * if the flow is no longer suppressed.
     */
    public void restore() {
        if (state == null)
            throw new InvalidOperationException("Can only be called once.");
        switch (kind) {
            case 0:
                break;
            case 1:
                ExecutionContext.restore();
                break;
            case 2:
                CallContext.restoreFlow();
                break;
            default:
                break;
        }
        this.state = null;
    }

    @Override
    public void dispose() {
        // Guarding on state makes a second dispose a no-op, where a second restore would throw.
        if (state != null) {
            this.restore();
            state = null;
            kind = 0;
        }
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ContextSwitcher)) {
            return false;
        } else {
            // Compares against a copy of this instance, so equality is by state and kind, not by
            // identity.
            return ((ContextSwitcher)obj).matches(copy());
        }
    }

    public static boolean isEqual(ContextSwitcher c, ContextSwitcher p) {
        return c.matches(p.copy());
    }



    public static boolean isNotEqual(ContextSwitcher c, ContextSwitcher p) {
        return !(c.matches(p.copy()));
    }


    public void copyTo(ContextSwitcher target) {
        target.state = this.state;
        target.kind = this.kind;
    }

    public ContextSwitcher copy(){
        ContextSwitcher result = new ContextSwitcher();
        this.copyTo(result);
        return result;
    }

    @Override
    public Object clone(){
        return copy();
    }

    private boolean matches(ContextSwitcher other) {
        return ObjectHelper.areEqual(other.state, state) &&  (other.kind == kind);
    }
    /*
  	*
  	* Compares two ContextSwitcher instances for equality.
  	* @param c the First instance to compare.
  	* @param p the second instance to compare.
  	* @return {@code true} if the two instances of are equal to one another; otherwise, {@code false}.
  	*/

    public static boolean areEqual(ContextSwitcher c,ContextSwitcher p){
        return c.equals(p);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object _ref) {
        copyTo((ContextSwitcher)_ref);
    }
}
