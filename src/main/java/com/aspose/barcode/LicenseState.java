/*
 * Three integer licence-state constants, registered with EnumBase together with their names. The
 * private constructor prevents instances.
 */
package com.aspose.barcode;

final class LicenseState extends com.aspose.barcode.internal.numeric.EnumBase {
    public static final int NO_VENTURE = 0;
    public static final int EVALUATION = 1;
    public static final int LICENSED = 2;
static {
com.aspose.barcode.internal.numeric.EnumBase.register(new com.aspose.barcode.internal.numeric.EnumBase.PlainEnumDescriptor(LicenseState.class, Integer.class) {
{
addValue("NoVenture", NO_VENTURE);
addValue("Evaluation", EVALUATION);
addValue("Licensed", LICENSED);
}
});
}
    private LicenseState() {
    }
}
