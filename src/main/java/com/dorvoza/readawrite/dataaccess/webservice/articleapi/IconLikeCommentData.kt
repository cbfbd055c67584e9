/*
 * Holds one optional icon item per theme: normal, sepia, night and dark.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

class IconLikeCommentData(
    val normal: IconLikeCommentItemData?,
    val sepia: IconLikeCommentItemData?,
    val night: IconLikeCommentItemData?,
    val dark: IconLikeCommentItemData?
)
