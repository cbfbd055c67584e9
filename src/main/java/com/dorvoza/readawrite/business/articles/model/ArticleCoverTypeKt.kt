/*
 * Maps a nullable Boolean to ArticleCoverType and back, where true is AI, false is HUMAN and null
 * is UNSPECIFIED.
 */
@file:JvmName("ArticleCoverTypeKt")

package com.dorvoza.readawrite.business.articles.model

fun Boolean?.toArticleCoverType(): ArticleCoverType =
    when (this) {
        true -> ArticleCoverType.AI
        false -> ArticleCoverType.HUMAN
        null -> ArticleCoverType.UNSPECIFIED
    }

fun ArticleCoverType.toBoolean(): Boolean? =
    when (this) {
        ArticleCoverType.AI -> true
        ArticleCoverType.HUMAN -> false
        ArticleCoverType.UNSPECIFIED -> null
    }

/**
 * Collapses UNSPECIFIED to false, so only AI yields true.
 */
fun ArticleCoverType.toBooleanNotNull(): Boolean =
    when (this) {
        ArticleCoverType.AI -> true
        else -> false
    }
