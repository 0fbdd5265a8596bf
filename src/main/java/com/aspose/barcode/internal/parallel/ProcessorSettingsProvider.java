/*
 * Supplies thread limits from processor settings. The core count is the processor count when all
 * cores are allowed and the configured count otherwise, and never below 1. The number of
 * additional threads is the configured maximum, never below 0.
 */
package com.aspose.barcode.internal.parallel;

class ProcessorSettingsProvider implements com.aspose.barcode.internal.parallel.ThreadCountSource {

    protected com.aspose.barcode.barcoderecognition.ProcessorSettings settings;

    public ProcessorSettingsProvider(com.aspose.barcode.barcoderecognition.ProcessorSettings settings) {
        this.settings = settings;
    }

    @Override
    public int getCoreCount() {
        int coreCount = 1;

        if (this.settings.getUseAllCores())
        {
            coreCount = com.aspose.barcode.internal.numeric.ProcessorInfo.getProcessorCount();
        }
        else 
        {
            coreCount = this.settings.getUseOnlyThisCoresCount();
        }

        return com.aspose.barcode.internal.numeric.DecimalMath.max(coreCount, 1);
    }

    @Override
    public int getMaxAdditionalThreads() {
        return com.aspose.barcode.internal.numeric.DecimalMath.max(this.settings.getMaxAdditionalAllowedThreads(), 0);
    }

}
