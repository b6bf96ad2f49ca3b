/*
 * Fold step for a comma-separated list; an empty prefix starts the list.
 */
package app.functional

import elements.Element

object JoinWithComma : (String, Element) -> String {
    override fun invoke(
        prefix: String,
        element: Element,
    ) = if (prefix.isEmpty()) "$element" else "$prefix, $element"
}
