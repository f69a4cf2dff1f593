/*
 * A new category starts selected, with size 0 and no files until a scan fills them in.
 */
package model

/** One junk category: its files (when the scan found real ones) and its size in bytes. */
class JunkType(val id: Int, val nameRes: Int, val iconRes: Int) {
    val files = mutableListOf<JunkFile>()
    var size = 0L
    var selected = true
}
