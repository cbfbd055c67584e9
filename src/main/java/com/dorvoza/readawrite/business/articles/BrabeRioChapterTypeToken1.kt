package com.dorvoza.readawrite.business.articles

import com.google.gson.reflect.TypeToken
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.braberio.BrabeRioChapterData

/**
 * Keeps the generic BrabeRioChapterData type for Gson parsing at runtime.
 */
internal class BrabeRioChapterTypeToken1 : TypeToken<BrabeRioChapterData>()
