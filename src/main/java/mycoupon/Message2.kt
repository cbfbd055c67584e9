/*
 * Models the texts a coupon screen can show: a loading placeholder and three error kinds. Each
 * resolves its string once, when it is constructed, and CustomError shows the status text it was
 * given unchanged.
 */
package mycoupon

import app.utils.UiHelper

import com.dorvoza.readawrite.R

sealed class Message {
    abstract val text: String

    class Placeholder : Message() {
        override val text: String = UiHelper.getString3(R.string.str_loading_placeholder)
    }

    sealed class Error : Message() {
        class NetworkError : Error() {
            override val text: String = UiHelper.getString3(R.string.errNetWorkAlertNodata4)
        }

        class CustomError(statusText: String) : Error() {
            override val text: String = statusText
        }

        class EmptyError : Error() {
            override val text: String = UiHelper.getString3(2131952727)
        }
    }
}
