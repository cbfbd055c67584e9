/*
 * Converts web-service category data and manage-screen adapter items into ChildCategory values,
 * filling fields the source lacks with empty strings or null.
 */
@file:JvmName("ChildCategoryKt")

package com.dorvoza.readawrite.business.articles.model

import app.createnovel.category.toCategoryStyle
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.ChildCategoryData
import com.dorvoza.readawrite.ui.main.managefeature.adapter.ManageCategoryAdapterItem

/**
 * Entries without a category_id are dropped, and every kept entry gets the given parentId; the
 * thumbnail joins path and version, so path "img/" with version 3 gives
 * "img/thumbnail.png?app_time=3".
 */
fun List<ChildCategoryData>.mapToBusinessModel(parentId: Int?) = mapNotNull { data ->
    data.category_id?.let { id ->
        ChildCategory(
            categoryId = id,
            categoryName2 = data.category_name_2.orEmpty(),
            categoryStyle = data.category_style?.toCategoryStyle(),
            description = data.description.orEmpty(),
            parentId = parentId,
            categoryThumbnail = "${data.category_thumbnail_path}thumbnail.png?app_time=${data.version}"
        )
    }
}

fun List<ManageCategoryAdapterItem>.mapToBusinessModel() = mapNotNull { item ->
    ChildCategory(
        categoryId = item.categoryId,
        categoryName2 = item.shortName,
        categoryStyle = null,
        description = "",
        parentId = item.categoryGroupId,
        categoryThumbnail = ""
    )
}
