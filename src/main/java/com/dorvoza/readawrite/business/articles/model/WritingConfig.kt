/*
 * Configuration flags and banner links; every field is nullable except the non-updated-article
 * pop-up flag.
 */
package com.dorvoza.readawrite.business.articles.model

class WritingConfig(
        val showTransferArticle: Boolean?,
        val bannerImageUrl: String?,
        val actionUrl: String?,
        val showPopUpIfHasNonUpdatedArticle: Boolean,
)
