package app.spacing

/***
 * BooleanListener: callback receiving a changed boolean value
 */

interface BooleanListener {
    /**
     * Called with the new checked state each time it changes.
     */
    fun onChanged(isChecked: Boolean)
}
