/*
 * Source of the core count and extra-thread limits for the executor.
 */
package com.aspose.barcode.internal.parallel;

interface ThreadCountSource {

    int getCoreCount();

    int getMaxAdditionalThreads();

}
