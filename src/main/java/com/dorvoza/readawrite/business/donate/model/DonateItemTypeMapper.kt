/*
 * Turns a raw server type code into its DonateItemType; the detail mapper calls it.
 */
package com.dorvoza.readawrite.business.donate.model

object DonateItemTypeMapper {

    /**
     * Each branch matches one singleton's value. Any other code, such as 6, becomes UNKNOWN(6), so
     * a new subtype needs its own branch here.
     */
    fun fromValue(type: Int): DonateItemType = when (type) {
        DonateItemType.CUSTOM.value -> DonateItemType.CUSTOM
        DonateItemType.SECRET.value -> DonateItemType.SECRET
        DonateItemType.NORMAL.value -> DonateItemType.NORMAL
        DonateItemType.SPECIAL.value -> DonateItemType.SPECIAL
        DonateItemType.CODE.value -> DonateItemType.CODE
        DonateItemType.PACKAGE.value -> DonateItemType.PACKAGE
        DonateItemType.LIMIT_AMOUNT.value -> DonateItemType.LIMIT_AMOUNT
        DonateItemType.EXCLUSIVE.value -> DonateItemType.EXCLUSIVE
        else -> DonateItemType.UNKNOWN(type)
    }
}
