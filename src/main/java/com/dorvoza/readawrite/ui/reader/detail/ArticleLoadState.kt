/*
 * Models the stages of loading article info: idle, content loaded, plain loaded, and two failure
 * forms, one carrying article data and one carrying an error. Only LoadedState and LoadErrorState
 * report isLoaded as true; every other state keeps the false default.
 */
package com.dorvoza.readawrite.ui.reader.detail

import app.articles.usecase.GetArticleInfoUseCase

sealed class ArticleLoadState {
    /** 初始狀態，尚未開始載入 */
    object IdleState : ArticleLoadState()

    /** 內容已載入成功（有完整的文章資料） */
    class ContentLoadedState(val data: GetArticleInfoUseCase.ArticleInfoResult) : ArticleLoadState()

    /** 已載入完成且狀態正常 */
    object LoadedState : ArticleLoadState() {
        override val isLoaded = true
    }

    /** 載入失敗狀態 */
    sealed class LoadFailedState : ArticleLoadState() {
        /** 附帶文章資料的失敗狀態 */
        class LoadDataState(
            val data: GetArticleInfoUseCase.ArticleInfoResult
        ) : LoadFailedState()

        /** 載入錯誤 */
        class LoadErrorState(
            private val fail: GetArticleInfoUseCase.Fail
        ) : LoadFailedState() {
            /**
             * The failure is private, so callers learn only that loading ended.
             */
            override val isLoaded = true
        }
    }

    open val isLoaded: Boolean = false
}
