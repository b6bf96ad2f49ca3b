/*
 * Exposes two shared one-argument functions that differ only by kind. Both branches cast the
 * argument first, so an argument of the wrong type fails with ClassCastException before any Unit
 * result or NullPointerException.
 */
package text

import kotlin.jvm.internal.Lambda

// kind 0 accepts a list and returns Unit; any other kind accepts an InputAction and throws
class ListFunction(arity: Int, @JvmField val kind: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    companion object {
        @JvmField
        val LIST_FN = ListFunction(1, 0)

        @JvmField
        val THROWING_FN = ListFunction(1, 1)
    }

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                o as List<*>
                return Unit
            }
            else -> {
                o as InputAction
                throw NullPointerException()
            }
        }
    }
}
