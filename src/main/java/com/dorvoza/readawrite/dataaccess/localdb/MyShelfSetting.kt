/*
 * Holds the shelf log filter as five flags plus an article-species string, and converts them to
 * and from one ShelfLogFilter value. updateMyShelfSettingFromLogMyShelfType writes through
 * updateChecker so that exactly one flag ends up set, and currentType reads the flags back.
 */
package com.dorvoza.readawrite.dataaccess.localdb

import com.dorvoza.readawrite.ui.myreading.myshelf.ShelfLogFilter

data class MyShelfSetting(var isChangeLogAllCheck: Boolean = true,
                          var isChangeLogNewCheck: Boolean = false,
                          var isChangeLogUpdateCheck: Boolean = false,
                          var isChangeLogEtcCheck: Boolean = false,
                          var isChangeLogEndCheck: Boolean = false,
                          var articleSpecies: String = "ALL") {

    /**
     * When several flags are true, the first match wins in the order All, New, End, Etc, Update,
     * so New and Update both true gives LOG_NEW_CHECK. When no flag is true, the result falls back
     * to LOG_ALL_CHECK.
     */
    val currentType: ShelfLogFilter
        get() = when {
            isChangeLogAllCheck -> ShelfLogFilter.LOG_ALL_CHECK
            isChangeLogNewCheck -> ShelfLogFilter.LOG_NEW_CHECK
            isChangeLogEndCheck -> ShelfLogFilter.LOG_END_CHECK
            isChangeLogEtcCheck -> ShelfLogFilter.LOG_ETC_CHECK
            isChangeLogUpdateCheck -> ShelfLogFilter.LOG_UPDATE_CHECK
            else -> ShelfLogFilter.LOG_ALL_CHECK
        }

    /**
     * Every flag that is not passed is reset to false, so a call with one named true argument
     * leaves only that flag set. articleSpecies is never changed here.
     */
    fun updateChecker(isChangeLogAllCheck: Boolean = false,
                      isChangeLogNewCheck: Boolean = false,
                      isChangeLogUpdateCheck: Boolean = false,
                      isChangeLogEtcCheck: Boolean = false,
                      isChangeLogEndCheck: Boolean = false) {
        this.isChangeLogAllCheck = isChangeLogAllCheck
        this.isChangeLogNewCheck = isChangeLogNewCheck
        this.isChangeLogEndCheck = isChangeLogEndCheck
        this.isChangeLogEtcCheck = isChangeLogEtcCheck
        this.isChangeLogUpdateCheck = isChangeLogUpdateCheck
    }

    fun updateMyShelfSettingFromLogMyShelfType(type: ShelfLogFilter) {
        when (type) {
            ShelfLogFilter.LOG_ALL_CHECK -> updateChecker(isChangeLogAllCheck = true)
            ShelfLogFilter.LOG_NEW_CHECK -> updateChecker(isChangeLogNewCheck = true)
            ShelfLogFilter.LOG_UPDATE_CHECK -> updateChecker(isChangeLogUpdateCheck = true)
            ShelfLogFilter.LOG_ETC_CHECK -> updateChecker(isChangeLogEtcCheck = true)
            ShelfLogFilter.LOG_END_CHECK -> updateChecker(isChangeLogEndCheck = true)
        }
    }
}
