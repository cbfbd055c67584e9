/*
 * Turns the user manager's user flow into five StateFlow flags for a screen, plus one flag that
 * combines them. Each flag maps the latest user to one boolean, starts as false, and keeps its
 * upstream alive for five seconds after the last subscriber leaves.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvoza.readawrite.R
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.callback3.ManagerLocator
import app.utils.UiHelper

class ConfirmEditViewModel : ViewModel() {

    /**
     * Every flag below reads this manager's userFlow.
     */
    private val userRepository = ManagerLocator.getUserManager()

    /**
     * Read once when the view model is built; it is a plain var and no flow observes it.
     */
    var title: String = UiHelper.getString(R.string.enter_the_correct_information_before_changing_your_user_email)

    // A missing user counts as no match
    val firstCheck : StateFlow<Boolean> = userRepository.userFlow
        .map { it?.isFacebookMatch2 == true }.stateIn(viewModelScope,SharingStarted.WhileSubscribed(5000), false)

    val secondCheck : StateFlow<Boolean> = userRepository.userFlow
        .map { it?.isLineMatch2 == true }.stateIn(viewModelScope,SharingStarted.WhileSubscribed(5000), false)

    val thirdCheck : StateFlow<Boolean> = userRepository.userFlow
        .map { it?.isAppleMatch2 == true }.stateIn(viewModelScope,SharingStarted.WhileSubscribed(5000), false)

    val fourthCheck : StateFlow<Boolean> = userRepository.userFlow
        .map { it?.isGoogleMatch2 == true }.stateIn(viewModelScope,SharingStarted.WhileSubscribed(5000), false)

    val fifthCheck : StateFlow<Boolean> = userRepository.userFlow
        .map { it?.userRecord?.isMebUser == true }.stateIn(viewModelScope,SharingStarted.WhileSubscribed(5000), false)

    /**
     * Needs the fifth flag plus at least one other: fifth true with only third true gives true,
     * while fifth true alone gives false.
     */
    val showOrText : StateFlow<Boolean> = combine(firstCheck,secondCheck,thirdCheck,fourthCheck,fifthCheck){f,s,t,fo,fi ->
        fi && ( f || s || t || fo)
    }.stateIn(viewModelScope,SharingStarted.WhileSubscribed(5000), false)

}
