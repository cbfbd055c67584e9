package com.dorvoza.readawrite.ui.reader.chapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.binding.FrameBaseBinding3
import app.event.MenuToggleEvent
import app.ui.util.EventBus
import app.ui.util.bindActivityWithInsets
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.RawActivity

/**
 * The chapter reader screen. It hosts one [NewChapterReaderViewFragment] in [binding]'s frame view;
 * the intent's extras (chapter, article, reader mode, flags) become the fragment's arguments.
 */
class NewChapterReaderActivity : RawActivity() {

    var binding: FrameBaseBinding3? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = bindActivityWithInsets(savedInstanceState, R.layout.new_activity_reader_view, false) { _, _, _ -> }
        binding?.lifecycleOwner = this
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            val frameId = binding?.frameView?.id ?: return
            supportFragmentManager.beginTransaction()
                .replace(frameId, NewChapterReaderViewFragment.createArguments(intent), FRAGMENT_TAG)
                .commit()
        }
    }

    /** Shows or hides the reader's menu bars (the web content's tap asks for it). */
    fun refreshReaderView() {
        EventBus.post(MenuToggleEvent())
    }

    companion object {
        private const val FRAGMENT_TAG = "NewChapterReaderViewFragment"

        /** The intent that opens [chapterGuid]; the extras are the ones the reader fragment reads. */
        fun buildIntent(
            context: Context,
            chapterGuid: String,
            articleGuid: String? = null,
            readerModeType: ReaderModeType = ReaderModeType.ReaderChapter,
            isCollab: Boolean = false,
            showArticleBlocked: Boolean = false,
            isFromArticleDetail: Boolean = false,
            isDeepLink: Boolean = false,
        ): Intent = Intent(context, NewChapterReaderActivity::class.java).apply {
            putExtra("chapterGuid", chapterGuid)
            putExtra("articleGuid", articleGuid)
            putExtra("readerModeType", readerModeType)
            putExtra("isCollab", isCollab)
            putExtra("showArticleBlocked", showArticleBlocked)
            putExtra("isFromArticleDetail", isFromArticleDetail)
            putExtra("isDeepLink", isDeepLink)
        }

        fun startReader(context: Context, chapterGuid: String, showArticleBlocked: Boolean = false) {
            context.startActivity(buildIntent(context, chapterGuid, showArticleBlocked = showArticleBlocked))
        }

        /** Opens a chapter from a link. */
        fun start(context: Context, chapterGuid: String, isDeepLink: Boolean = true) {
            context.startActivity(buildIntent(context, chapterGuid, isDeepLink = isDeepLink))
        }

        fun startReaderForArticle(
            context: Context,
            chapterGuid: String,
            articleGuid: String,
            readerModeType: ReaderModeType = ReaderModeType.ReaderChapter,
            isCollaboration: Boolean = false,
        ) {
            context.startActivity(
                buildIntent(context, chapterGuid, articleGuid, readerModeType, isCollab = isCollaboration)
            )
        }
    }
}
