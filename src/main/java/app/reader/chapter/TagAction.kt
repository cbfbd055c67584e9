/*
 * Actions a tag tap can request; NO_ACTION means nothing happens.
 */
package app.reader.chapter

enum class TagAction {
    TAG_ACTION_WHAT_IS_PASS,
    NO_ACTION
}
