/*
 * A disk cache in a folder, a file per key named by its description, with a staging area for
 * images not yet written.
 */
package cyvirix

import cache.DiskCacheKey
import java.io.File

class StagedDiskCache(private val folder: File) {
    val stagingArea = StagingArea()

    // the bytes stored for the key, or null when the disk holds none
    fun read(key: DiskCacheKey): ByteArray? =
        File(folder, key.description).takeIf { it.isFile }?.readBytes()
}
