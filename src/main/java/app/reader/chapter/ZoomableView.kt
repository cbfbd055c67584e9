/*
 * Receives a zoom scale factor and horizontal and vertical content offsets.
 */
package app.reader.chapter

interface ZoomableView {
    fun setScaleFactor(scaleFactor: Float)
    fun setXContentOffset(xContentOffset: Int)
    fun setYContentOffset(yContentOffset: Int)
}
