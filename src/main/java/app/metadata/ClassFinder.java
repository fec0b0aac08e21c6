package app.metadata;

public interface ClassFinder {
    /**
     * Looks up the MacroPatternProvider for the given kotlin.reflect.jvm.internal.impl.name.ClassId class id.
     */
    MacroPatternProvider findClass(kotlin.reflect.jvm.internal.impl.name.ClassId classId);
}
