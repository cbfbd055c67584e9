/*
 * Local or network save; network carries a nullable changeLog value.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

sealed class SaveType {
    object Local : SaveType()

    data class Network(val changeLog: Int?) : SaveType()
}
