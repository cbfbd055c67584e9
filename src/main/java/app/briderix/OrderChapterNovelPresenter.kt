/*
 * Drives a chapter reordering screen. It keeps a working list of chapter items next to a snapshot
 * of their original order, reacts to ListStateCallback lifecycle and drag calls, and uploads the
 * final order through the article manager. Data comes from the constructor's article, or from
 * getArticleData in loadData, then passes through applyArticle into chapters and on to the view.
 * onStop must run before onTop, because onTop reads chapterOrders by index, and the isSaving flag
 * blocks overlapping uploads.
 */
package app.briderix

import app.article.ArticleService
import app.callback3.ManagerLocator
import app.callback3.ResultCallback
import app.chatnovel.create.ArticleChapterItem
import app.chatnovel.create.toChapterViewModels
import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.setting.ISettingManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Collections

class OrderChapterNovelPresenter(article: Article?, val view: NovelNameView, private val articleGuid: String, val publisherId: String, private val scope: CoroutineScope) : ListStateCallback {

    private val repository by lazy { createRepository() }

    /**
     * Resolved during init, because the constructor's mapping reads isShowAllCoverEnabled.
     */
    private val settingManager by lazy { createSettingManager() }

    /**
     * Holds chapterOrder values in list position order, taken by onStop. onTop writes them back by
     * index, so the order numbers stay with positions while the chapters themselves move.
     */
    private val chapterOrders = ArrayList<Int>()

    private var originalChapters: List<ArticleChapterItem>

    private val chapters: MutableList<ArticleChapterItem>

    private var isSaving: Boolean = false
    private var article: Article? = article

    init {
        originalChapters = article?.toChapterViewModels(settingManager.isShowAllCoverEnabled) ?: emptyList()
        // A separate mutable list, so swaps reorder chapters without reordering originalChapters.
        chapters = originalChapters.map { chapter -> chapter.copy2() }.toMutableList()
    }

    override fun onStart() {
        loadData()
    }

    override fun onStop() {
        // Clears and refills, so every call leaves exactly chapters.size entries. onTop reads
        // them by index.
        chapterOrders.clear()
        chapters.forEach { chapter ->
            chapterOrders.add(chapter.chapter.chapterOrder)
        }
        view.showNames(chapters)
        // When article is null, loadData only updates the view, because its fetch runs only for an
        // article.
        if (article == null)
            loadData()
    }

    override fun onResume() {
        // Numbers positions from 1, so three chapters get 1, 2 and 3.
        chapters.forEachIndexed { index, chapter -> chapter.getSelectedIndex().set(index + 1) }
    }

    override fun onPageSelected(position: Int) {
        chapters.getOrNull(position)?.refreshStatusIcon()
    }

    override fun canScroll(): Boolean {
        // Compares slot by slot. With orders 1, 2, 3 and a swap of positions 0 and 2, index 0
        // compares 1 with 3 and returns true. A shorter working list also returns true, because
        // getOrNull gives null.
        originalChapters.forEachIndexed { index, originalChapter ->
            val chapterOrder = chapters.getOrNull(index)?.chapter?.chapterOrder
            if (originalChapter.chapter.chapterOrder != chapterOrder) return true
        }
        return false
    }

    override fun onScrolled() {
        chapters.forEach { chapter ->
            chapter.getChecked().set(true)
        }
    }

    override fun onRangeChanged(oldPosition: Int, newPosition: Int) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        Collections.swap(chapters, oldPosition, newPosition)
        view.showNames(chapters)
    }

    override fun onTop() {
        // Returns early while an upload is running, and also when the view reports hasChanges.
        if (isSaving) return
        if (view.hasChanges()) return
        view.setSaveEnabled(true)
        isSaving = true
        // This local shadows the field, so the loop reads the field through this. Example: with
        // stored orders 1, 2, 3 and chapters now C, B, A, C gets 1, B gets 2 and A gets 3.
        val chapterOrders = ArrayList<ChapterOrder>(chapters.size)
        chapters.forEachIndexed { index, chapter ->
            chapter.chapter.chapterOrder = this.chapterOrders[index]
            val chapterOrder = ChapterOrder(chapter.chapter.chapterGuid, this.chapterOrders[index])
            chapterOrders.add(chapterOrder)
        }
        article?.articleGuid?.let {
            (repository as ArticleService).uploadAttachments(chapterOrders, it, article?.isCollaboration() == true, object : ResultCallback<Void> {
                override fun onSuccess(data: Void?) {
                    view.setSaveEnabled(false)
                    view.showHistory(chapters)
                    view.setEditable(true)
                    // Each outcome clears isSaving, so a later onTop can upload again.
                    isSaving = false
                }

                override fun onFailure(status: Int, message: String?, throwable: Throwable?) {
                    view.setSaveEnabled(false)
                    view.setEditable(false)
                    isSaving = false
                }
            })
        }
    }

    /**
     * Fetches on scope. A failed result leaves both lists as they are, while a success replaces
     * article and rebuilds the lists.
     */
    fun loadData() {
        view.setLoading(false)
        view.setSaveEnabled(true)
        article?.let {
            val articleGuid = it.articleGuid
            if (articleGuid != null) {
                scope.launch {
                    val result = repository.getArticleData(articleGuid, article?.isCollaboration() == true, publisherId)
                    if (result.isFailure) {
                        view.setSaveEnabled(false)
                        view.setLoading(true)
                        return@launch
                    }
                    // Not null at this point, because failures returned above.
                    val data = result.value!!
                    article = data.article
                    view.setSaveEnabled(false)
                    applyArticle(data.article)
                }
            }
        }
    }

    private fun applyArticle(article: Article) {
        chapters.clear()
        chapters.addAll(article.toChapterViewModels(settingManager.isShowAllCoverEnabled))
        originalChapters = chapters.map { chapter -> chapter.copy2() }
        // article is already non-null here, so onStop skips its reload branch and does not call
        // loadData again. It refreshes chapterOrders for the new list.
        onStop()
        onScrolled()
        view.showNames(chapters)
    }

    private fun createRepository(): IArticleManager {
        return ManagerLocator.getArticleManager()
    }

    private fun createSettingManager(): ISettingManager {
        return ManagerLocator.getSettingManager()
    }
}
