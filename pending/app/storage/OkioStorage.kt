/*
 * Saves a value by opening its file through okio, emptying it and serializing the value into it.
 * OkioStorageBase supplies the fileSystem, path and serializer.
 */
package app.storage

import app.datastore.ButtonTextBindingBase
import okio.FileSystem
import okio.Path
import okio.buffer

class OkioStorage<T>(fileSystem: FileSystem, path: Path, serializer: OkioSerializer<T>) : OkioStorageBase<T>(fileSystem, path, serializer),
    ButtonTextBindingBase<T> {
    override suspend fun writeData(newData: T) {
        // Parent directories must exist before the file can be opened.
        createParentDirectories()
        val fileHandle = fileSystem.openReadWrite(path)
        // openReadWrite keeps the existing bytes, so the file is cut to zero first. Otherwise a
        // shorter value would leave old bytes after it.
        fileHandle.use { handle ->
            handle.resize(0L)
            handle.sink().buffer().use {
                serializer.writeTo(newData, it)
                handle.flush()
            }
        }
    }
}
