/*
 * Holds one shared Locale for Spanish as spoken in Uruguay.
 */
package app.catalog;

import java.util.Locale;

public abstract class LocaleConstants {
    public static final Locale SPANISH_UY_LOCALE = new Locale("es", "UY");
}
