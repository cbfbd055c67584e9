package app.imageprofile

// Ignores its argument and always yields null
object NullResultFunction : Function1<Any?, Void?> {
    /**
     * The Void? type means no value can be returned except null.
     */
    override fun invoke(value: Any?): Void? {
        return null
    }
}
