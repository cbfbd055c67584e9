package app.compose.node

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.DelegatableNode

/**
 * Modifier node that answers bounds requests sent up by descendant nodes.
 */
interface AncestorRequester : DelegatableNode {
    /**
     * Called by a descendant node with its layout coordinates and a provider of the bounds it asks for.
     */
    suspend fun requestAncestorValue(childCoordinates: LayoutCoordinates, boundsProvider: () -> Rect?)
}
