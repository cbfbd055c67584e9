/*
 * Adds isActive to the special donate event response. The JvmName makes Java callers reach it
 * through class UserGetSpecialDonateEventKt.
 */
@file:JvmName("UserGetSpecialDonateEventKt")

package com.dorvoza.readawrite.dataaccess.webservice.campaignapi

import app.utils.DateFormatter

val UserGetSpecialDonateEvent.ResponseData.isActive: Boolean
    get() {

        // Each missing bound is treated as open. The comparisons are strict, so a time exactly
        // equal to a single bound counts as inactive.
        return if (this.startDatetime == null && this.endDatetime == null) {
            true
        } else if (this.startDatetime == null) {
            System.currentTimeMillis() < endDatetime!!.time
        } else if (this.endDatetime == null) {
            System.currentTimeMillis() > startDatetime.time
        } else {
            DateFormatter.isBetween(this.startDatetime, this.endDatetime)
        }
    }
