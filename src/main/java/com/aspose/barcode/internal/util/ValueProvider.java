package com.aspose.barcode.internal.util;

/**
 * 提供一个值
 */
public interface ValueProvider<T> {
    /**
     * 获取一个值
     */
    T get();
}
