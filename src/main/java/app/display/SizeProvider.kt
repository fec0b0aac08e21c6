/*
 * Supplies Size2.ORIGINAL from create(), and because size never varies, any two instances compare
 * equal.
 */
package app.display

internal class SizeProvider : SizeProviderBase {

    val size: Size2 = Size2.ORIGINAL

    override suspend fun create(): Size2 = size

    override fun equals(other: Any?): Boolean {
        return this === other || (other is SizeProvider && size == other.size)
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }
}
