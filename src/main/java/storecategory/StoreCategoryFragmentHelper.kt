package storecategory

import androidx.fragment.app.Fragment

object StoreCategoryFragmentHelper {

    fun getCategoryTagListenerHost(currentFragment : Fragment): HasCategoryTagListener? {
        // Only the direct parent fragment is checked; null when it does not implement the
        // interface.
        return currentFragment.parentFragment as? HasCategoryTagListener
    }
}
