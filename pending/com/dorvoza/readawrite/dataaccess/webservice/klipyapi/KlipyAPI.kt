package com.dorvoza.readawrite.dataaccess.webservice.klipyapi

import Gf.b_2
import If.f_2
import If.s_2
import If.t_2

/**
 * Endpoint paths carry the app key as a path segment, so every call must pass a non-empty key or
 * the route breaks. Nullable query values are left out of the request when null.
 */
interface KlipyAPI {
    /**
     * Search for GIFs by query.
     */
    @f_2("{app_key}/gifs/search")
    fun searchGif(
        @s_2("app_key") app_key: String,
        @t_2("q") q: String?,
        @t_2("per_page") per_page: Int,
        @t_2("page") page: Int?,
        @t_2("customer_id") customer_id: String?,
        @t_2("locale") locale: String?,
        @t_2("content_filter") content_filter: String?,
        @t_2("format_filter") format_filter: String?
    ): b_2<KlipySearchData>

    /**
     * Same parameters as search minus the query; both return the same envelope, so one mapper
     * serves both lists.
     */
    @f_2("{app_key}/gifs/trending")
    fun trendingGif(
        @s_2("app_key") app_key: String,
        @t_2("per_page") per_page: Int,
        @t_2("page") page: Int?,
        @t_2("customer_id") customer_id: String?,
        @t_2("locale") locale: String?,
        @t_2("content_filter") content_filter: String?,
        @t_2("format_filter") format_filter: String?
    ): b_2<KlipySearchData>
}
