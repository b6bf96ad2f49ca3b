/*
 * An encoded image holding its own share of a buffer reference; close() releases that share.
 */
package image

import reference.BufferReference
import java.io.Closeable

class StoredImage(reference: BufferReference) : Closeable {
    val reference = reference.share()

    val bytes: ByteArray
        get() = reference.buffer

    override fun close() = reference.close()
}
