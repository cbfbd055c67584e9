/*
 * Helpers that turn article data into cover text and titles. coverTextRes works out, on each
 * access, which notice string replaces a hidden cover. titleWithSpeciesIcon puts a leading icon
 * before a title for chat or cartoon species.
 */
package app.cover

import app.binding.adapters.ResourceUtils
import app.callback3.ManagerLocator
import app.model3.ImageCensorship
import app.ui.util.SocialComment
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverStrictMode
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType

val OfflineTabRowUiModel.coverTextRes get() = resolveCoverTextRes()

private fun OfflineTabRowUiModel.resolveCoverTextRes(): Int? {
    val imageCensorship = ImageCensorship(
        coverCensorType.type,
        allowInSetting =
            ManagerLocator.getSettingManager().isShowAllCoverEnabled,
        strictMode = UnPromotedCoverStrictMode.coverStrictMode
    )
    // The censorship check combines the cover type, the show-all-covers setting and the strict
    // mode. When it allows the cover to be shown, no notice text is needed.
    if (imageCensorship.shouldShowCover) return null

    return when (coverCensorType) {
        UnPromotedCoverType.CLICK_TO_SEE,
        UnPromotedCoverType.CENSORED -> R.string.article_cover_type_censored
        UnPromotedCoverType.CENSORED_BY_GOOGLE -> R.string.article_cover_type_google_service
        UnPromotedCoverType.SHOW_COVER -> null
    }
}

fun titleWithSpeciesIcon(title: String, articleSpecies: String): CharSequence {
    val icon = when (ArticleSpecies.fromName(articleSpecies)) {
        ArticleSpecies.CHAT -> ResourceUtils.getDrawable(com.dorvoza.readawrite.R.attr.chat)
        ArticleSpecies.CARTOON -> ResourceUtils.getDrawable(com.dorvoza.readawrite.R.attr.cartoon)
        else -> null
    }
    // For any other species, or when the drawable lookup returns null, the title is returned
    // unchanged.
    return icon?.let { drawable ->
        SocialComment.withLeadingIcon(title, listOf(drawable))
    } ?: title
}
