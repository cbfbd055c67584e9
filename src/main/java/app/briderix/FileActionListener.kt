/*
 * Callbacks for a file being selected or removed, each receiving that file.
 */
package app.briderix

import java.io.File

interface FileActionListener {
    fun onFileSelected(file: File)
    fun onFileRemoved(file: File)
}
