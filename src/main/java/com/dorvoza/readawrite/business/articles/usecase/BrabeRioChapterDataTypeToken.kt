package com.dorvoza.readawrite.business.articles.usecase

import com.google.gson.reflect.TypeToken
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.braberio.BrabeRioChapterData

/**
 * Supplies the concrete target type for Gson deserialization.
 */
class BrabeRioChapterDataTypeToken : TypeToken<BrabeRioChapterData>()
