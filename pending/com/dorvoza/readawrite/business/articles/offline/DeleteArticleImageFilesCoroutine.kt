/*
 * Deletes one article's image folder and everything in it, then logs the folder path and the
 * result.
 */
package com.dorvoza.readawrite.business.articles.offline

import com.dorvoza.readawrite.utils.imageloader.ImageUrlResolver
import app.chatnovel.offline.logTestMessage

private fun OfflineStore.deleteArticleImageFiles(articleGuid: String) {
    val imageFolder = ImageUrlResolver.getArticleImageFolder(articleGuid)
    // deleteRecursively returns false if any file or folder could not be removed.
    val deleted = imageFolder.deleteRecursively()
    logTestMessage("deleted images articleGuid:$articleGuid folder:${imageFolder.absolutePath} deleted:$deleted")
}
