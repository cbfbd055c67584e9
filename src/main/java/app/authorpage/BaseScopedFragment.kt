/*
 * Gives fragments a coroutine scope derived from their lifecycle scope.
 */
package app.authorpage

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.utils.createChildScope
import kotlinx.coroutines.CoroutineScope

// Helper for scoped fragments
abstract class BaseScopedFragment : Fragment() {
    /**
     * The getter calls createChildScope on every read instead of caching a scope, so each access
     * may produce a distinct scope.
     */
    protected val scope: CoroutineScope
        get() = lifecycleScope.createChildScope()
}
