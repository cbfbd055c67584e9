/*
 * The library lists that a MyLibraryFragment page can show, each with an id and a key.
 */
package app.myreading

enum class MyReadingTab(val id: Int, val key: String) {
    MY_SHELF(2, "MyShelf"),
    MY_BOOKMARK(1, "MyBookmark"),
    MY_FOLLOW(2, "MyFollow")
}
