/*
 * Declares a Gson TypeToken of Any; the empty body adds no further behavior.
 */
package com.dorvoza.android.lib.gsonx

import com.google.gson.reflect.TypeToken

class GsonParserSpecialInlinedParse1 : TypeToken<Any>()
