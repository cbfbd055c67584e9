/*
 * Tracks whether a banner's content should appear blocked for the current user. The block type
 * comes from the user manager for this banner id and tags. blockedFlow combines that type with a
 * local flag, which the block text's action sets. blockItemFlow turns the same type into an
 * ArticleInfo whose title is that text.
 */
package app.banner

import app.utils.DerivedStateFlow
import app.utils.combineStates
import app.utils.mapState
import widget.ArticleInfo
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.store.viewmodel.ArticleSource
import com.dorvoza.readawrite.ui.store.viewmodel.BlockArticleType
import com.dorvoza.readawrite.ui.store.viewmodel.buildBlockText
import kotlinx.coroutines.flow.MutableStateFlow

abstract class BlockStateViewModel(
    private val bannerId: Int,
    private val tags: List<TagData>?,
    protected val userManager: UserManager
) {
    val blockedState = MutableStateFlow(false)
    /**
     * Null tags are passed as an empty list, both here and in loadBlockType.
     */
    private val blockArticleFlow = DerivedStateFlow(::loadBlockType, userManager.blockArticleTypeFlow(bannerId, tags.orEmpty(), ArticleSource.ArticleSourceDefault))
    val blockedFlow = combineStates(blockedState, blockArticleFlow, ::combineBlocked)
    val blockItemFlow = blockArticleFlow.mapState(::toBlockItem)

    private fun loadBlockType() = userManager.getBlockArticleType(bannerId, tags.orEmpty(), ArticleSource.ArticleSourceDefault)

    /**
     * For example, NonBlock gives false. Any other type gives true until markBlocked sets the
     * flag, after which it gives false.
     */
    private fun shouldBlock(blocked: Boolean, blockArticleType: BlockArticleType) = !blocked && blockArticleType != BlockArticleType.NonBlock

    private fun createBlockItem(blockArticleType: BlockArticleType) = ArticleInfo(title = blockArticleType.buildBlockText {
        markBlocked()
    })

    private fun combineBlocked(blocked: Boolean, blockArticleType: BlockArticleType) = shouldBlock(blocked, blockArticleType)

    private fun toBlockItem(blockArticleType: BlockArticleType) = createBlockItem(blockArticleType)

    private fun markBlocked() {
        blockedState.value = true
    }
}
