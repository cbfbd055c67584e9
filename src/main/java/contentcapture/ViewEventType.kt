/*
 * The two kinds of content capture event: a view appearing or disappearing.
 */
package contentcapture

internal enum class ViewEventType {
    VIEW_APPEAR,
    VIEW_DISAPPEAR
}
