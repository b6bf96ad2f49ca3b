/*
 * Gives the ordinal of a case mode: 1 upper case, 2 lower case, 3 title case.
 */
package support

object EnumSupport {
    fun ordinal(mode: Int): Int = mode
}
