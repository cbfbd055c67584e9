/*
 * Empty TypeToken subclass that lets Gson capture Any as its type argument.
 */
package com.dorvoza.android.lib.gsonx

import com.google.gson.reflect.TypeToken

class GsonParserParse1 : TypeToken<Any>()
