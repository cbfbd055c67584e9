package app.compose.node

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeKind
import androidx.compose.ui.node.pop
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.unit.toSize

object AncestorRequestUtil {
    /**
     * Finds the nearest ancestor of [self] that is an [AncestorRequester] and passes it the layout
     * coordinates of [self] together with a bounds provider. The bounds come from [fallback] first;
     * when it is missing or returns null, the size of [self] is used while its coordinates are attached.
     * Does nothing when [self] is detached or no such ancestor exists.
     */
    suspend fun requestFromAncestors(
        self: DelegatableNode,
        fallback: (() -> Rect?)? = null
    ) {
        // A detached node has no chain to walk, so the request is dropped without error.
        if (!self.node.isAttached) return

        // node kind bit of AncestorRequester nodes
        val type = NodeKind<AncestorRequester>(1 shl 19).mask

        check(self.node.isAttached) {
            "visitAncestors called on an unattached node"
        }

        // walk up the modifier chain, layout node by layout node, until an AncestorRequester
        // is found among the ancestors or their delegates
        var node: Modifier.Node? = self.node.parent
        // The walk starts at the parent of self.node, so self is never chosen.
        var layout: LayoutNode? = self.requireLayoutNode()
        var target: AncestorRequester? = null

        ancestors@ while (layout != null) {
            // skip layout nodes whose chain holds no node of this kind
            if (layout.nodes.head.aggregateChildKindSet and type != 0) {
                while (node != null) {
                    // kindSet includes the kinds of delegates, so the match may be this node or a
                    // delegate inside it.
                    if (node.kindSet and type != 0) {
                        // delegate branches still to visit
                        var stack: MutableVector<Modifier.Node>? = null
                        var current: Modifier.Node? = node
                        while (current != null) {
                            // The first requester found is the nearest one, and it ends the whole
                            // walk.
                            if (current is AncestorRequester) {
                                target = current
                                break@ancestors
                            }
                            if (current.kindSet and type != 0 && current is DelegatingNode) {
                                // Counts the delegates of this kind. With only one, the walk
                                // descends into it without using the stack.
                                var branches = 0
                                var delegate = current.delegate
                                while (delegate != null) {
                                    if (delegate.kindSet and type != 0) {
                                        branches++
                                        if (branches == 1) {
                                            current = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = mutableVectorOf()
                                            }
                                            // On the second match, the first delegate held in
                                            // current moves to the stack as well.
                                            if (current != null) {
                                                stack.add(current)
                                                current = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (branches == 1) {
                                    continue
                                }
                            }
                            // pop gives null on an absent or empty stack, which ends the search
                            // within this node.
                            current = stack.pop()
                        }
                    }
                    node = node.parent
                }
            }
            layout = layout.parent
            // Continue from the tail of the parent layout node's chain, moving towards its head.
            node = layout?.nodes?.tail
        }

        val ancestor = target ?: return
        val coordinates = self.requireLayoutCoordinates()

        // Bounds are computed only when the ancestor asks. fallback wins, then the size of self at
        // the origin, or null once detached. A 100x40 node gives Rect(0, 0, 100, 40).
        ancestor.requestAncestorValue(coordinates) {
            fallback?.invoke() ?: coordinates.takeIf { it.isAttached }?.size?.toSize()?.toRect()
        }
    }
}
