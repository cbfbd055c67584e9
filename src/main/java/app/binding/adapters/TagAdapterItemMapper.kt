package app.binding.adapters

import app.article.CategoryGroup
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.common.HomePageTagAdapterItem
import com.dorvoza.readawrite.ui.store.storecategory.adapter.CategoryArticleTagAdapterItem

/**
 * Map TagData objects to HomePageTagAdapterItem objects
 */
fun List<TagData>.fromTagData(
  groupArticleInfo: CategoryGroup,
): List<HomePageTagAdapterItem> {
  // A missing tag name becomes an empty string; each item gets the same group info.
  return map { tag ->
    HomePageTagAdapterItem(tag.tag_name ?: "", tag.tag_id, tag.tag_group_id, tag).apply {
      // Set group article info
      extraData = groupArticleInfo
    }
  }
}

/**
 * Map CategoryArticleTagAdapterItems to HomePageTagAdapterItems
 */
fun List<CategoryArticleTagAdapterItem>.fromCategoryArticleTags(
  groupArticleInfo: CategoryGroup,
): List<HomePageTagAdapterItem> {
  // Passes the tag's own TagData, as the TagData mapper does.
  return map { tag ->
    HomePageTagAdapterItem(tag.name, tag.id, tag.groupId, tag.tagData).apply {
      // Set group article info
      extraData = groupArticleInfo
    }
  }
}
