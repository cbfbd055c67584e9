/*
 * Describes the three roles that can speak a chat-novel message. Each role is a singleton with
 * fixed display and validation flags and a numeric id. The validators read requiresUserImage,
 * requiresContentImage and the role itself to decide which checks apply. fromId turns a stored id
 * back into a role.
 */
package app.chatnovel.message

sealed class Character {

    abstract val hasName: Boolean

    abstract val isNarrative: Boolean

    abstract val isPartner: Boolean

    abstract val hasImage: Boolean

    abstract val requiresUserImage: Boolean

    abstract val requiresContentImage: Boolean

    abstract val id: Int

    object Narrator : Character() {
        override val hasName: Boolean = false

        override val isNarrative: Boolean = true

        override val isPartner: Boolean = false

        override val hasImage: Boolean = false

        override val requiresUserImage: Boolean = false

        override val requiresContentImage: Boolean = false

        override val id: Int = 1
    }

    object Supporting : Character() {
        override val hasName: Boolean = true

        override val isNarrative: Boolean = false

        override val isPartner: Boolean = false

        override val hasImage: Boolean = true

        override val requiresUserImage: Boolean = true

        override val requiresContentImage: Boolean = true

        /**
         * Ids do not follow declaration order: Narrator is 1, Partner 2 and Supporting 3. fromId
         * matches on these values, so changing one changes how existing ids decode.
         */
        override val id: Int = 3
    }

    object Partner : Character() {
        override val hasName: Boolean = true

        override val isNarrative: Boolean = true

        override val isPartner: Boolean = true

        override val hasImage: Boolean = true

        override val requiresUserImage: Boolean = false

        override val requiresContentImage: Boolean = false

        override val id: Int = 2
    }

    companion object {

        // Unknown ids fall back to Partner
        fun fromId(id: Int) = when (id) {
            Narrator.id -> Narrator
            Partner.id -> Partner
            Supporting.id -> Supporting
            else -> Partner
        }
    }
}
