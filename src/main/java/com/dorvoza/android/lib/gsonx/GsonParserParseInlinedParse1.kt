/*
 * Subclassing TypeToken records Any as the generic type that Gson reads back.
 */
package com.dorvoza.android.lib.gsonx

import com.google.gson.reflect.TypeToken

class GsonParserParseInlinedParse1 : TypeToken<Any>()
