/*
 * Displays the chapters of one purchased article and opens the reader for a tapped chapter. The
 * article guid travels as a fragment argument set in newInstance. The view model is built by a
 * custom factory that gives it a SavedStateHandle made from the creation extras.
 */
package com.dorvoza.readawrite.ui.profile.mypurchase.mypurchasedchapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderActivity
import mypurchasedchapter.MyPurchaseChapterScreen
import mypurchasedchapter.MyPurchaseChapterViewModel

class MyPurchaseChapterFragment : Fragment() {

    /**
     * Created lazily on first access, which happens when the composable content reads it.
     */
    private val viewModel by viewModels<MyPurchaseChapterViewModel> {
        createViewModelFactory()
    }

    private fun createViewModelFactory() = viewModelFactory {
        initializer {
            createViewModel(this)
        }
    }

    /**
     * For a fragment, the creation extras carry its arguments as default args, so the handle holds
     * the article_guid entry.
     */
    private fun createViewModel(creationExtras: CreationExtras) = MyPurchaseChapterViewModel(
        stateHandle = creationExtras.createSavedStateHandle()
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                MyPurchaseChapterScreen(
                    viewModel = viewModel,
                    onChapterClick = this@MyPurchaseChapterFragment::openReader
                )
            }
        }
    }

    private fun openReader(chapterGuid: String) {
        // A detached fragment has no context, so the click is ignored instead of throwing.
        val ctx = context ?: return
        startActivity(NewChapterReaderActivity.buildIntent(ctx, chapterGuid))
    }

    companion object {
        private const val ARTICLE_GUID = "article_guid"

        /**
         * Arguments survive recreation, unlike constructor parameters.
         */
        fun newInstance(articleGuid: String): MyPurchaseChapterFragment {
            val bundle = Bundle().apply {
                putString(ARTICLE_GUID, articleGuid)
            }
            return MyPurchaseChapterFragment().apply { arguments = bundle }
        }
    }
}
