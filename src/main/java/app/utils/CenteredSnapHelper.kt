/*
 * Snaps a RecyclerView so that the child whose decorated start is nearest the container's padded
 * start edge lines up with that edge, rather than with the center. For a LinearLayoutManager,
 * findSnapView picks that child along its scroll axis. calculateDistanceToFinalSnap then returns
 * the offset that must be scrolled to align it. Orientation helpers are created lazily and cached
 * per axis, and onFling damps large horizontal flings before handing them to LinearSnapHelper.
 */
package app.utils

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps the child nearest to the start edge of the RecyclerView.
 */
open class CenteredSnapHelper : LinearSnapHelper() {
    /**
     * Each helper is created on first use and reused for every later call.
     */
    private var verticalHelper: OrientationHelper? = null
    private var horizontalHelper: OrientationHelper? = null

    private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper? {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }
        return horizontalHelper
    }

    private fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper? {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        }
        return verticalHelper
    }

    /**
     * Despite its name, this returns the signed distance from the padded start to the child's
     * decorated start. For example, a child at 40 with padding 16 gives 24, and a null helper
     * gives 0.
     */
    private fun distanceToCenter(view: View, helper: OrientationHelper?): Int {
        val childStart = helper?.getDecoratedStart(view) ?: 0
        val containerStart = helper?.startAfterPadding ?: 0
        return childStart - containerStart
    }

    /**
     * Scans the attached children and returns the one whose start is nearest the padded start. On
     * a tie the earlier child wins, because the comparison is strict. With a null helper it falls
     * back to LinearSnapHelper's choice.
     */
    private fun findCenterView(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper?): View? {
        if (helper == null) {
            return super.findSnapView(layoutManager)
        }
        val childCount = layoutManager.childCount
        if (childCount == 0) {
            return null
        }
        var closestChild: View? = null
        val center = helper.startAfterPadding
        // Starts at the largest Int so that the first child always becomes the initial closest
        // one.
        var absClosest = Integer.MAX_VALUE

        for (i in 0 until childCount) {
            val child = layoutManager.getChildAt(i)
            val childStart = helper.getDecoratedStart(child)
            val absDistance = Math.abs(childStart - center)

            /** if child start is closer than absClosest, set it as the new absClosest  */
            if (absDistance < absClosest) {
                absClosest = absDistance
                closestChild = child
            }
        }
        return closestChild
    }

    /**
     * Only delegates to LinearSnapHelper. The annotation tells Java callers that attaching can
     * throw IllegalStateException, as it does when the RecyclerView already has a fling listener.
     */
    @Throws(IllegalStateException::class)
    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
    }

    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray? {
        // Index 0 holds the x distance and index 1 the y distance; an axis the layout manager
        // cannot scroll gets 0.
        val distances = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            distances[0] = distanceToCenter(targetView, getHorizontalHelper(layoutManager))
        } else {
            distances[0] = 0
        }
        if (layoutManager.canScrollVertically()) {
            distances[1] = distanceToCenter(targetView, getVerticalHelper(layoutManager))
        } else {
            distances[1] = 0
        }
        return distances
    }

    /**
     * Other layout managers, and null, fall back to LinearSnapHelper's own choice.
     */
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
        if (layoutManager is LinearLayoutManager) {
            return if (layoutManager.canScrollHorizontally()) {
                findCenterView(layoutManager, getHorizontalHelper(layoutManager))
            } else {
                findCenterView(layoutManager, getVerticalHelper(layoutManager))
            }
        }
        return super.findSnapView(layoutManager)
    }

    /**
     * Only the horizontal velocity is damped: a magnitude above 8000 is divided by 3, so 9000
     * becomes 3000, while 7000 passes unchanged. The vertical velocity is never altered.
     */
    override fun onFling(velocityX: Int, velocityY: Int): Boolean {
        // Prevent the scroll speed too fast.
        val afterVelocityX = when {
            Math.abs(velocityX) > MAX_SIZE * 1000 -> velocityX / 3
            else -> velocityX
        }
        return super.onFling(afterVelocityX, velocityY)
    }

    /**
     * MAX_SIZE times 1000 gives the 8000 velocity threshold used in onFling.
     */
    companion object {
        // Define the max speed limit that allow to fling it.
        private const val MAX_SIZE = 8
    }
}
