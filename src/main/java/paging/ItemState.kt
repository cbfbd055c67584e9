package paging

sealed class ItemState(
    /**
     * True if the end of pagination has been reached.
     */
    val endOfPaginationReached: Boolean
) {

    /**
     * [ItemState] indicating there is no load in progress.
     */
    class NotLoading(endOfPaginationReached: Boolean) : ItemState(endOfPaginationReached) {
        /**
         * Both flags are cached here, so complete() and incomplete() return the same instance on
         * every call. Equality is by value, so callers need not rely on that identity.
         */
        companion object {
            /** Incomplete [NotLoading] state */
            private val Incomplete = NotLoading(endOfPaginationReached = false)

            /** Complete [NotLoading] state */
            private val Complete = NotLoading(endOfPaginationReached = true)

            fun complete() = Complete

            fun incomplete() = Incomplete
        }

        /**
         * Any two NotLoading with the same flag are equal. LoadStateAdapter.setLoadState depends
         * on this to skip redundant notifications.
         */
        override fun equals(other: Any?): Boolean = other is NotLoading &&
                endOfPaginationReached == other.endOfPaginationReached

        override fun hashCode(): Int = endOfPaginationReached.hashCode()

        override fun toString(): String = "NotLoading(endOfPaginationReached=$endOfPaginationReached)"
    }

    /**
     * [ItemState] indicating there is currently a load in progress.
     */
    object ItemStateLoaded : ItemState(endOfPaginationReached = false) {
        /**
         * The flag is always false here, so every ItemStateLoaded compares equal.
         */
        override fun equals(other: Any?): Boolean {
            return other is ItemStateLoaded && endOfPaginationReached == other.endOfPaginationReached
        }

        override fun hashCode(): Int = endOfPaginationReached.hashCode()

        override fun toString(): String = "Loading(endOfPaginationReached=$endOfPaginationReached)"
    }


    /**
     * [ItemState] indicating a load failed with [error].
     */
    class ItemStateError(val error: Throwable) : ItemState(endOfPaginationReached = false) {
        /**
         * Throwable keeps identity equality unless overridden, so a new error with the same
         * message is not equal and triggers a rebind.
         */
        override fun equals(other: Any?): Boolean {
            return other is ItemStateError &&
                    endOfPaginationReached == other.endOfPaginationReached &&
                    error == other.error
        }

        override fun hashCode(): Int = endOfPaginationReached.hashCode() + error.hashCode()

        override fun toString(): String = "Error(endOfPaginationReached=$endOfPaginationReached, error=$error)"
    }
}
