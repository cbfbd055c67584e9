/*
 * Wraps one optional DonateCodeItemData, which stays null by default and which outside code can
 * read but not set.
 */
package com.dorvoza.readawrite.dataaccess.webservice.s3api

class DonateCodeItemDataDetail
{
    var item_detail: DonateCodeItemData? = null
        private set
}
