package com.dorvoza.readawrite.business.articles

import com.google.gson.reflect.TypeToken
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.braberio.BrabeRioChapterData

/**
 * Same type token as the others; a separate class per use.
 */
internal class BrabeRioChapterTypeToken3 : TypeToken<BrabeRioChapterData>()
