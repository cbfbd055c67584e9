/*
 * Four data-free choices, each a singleton object, so a when over them can be exhaustive.
 */
package com.dorvoza.readawrite.ui.profile

sealed class SocialOption {
    object Cancel : SocialOption()
    object Retry : SocialOption()
    object Confirm : SocialOption()
    object Skip : SocialOption()
}
