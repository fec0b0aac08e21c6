/*
 * Shared Locale for Spanish as used in Uruguay.
 */
package app.locale;

import java.util.Locale;

public abstract class Locales {
    public static final Locale uruguayLocale = new Locale("ES", "UY");
}
