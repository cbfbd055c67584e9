package profile

import com.dorvoza.readawrite.ui.profile.SocialOption

/**
 * Receives the tap on a social-account row of the profile screen (the row's binding hands on the
 * option it shows).
 */
interface ProfileCallback {
    fun onProfileAction(type: SocialOption)
}
