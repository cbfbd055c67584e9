/*
 * Single callback for a file that has been deleted.
 */
package app.briderix

import java.io.File

interface FileRemoveListener {
    fun onFileDeleted(file: File)
}
