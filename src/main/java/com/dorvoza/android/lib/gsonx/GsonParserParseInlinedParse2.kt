/*
 * Gson type token fixed to Any through an empty anonymous-style subclass declaration.
 */
package com.dorvoza.android.lib.gsonx

import com.google.gson.reflect.TypeToken

class GsonParserParseInlinedParse2 : TypeToken<Any>()
