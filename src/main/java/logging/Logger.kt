/*
 * Formats log messages and prints those whose priority the delegate lets through.
 */
package logging

import android.util.Log

object Logger {
    @JvmField
    val delegate = Delegate()

    class Delegate {
        // logs from verbose up
        fun isLoggable(priority: Int) = priority >= Log.VERBOSE
    }

    fun verbose(format: String, argument: Any?, cls: Class<*>) {
        if (delegate.isLoggable(Log.VERBOSE)) {
            LogPrinter.print(Log.VERBOSE, cls.simpleName, String.format(format, argument))
        }
    }
}
