/*
 * Holds thread-usage options for recognition: whether to use all cores, how many cores to use and
 * how many extra threads are allowed.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.numeric.ProcessorInfo;

public class ProcessorSettings {
    private boolean useAllCores;

    public boolean getUseAllCores() {
        return useAllCores;
    }

    public void setUseAllCores(boolean value) {
        useAllCores = value;
    }

    private int useOnlyThisCoresCount;

    public int getUseOnlyThisCoresCount() {
        return useOnlyThisCoresCount;
    }

    public void setUseOnlyThisCoresCount(int value) {
        useOnlyThisCoresCount = value;
    }

    private int maxAdditionalAllowedThreads;

    public int getMaxAdditionalAllowedThreads() {
        return maxAdditionalAllowedThreads;
    }

    public void setMaxAdditionalAllowedThreads(int value) {
        maxAdditionalAllowedThreads = value;
    }

    public ProcessorSettings(boolean useAllCores) {
        setUseAllCores(useAllCores);
        // Defaults come from the processor count; for example, 8 processors give 8 cores and 8 * 4
        // = 32 additional threads.
        setUseOnlyThisCoresCount(ProcessorInfo.getProcessorCount());
        setMaxAdditionalAllowedThreads(ProcessorInfo.getProcessorCount() * 4);
    }
}
