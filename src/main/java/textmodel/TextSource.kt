/*
 * The text of a text field; two sources are equal when their texts are.
 */
package textmodel

data class TextSource(val text: String) {
    override fun toString() = text
}
