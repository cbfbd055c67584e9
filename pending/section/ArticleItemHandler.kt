package section

import androidx.lifecycle.LifecycleOwner
import app.store.home.BaseHomeViewModel

/**
 * What a home section's rows report their clicks to: the home view model, and the lifecycle owner
 * of the view that shows them (null while no view is shown).
 */
class ArticleItemHandler(
        val listener: BaseHomeViewModel,
        val lifecycleOwner: LifecycleOwner?
)
