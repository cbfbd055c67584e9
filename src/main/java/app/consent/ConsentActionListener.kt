package app.consent

import androidx.fragment.app.DialogFragment

/**
 * Callbacks for agreeing to or declining consent.
 */
interface ConsentActionListener {
    fun onAgree()

    fun onDecline()

    /** The dialog that the choice closes. */
    fun setDialog(dialog: DialogFragment)
}
