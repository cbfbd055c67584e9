/*
 * Pairs an integer with a postfix string, with equality and hashing over both fields.
 */
package app.chatnovel.message

class SocialPostTime(
    val number: Int,
    val postfix: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SocialPostTime) return false

        if (number != other.number) return false
        if (postfix != other.postfix) return false

        return true
    }

    override fun hashCode(): Int {
        var result = number
        result = 31 * result + postfix.hashCode()
        return result
    }

    override fun toString(): String {
        return "BrabeRioSocialPostTime(number=$number, postfix=$postfix)"
    }
}
