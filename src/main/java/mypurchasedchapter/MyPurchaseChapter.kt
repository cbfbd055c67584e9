/*
 * A purchased chapter's guid and title, equal when both match.
 */
package mypurchasedchapter

data class MyPurchaseChapter(val chapterGuid: String, val chapterTitle: String) {
}
