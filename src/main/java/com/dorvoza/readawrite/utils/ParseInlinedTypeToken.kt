/*
 * Subclasses Gson's TypeToken with T bounded to non-null types.
 */
package com.dorvoza.readawrite.utils

import com.google.gson.reflect.TypeToken

class ParseInlinedTypeToken<T: Any> : TypeToken<T>()
