/*
 * Prints a log line through Android's log.
 */
package logging

import android.util.Log

object LogPrinter {
    fun print(priority: Int, tag: String, message: String) {
        Log.println(priority, tag, message)
    }
}
