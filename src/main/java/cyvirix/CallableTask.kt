/*
 * Runs one of two jobs on the calling thread, with untyped inputs whose meaning depends on kind.
 * Kind 0 returns a StoredImage for a cache key, checking the staging area before reading from
 * disk. It honours a cancel flag before the work and thread interruption after it. Any other kind
 * returns the task that destroys a React host, chained after a pending reload when there is one.
 */
package cyvirix

import android.util.Log
import cache.DiskCacheKey
import com.facebook.react.runtime.ReactHostImpl
import image.StoredImage
import logging.LogPrinter
import logging.Logger
import reference.BufferReference
import reload.DestroyAfterReload
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

// kind 0 loads an image for a cache key; any other kind destroys a React host
class CallableTask(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
): Callable<Any?> {

    @Throws(InterruptedException::class)
    override fun call(): Any? {
        when (kind) {
            0 -> {
                val cancelled = first as AtomicBoolean
                val cache = second as StagedDiskCache
                val key = third as DiskCacheKey
                // The cancel flag is checked only once, before any lookup, so setting it later
                // does not stop the load.
                if (cancelled.get()) {
                    throw CancellationException()
                }
                var image: StoredImage? = cache.stagingArea.get(key)
                val description = key.description
                if (image != null) {
                    Logger.verbose("Found image for %s in staging area", description, StagedDiskCache::class.java)
                } else {
                    Logger.verbose("Did not find image for %s in staging area", description, StagedDiskCache::class.java)
                    // read from the disk cache; any failure yields no image
                    try {
                        // A missing disk entry returns null instead of throwing.
                        val buffer = cache.read(key) ?: return null
                        val reference = BufferReference.of(buffer)
                        image = try {
                            StoredImage(reference)
                        } finally {
                            // The reference is closed in finally even if StoredImage construction
                            // throws; that exception is then caught below and yields null.
                            BufferReference.closeSafely(reference)
                        }
                    } catch (e: Exception) {
                        return null
                    }
                }
                // Thread.interrupted clears the interrupt flag as it reads it. On interruption the
                // image is closed, releasing its reference before InterruptedException is thrown.
                if (Thread.interrupted()) {
                    if (Logger.delegate.isLoggable(Log.VERBOSE)) {
                        LogPrinter.print(
                            Log.VERBOSE,
                            StagedDiskCache::class.java.simpleName,
                            "Host thread was interrupted, decreasing reference count"
                        )
                    }
                    image!!.close()
                    throw InterruptedException()
                }
                return image
            }
            else -> {
                val host = first as ReactHostImpl
                val reloadTask = host.mReloadTask
                val reason = second as String?
                val exception = third as Exception?
                // wait for a running reload before destroying
                return if (reloadTask != null) {
                    host.log(
                        "destroy()",
                        "Reloading React Native. Waiting for reload to finish before destroying React Native."
                    )
                    // DestroyAfterReload, given the same host, reason and exception, is attached
                    // as a continuation of host.mReloadTask using host.mBGExecutor.
                    host.mReloadTask.continueWith(DestroyAfterReload(host, reason, exception), host.mBGExecutor)
                } else {
                    host.getOrCreateDestroyTask(reason, exception)
                }
            }
        }
    }
}
