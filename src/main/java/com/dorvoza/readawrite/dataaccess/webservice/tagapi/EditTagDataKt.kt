/*
 * Turns selected TagViewModel items into EditSubCategoryData entries labelled "id" with the item's
 * id, one entry per item in the same order.
 */
@file:JvmName("EditTagDataKt")

package com.dorvoza.readawrite.dataaccess.webservice.tagapi

import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel

fun TagViewModel.mapToEditSubCategoryData(): EditSubCategoryData {
    return EditSubCategoryData(
        type = "id",
        value = id
    )
}

fun List<TagViewModel>.mapToEditSubCategoryDataList(): List<EditSubCategoryData> {
    return map { it.mapToEditSubCategoryData() }
}
