package app.metadata;

public interface ClassFinder {
    /**
     * Looks up the MacroPatternProvider for the given K2.b_2 class id.
     */
    MacroPatternProvider findClass(K2.b_2 classId);
}
