/*
 * Stand-in for React Native's UiThreadUtil: the UI thread is the main looper's thread.
 */
package com.facebook.react.bridge

import android.os.Handler
import android.os.Looper

object UiThreadUtil {
    fun isOnUiThread() = Looper.getMainLooper().thread === Thread.currentThread()

    fun runOnUiThread(runnable: Runnable?) {
        Handler(Looper.getMainLooper()).post(runnable)
    }
}
