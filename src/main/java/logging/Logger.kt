/*
 * Formats log messages and prints those whose priority the delegate lets through.
 */
package logging

object Logger {
    @JvmField
    val delegate = Delegate()

    class Delegate {
        // the lowest priority logged; 2 is verbose
        var minimumPriority = 2

        fun isLoggable(priority: Int) = priority >= minimumPriority
    }

    fun verbose(format: String, argument: Any?, cls: Class<*>) {
        if (delegate.isLoggable(2)) {
            LogPrinter.print(2, cls.simpleName, String.format(format, argument))
        }
    }
}
