/*
 * Contract for a chapter-creation screen model that also receives file actions as a
 * FileActionListener and is bound to a CreateChapterView through attachView.
 */
package app.briderix

import java.io.File

interface CreateChapterViewModel: FileActionListener{
    fun hasUnsavedChanges(): Boolean

    fun attachView(view: CreateChapterView)
    fun saveDraft()
    fun loadDraft()
    fun requestClose()
    fun onDestroyView()
    fun publish()
    fun clearImage()
    fun setImage(file: File)
    fun save()
}
