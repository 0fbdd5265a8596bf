/*
 * Holds public integer constants, each named after its own value, for other code to reference. The
 * class has no methods and no state beyond these values.
 */
package com.aspose.barcode;

public class BarcodeFlags
{
    public static final int VALUE_15 = 15;
    public static final int VALUE_8207 = 8207;
    /**
     * 131072 is 2^17. This value and 262144, 524288, 1048576, 2097152 and 65536 each have exactly
     * one bit set.
     */
    public static final int VALUE_131072 = 131072;
    public static final int VALUE_135173 = 135173;
    public static final int VALUE_135174 = 135174;
    public static final int VALUE_137224 = 137224;
    public static final int VALUE_139273 = 139273;
    public static final int VALUE_196865 = 196865;
    public static final int VALUE_197634 = 197634;
    public static final int VALUE_198659 = 198659;
    public static final int VALUE_262144 = 262144;
    public static final int VALUE_397319 = 397319;
    public static final int VALUE_524288 = 524288;
    public static final int VALUE_925707 = 925707;
    public static final int VALUE_1048576 = 1048576;
    public static final int VALUE_1052676 = 1052676;
    public static final int VALUE_1060876 = 1060876;
    public static final int VALUE_1851406 = 1851406;
    public static final int VALUE_2097152 = 2097152;
    public static final int VALUE_2498570 = 2498570;
    public static final int VALUE_3424269 = 3424269;
    /**
     * The values above rise in order, except 65536, which comes after the largest.
     */
    public static final int VALUE_65536 = 65536;
    
    public static final int VALUE_0 = 0;
    
}
