/*
 * Names the two list filters that ListUiState.Empty can carry and that getFilterTitle turns into
 * text.
 */
package app.mylist

enum class ListFilter {
    MY_LIST,
    FOLLOW_LIST
}
