/*
 * noOp takes an ItemTouchCallback and returns without calling any of its methods.
 */
package app.reader.chapter

fun noOp(callback: ItemTouchCallback) {
}
