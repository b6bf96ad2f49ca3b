/*
 * Keys an image in the staging area and the disk cache; equal descriptions find the same entry.
 */
package cache

data class DiskCacheKey(val description: String)
