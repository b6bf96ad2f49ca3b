/*
 * A range packed into one Long, start in the upper 32 bits and end in the lower 32.
 */
package textmodel

data class TextRange(val packed: Long) {
    override fun toString() = format(packed)

    companion object {
        fun pack(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)

        fun format(packed: Long) = "TextRange(${(packed shr 32).toInt()}, ${packed.toInt()})"
    }
}
