package app.consent

/**
 * Callbacks for agreeing to or declining consent.
 */
interface ConsentActionListener {
    fun onAgree()

    fun onDecline()
}
