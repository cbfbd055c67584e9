package com.dorvoza.readawrite.dataaccess.webservice.articleapi

/**
 * Internal to the module, so only the price mapping builds and reads this type.
 */
internal class FlexiblePricingForApi (
        val enable: Int,
        val description: String?
)
