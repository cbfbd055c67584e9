/*
 * Three cover display choices, each a singleton object with no data.
 */
package com.dorvoza.readawrite.business.articles.model

sealed class ShowCoverType {
    object Show : ShowCoverType()
    object ShowIfEnableInSetting : ShowCoverType()
    object Censor : ShowCoverType()
}
