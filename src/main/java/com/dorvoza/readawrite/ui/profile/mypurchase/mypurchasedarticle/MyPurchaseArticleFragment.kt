/*
 * Shows the user's purchased articles in a Compose screen and lets them narrow the list by article
 * species. The fragment-scoped MyPurchaseViewModel is shared by the screen and the species bottom
 * sheet. The sheet reads the current species to mark the selection and writes the user's pick back
 * through setSpecies. A tap on an article hands a title and guid pair to
 * MyPurchaseChapterActivity, which lists that article's chapters.
 */
package com.dorvoza.readawrite.ui.profile.mypurchase.mypurchasedarticle

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.ui.profile.mypurchase.mypurchasedchapter.MyPurchaseChapterActivity
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetDialog
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetItemType
import com.dorvoza.readawrite.ui.view.listbottomsheet.ChapterActionListener
import app.purchased.screen.PurchasedScreen
import app.purchased.screen.MyPurchaseViewModel
import app.utils.UiHelper

class MyPurchaseArticleFragment : Fragment() {
    /**
     * Scoped to this fragment, so the screen and the species menu use one instance, and it is kept
     * across configuration changes.
     */
    private val viewModel: MyPurchaseViewModel by viewModels()

    /**
     * Both extras are read by MyPurchaseChapterActivity under its own key constants; the guid
     * must be non-empty or that activity finishes at once.
     */
    private fun openChapterActivity(articleTitle: String, articleGuid: String) {
        Intent(context, MyPurchaseChapterActivity::class.java).apply {
            putExtra(MyPurchaseChapterActivity.ARTICLE_TITLE, articleTitle)
            putExtra(MyPurchaseChapterActivity.ARTICLE_GUID, articleGuid)
        }.let { intent ->
            startActivity(intent, null)
        }
    }

    private fun showSpeciesMenu() {
        // Five choices in a fixed order, and only the one equal to the current species is marked;
        // with FICTION set, just the second item shows as selected.
        val promptItems = listOf(
            ArticleSpecies.ALL,
            ArticleSpecies.FICTION,
            ArticleSpecies.CHAT,
            ArticleSpecies.CARTOON,
            ArticleSpecies.TOPIC,
        ).map { species ->
            ListBottomSheetItemType.Choice(
                species,
                null,
                species.getTitleArticle(),
                selected = viewModel.species.value == species
            )
        }
        // Shown on the child fragment manager so the sheet belongs to this fragment rather than to
        // the activity.
        ListBottomSheetDialog
            .newInstance(
                title = UiHelper.getString(R.string.profile_mybooks_title),
                items = promptItems,
                listener = object : ChapterActionListener<ArticleSpecies> {
                    override fun onChoiceSelected(choice: ArticleSpecies) {
                        viewModel.setSpecies(choice)
                    }
                }
            ).show(childFragmentManager, "showRenveVioMenuPopup")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // The clicked item is destructured by position, with the first component as the
                // title and the second as the guid, so both sides must keep that order.
                PurchasedScreen(
                    viewModel = viewModel,
                    getSpeciesFilterName = this@MyPurchaseArticleFragment::showSpeciesMenu,
                    onItemClick = {
                        val (articleTitle, articleGuid) = it
                        openChapterActivity(articleTitle, articleGuid)
                    }
                )
            }
        }
    }

    companion object {
        fun newInstance(): MyPurchaseArticleFragment = MyPurchaseArticleFragment()
    }
}
