/*
 * Holds regex patterns shared by the HLS parsing code.
 */
package com.bitmovin.player.core.hls

import java.util.regex.Pattern

/**
 * The lazy group captures the quoted value, e.g. ASSOC-LANGUAGE="en" gives en.
 */
internal val assocLanguagePattern: Pattern = Pattern.compile("ASSOC-LANGUAGE=\"(.+?)\"")
