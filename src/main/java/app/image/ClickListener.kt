package app.image

/**
 * Receives a tap on an image picker choice.
 */
interface ClickListener {
    fun onClick(item: ImageHandler?)
}
