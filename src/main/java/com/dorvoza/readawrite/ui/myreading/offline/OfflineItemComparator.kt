/*
 * Orders offline tab rows by article name. compareValues puts a null name before any non-null one.
 */
package com.dorvoza.readawrite.ui.myreading.offline

import app.cover.OfflineTabRowUiModel

class OfflineItemComparator : Comparator<OfflineTabRowUiModel> {
    override fun compare(o1: OfflineTabRowUiModel, o2: OfflineTabRowUiModel): Int {
        return compareValues(o1.articleName, o2.articleName)
    }
}
