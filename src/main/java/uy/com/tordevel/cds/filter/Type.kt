/*
 * Pairs TRUE and FALSE with integer codes 1 and 0, held in value.
 */
package uy.com.tordevel.cds.filter

enum class Type(val value: Int) {
    TRUE(1),
    FALSE(0)
}
