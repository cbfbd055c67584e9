/*
 * Describes the request and reply of a web service call for top page items: Request extends
 * BaseRequest with five settings, and the reply Data is a list of ItemsData entries. Each entry
 * holds a type string, a title, a CacheData, a GenreData and a banner list, all non-null, so every
 * entry carries all three payloads.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi.lunarwrite

import com.dorvoza.readawrite.dataaccess.webservice.bannerapi.BannerItemData
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserListLnwTopPageItems {

    /**
     * All five parameters are nullable, so a caller may leave any of them null.
     */
    class Request(val token: String?,
                  val article_species: String?,
                  val cache_size: String?,
                  val category_style: Int?,
                  val block_ai_cover: Int?) : BaseRequest()

    class Data(val item_list: List<ItemsData>) {

        /**
         * ItemsData is a plain class, unlike its nested data classes, so it has no generated
         * equals, hashCode or copy.
         */
        class ItemsData(val item_type: String,
                        val item_title: String,
                        val cache_data: CacheData,
                        val genre_data: GenreData,
                        val banner_list: List<BannerItemData>) {

            /**
             * The sealed modifier and private constructor limit Type to these four objects;
             * typeValue holds each one's string, such as "sub_cache" for SUB_CACHE.
             */
            sealed class Type private constructor(val typeValue: String) {
                object CACHE : Type("cache")

                object SUB_CACHE : Type("sub_cache")

                object GENRE : Type("genre")

                object BANNER : Type("banner")
            }

            /**
             * Every field is nullable, so code reading a CacheData must handle missing values.
             */
            data class CacheData(
                val name: String?,
                val category_group_id:  Int?,
                val article_species:  String?,
                val is_other_category:  Int?,
                val is_fanfic:  Int?,
                val cache_path: String?,
                val version: Int?,
                val count: Int?,
                val page_count: Int?,
                val next_page_available: Int?,
                val is_mtl: Int?,
                val sort_by: String?
            )

            data class GenreData(
                    val name: String?,
                    val category_list: List<CategoryShortCutData>?) {

                data class CategoryShortCutData(val category_name: String?,
                                                val category_id: Int?,
                                                val color: String?)

            }
        }
    }
}
