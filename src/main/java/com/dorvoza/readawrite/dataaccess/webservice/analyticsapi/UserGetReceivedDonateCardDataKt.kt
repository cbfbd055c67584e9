/*
 * Turns a received-donate-card response into DonateCard objects in list order by calling each
 * element's mapToDonateCard.
 */
@file:JvmName("UserGetReceivedDonateCardDataKt")

package com.dorvoza.readawrite.dataaccess.webservice.analyticsapi

import app.donate5.DonateCard

fun UserGetReceivedDonateCardData.mapToListDonateCard(): List<DonateCard> {
    return donate_card_list.map {
        it.mapToDonateCard()
    }
}
