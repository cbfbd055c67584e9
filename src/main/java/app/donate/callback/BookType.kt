/*
 * Two book kinds, each built with a lowercase label, that are passed to the donate presenter.
 */
package app.donate.callback

enum class BookType(value: String) {
  TYPE_PURCHASE("purchase"),
  TYPE_RECEIVE("receive");
}
