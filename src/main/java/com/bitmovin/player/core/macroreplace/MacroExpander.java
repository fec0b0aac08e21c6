/*
 * Expands macros in a string. Companion.create(), on the single shared factory, returns a new
 * DefaultUrlEncoder on each call.
 */
package com.bitmovin.player.core.macroreplace;

public interface MacroExpander {
    public static final MacroExpanderFactory Companion = MacroExpanderFactory.instance;

    public final class MacroExpanderFactory {
        static final MacroExpanderFactory instance = new MacroExpanderFactory();

        private MacroExpanderFactory() {
        }

        public final MacroExpander create() {
            return new DefaultUrlEncoder();
        }
    }

    String expand(String input);
}
