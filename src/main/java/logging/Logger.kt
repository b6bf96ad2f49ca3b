/*
 * Formats log messages and prints those whose priority the delegate lets through.
 */
package logging

import android.util.Log

object Logger {
    @JvmField
    val delegate = Delegate()

    class Delegate {
        // the lowest priority logged
        var minimumPriority = Log.VERBOSE

        fun isLoggable(priority: Int) = priority >= minimumPriority
    }

    fun verbose(format: String, argument: Any?, cls: Class<*>) {
        if (delegate.isLoggable(Log.VERBOSE)) {
            LogPrinter.print(Log.VERBOSE, cls.simpleName, String.format(format, argument))
        }
    }
}
