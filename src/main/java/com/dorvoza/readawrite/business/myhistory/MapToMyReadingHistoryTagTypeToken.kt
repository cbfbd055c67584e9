/*
 * Captures List<TagData> as a runtime Type so Gson keeps the element type.
 */
package com.dorvoza.readawrite.business.myhistory

import com.google.gson.reflect.TypeToken
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData

class MapToMyReadingHistoryTagTypeToken : TypeToken<List<TagData>>()
