/*
 * A range packed into one Long, start in the upper 32 bits and end in the lower 32.
 */
package textmodel

data class TextRange(val packed: Long) {
    override fun toString() = format(packed)

    companion object {
        fun format(packed: Long) = "TextRange(${(packed shr 32).toInt()}, ${packed.toInt()})"
    }
}
