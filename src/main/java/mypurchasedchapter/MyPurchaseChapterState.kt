/*
 * Lists every state the chapter screen can be in. Error carries the failure and Success carries
 * the loaded chapters, while the other three states are singletons, so a `when` over them can be
 * exhaustive.
 */
package mypurchasedchapter

import com.dorvoza.readawrite.ui.profile.mypurchase.mypurchasedarticle.MyPurchaseException

sealed class MyPurchaseChapterState {
    object LoadingState : MyPurchaseChapterState()

    data class Error(
        val myPurchaseException: MyPurchaseException,
    ) : MyPurchaseChapterState()

    object EmptyState : MyPurchaseChapterState()

    object IdleState : MyPurchaseChapterState()

    data class Success(
        val chapters: List<MyPurchaseChapter>,
    ) : MyPurchaseChapterState()
}
