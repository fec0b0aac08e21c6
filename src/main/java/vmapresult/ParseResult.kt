package vmapresult

import ads.vmap.VmapParserResult
import vmaperror.VmapError

/** The outcome of reading a VMAP document. */
sealed interface ParseResult

/** The document was read into [vmap]. */
data class ParseSuccess(val vmap: VmapParserResult) : ParseResult

/** The document was not read, for [error]. */
data class ParseFailure(val error: VmapError) : ParseResult
