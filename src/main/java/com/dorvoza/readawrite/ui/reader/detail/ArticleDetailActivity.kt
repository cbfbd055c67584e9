/*
 * Opens a pager of article detail pages from a page state held in the store cache, and gives the
 * screen's many start helpers. Each start helper ends in createIntent(context, state), which
 * stores the state under a fresh id and puts only that id in the intent. onCreate reads the id
 * back and hands it to ArticleDetailMainFragment. A guid or an Article is first wrapped as a
 * one-page state, and flags such as showChapters or openComment ride along as extras of the same
 * intent.
 */
package com.dorvoza.readawrite.ui.reader.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.dorvoza.readawrite.ui.RawActivity
import androidx.lifecycle.MutableLiveData
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.ui.store.ArticlePageState
import com.dorvoza.readawrite.ui.store.getStoreCache
import app.model3.ArticleDetailPageItem
import java.util.concurrent.atomic.AtomicLong
import kotlinx.parcelize.Parcelize

/**
 * The article detail screen: a pager over the articles of one page state (ArticleDetailMainFragment).
 * A page state is kept in the store cache under a new id and the screen is started with that id;
 * a single article or guid becomes a page state of one page.
 */
class ArticleDetailActivity : RawActivity() {

    /**
     * The fragment is added only on the first creation; after recreation the fragment manager
     * restores it, and replacing it again would throw away its restored state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // -1 when the intent carries no id; the value is passed to the main fragment
            // unchanged.
            val stateId = intent.getLongExtra(EXTRA_STATE_ID, -1L)
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, ArticleDetailMainFragment.newInstance(stateId))
                .commit()
        }
    }

    /** Where a detail page was opened from. */
    sealed class InitialData : Parcelable {
        /**
         * A page opened inside a pager, at the given position.
         */
        @Parcelize
        data class ViewPager(val initialPosition: Long) : InitialData() {
            /**
             * Lets Int positions be passed: 3 is stored as 3L.
             */
            constructor(initialPosition: Int) : this(initialPosition.toLong())
        }

        /**
         * A page opened on its own rather than from a pager.
         */
        sealed class SingleItem : InitialData() {
            @Parcelize
            data class ScrollToComment(val commentIndex: Int) : SingleItem()

            @Parcelize
            data class Default2(val isDefault: Boolean) : SingleItem()
        }
    }

    /** The starts that name what they open. */
    object Launcher {
        /**
         * Same as openArticleByGuid with hasFollow left false.
         */
        fun start(context: Context, articleGuid: String, imageUrl: String? = null) =
            openArticleByGuid(context, articleGuid, imageUrl)

        /**
         * The page is built from the article's guid and thumbnail path, as in
         * createIntent(context, article).
         */
        fun start(context: Context, article: Article, showChapters: Boolean = false) =
            context.startActivity(createIntent(context, article).putExtra(EXTRA_SHOW_CHAPTERS, showChapters))

        fun startDetail(context: Context, article: Article, isAdult: Boolean = false) =
            context.startActivity(createIntent(context, article).putExtra(EXTRA_IS_MATURE_CONTENT, isAdult))

        /**
         * The page is built from the guid alone, with no image url, so it starts without a cover
         * image.
         */
        fun launch(context: Context, listGuid: String, articleGuid: String, hasUnpub: Boolean) =
            context.startActivity(
                createIntent(context, articleGuid).putExtra(EXTRA_LIST_GUID, listGuid).putExtra(EXTRA_HAS_UNPUB, hasUnpub)
            )

        fun openArticle(context: Context, article: Article, hasFollow: Boolean = false) =
            context.startActivity(createIntent(context, article).putExtra(EXTRA_HAS_FOLLOW, hasFollow))

        /**
         * Resolves to the companion's start, because no Launcher overload takes a page state.
         */
        fun openWithState(context: Context, state: ArticlePageState) = start(context, state)

        fun openArticleByGuid(context: Context, articleGuid: String, imageUrl: String? = null, hasFollow: Boolean = false) =
            context.startActivity(createIntent(context, articleGuid, imageUrl).putExtra(EXTRA_HAS_FOLLOW, hasFollow))
    }

    /** Opens an article at one of its chapters. */
    object ChapterLauncher {
        /**
         * chapterGuid may be null, and a null is then put in as the extra's value.
         */
        fun start(context: Context, articleGuid: String, chapterGuid: String? = null) =
            context.startActivity(createIntent(context, articleGuid).putExtra(EXTRA_CHAPTER_GUID, chapterGuid))
    }

    companion object {
        /**
         * Keys of the intent extras. In this class only the state id (onCreate) and openComment
         * (isOpenComment) are read; the others are only written.
         */
        private const val EXTRA_STATE_ID = "articleStateId"
        private const val EXTRA_SHOW_CHAPTERS = "showChapters"
        private const val EXTRA_IS_MATURE_CONTENT = "isMatureContent"
        private const val EXTRA_IS_FROM_READER = "isFromReader"
        private const val EXTRA_OPEN_COMMENT = "openComment"
        private const val EXTRA_IS_USE_PAYMENT = "isUsePayment"
        private const val EXTRA_LIST_GUID = "listGuid"
        private const val EXTRA_HAS_UNPUB = "hasUnpub"
        private const val EXTRA_HAS_FOLLOW = "hasFollow"
        private const val EXTRA_CHAPTER_GUID = "chapterGuid"
        private const val EXTRA_COMMENT_ORDER = "commentOrder"

        /**
         * Ids start at 1, so the -1 that onCreate falls back to is never handed out.
         * getAndIncrement gives concurrent callers distinct ids.
         */
        private val nextStateId = AtomicLong(1L)

        /**
         * Exposes ChapterLauncher as a static field for Java callers.
         */
        @JvmField
        val launcher = ChapterLauncher

        /** The intent asks for the article's comments to open over its page. */
        @JvmStatic
        fun isOpenComment(intent: Intent?): Boolean = intent?.getBooleanExtra(EXTRA_OPEN_COMMENT, false) ?: false

        /** Keeps the page state in the store cache and builds the intent that shows it. */
        @JvmStatic
        fun createIntent(context: Context, state: ArticlePageState): Intent {
            // The id is taken before the state is stored, so the cache entry and the intent extra
            // always hold the same number. For example, the first call stores the state under 1
            // and puts articleStateId=1 in the intent.
            val id = nextStateId.getAndIncrement()
            getStoreCache().pageStates[id] = state
            return Intent(context, ArticleDetailActivity::class.java).putExtra(EXTRA_STATE_ID, id)
        }

        @JvmStatic
        fun createIntent(context: Context, articleId: String, imageUrl: String? = null): Intent {
            // One page from the guid and image url; a null imageUrl becomes an empty string.
            val page: ArticleDetailPageItem =
                ArticleDetailViewPagerInitialDataHolder(ArticleDetailData(articleId, imageUrl.orEmpty()))
            // The one page is wrapped in LiveData as a one-element list and stored through the
            // page-state overload.
            return createIntent(context, ArticlePageState(MutableLiveData(listOf(page))))
        }

        /**
         * A null articleGuid becomes an empty string, so the page is built with an empty guid.
         */
        @JvmStatic
        fun createIntent(context: Context, article: Article): Intent =
            createIntent(context, article.articleGuid.orEmpty(), article.thumbnailPath)

        /**
         * Sets the openComment flag that isOpenComment reads, together with the comment order.
         */
        @JvmStatic
        fun createIntentToComment(context: Context, articleGuid: String, commentOrder: Int): Intent =
            createIntent(context, articleGuid).putExtra(EXTRA_OPEN_COMMENT, true).putExtra(EXTRA_COMMENT_ORDER, commentOrder)

        @JvmStatic
        fun start(context: Context, state: ArticlePageState) = context.startActivity(createIntent(context, state))

        @JvmStatic
        fun start(context: Context, articleGuid: String) = context.startActivity(createIntent(context, articleGuid))

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, article: Article, isFromReader: Boolean = false, isUsePayment: Boolean = false) =
            context.startActivity(
                createIntent(context, article).putExtra(EXTRA_IS_FROM_READER, isFromReader).putExtra(EXTRA_IS_USE_PAYMENT, isUsePayment)
            )

        @JvmStatic
        @JvmOverloads
        fun open(context: Context, article: Article, isFromReader: Boolean = false, openComment: Boolean = false) =
            context.startActivity(
                createIntent(context, article).putExtra(EXTRA_IS_FROM_READER, isFromReader).putExtra(EXTRA_OPEN_COMMENT, openComment)
            )

        /**
         * The aliases below funnel into start(context, state) or start(context, article) and add
         * no extras of their own.
         */
        @JvmStatic
        fun open(context: Context, state: ArticlePageState) = start(context, state)

        @JvmStatic
        fun openArticle(context: Context, state: ArticlePageState) = start(context, state)

        @JvmStatic
        fun launch(context: Context, state: ArticlePageState) = start(context, state)

        @JvmStatic
        fun startWithArticle(context: Context, article: Article) = start(context, article)

        @JvmStatic
        fun startWithPageState(context: Context, state: ArticlePageState) = start(context, state)

        @JvmStatic
        fun startWithArticleId(context: Context, articleId: String, isMatureContent: Boolean = false) =
            context.startActivity(createIntent(context, articleId).putExtra(EXTRA_IS_MATURE_CONTENT, isMatureContent))
    }
}
