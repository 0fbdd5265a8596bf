/*
 * Maps the start of a GS1 element string to the Application Identifier definition that governs it.
 * A fixed, ordered table of AiDefinition entries is scanned from the top by the static find
 * method. It returns the first entry whose identifier matches the start of the code. There is no
 * state beyond the constant table, so calls need no order and share nothing that changes.
 */
package com.aspose.barcode.internal.gs1;

/**
 * The GS1 Application Identifiers and the lengths of their content. A prefix-matched entry stands
 * for the four-digit identifiers that start with it, the fourth digit giving the decimal point.
 */
public final class AiRegistry
{
    /**
     * The array order matters because find returns the first entry that matches rather than the
     * best one. A new entry that could also match codes covered by an earlier one would be
     * shadowed, and moving an entry up could change which definition existing codes get.
     * Identifiers here are two, three or four characters long. Entries use several constructor
     * overloads: one or two numbers, some with an extra leading boolean after the identifier.
     */
    private static final AiDefinition[] DEFINITIONS = {
            new AiDefinition("00", 18, true),
            new AiDefinition("01", 14, true),
            new AiDefinition("02", 14, true),
            new AiDefinition("10", 1, 20, false),
            new AiDefinition("11", 6, true),
            new AiDefinition("12", 6, true),
            new AiDefinition("13", 6, true),
            new AiDefinition("15", 6, true),
            new AiDefinition("16", 6, true),
            new AiDefinition("17", 6, true),
            new AiDefinition("20", 2, true),
            new AiDefinition("21", 1, 20, false),
            new AiDefinition("22", 1, 20, false),
            new AiDefinition("235", 1, 28, false),
            new AiDefinition("240", 1, 30, false),
            new AiDefinition("241", 1, 30, false),
            new AiDefinition("242", 1, 6, true),
            new AiDefinition("243", 1, 20, false),
            new AiDefinition("250", 1, 30, false),
            new AiDefinition("251", 1, 30, false),
            new AiDefinition("253", 13, 30, false),
            new AiDefinition("254", 1, 20, false),
            new AiDefinition("255", 13, 25, true),
            new AiDefinition("30", 1, 8, true),
            new AiDefinition("310", true, 6, true),
            new AiDefinition("311", true, 6, true),
            new AiDefinition("312", true, 6, true),
            new AiDefinition("313", true, 6, true),
            new AiDefinition("314", true, 6, true),
            new AiDefinition("315", true, 6, true),
            new AiDefinition("316", true, 6, true),
            new AiDefinition("32", true, 6, true),
            new AiDefinition("33", true, 6, true),
            new AiDefinition("34", true, 6, true),
            new AiDefinition("35", true, 6, true),
            new AiDefinition("36", true, 6, true),
            new AiDefinition("37", 1, 8, true),
            new AiDefinition("390", true, 1, 15, true),
            new AiDefinition("391", true, 4, 18, true),
            new AiDefinition("392", true, 1, 15, true),
            new AiDefinition("393", true, 4, 18, true),
            new AiDefinition("394", true, 4, true),
            new AiDefinition("395", true, 6, true),
            new AiDefinition("400", 1, 30, false),
            new AiDefinition("401", 1, 30, false),
            new AiDefinition("402", 17, true),
            new AiDefinition("403", 1, 30, false),
            new AiDefinition("410", 13, true),
            new AiDefinition("411", 13, true),
            new AiDefinition("412", 13, true),
            new AiDefinition("413", 13, true),
            new AiDefinition("414", 13, true),
            new AiDefinition("415", 13, true),
            new AiDefinition("416", 13, true),
            new AiDefinition("417", 13, true),
            new AiDefinition("420", 1, 20, false),
            new AiDefinition("421", 4, 12, false),
            new AiDefinition("422", 3, true),
            new AiDefinition("423", 4, 15, true),
            new AiDefinition("424", 3, true),
            new AiDefinition("425", 4, 15, true),
            new AiDefinition("426", 3, true),
            new AiDefinition("427", 1, 3, false),
            new AiDefinition("7001", 13, true),
            new AiDefinition("7002", 1, 30, false),
            new AiDefinition("7003", 10, true),
            new AiDefinition("7004", 1, 4, true),
            new AiDefinition("7005", 1, 12, false),
            new AiDefinition("7006", 6, true),
            new AiDefinition("7007", 6, 12, true),
            new AiDefinition("7008", 1, 3, false),
            new AiDefinition("7009", 1, 10, false),
            new AiDefinition("7010", 1, 2, false),
            new AiDefinition("7020", 1, 20, false),
            new AiDefinition("7021", 1, 20, false),
            new AiDefinition("7022", 1, 20, false),
            new AiDefinition("7023", 1, 30, false),
            new AiDefinition("703", true, 3, 30, false),
            new AiDefinition("7040", 4, false),
            new AiDefinition("710", 1, 20, false),
            new AiDefinition("711", 1, 20, false),
            new AiDefinition("712", 1, 20, false),
            new AiDefinition("713", 1, 20, false),
            new AiDefinition("714", 1, 20, false),
            new AiDefinition("715", 1, 20, false),
            new AiDefinition("723", true, 1, 30, false),
            new AiDefinition("7240", 1, 20, false),
            new AiDefinition("8001", 14, true),
            new AiDefinition("8002", 1, 20, false),
            new AiDefinition("8003", 14, 30, false),
            new AiDefinition("8004", 1, 30, false),
            new AiDefinition("8005", 6, true),
            new AiDefinition("8006", 18, true),
            new AiDefinition("8007", 1, 34, false),
            new AiDefinition("8008", 8, 12, true),
            new AiDefinition("8009", 1, 50, false),
            new AiDefinition("8010", 1, 30, false),
            new AiDefinition("8011", 1, 12, true),
            new AiDefinition("8012", 1, 20, false),
            new AiDefinition("8013", 1, 25, false),
            new AiDefinition("8017", 18, true),
            new AiDefinition("8018", 18, true),
            new AiDefinition("8019", 1, 10, true),
            new AiDefinition("8020", 1, 25, false),
            new AiDefinition("8026", 18, true),
            new AiDefinition("8102", 2, true),
            new AiDefinition("8110", 1, 70, false),
            new AiDefinition("8111", 4, true),
            new AiDefinition("8112", 1, 70, false),
            new AiDefinition("8200", 1, 70, false),
            new AiDefinition("90", 1, 30, false),
            new AiDefinition("91", 1, 90, false),
            new AiDefinition("92", 1, 90, false),
            new AiDefinition("93", 1, 90, false),
            new AiDefinition("94", 1, 90, false),
            new AiDefinition("95", 1, 90, false),
            new AiDefinition("96", 1, 90, false),
            new AiDefinition("97", 1, 90, false),
            new AiDefinition("98", 1, 90, false),
            new AiDefinition("99", 1, 90, false),
    };

    /**
     * The class is never instantiated; all use goes through the static find.
     */
    private AiRegistry()
    {
    }

    /**
     * The definition of the identifier that the code begins with, or null when none does.
     */
    public static AiDefinition find(String code)
    {
        // A linear scan over the whole table, at most one pass per call. A code that matches
        // nothing visits every entry before null is returned.
        for (AiDefinition definition : DEFINITIONS)
        {
            // Prefix entries look only at the first four characters, through matches, and are
            // skipped when the code is shorter than four characters. So "31" alone never reaches
            // them. Other entries need the code to start with the whole identifier, whatever its
            // length. Example: "0112345678901231" fails "00" and then starts with "01", so the
            // "01" entry is returned. code must not be null, since both branches call methods on
            // it.
            if (definition.prefixMatch ? code.length() >= 4 && definition.matches(code.substring(0, 4))
                    : code.startsWith(definition.identifier))
            {
                // The first hit ends the search, so later entries that would also match are never
                // seen.
                return definition;
            }
        }
        // Also reached for an empty code, which starts with none of the non-empty identifiers and
        // is too short for prefix entries.
        return null;
    }
}
