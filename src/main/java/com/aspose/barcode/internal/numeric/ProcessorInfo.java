package com.aspose.barcode.internal.numeric;

/**
 * The processors the program can use.
 */
public final class ProcessorInfo {

    private ProcessorInfo() {
    }

    public static int getProcessorCount() {
        return Runtime.getRuntime().availableProcessors();
    }
}
