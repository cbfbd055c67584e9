/*
 * TypeToken subclass whose only job is to pin the captured type to Any.
 */
package com.dorvoza.android.lib.gsonx

import com.google.gson.reflect.TypeToken

class GsonParserParseOrNullInlinedParse1 : TypeToken<Any>()
