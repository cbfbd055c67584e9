package com.dorvoza.readawrite.business.billing.usecase

import com.android.billingclient.api.ProductDetails
import com.google.gson.reflect.TypeToken

/**
 * Subclassing captures the generic type so Gson can deserialize into ProductDetails despite erasure.
 */
class GetCoinProductsProductItemTypeToken  : TypeToken<ProductDetails>()
