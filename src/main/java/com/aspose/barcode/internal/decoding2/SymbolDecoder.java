package com.aspose.barcode.internal.decoding2;

/**
 * A stage that decodes one kind of symbol from the scan context.
 */
public abstract class SymbolDecoder extends DisposableStage {
    /**
     * Decodes the symbols found in the context and adds them to its candidates.
     */
    public abstract void decode(ScanContext context);

    @Override
    public void process(ScanContext context) {
        decode(context);
    }

    /**
     * A new decoder of the same class, made through its no-argument constructor.
     */
    @Override
    public Stage newInstance() {
        try {
            return getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
