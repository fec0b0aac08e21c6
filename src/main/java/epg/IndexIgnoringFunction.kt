package epg

import kotlin.jvm.functions.Function1

class IndexIgnoringFunction(
    val provider: () -> Any?,
    val kind: Int,
) : Function1<Any, Any?> {
    /**
     * Kinds 0 to 2 throw ClassCastException unless the argument is an Int, and kind 0 also
     * requires a GridCell result.
     */
    override fun invoke(p1: Any): Any? {
        return when (kind) {
            0 -> {
                p1 as Int
                provider.invoke() as GridCell
            }
            1 -> {
                p1 as Int
                provider.invoke()
            }
            2 -> {
                p1 as Int
                provider.invoke()
            }
            else -> {
                provider.invoke()
            }
        }
    }
}
