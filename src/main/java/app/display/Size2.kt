/*
 * Holds a width and height pair with value equality, where ORIGINAL pairs two UndefinedDimension
 * values and equal pairs always produce equal hash codes.
 */
package app.display

import coil.size.Dimension

class Size2(val width: Dimension, val height: Dimension) {

    companion object {
        val ORIGINAL = Size2(UndefinedDimension, UndefinedDimension)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Size2) return false

        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        // Combines the two hashes with the usual 31 multiplier, so swapping width and height
        // usually changes the hash.
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }
}
