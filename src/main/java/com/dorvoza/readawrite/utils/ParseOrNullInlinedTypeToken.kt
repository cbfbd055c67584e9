/*
 * Subclasses Gson's TypeToken, allowing T to be a nullable type.
 */
package com.dorvoza.readawrite.utils

import com.google.gson.reflect.TypeToken

class ParseOrNullInlinedTypeToken<T: Any?> : TypeToken<T>()
