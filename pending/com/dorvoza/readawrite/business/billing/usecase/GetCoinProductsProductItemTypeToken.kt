package com.dorvoza.readawrite.business.billing.usecase

import com.android.billingclient.api.s_2
import com.google.gson.reflect.TypeToken

/**
 * Subclassing captures the generic type so Gson can deserialize into s_2 despite erasure.
 */
class GetCoinProductsProductItemTypeToken  : TypeToken<s_2>()
