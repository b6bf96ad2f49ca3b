/*
 * Holds a text source with a packed selection and an optional packed composition range, clamping
 * both into 0..length of the text at construction. Each range is a Long with its start in the
 * upper 32 bits and its end in the lower 32. When clamping leaves both bounds unchanged, the
 * original value is kept; otherwise it is replaced by TextRange.pack of the clamped bounds.
 * Equality and hashing compare the text and the packed values.
 */
package text

import textmodel.TextRange
import textmodel.TextSource
import util.RangeUtil

// TextFieldValue holds a TextSource together with its selection and composition ranges
class TextFieldValue(
    text: TextSource,
    selection: Long,
    composition: TextRange?
) {

    @JvmField
    val text: TextSource

    // selection range, start in the high and end in the low 32 bits
    @JvmField
    val selection: Long

    // composition range, clamped to the text like the selection
    @JvmField
    val composition: TextRange?

    init {
        val endOffset = text.text.length

        // Example: a selection with start 2 and end 12 on a 5-character text keeps start 2 and
        // coerces end to 5, so the stored value is rebuilt from (2, 5).
        val start = (selection shr 32).toInt()
        val selectionStart = RangeUtil.coerceIn(start, 0, endOffset)

        // The mask keeps the low 32 bits, and toInt reinterprets them as signed, so an end with
        // bit 31 set becomes negative before coercion.
        val end = (selection and 0xffffffffL).toInt()
        val selectionEnd = RangeUtil.coerceIn(end, 0, endOffset)

        this.text = text
        this.selection = if (selectionStart == start && selectionEnd == end)
            selection
        else
            TextRange.pack(selectionStart, selectionEnd)
        this.composition = composition?.let {
            val start1 = (it.packed shr 32).toInt()
            val compositionStart = RangeUtil.coerceIn(start1, 0, endOffset)

            val end1 = (it.packed and 0xffffffffL).toInt()
            val compositionEnd = RangeUtil.coerceIn(end1, 0, endOffset)

            val rangeCompose = if (compositionStart == start1 && compositionEnd == end1)
                it.packed
            else
                TextRange.pack(compositionStart, compositionEnd)
            TextRange(rangeCompose)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextFieldValue) return false
        if (text != other.text) return false
        if (selection != other.selection) return false
        if (composition != other.composition) return false
        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + selection.hashCode()
        // Hashes the composition by its packed value, using 0 when there is no composition.
        result = 31 * result + (composition?.packed?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TextFieldValue(text='$text', selection=${TextRange.format(selection)}, composition=$composition)"
    }
}
