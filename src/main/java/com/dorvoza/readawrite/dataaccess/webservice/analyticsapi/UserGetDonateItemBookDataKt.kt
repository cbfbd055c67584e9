@file:JvmName("UserGetDonateItemBookDataKt")

package com.dorvoza.readawrite.dataaccess.webservice.analyticsapi

import app.donate5.DonateBook

fun UserGetDonateItemBookData.mapToDonateBook(): DonateBook {

    // A null list stays null rather than becoming empty; each item gets the shared thumbnail_path.
    val basicList = this.basic_list?.map { it.mapToDonateBookItem(this.thumbnail_path) }
    val specialList = this.special_list?.map { it.mapToDonateBookItem(this.thumbnail_path) }

    // thumbnail_path is passed on as is, even when both lists are null.
    return DonateBook(
        basicList,
        specialList,
        this.thumbnail_path
    )
}
