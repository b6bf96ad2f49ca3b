/*
 * Handles case conversion and small integer mappings: the case mode goes through
 * EnumSupport.ordinal, and title case walks word boundaries with BreakIterator.
 */
package app.text

import java.text.BreakIterator
import java.util.Locale
import support.EnumSupport

object StringUtils {

    /**
     * Convert the case of a String.
     *
     * @param caseTransform The case mode; its ordinal 1 upper-cases, 2 lower-cases
     * and 3 title-cases the text.
     * @param text          String to transform.
     * @return Returns a new transformed string, null for null text. For any other
     * mode the text supplied as the parameter is returned.
     */
    fun convertCase(
        caseTransform: Int,
        text: String?
    ): String? {
        if (text == null) {
            return null
        }
        var convertedText: String = text
        // Any mode other than 1, 2 or 3 leaves the text unchanged; upper and lower case use the
        // default locale, so results can differ by device language.
        when (EnumSupport.ordinal(caseTransform)) {
            1 -> convertedText = convertedText.uppercase(Locale.getDefault())
            2 -> convertedText = convertedText.lowercase(Locale.getDefault())
            3 -> {
                // Each segment between word boundaries is copied in turn, so "hELLO world!" splits
                // into "hELLO", " ", "world", "!" and becomes "Hello World!".
                val wordIterator = BreakIterator.getWordInstance()
                wordIterator.setText(text)
                val builder = StringBuilder(text.length)
                // For empty text the first next() returns DONE, so the result is empty.
                var i = wordIterator.first()
                while (true) {
                    val end = wordIterator.next()
                    if (end == BreakIterator.DONE) {
                        break
                    }
                    val word = text.substring(i, end)

                    // A segment between two boundaries is never empty, so word[0] exists; spaces
                    // and punctuation pass through unchanged.
                    if (Character.isLetterOrDigit(word[0])) {
                        builder.append(Character.toUpperCase(word[0]))
                        builder.append(word.substring(1).lowercase(Locale.getDefault()))
                    } else {
                        builder.append(word)
                    }

                    i = end
                }
                convertedText = builder.toString()
            }
        }
        return convertedText
    }

    /**
     * Maps a zero-based index 0..8 to its one-based value 1..9.
     */
    fun valueFromIndex(index: Int): Int = when (index) {
        in 0..8 -> index + 1
        else -> throw IllegalArgumentException("Unknown enum value: $index")
    }

    /**
     * Stages 1 and 2 are early, 3 and 4 are later; any other value is rejected.
     */
    fun isLaterStage(stage: Int): Boolean = when (stage) {
        1, 2 -> false
        3, 4 -> true
        else -> throw NullPointerException()
    }

}
