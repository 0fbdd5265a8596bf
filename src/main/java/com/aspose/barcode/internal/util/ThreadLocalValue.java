/*
 * Each thread's first get returns the constructor's value, so all threads start with the same
 * object reference.
 */
package com.aspose.barcode.internal.util;

/**
 * 用构造传进来的初始化值覆盖ThreadLocal无参的默认值
 */
public class ThreadLocalValue<T> extends ThreadLocal<T> {

    T value;

    public ThreadLocalValue(T value) {
        this.value = value;
    }

    @Override
    protected T initialValue() {
        return value;
    }
}
