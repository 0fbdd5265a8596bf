package com.aspose.barcode.internal.numeric;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Describes a class the way the runtime type object does: one instance per class, so two Type
 * values of the same class are the same object.
 */
public final class Type {
    private static final Map<Class<?>, Type> TYPES = new ConcurrentHashMap<>();

    private final Class<?> javaClass;

    private Type(Class<?> javaClass) {
        this.javaClass = javaClass;
    }

    /**
     * The one Type of the class; null for a null class.
     */
    public static Type of(Class<?> javaClass) {
        return javaClass == null ? null : TYPES.computeIfAbsent(javaClass, Type::new);
    }

    public Class<?> getJavaClass() {
        return javaClass;
    }

    /**
     * True for the enumeration classes, that is, the subclasses of EnumBase.
     */
    public boolean isEnum() {
        return EnumBase.class.isAssignableFrom(javaClass) && javaClass != EnumBase.class;
    }

    public Type getBaseType() {
        return of(javaClass.getSuperclass());
    }

    public boolean isSameAs(Type other) {
        return other != null && other.javaClass == javaClass;
    }

    public String getFullName() {
        return javaClass.getName();
    }

    public ClassLoader getAssembly() {
        return javaClass.getClassLoader();
    }

    @Override
    public String toString() {
        return getFullName();
    }

    /**
     * The TypeCode of the type: 0 for none, 3 Boolean, 4 Char, 6 Byte, 7 Int16, 9 Int32, 11 Int64,
     * 13 Single, 14 Double, 15 Decimal, 18 String and 1 for any other object.
     */
    public static int getTypeCode(Type type) {
        if (type == null) {
            return 0;
        }
        Class<?> c = type.javaClass;
        if (c == Boolean.class || c == boolean.class) {
            return 3;
        }
        if (c == Character.class || c == char.class) {
            return 4;
        }
        if (c == Byte.class || c == byte.class) {
            return 6;
        }
        if (c == Short.class || c == short.class) {
            return 7;
        }
        if (c == Integer.class || c == int.class) {
            return 9;
        }
        if (c == Long.class || c == long.class) {
            return 11;
        }
        if (c == Float.class || c == float.class) {
            return 13;
        }
        if (c == Double.class || c == double.class) {
            return 14;
        }
        if (c == DecimalValue.class) {
            return 15;
        }
        if (c == String.class) {
            return 18;
        }
        return 1;
    }
}
