/*
 * Packs two bounds into one Long, start in the upper 32 bits and end in the lower 32.
 */
package com.facebook.imagepipeline.nativecode

object c_2 {
    fun b(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)
}
