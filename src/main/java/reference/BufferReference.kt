/*
 * A reference-counted handle on a byte buffer. Each handle is one share: share() opens another,
 * close() releases this one, and the bytes are dropped when the last share is closed.
 */
package reference

import java.io.Closeable

class BufferReference private constructor(private val shared: Shared) : Closeable {

    private class Shared(var buffer: ByteArray?) {
        var count = 1
    }

    private var closed = false

    // the number of open shares of the bytes
    val count: Int
        get() = synchronized(shared) { shared.count }

    val buffer: ByteArray
        get() = synchronized(shared) {
            check(!closed) { "reference is closed" }
            shared.buffer!!
        }

    fun share(): BufferReference = synchronized(shared) {
        check(!closed) { "reference is closed" }
        shared.count++
        BufferReference(shared)
    }

    override fun close() = synchronized(shared) {
        if (!closed) {
            closed = true
            if (--shared.count == 0) shared.buffer = null
        }
    }

    companion object {
        fun of(buffer: ByteArray) = BufferReference(Shared(buffer))

        fun closeSafely(reference: BufferReference?) {
            reference?.close()
        }
    }
}
