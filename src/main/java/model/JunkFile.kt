/*
 * One found file; it starts selected, so a clean deletes it unless it has been deselected.
 */
package model

import java.io.File

class JunkFile(val file: File) {
    var selected = true
}
