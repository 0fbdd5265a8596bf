/*
 * Base class for callable objects that can be merged and removed in pairs, which also carries a
 * tag, an argument array and a captured runtime exception. combine and remove first deal with null
 * operands, then require both operands to have the same runtime type before handing off to
 * combineImpl or removeImpl. The base combineImpl throws, so merging two non-null delegates works
 * only in subclasses that override it. The base removeImpl drops the receiver when it equals the
 * argument. setException stores a failure, and a caller can raise it later through
 * rethrowException.
 */
package com.aspose.barcode.internal.numeric;

public abstract class Delegate {

    private Object tag;

    private RuntimeException exception;

    private Object[] args;

    /**
     * The base class has no chained targets, so the list holds only this instance.
     */
    public Delegate[] getInvocationList() {
        return new Delegate[]{this};
    }

    /**
     * If either operand is null the other is returned, and two nulls give null. The types are
     * compared by identity of the objects that ObjectHelper.getType returns, so a subclass and its
     * parent count as incompatible.
     */
    public static Delegate combine(Delegate delegate, Delegate delegate2) {
        if (delegate == null) {
            if (delegate2 == null) {
                return null;
            }

            return delegate2;
        }

        if (delegate2 == null) {
            return delegate;
        }

        if (ObjectHelper.getType(delegate) != ObjectHelper.getType(delegate2)) {

            throw new ArgumentException(StringHelper.format("Incompatible Delegate Types. First is {0} second is {1}.",
                    new Object[]{ObjectHelper.getType(delegate).getFullName(),
                            ObjectHelper.getType(delegate2).getFullName()}));

        }

        return delegate.combineImpl(delegate2);
    }

    /**
     * Folds from left to right, so [null, a, b] gives combine(combine(null, a), b), which is
     * combine(a, b). A null or empty array gives null.
     */
    public static Delegate combine(Delegate... delegateArr) {
        if (delegateArr == null) {
            return null;
        }
        Delegate delegate = null;
        for (Delegate delegate2 : delegateArr) {
            delegate = combine(delegate, delegate2);
        }
        return delegate;
    }

    /**
     * Subclasses that do not override this method cannot merge two non-null delegates: the call
     * throws MulticastNotSupportedException.
     */
    protected Delegate combineImpl(Delegate delegate) {
        throw new MulticastNotSupportedException(StringHelper.Empty);
    }

    /**
     * A null source gives null, and a null item to remove leaves the source unchanged. Mismatched
     * types throw, just as in combine.
     */
    public static Delegate remove(Delegate delegate, Delegate delegate2) {
        if (delegate == null) {
            return null;
        }

        if (delegate2 == null) {
            return delegate;
        }

        if (ObjectHelper.getType(delegate) != ObjectHelper.getType(delegate2)) {
            throw new ArgumentException(StringHelper.format("Incompatible Delegate Types. First is {0} second is {1}.",
                    new Object[]{ObjectHelper.getType(delegate).getFullName(),
                            ObjectHelper.getType(delegate2).getFullName()}));
        }

        return delegate.removeImpl(delegate2);
    }

    protected Delegate removeImpl(Delegate delegate) {
        // Uses equals, so without an override only the same instance is removed.
        return equals(delegate) ? null : this;
    }

    /**
     * Removes every delegate equal to the given one by repeating remove
     * until the result no longer changes.
     */
    public static Delegate removeAll(Delegate delegate, Delegate delegate2) {
        Delegate delegate3;
        do {
            delegate3 = delegate;
            delegate = remove(delegate, delegate2);
        } while (delegateNotEquals(delegate, delegate3));
        return delegate3;
    }

    protected void setTag(Object obj) {
        this.tag = obj;
    }

    protected void setArgs(Object... objArr) {
        this.args = objArr;
    }

    /**
     * Throws NullPointerException if setArgs was never called, and an index error when i is
     * outside the stored array.
     */
    public Object getArg(int i) {
        return this.args[i];
    }

    public Object getTag() {
        return this.tag;
    }

    public void setException(RuntimeException runtimeException) {
        this.exception = runtimeException;
    }

    /**
     * The stored exception is not cleared, so each later call throws it again until
     * setException(null) is called.
     */
    public void rethrowException() {
        if (this.exception != null) {
            throw this.exception;
        }
    }

    /**
     * Two nulls count as equal. Otherwise the first operand's equals method decides.
     */
    public static boolean delegateEquals(Delegate delegate, Delegate delegate2) {
        if (delegate == null) {
            return delegate2 == null;
        }

        if (delegate2 == null) {
            return false;
        }

        return delegate.equals(delegate2);
    }

    public static boolean delegateNotEquals(Delegate delegate, Delegate delegate2) {
        return !delegateEquals(delegate, delegate2);
    }
}
