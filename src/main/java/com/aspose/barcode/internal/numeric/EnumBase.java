/*
 * Emulates enums that have a numeric underlying type. A global registry maps each enum class to an
 * EnumDescriptor, which keeps the names and long values of its constants in insertion order and is
 * published through register. Lookups load the class when needed so that its static initializer
 * can register it. They then map names to values and back, parse comma-separated names by OR-ing
 * their values, and format with G, X, F or D. Descriptors build sorted parallel arrays on demand
 * so a value can be found by binary search, and flag descriptors break a value down into named
 * bits. FlagEnum holds a value and a caption, and its bitwise operators create new instances by
 * reflection.
 */
package com.aspose.barcode.internal.numeric;

import com.aspose.barcode.internal.collections.Comparer;
import com.aspose.barcode.internal.util.TypeUtils;

import java.lang.reflect.Constructor;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

public abstract class EnumBase extends Struct<EnumBase> {

    /**
     * Separator used to split parse input such as "A, B".
     */
    static public final char[] EnumSeparatorCharArray = {','};

    protected static class EnumRegistry extends HashMap<Class<?>, EnumDescriptor> {
    }

    /**
     * Shared by all threads, so every read and write synchronizes on this map.
     */
    private static final EnumRegistry enums = new EnumRegistry();

    /**
     * A later descriptor for the same enum class replaces the earlier one.
     */
    public static void register(EnumDescriptor descriptor) {
        synchronized (enums) {
            enums.put(descriptor.getEnumType(), descriptor);
        }
    }

    /**
     * Any failure while loading the class is swallowed. A class that is still unregistered
     * afterwards causes IllegalStateException.
     */
    private static EnumDescriptor getEnum(Class<?> type) {
        synchronized (enums) {
            if (!enums.containsKey(type)) {
                // loading the class lets its static initializer register the descriptor
                try {
                    Class.forName(type.getName());
                } catch (Exception ignore) {

                }

                if (!enums.containsKey(type)) {
                    throw new IllegalStateException();
                }
            }
            return enums.get(type);
        }
    }

    private static EnumDescriptor.NameValueMap getConstants(Class<?> type) {
        return getEnum(type).constants;
    }

    /**
     * Returns null when no constant has exactly this value.
     */
    public static String getName(Class<?> enumType, long l) {
        return getEnum(enumType).getNameForValue(l);
    }

    public static String getName(Type enumType, Object obj) {
        if (obj == null) {
            throw new NullArgumentException();
        }

        // The object is widened to long through its type code, so Integer 3 and Long 3 give the
        // same name. A null object is rejected before this conversion.
        long l = TypeUtils.toInt64(obj, Type.getTypeCode(ObjectHelper.getType(obj)));
        return getName(enumType.getJavaClass(), l);
    }

    public static long getValue(Class<?> enumType, String name) {
        // Matching is case-sensitive, and an unknown name throws ArgumentException.
        return getEnum(enumType).parseValue(name, false);
    }

    /**
     * Overridden by concrete enum values.
     */
    public long get_Value() {
        throw new InvalidOperationException("should be overrided");
    }

    /**
     * Overridden by concrete enum values.
     */
    public String get_Caption() {
        throw new InvalidOperationException("should be overrided");
    }

    public static Collection<String> getNames(Class<?> enumType) {
        // This is the map's live key view in insertion order, not a copy.
        return getConstants(enumType).keySet();
    }

    public static String[] getNames(Type enumType) {
        return getConstants(enumType.getJavaClass()).keySet().toArray(new String[0]);
    }

    /**
     * Values come in the order the constants were added and are boxed as Long whatever the
     * underlying type.
     */
    public static ArrayHelper getValues(Type enumType) {
        Collection<Long> values = getConstants(enumType.getJavaClass()).values();
        return ArrayHelper.fromJava((Object) values.toArray(new Long[values.size()]));
    }

    @Deprecated
    public static boolean isDefined(Class<?> enumType, long obj) {
        return getConstants(enumType).containsValue(obj);
    }

    public static boolean isDefined(Type enumType, long obj) {
        return isDefined(enumType.getJavaClass(), obj);
    }

    public static boolean isDefined(Type enumType, String obj) {
        return getConstants(enumType.getJavaClass()).containsKey(obj);
    }


    /**
     * Accepts a name or a boxed integral value, which is widened to long. Any other type,
     * including null, Character or a floating-point box, gives false.
     */
    public static boolean isDefined(Type enumType, Object obj) {
        if (obj instanceof String) {
            return isDefined(enumType, (String) obj);
        }
        if (obj instanceof Long) {
            return isDefined(enumType, (long) (Long) obj);
        }
        if (obj instanceof Integer) {
            return isDefined(enumType, (long) (int) (Integer) obj);
        }
        if (obj instanceof Short) {
            return isDefined(enumType, (long) (short) (Short) obj);
        }
        if (obj instanceof Byte) {
            return isDefined(enumType, (long) (byte) (Byte) obj);
        }

        return false;
    }

    public static String format(Class<?> enumType, long l, String str) {
        throw new NotSupportedException();
    }

    /**
     * Arguments are checked in this order: enumType null, enumType not an enum, value null, format
     * null. The value to format is worked out before the format string's length is checked.
     */
    public static String format(Type enumType, Object obj, String str) {
        if (enumType == null) {
            throw new NullArgumentException("enumType");
        }

        if (!enumType.isEnum()) {
            throw new ArgumentException("Type provided must be an Enum.", "enumType");
        }

        if (obj == null) {
            throw new NullArgumentException("value");
        }

        if (str == null) {
            throw new NullArgumentException("format");
        }

        long value = 0;

        Type valueType = TypeUtils.getType(obj.getClass());
        Type enumUnderlyingType = getUnderlyingType(enumType);

        // An enum-typed argument must be exactly enumType. A FlagEnum-based argument supplies its
        // stored value.
        if (valueType.isEnum()) {
            if (valueType != enumType) {
                throw new ArgumentException(StringHelper.format("Object must be the same type as the enum. The type passed in was '{0}'; the enum type was '{1}'.",
                        new Object[]{valueType.toString(), enumType.toString()}));
            }

            if (valueType.getBaseType().isSameAs(TypeUtils.getType(EnumBase.FlagEnum.class))) {
                value = ((EnumBase) obj).get_Value();
            } else if (valueType.isSameAs(TypeUtils.getType(Long.class))
                    || valueType.isSameAs(TypeUtils.getType(long.class))) {
                value = (Long) obj;
            } else if (valueType.isSameAs(TypeUtils.getType(String.class))) {
                value = getValue(enumType.getJavaClass(), (String) obj);
            }

        } else {
            // A plain number must have exactly the underlying type. For an int-based enum an
            // Integer is accepted and a Long throws.
            if (valueType != enumUnderlyingType) {
                throw new ArgumentException(StringHelper.format("Enum underlying type and the object must be same type or object. Type passed in was '{0}'; the enum underlying type was '{1}'.",
                        new Object[]{valueType.toString(), enumUnderlyingType.toString()}));
            }

            value = (long) DecimalConverter.toInt64(obj);
        }

        if (str.length() != 1) {
            throw new FormatException("Format String can be only \"G\", \"g\", \"X\", \"x\", \"F\", \"f\", \"D\" or \"d\".");
        }

        char char0 = str.charAt(0);

        switch (char0) {
            case 'G':
            case 'g':
                // G gives the constant's name, or decimal text when there is none. Flag
                // descriptors break the value into named bits instead.
                return internalFormat(enumType.getJavaClass(), value);
            case 'X':
            case 'x':
                // The value is first cut to the underlying type's width, so the hex digits follow
                // that type.
                return internalFormattedHexString(boxAsUnderlying(enumUnderlyingType.getJavaClass(), value));
            case 'F':
            case 'f':
                return internalFlagsFormat(enumType.getJavaClass(), value);
            case 'D':
            case 'd':
                // D always gives plain decimal text, with no lookup.
                return IntConverter.toString(value);
            default:
                throw new FormatException("Format String can be only \"G\", \"g\", \"X\", \"x\", \"F\", \"f\", \"D\" or \"d\".");
        }
    }

    private static String internalFormat(Class<?> enumType, long value) {
        return getEnum(enumType).formatValue(value);
    }

    private static String internalFlagsFormat(Class<?> enumType, Long value) {
        return getEnum(enumType).formatFlags(value);
    }

    /**
     * Narrowing keeps only the low bits, so boxAsUnderlying(short.class, 0x12345) gives (short)
     * 0x2345. Any other type, including long, returns the boxed Long.
     */
    private static Object boxAsUnderlying(Class<?> type, long value) {
        if (type == Integer.class || type == int.class) {
            return (int) value;
        }
        if (type == Short.class || type == short.class) {
            return (short) value;
        }
        if (type == Byte.class || type == byte.class) {
            return (byte) value;
        }
        return value;
    }

    /**
     * The digit count comes from the type code of the boxed value. Type codes not listed here
     * throw InvalidOperationException.
     */
    private static String internalFormattedHexString(Object value) {
        switch (Type.getTypeCode(TypeUtils.getType(value.getClass()))) {
            case 10:
                return IntConverter.toString(((Long) value).longValue(), "X8", null);
            case 8:
                return IntConverter.toString(((Integer) value).intValue(), "X4", null);
            case 5:
                return IntConverter.toString((byte) ((Byte) value).byteValue(), "X2", null);
            case 7:
                return IntConverter.toString((short) ((Short) value).shortValue(), "X4", null);
            case 6:
                return IntConverter.toString(((Byte) value).byteValue(), "X2", null);
            case 9:
                return IntConverter.toString(((Integer) value).intValue(), "X8", null);
            case 12:
                return IntConverter.toString(((Long) value).longValue(), "X16", null);
            case 11:
                return IntConverter.toString(((Long) value).longValue(), "X16", null);
            default:
                break;
        }

        throw new InvalidOperationException("Unknown enum type.");
    }

    public static String toString(Class<?> enumType, long l) {
        return internalFormat(enumType, l);
    }

    public static long parse(Class<?> enumType, String value) {
        return parse(enumType, value, false);
    }

    /**
     * A single piece that parses as an integer is returned directly, without checking whether it
     * is defined: "5" gives 5, and "3000000000" parses but is outside the int range, so it throws
     * OverflowException. Otherwise each comma-separated piece is trimmed and looked up as a name,
     * so "A, B" gives the value of A OR the value of B. A piece with no matching name throws
     * ArgumentException, so "1, 2" fails unless constants with those names exist.
     */
    public static long parse(Class<?> enumType, String value, Boolean ignoreCase) {
        String[] strArray = StringHelper.split(value, EnumSeparatorCharArray);

        long num2;
        if (strArray.length == 1) {
            long[] numArray = new long[1];
            if (IntConverter.tryParse(value, 7, null, numArray)) {
                if (numArray[0] <= Integer.MAX_VALUE && numArray[0] >= Integer.MIN_VALUE) {
                    return numArray[0];
                } else {
                    throw new OverflowException();

                }
            }
        }

        EnumDescriptor enumDescriptor = getEnum(enumType);
        num2 = 0;
        for (String str : strArray) {
            str = str.trim();
            // OR-ing makes repeated names harmless, so "A, A" gives A's value.
            num2 = num2 | enumDescriptor.parseValue(str, ignoreCase);
        }
        return num2;
    }

    public static long parse(Type enumType, String value) {
        return parse(enumType.getJavaClass(), value);
    }

    public static long parse(Type enumType, String value, Boolean ignoreCase) {
        return parse(enumType.getJavaClass(), value, ignoreCase);
    }

    public static Class<? extends Number> getUnderlyingType(Class<?> enumType) {
        return getEnum(enumType).getUnderlyingType2();
    }

    public static Type getUnderlyingType(Type enumType) {
        return TypeUtils.getType(getUnderlyingType(enumType.getJavaClass()));
    }

    public static Object toObject(Type enumType, Object value) {
        throw new NotSupportedException();
    }

    /**
     * Holds one enum's constants in insertion order, plus sorted arrays built on demand. A null
     * names field marks the arrays as stale.
     */
    public static abstract class EnumDescriptor {

        protected static class NameValueMap extends LinkedHashMap<String, Long> {
        }

        private final Class<?> enumType;
        private final Class<? extends Number> underlyingType;
        protected final NameValueMap constants;

        /**
         * Both stay null until buildIndex runs. After that, values is in ascending order and
         * names[i] is the name for values[i].
         */
        String[] names;
        long[] values;

        protected EnumDescriptor(Class enumType, Class<? extends Number> underlyingType) {
            super();
            this.enumType = enumType;
            this.underlyingType = underlyingType;
            this.constants = new NameValueMap();
        }

        /**
         * Adding an existing name again overwrites its value but keeps its original position in
         * the map. Clearing names forces buildIndex to rebuild.
         */
        protected final void addValue(String name, long value) {
            constants.put(name, value);
            names = null;
        }

        public final Class<?> getEnumType() {
            return enumType;
        }

        public final Class<? extends Number> getUnderlyingType2() {
            return underlyingType;
        }

        protected String getNameForValue(long lValue) {
            buildIndex();
            int i = binarySearch(values, lValue);
            // A negative search result means the value is absent, so the method returns null.
            return (i >= 0) ? names[i] : null;
        }

        private void buildIndex() {
            if ((names == null) || (values == null)) {
                long[] lValues = new long[constants.size()];
                String[] lNames = new String[constants.size()];

                int i = 0;
                for (Map.Entry<String, Long> entry : constants.entrySet()) {
                    lValues[i] = entry.getValue();
                    lNames[i] = entry.getKey();
                    i++;
                }

                Comparator aComparator = Comparer.DEFAULT;

                // insertion sort of the values, keeping names aligned
                for (i = 1; i < lValues.length; i++) {
                    int j = i;
                    String tempName = lNames[i];
                    long tempValue = lValues[i];
                    boolean swapped = false;
                    // Trace for values [4, 1, 2]. At i=1, 4 moves right and gives [1, 4, 2]. At
                    // i=2, 4 moves right, the loop stops at 1 and the result is [1, 2, 4]. Equal
                    // values are not moved because only > 0 shifts, so duplicates keep their
                    // insertion order.
                    while (aComparator.compare(lValues[j - 1], tempValue) > 0) {
                        lNames[j] = lNames[j - 1];
                        lValues[j] = lValues[j - 1];
                        j = j - 1;
                        swapped = true;
                        // Stops before index -1 when the item being placed is the smallest so far.
                        if (j < 1) {
                            break;
                        }
                    }
                    // If nothing moved, the item is already in its place.
                    if (swapped) {
                        lNames[j] = tempName;
                        lValues[j] = tempValue;
                    }
                }

                names = lNames;
                values = lValues;
            }
        }

        /**
         * Searches a fresh copy rather than the cached array. The search needs values sorted in
         * ascending order, which buildIndex ensures.
         */
        private static int binarySearch(long[] values, long value) {
            long[] ls = new long[values.length];
            for (int i = 0; i < values.length; i++) {
                ls[i] = values[i];
            }
            return ArrayHelper.binarySearch(ArrayHelper.ToList(ls), Long.valueOf(value));
        }

        /**
         * Flag descriptors always use formatFlags. Plain ones fall back to decimal text, so a
         * value of 7 with no constant gives "7".
         */
        protected String formatValue(long value) {
            if (this instanceof FlagEnumDescriptor) {
                return formatFlags(value);
            }

            String name = getNameForValue(value);
            if (name == null) {
                return Long.toString(value);
            } else {
                return name;
            }
        }

        /**
         * Trace with A=1, B=2 and C=4. The value 5 has no exact name, so the loop walks the
         * ascending values: 1 matches and adds A, leaving 4; 2 does not match; 4 matches and adds
         * C, leaving 0, so the result is "A, C". The value 9 leaves bit 8 unmatched, so the result
         * is "9". Zero gives "0" unless a constant has that value.
         */
        protected String formatFlags(long value) {
            String flagsName = getNameForValue(value);
            if (flagsName != null) {
                return flagsName;
            }

            if (value == 0) {
                return Long.toString(value);
            }

            long originalValue = value;
            // The linked set keeps names in ascending-value order and drops repeated names.
            HashSet<String> setOfFlags = new LinkedHashSet<String>();

            buildIndex();

            for (int i = 0; i < values.length; i++) {
                long single = values[i];
                String singleName = names[i];
                if (single != 0 && (value & single) == single) {
                    setOfFlags.add(singleName);
                    // Removes the matched bits. A later constant whose bits were already removed
                    // no longer matches, so with A=1, B=2, AB=3 and C=4, the value 7 gives "A, B,
                    // C".
                    value = value ^ single;
                }
            }

            if (value != 0) {
                return Long.toString(originalValue);
            }

            StringBuilder sb = new StringBuilder();
            for (Iterator<String> i = setOfFlags.iterator(); i.hasNext(); ) {
                sb.append(i.next());
                if (i.hasNext()) {
                    sb.append(", ");
                } else {
                    break;
                }
            }
            return sb.toString();
        }


        /**
         * Scans in insertion order and returns the first match. With ignoreCase, names that differ
         * only by case resolve to the one added earliest.
         */
        public final long parseValue(String name, boolean ignoreCase) {
            for (Map.Entry<String, Long> entry : constants.entrySet()) {
                if (StringHelper.compare(entry.getKey(), name, ignoreCase) == 0) { /* return value if names equals*/
                    return entry.getValue();
                }
            }

            throw new ArgumentException("Requested value '{0}' was not found.", name);
        }
    }

    /**
     * formatValue checks for this type to switch to bit-by-bit flag output.
     */
    public static abstract class FlagEnumDescriptor extends EnumDescriptor {
        protected FlagEnumDescriptor(Class enumType, Class<? extends Number> underlyingType) {
            super(enumType, underlyingType);
        }
    }

    public static abstract class PlainEnumDescriptor extends EnumDescriptor {
        protected PlainEnumDescriptor(Class enumType, Class<? extends Number> underlyingType) {
            super(enumType, underlyingType);
        }
    }

    public abstract static class FlagEnum extends EnumBase {

        private long value;
        private String caption;

        protected FlagEnum(long value, String caption) {
            super();
            this.value = value;
            this.caption = caption;
        }

        public final long get_Value() {
            return value;
        }

        public final String get_Caption() {
            return caption;
        }


        /**
         * The caption comes from the registry and is null for a value with no exact constant, such
         * as most combined flags. Reaching the constructor needs a public (long, String)
         * constructor, and any failure there becomes InvalidOperationException. A class that is
         * not registered throws IllegalStateException from getName, before the try block.
         */
        public static <T extends FlagEnum> T create(Class<T> clazz, long arg0) {
            String caption = getName(clazz, arg0);
            try {
                Constructor<T> ctor = clazz.getConstructor(long.class, String.class);
                return ctor.newInstance(arg0, caption);
            } catch (Exception e) {
                throw new InvalidOperationException();
            }
        }

        @SuppressWarnings("unchecked")
        public <T extends FlagEnum> T or(T arg) {
            // The result has the receiver's runtime class, not the argument's: a value of 1 or-ed
            // with a value of 2 builds a new instance with value 3.
            return (T) create(getClass(), get_Value() | arg.get_Value());
        }

        @SuppressWarnings("unchecked")
        public <T extends FlagEnum> T xor(T arg) {
            return (T) create(getClass(), get_Value() ^ arg.get_Value());
        }

        @SuppressWarnings("unchecked")
        public <T extends FlagEnum> T and(T arg) {
            return (T) create(getClass(), get_Value() & arg.get_Value());
        }

        @Override
        public int hashCode() {
            // Keeps only the low 32 bits, so values that differ only above bit 31 hash alike.
            return (int) value;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof FlagEnum)) {
                return false;
            }

            FlagEnum other = (FlagEnum) obj;
            // The class is not compared, so different FlagEnum subclasses with the same value and
            // caption are equal. The same value with different captions is unequal.
            return (other.value == value) && (StringHelper.areEqual(other.caption, caption));
        }

    }

    /**
     * Copies nothing, and Clone returns this rather than a copy, so callers share the instance.
     */
    @Override
    public void CloneTo(EnumBase enumBase) {
    }

    @Override
    public EnumBase Clone() {
        return this;
    }
}
