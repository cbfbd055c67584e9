package com.dorvoza.readawrite.dataaccess.webservice.articleapi

/**
 * Private to this file, so nothing outside it can build or read this type.
 */
private class MellaTecForApi (
        val enable: Int,
        val description: String?
)
