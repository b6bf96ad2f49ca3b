/*
 * Destroys a React host once its pending reload has finished, with the reason and exception given.
 */
package reload

import bolts.Continuation
import bolts.Task
import com.facebook.react.runtime.ReactHostImpl

class DestroyAfterReload(
    private val host: ReactHostImpl,
    private val reason: String?,
    private val exception: Exception?,
) : Continuation<Void, Task<Void>> {
    override fun then(task: Task<Void>): Task<Void> = host.getOrCreateDestroyTask(reason, exception)
}
