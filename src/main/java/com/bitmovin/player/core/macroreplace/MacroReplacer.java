package com.bitmovin.player.core.macroreplace;

import collections.EmptySets;

import com.bitmovin.player.core.macro.MacroSource;

import java.util.Set;

public interface MacroReplacer {

    public abstract class MacroReplacerDefaults {
        /**
         * Default-argument bridge: bit value 4 in the mask marks the set as omitted, and it
         * becomes an empty set. A non-null last argument means a super call, which is rejected.
         */
        public static String replaceMacros$default(MacroReplacer macroReplacer, String str, MacroSource macroSource, Set set, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: replaceMacros");
            }
            if ((i & 4) != 0) {
                set = EmptySets.EMPTY;
            }
            return macroReplacer.replaceMacros(str, macroSource, set);
        }
    }

    String replaceMacros(String str, MacroSource macroSource, Set set);
}
