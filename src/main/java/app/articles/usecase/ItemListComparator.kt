package app.articles.usecase

import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserListArticleTopPageItems
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserListArticleTopPageItems.Data.ItemsData.Type

/*
 * Helpers for detecting changes between top page item lists.
 */

/**
 * Compares two lists of ItemsData to determine if they have the same layout.
 *
 * Returns false if:
 * - Sizes differ, OR
 * - Any item has different item_type or title at the same position
 *
 * Time complexity: O(n) where n is the list size
 */
fun List<UserListArticleTopPageItems.Data.ItemsData>.areItemListsEqual(
    another: List<UserListArticleTopPageItems.Data.ItemsData>,
): Boolean {
    // Size check first - O(1), catches most differences
    if (size != another.size) return false

    // Compare each item - only type and title
    return zip(another).all { (current, new) ->
        current.item_type == new.item_type && current.title == new.title
    }
}

/**
 * Creates an empty ItemsData with all fields null.
 */
fun emptyItemsData(): UserListArticleTopPageItems.Data.ItemsData {
    // All nineteen constructor arguments are passed positionally as null, so adding or reordering
    // ItemsData fields requires updating this list.
    return UserListArticleTopPageItems.Data.ItemsData(
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
    )
}

/**
 * Maps each item to whether it is unchanged at the same position in [another].
 * All items map to false when the list layouts differ.
 */
fun ListHomeTopPageItems.TopPageItemsSuccess.compareItemChanges(another: ListHomeTopPageItems.TopPageItemsSuccess): Map<UserListArticleTopPageItems.Data.ItemsData, Boolean> {
    // Keys are the items themselves, so two items that compare equal share one entry and the later
    // value wins.
    val result = mutableMapOf<UserListArticleTopPageItems.Data.ItemsData, Boolean>()

    // The size check is already done inside areItemListsEqual; either way a layout mismatch marks
    // every item as changed.
    if (items.size != another.items.size || !items.areItemListsEqual(another.items)) {
        items.forEach { current ->
            result[current] = false
        }
    } else {
        items.forEachIndexed { index, current ->
            val otherItem = another.items.getOrNull(index)
            // Unreachable after the equal-size check, but keeps the lookup null-safe.
            if (otherItem == null) {
                result[current] = false
            } else {
                result[current] = current.isSameItem(otherItem)
            }
        }
    }

    return result
}

/**
 * Checks if two ItemsData have equal item_type and title and, depending on
 * the item type, the same type-specific content.
 */
fun UserListArticleTopPageItems.Data.ItemsData.isSameItem(
    another: UserListArticleTopPageItems.Data.ItemsData,
): Boolean {
    if (item_type != another.item_type) return false
    if (title != another.title) return false

    // Items whose type does not map to a known Type (null) are treated as unchanged once type and
    // title match.
    return when (Type.fromToType(item_type)) {
        Type.CAMPAIGN ->
            campaign_id == another.campaign_id
        Type.CONTINUE_READING -> {
            if (count != another.count) return false
            // A null list and an empty list differ here, because null?.size is null, not 0.
            if (continue_reading_list?.size != another.continue_reading_list?.size) return false
            continue_reading_list.orEmpty().withIndex().all { (i, data) ->
                data.article_guid == another.continue_reading_list?.getOrNull(i)?.article_guid &&
                    data.chapter_guid == another.continue_reading_list?.getOrNull(i)?.chapter_guid
            }
        }
        // Banners are compared only by campaign id and order; other banner fields can change
        // without being detected.
        Type.FULLPAGE_BANNER, Type.MENU_BANNER -> {
            if (banner_list?.size != another.banner_list?.size) return false
            banner_list.orEmpty().withIndex().all { (i, data) ->
                data.banner_campaign_id == another.banner_list?.getOrNull(i)?.banner_campaign_id
            }
        }
        Type.MIXED_CACHE -> {
            if (category_group_id != another.category_group_id) return false
            // Like tag_list, mixed_cache_list sizes are checked, so extra entries in
            // another.mixed_cache_list are noticed.
            if (tag_list?.size != another.tag_list?.size) return false
            if (mixed_cache_list?.size != another.mixed_cache_list?.size) return false
            tag_list.orEmpty().withIndex().all { (i, data) ->
                data.tag_group_id == another.tag_list?.getOrNull(i)?.tag_group_id &&
                    data.tag_id == another.tag_list?.getOrNull(i)?.tag_id
            }
            && mixed_cache_list.orEmpty().withIndex().all { (i, data) ->
                data.version == another.mixed_cache_list?.getOrNull(i)?.version &&
                    data.category_group_id == another.mixed_cache_list?.getOrNull(i)?.category_group_id &&
                    data.category_id == another.mixed_cache_list?.getOrNull(i)?.category_id
            }
        }
        // Two items with null cache_data compare equal, since every field comparison is null ==
        // null.
        Type.CACHE,
        Type.SUB_CACHE ->
            cache_data?.version == another.cache_data?.version &&
                cache_data?.category_group_id == another.cache_data?.category_group_id &&
                cache_data?.category_id == another.cache_data?.category_id
        Type.TOP_WEEK -> {
            topweek_cache_data?.version == another.topweek_cache_data?.version
        }
        // These types carry no content compared here, so matching type and title is enough.
        Type.RECENTLY,
        Type.YOU_MAY_ALSO_LIKE,
        null ->
            true
    }
}
