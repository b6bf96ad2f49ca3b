/*
 * Clamps a value into a range.
 */
package util

object RangeUtil {
    fun coerceIn(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)
}
