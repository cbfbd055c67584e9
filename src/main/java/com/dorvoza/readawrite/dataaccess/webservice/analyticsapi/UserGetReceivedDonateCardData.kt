/*
 * Response wrapper holding the donate cards a user has received.
 */
package com.dorvoza.readawrite.dataaccess.webservice.analyticsapi

data class UserGetReceivedDonateCardData(val donate_card_list: List<DonateCardData>)
