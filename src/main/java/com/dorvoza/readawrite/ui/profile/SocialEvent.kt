/*
 * Events the view model sends to the fragment. Each one carries the callback or value that its
 * login flow needs, and ToastEvent's message serves as the Google nonce.
 */
package com.dorvoza.readawrite.ui.profile

import app.login.facebook.FacebookLoginCallback
import app.login.line.LineLoginManager

sealed class SocialEvent {
    class ShowPopupEvent(val callback: FacebookLoginCallback) : SocialEvent()
    class ShowSheetEvent(val callback: LineLoginManager.LineLoginListener) : SocialEvent()
    class ShowDialogEvent(val callback: () -> Unit) : SocialEvent()
    class ToastEvent(val message: String?) : SocialEvent()
}
