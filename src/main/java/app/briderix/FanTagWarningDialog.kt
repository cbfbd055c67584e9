package app.briderix

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.binding.FilterBinding
import app.model3.ListItem2
import app.ui.util.createAlertDialog
import app.ui.util.inflateFragmentBinding
import app.utils.DialogLifecycleImpl
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies

/**
 * Dialog to warning or inform when existing category has fanfic tag
 */
fun Fragment.showFanTagWarningDialog(fanTagView: List<ListItem2>, articleSpecies: ArticleSpecies, listener: FanTagWarningListener) {
    // Building waits until the fragment is started, so the dialog is never created while the
    // fragment is stopped.
    lifecycleScope.launchWhenStarted {
        val viewModel = FanTagWarningViewModel()
        val binding = inflateFragmentBinding<FilterBinding>(R.layout.popup_fan_tag_warning, null)
        binding.filter = viewModel

        val dialog = createAlertDialog(true) {
            setView(binding.root)

            setCancelable(true)
            // Dismissing by any route closes the presenter stored in the binding, including a
            // dismiss by cancel.
            setOnDismissListener { binding.sort?.close() }
        }

        // Create presenter to manage/observe event from viewModel
        binding.sort = FanTagWarningPresenter(DialogLifecycleImpl(null, dialog, ""), viewModel, lifecycleScope, articleSpecies, listener) { message ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }

        // Pass fanTagView to view for show the list
        viewModel.updateFanTagView(fanTagView)
    }
}
