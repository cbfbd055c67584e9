/*
 * A chat-novel message whose body is social post data, carrying an id, a speaker and an alignment.
 * Equality and hashing cover all four properties. Two messages with the same id but different post
 * data are therefore unequal.
 */
package app.chatnovel.message

import com.dorvoza.readawrite.business.chatnovel.ChatNovelMessageAlign

class SocialMessage(
    override val id: Int,
    override val character: ChatCharacter,
    override val align: ChatNovelMessageAlign,
    val social: ChatNovelSocial
) : ChatNovelMessage() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SocialMessage) return false

        if (id != other.id) return false
        if (character != other.character) return false
        if (align != other.align) return false
        if (social != other.social) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + character.hashCode()
        result = 31 * result + align.hashCode()
        result = 31 * result + social.hashCode()
        return result
    }

    override fun toString(): String {
        return "BrabeRioSocialMessage(id=$id, character=$character, align=$align, social=$social)"
    }
}
