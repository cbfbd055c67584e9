/*
 * Opens a store category screen in single-tab or multiple-tab mode, with all launch arguments
 * carried as one Parcelable InitialData extra. Callers go through startSingleTab or
 * startMultipleTab, which may park a TagSelectionState in the shared storeCache under a timestamp
 * key and pass only that key. onCreate reads the extra lazily, sets the toolbar title and scroll
 * behaviour, and on first creation installs the matching NewStoreMainCategoryFragment, seeding the
 * view model's species for fanfic multiple-tab flows. onDestroy drops the cached selection state
 * once the activity is really finishing, and setRightButton lets other code turn the subtitle text
 * into a button.
 */
package com.dorvoza.readawrite.ui.store.storecategory

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.dorvoza.readawrite.business.articles.CategoryGroupType
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.store.model.CategoryTagStyle
import com.dorvoza.readawrite.business.articles.store.model.NewCacheType
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.ui.RawActivity
import com.dorvoza.readawrite.ui.store.storeCache
import com.dorvoza.readawrite.ui.store.TagSelectionState
import app.binding.ToolbarBinding8
import app.utils.UiHelper
import kotlinx.parcelize.Parcelize
import app.ui.util.showActivityLayout
import app.callback3.ManagerLocator
import app.article.cache.ArticleStoreCache
import storecategory.StoreCategoryViewModel

class NewStoreCategoryActivity : RawActivity() {

    companion object {
        /**
         * Intent extra name under which createIntent writes the InitialData and readInitialData
         * reads it back.
         */
        private const val EXTRA_INITIAL_DATA = "intent_initial_data"

        fun startSingleTab(
            from: Context,
            categoryGroupId: Int?,
            categoryId: Int?,
            subCategoryId: Int?,
            categoryName: String?,
            cacheType: NewCacheType = NewCacheType.POPULAR_NEW,
            pageType: PageType,
            categoryStyle: CategoryTagStyle,
            categoryGroupType: CategoryGroupType,
            tagSelectionState: TagSelectionState? = null
        ) {
            // The selection state is kept in a shared cache; only its key travels in the intent.
            val key = tagSelectionState?.let {
                // When tagSelectionState is null nothing is cached and the key stays null.
                val storeCache = storeCache()
                // The launch time in milliseconds becomes the cache key, and that same value is
                // stored in InitialData so onDestroy can remove the entry.
                val currentTimeMillis = System.currentTimeMillis()
                storeCache.entries[currentTimeMillis] = it
                currentTimeMillis
            }
            from.startActivity(
                createIntent(
                    from,
                    InitialData.SingleTab(
                        categoryGroupId,
                        categoryId,
                        subCategoryId,
                        categoryName,
                        cacheType,
                        pageType,
                        categoryStyle,
                        categoryGroupType,
                        key
                    )
                )
            )
        }

        /**
         * Same flow as startSingleTab, plus isShowRowCategory and an optional articleSpecies; the
         * species is used only when pageType is FANFIC.
         */
        fun startMultipleTab(
            from: Context,
            categoryGroupId: Int?,
            categoryId: Int?,
            subCategoryId: Int?,
            categoryName: String?,
            cacheType: NewCacheType = NewCacheType.POPULAR_NEW,
            pageType: PageType,
            categoryStyle: CategoryTagStyle,
            isShowRowCategory: Boolean = false,
            categoryGroupType: CategoryGroupType,
            tagSelectionState: TagSelectionState? = null,
            articleSpecies: ArticleSpecies? = null
        ) {
            // The selection state is kept in a shared cache; only its key travels in the intent.
            val key = tagSelectionState?.let {
                val storeCache = storeCache()
                val currentTimeMillis = System.currentTimeMillis()
                storeCache.entries[currentTimeMillis] = it
                currentTimeMillis
            }
            from.startActivity(
                createIntent(
                    from,
                    InitialData.MultipleTab(
                        categoryGroupId,
                        categoryId,
                        subCategoryId,
                        categoryName,
                        cacheType,
                        pageType,
                        categoryStyle,
                        isShowRowCategory,
                        categoryGroupType,
                        key,
                        articleSpecies
                    )
                )
            )
        }

        private fun createIntent(context: Context, initialData: InitialData): Intent {
            return Intent(context, NewStoreCategoryActivity::class.java).apply {
                putExtra(EXTRA_INITIAL_DATA, initialData)
            }
        }

        private fun readInitialData(activity: NewStoreCategoryActivity): InitialData? {
            // Returns null when the intent has no such extra, which onCreate treats as having no
            // initial data.
            return activity.intent.getParcelableExtra(EXTRA_INITIAL_DATA)
        }
    }

    private var binding: ToolbarBinding8? = null

    private var cache: ArticleStoreCache? = null

    val viewModel: StoreCategoryViewModel by viewModels()
    /**
     * Lazy, so the intent is parsed once, on first access in onCreate, and every later read reuses
     * the result.
     */
    private val initialData: InitialData? by lazy { readInitialData(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiHelper.lockOrientationForDevice(this)
        binding = showActivityLayout(savedInstanceState)
        initCache()

        // With no InitialData, disableBackCallbacks is called and no fragment is loaded further
        // down.
        initialData ?: run {
            disableBackCallbacks()
        }

        // The title comes from categoryName in either mode; a missing InitialData gives an empty
        // title.
        binding?.statusText?.text = when (val initData = initialData) {
            is InitialData.MultipleTab -> initData.categoryName
            is InitialData.SingleTab -> initData.categoryName
            null -> ""
        }
        // Update toolbar flags to ensure it can scroll off screen
        setToolbarScrollFlags()

        // Only on first creation, because after recreation the fragment manager restores the
        // existing fragment and a new replace would discard its state.
        if (savedInstanceState == null) {
            initialData?.let { initData ->
                loadInitialFragment(initData)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // isFinishing is false on configuration changes, so the cached selection state survives
        // rotation and is removed only when the screen closes for good.
        if (isFinishing) {
            initialData?.let { initData ->
                val storeCache = storeCache()
                when (initData) {
                    is InitialData.MultipleTab -> storeCache.entries.remove(initData.key)
                    is InitialData.SingleTab -> storeCache.entries.remove(initData.key)
                }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation is routed through disableBackCallbacks; returning true marks the event as
        // handled.
        disableBackCallbacks()
        return true
    }

    @SuppressLint("CommitTransaction")
    private fun showFragment(fragment: Fragment) {
        // Needs binding from onCreate; if binding or contentFrame is null the non-null assertion
        // throws. The tag "StoreFragment" names the fragment in the manager.
        supportFragmentManager.beginTransaction()
            .replace(binding?.contentFrame?.id!!, fragment, "StoreFragment")
            .commit()
    }

    private fun initCache() {
        cache = ManagerLocator.getArticleRepository()
    }

    private fun loadInitialFragment(data: InitialData) {

        // The species is set on the view model before the fragment is created and shown.
        findFanficSpecies(data)?.let { species ->
            viewModel.getSelectedSpecies().set(species)
        }

        val fragment = when (data) {
            is InitialData.MultipleTab -> NewStoreMainCategoryFragment.newMultipleTabInstance(data)
            is InitialData.SingleTab -> NewStoreMainCategoryFragment.newSingleTabInstance(data)
        }
        showFragment(fragment)
    }

    /**
     * If this is a fanfic multiple-tab flow, return its
     * article species to seed the ViewModel.
     */
    private fun findFanficSpecies(data: InitialData): ArticleSpecies? {
        // For example, a MultipleTab with a species and a FANFIC pageType yields that species,
        // while a SingleTab, a missing species or any other pageType yields null.
        val multiple = data as? InitialData.MultipleTab ?: return null
        val initial = multiple.articleSpecies ?: return null
        return initial.takeIf { multiple.pageType is PageType.FANFIC }
    }

    private fun setToolbarScrollFlags() {
        // The cast requires the toolbar to sit directly inside an AppBarLayout; any other parent,
        // or a null binding, makes it throw.
        val layoutParams = binding?.toolbar?.layoutParams as AppBarLayout.LayoutParams
        // SCROLL lets the toolbar leave the screen on upward scroll, ENTER_ALWAYS brings it back
        // on any downward scroll, and SNAP settles it fully shown or fully hidden.
        layoutParams.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or
                AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
        // Assigning the params again makes the view pick up the changed flags.
        binding?.toolbar?.layoutParams = layoutParams
    }

    fun setRightButton(drawable: Drawable?, textButtonRight: String, listener: View.OnClickListener?) {
        // Does nothing while binding is null.
        binding?.subtitleText?.let {
            // The drawable goes on the start side of the text, and a null drawable clears it.
            it.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            it.text = textButtonRight
            it.visibility = View.VISIBLE
            it.setOnClickListener(listener)
        }
    }

    /**
     * Sealed, so the when expressions in onCreate, onDestroy and loadInitialFragment cover both
     * modes without an else branch.
     */
    @Parcelize
    sealed class InitialData : Parcelable {
        /**
         * key is the storeCache timestamp from startSingleTab, or null when no selection state was
         * passed.
         */
        @Parcelize
        data class SingleTab(
            val categoryGroupId: Int?,
            val categoryId: Int?,
            val subCategoryId: Int?,
            val categoryName: String?,
            val cacheType: NewCacheType,
            val pageType: PageType,
            val categoryStyle: CategoryTagStyle,
            val categoryGroupType: CategoryGroupType,
            val key: Long?
        ) : InitialData()

        /**
         * Adds isShowRowCategory and articleSpecies to the SingleTab fields; key follows the same
         * rule.
         */
        @Parcelize
        data class MultipleTab(
            val categoryGroupId: Int?,
            val categoryId: Int?,
            val subCategoryId: Int?,
            val categoryName: String?,
            val cacheType: NewCacheType,
            val pageType: PageType,
            val categoryStyle: CategoryTagStyle,
            val isShowRowCategory: Boolean,
            val categoryGroupType: CategoryGroupType,
            val key: Long?,
            val articleSpecies: ArticleSpecies?
        ) : InitialData()
    }
}
