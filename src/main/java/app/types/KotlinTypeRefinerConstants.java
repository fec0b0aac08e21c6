/*
 * Holds one shared EpgMapper built with the label "KotlinTypeRefiner" and 2.
 */
package app.types;

import app.epg2.EpgMapper;

public abstract class KotlinTypeRefinerConstants {
    public static final EpgMapper refinerTag = new EpgMapper("KotlinTypeRefiner", 2);
}
