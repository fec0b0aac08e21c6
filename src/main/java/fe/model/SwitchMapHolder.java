/*
 * Fills, at class initialization, a table from SectionType ordinal to the case number a switch
 * uses, leaving 0 for ordinals it does not list. The stores spread cases 1 to 13 over ordinals 1
 * to 13 in a fixed order: for example, ordinal 13 gives case 5, ordinal 3 gives case 10, and
 * ordinal 0 stays 0, which matches no case. Each store sits in its own try block, so a
 * NoSuchFieldError leaves only that entry unset.
 */
package fe.model;

// Ordinal-to-case table for switch statements over SectionType.
public abstract class SwitchMapHolder {
    /**
     * The enum needs at least 14 constants because index 13 is written; otherwise
     * ArrayIndexOutOfBoundsException escapes the catch and init fails.
     */
    public static final int[] $SwitchMap$fe$model$SectionType;

    static {
        int[] ordinals = new int[SectionType.values().length];
        try {
            SectionType sectionType = SectionType.ContinueWatching;
            // Reading the constant first means that, if ContinueWatching is missing at run time,
            // the catch skips this store.
            ordinals[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SectionType sectionType = SectionType.ContinueWatching;
            ordinals[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SectionType sectionType = SectionType.ContinueWatching;
            ordinals[5] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SectionType sectionType = SectionType.ContinueWatching;
            ordinals[6] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            SectionType sectionType = SectionType.ContinueWatching;
            ordinals[13] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            SectionType sectionType = SectionType.ContinueWatching;
            ordinals[8] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            SectionType sectionType = SectionType.ContinueWatching;
            ordinals[12] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            SectionType sectionType = SectionType.ContinueWatching;
            ordinals[10] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            SectionType sectionType = SectionType.ContinueWatching;
            ordinals[9] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            SectionType sectionType = SectionType.ContinueWatching;
            ordinals[3] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            SectionType sectionType = SectionType.ContinueWatching;
            ordinals[4] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            SectionType sectionType = SectionType.ContinueWatching;
            ordinals[7] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            SectionType sectionType = SectionType.ContinueWatching;
            ordinals[11] = 13;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$fe$model$SectionType = ordinals;
    }
}
