/*
 * Chains two filters so that an item passes only when both accept it, and transforms run through
 * first, then second.
 */
package app.functional

import app.model.Item

class CombinedFilter(
    val first: Filter,
    val second: Filter,
) : Filter {
    override fun accept(item: Item) = first.accept(item) && second.accept(item)

    override fun <R> transform(argument: R): R = second.transform(first.transform(argument))

    override fun equals(other: Any?): Boolean {
        if (other is CombinedFilter) {
            return first == other.first && second == other.second
        }
        return false
    }

    /**
     * Weighting second by 31 usually gives swapped pairs different hashes, in line with the
     * order-sensitive equals.
     */
    override fun hashCode() = first.hashCode() + second.hashCode() * 31

    override fun toString() = "[${transform("")}]"
}
