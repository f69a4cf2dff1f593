/*
 * Thin wrapper over Log.println, so callers need not pick a Log method for each priority.
 */
package log

import android.util.Log

/** Writes one tag's messages to the Android log at one priority (android.util.Log.DEBUG, INFO, ...). */
class Logger(val tag: String, private val priority: Int) {
    fun log(msg: String) {
        Log.println(priority, tag, msg)
    }
}
