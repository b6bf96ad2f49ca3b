/*
 * Runs each submitted command according to a thread mode fixed at construction. The modes are a
 * fresh thread, a post to the Android main looper, the React UI thread (inline when already on
 * it), or inline on the calling thread. Any unknown mode falls back to scheduling on the UI
 * thread.
 */
package executor

import android.os.Handler
import android.os.Looper
import com.facebook.react.bridge.UiThreadUtil
import java.util.concurrent.Executor

class ThreadExecutor(kind: Int): Executor {

    companion object {
        const val NEW_THREAD = 0
        const val MAIN_THREAD = 1
        const val UI_THREAD = 2
        const val CURRENT_THREAD = 3
    }

    @JvmField
    val thread = kind

    override fun execute(command: Runnable?) {
        when (thread) {
            // 新线程
            NEW_THREAD -> {
                Thread(command).start()
            }
            // Android 主线程
            MAIN_THREAD -> {
                // Always posts, even when called from the main thread, so the command runs later
                // rather than inline.
                Handler(Looper.getMainLooper()).post(command)
            }
            // 进程的主线程
            UI_THREAD -> {
                if (UiThreadUtil.isOnUiThread()) {
                    command?.run()
                } else {
                    UiThreadUtil.runOnUiThread(command)
                }
            }
            // 当前线程
            CURRENT_THREAD -> {
                command?.run()
            }
            else -> {
                UiThreadUtil.runOnUiThread(command)
            }
        }
    }
}
