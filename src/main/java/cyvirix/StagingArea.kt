/*
 * Holds images staged for the disk cache; get hands out the caller's own share of a staged image.
 */
package cyvirix

import cache.DiskCacheKey
import image.StoredImage

class StagingArea {
    private val images = HashMap<DiskCacheKey, StoredImage>()

    @Synchronized
    fun put(key: DiskCacheKey, image: StoredImage) {
        images[key] = image
    }

    @Synchronized
    fun get(key: DiskCacheKey): StoredImage? = images[key]?.let { StoredImage(it.reference) }
}
