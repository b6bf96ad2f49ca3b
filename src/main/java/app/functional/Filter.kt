/*
 * A filter handed in by the caller: accepts or rejects items and transforms values.
 */
package app.functional

import app.model.Item

interface Filter {
    fun accept(item: Item): Boolean

    fun <R> transform(argument: R): R
}
