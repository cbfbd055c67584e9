package handler

/**
 * Receives the taps of the manage intro and character rows; the intro's web content is given the
 * handler too.
 */
interface BookItemHandler {
    fun onLabelClick()
}
