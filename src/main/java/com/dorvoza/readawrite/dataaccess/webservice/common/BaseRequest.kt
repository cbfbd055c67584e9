/*
 * Supplies the app identity fields that every request inherits, and builds the same fields as a
 * map for callers that send them outside a request object.
 */
package com.dorvoza.readawrite.dataaccess.webservice.common

import app.callback3.ManagerLocator

import java.util.HashMap

/**
 * Every request class in this document calls BaseRequest() with no argument, so lang stays null on
 * those instances.
 */
open class BaseRequest(val lang: String? = null) {
    val app_id: String = "RAW"
    val app_platform: String = "AND"
    val app_ver: String = "2.760.plus"

    companion object {
        /**
         * Ignores any instance's lang and reads the language from the user manager instead. The
         * key lang is added only when that language is non-null, so the map has three or four
         * entries.
         */
        fun mapValues(): Map<String, Any> {
            val map = HashMap<String, Any>()
            val request = BaseRequest()
            map["app_id"] = request.app_id
            map["app_platform"] = request.app_platform
            map["app_ver"] = request.app_ver
            ManagerLocator.getUserManager().getLanguage()?.let {
                map["lang"] = it
            }
            return map
        }
    }
}
