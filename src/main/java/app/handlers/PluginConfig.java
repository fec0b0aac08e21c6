/*
 * Charset settings: a UTF-8 default, an insertion-ordered set of charsets and an insertion-ordered
 * charset map.
 */
package app.handlers;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class PluginConfig {

    public final Charset charset = kotlin.text.Charsets.UTF_8;

    public final LinkedHashSet charsets = new LinkedHashSet();

    public final LinkedHashMap charsetMap = new LinkedHashMap();
}
