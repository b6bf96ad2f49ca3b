import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import app.text.ViewParentAccessor
import bolts.Task
import bolts.TaskCompletionSource
import cache.DiskCacheKey
import com.facebook.react.runtime.ReactHostImpl
import cyvirix.CallableTask
import cyvirix.StagedDiskCache
import executor.ThreadExecutor
import image.StoredImage
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import reference.BufferReference
import java.io.File
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

@RunWith(RobolectricTestRunner::class)
class AndroidJobsTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val key = DiskCacheKey("key")

    /**
     * StoredImage takes its own share (count 2), then use closes the original handle (count 1), so
     * the image is the sole owner of the bytes.
     */
    private fun image(vararg bytes: Byte) = BufferReference.of(bytes).use { StoredImage(it) }

    /**
     * A fresh DiskCacheKey("key") equals the field key because the data class compares
     * descriptions, so it finds the staged entry and the "key" file.
     */
    private fun load(cache: StagedDiskCache, cancelled: Boolean = false) =
        CallableTask(AtomicBoolean(cancelled), cache, DiskCacheKey("key"), 0).call() as StoredImage?

    private fun logged(message: String) = ShadowLog.getLogs().any { it.msg == message }

    @Test
    fun stepsUpToTheGrandparent() {
        val context = RuntimeEnvironment.getApplication()
        val top = FrameLayout(context)
        val middle = FrameLayout(context)
        val view = View(context)
        top.addView(middle)
        middle.addView(view)
        // The accessor is given middle, the view's parent, and yields top; top has no parent, so
        // it yields null.
        assertSame(top, ViewParentAccessor(view.parent))
        assertNull(ViewParentAccessor(top))
    }

    @Test
    fun loadsTheStagedImageFirst() {
        val cache = StagedDiskCache(folder.root)
        val staged = image(1, 2)
        cache.stagingArea.put(key, staged)
        File(folder.root, "key").writeBytes(byteArrayOf(9))
        // The staged bytes win over the disk file. Closing the returned image must leave the
        // staged image readable, because StagingArea.get hands out a separate share.
        load(cache)!!.use { assertArrayEquals(byteArrayOf(1, 2), it.bytes) }
        assertArrayEquals(byteArrayOf(1, 2), staged.bytes)
        assertTrue(logged("Found image for key in staging area"))
    }

    @Test
    fun loadsFromDiskOrNothing() {
        val cache = StagedDiskCache(folder.root)
        // With an empty folder and nothing staged, the load yields null and logs the miss.
        assertNull(load(cache))
        assertTrue(logged("Did not find image for key in staging area"))
        File(folder.root, "key").writeBytes(byteArrayOf(3, 4))
        val image = load(cache)!!
        assertArrayEquals(byteArrayOf(3, 4), image.bytes)
        // An image read from disk is the only holder of its buffer, so its count is 1.
        assertEquals(1, image.reference.count)
    }

    @Test
    fun stopsWhenCancelledOrInterrupted() {
        val cache = StagedDiskCache(folder.root)
        val staged = image(1)
        cache.stagingArea.put(key, staged)
        // A set cancellation flag gives CancellationException, and an interrupted thread gives
        // InterruptedException. Afterwards the staged image still counts 1, so neither path leaves
        // an extra share open.
        assertThrows(CancellationException::class.java) { load(cache, cancelled = true) }
        Thread.currentThread().interrupt()
        assertThrows(InterruptedException::class.java) { load(cache) }
        assertEquals(1, staged.reference.count)
    }

    @Test
    fun destroysTheHostAtOnceWithoutReload() {
        // The executor runs each command inline and no reload is pending, so the returned task is
        // already complete and the reason is recorded.
        val host = ReactHostImpl { it.run() }
        val task = CallableTask(host, "gone", null, 1).call() as Task<*>
        assertTrue(task.isCompleted)
        assertEquals("gone", host.destroyReason)
    }

    @Test
    fun destroysTheHostAfterItsReloadOnItsExecutor() {
        // The executor only queues commands, so the continuation waiting on the pending reload
        // becomes visible as one queued runnable.
        val queued = ArrayList<Runnable>()
        val host = ReactHostImpl(Executor { queued.add(it) })
        val reload = TaskCompletionSource<Void>()
        host.mReloadTask = reload.task
        CallableTask(host, "gone", null, 1).call()
        assertTrue(ShadowLog.getLogs().any { it.msg.startsWith("destroy(): Reloading React Native.") })
        reload.setResult(null)
        // Finishing the reload does not destroy the host yet; the destroy happens only when the
        // queued continuation runs on mBGExecutor.
        assertNull(host.destroyReason)
        queued.single().run()
        assertEquals("gone", host.destroyReason)
    }

    @Test
    fun runsCommandsOnTheChosenThread() {
        // NEW_THREAD runs off the main thread. CURRENT_THREAD, and UI_THREAD called from the main
        // thread, run at once. MAIN_THREAD, mode 9, and UI_THREAD from another thread are posted
        // to the main looper and run only when it is idled.
        val main = Looper.getMainLooper().thread
        val ran = Collections.synchronizedList(ArrayList<Thread>())
        fun execute(mode: Int) = ThreadExecutor(mode).execute { ran.add(Thread.currentThread()) }
        val other = CompletableFuture<Thread>()
        ThreadExecutor(ThreadExecutor.NEW_THREAD).execute { other.complete(Thread.currentThread()) }
        assertNotSame(main, other.get(10, TimeUnit.SECONDS))
        execute(ThreadExecutor.CURRENT_THREAD)
        execute(ThreadExecutor.UI_THREAD)
        assertEquals(listOf(main, main), ran)
        ran.clear()
        execute(ThreadExecutor.MAIN_THREAD)
        execute(9)
        Thread { execute(ThreadExecutor.UI_THREAD) }.apply { start() }.join()
        assertTrue(ran.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(main, main, main), ran)
    }
}
