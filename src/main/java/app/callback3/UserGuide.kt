/*
 * Records shown guides by name in a StringSet; a guide shows only while its name is absent from
 * it.
 */
package app.callback3

import app.api.StringSet

class UserGuide(private val userGuideDataSource: StringSet) {
    companion object

    fun shouldShowGuide(guideName: String) = !userGuideDataSource.contains(guideName)

    fun markGuideShown(guideName: String) {
        userGuideDataSource.add(guideName)
    }
}
