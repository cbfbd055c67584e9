package app.inflater

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The info needed to inflate a view.
 */
class InflateRequest(
    /**
     * The name of the view that should be inflated.
     */
    val name: String,
    /**
     * The context used for inflation.
     */
    val context: Context,
    /**
     * The set of attributes passed in.
     */
    val attrs: AttributeSet? = null,

    /**
     * The parent view, if any.
     */
    val parent: View? = null,
    /**
     * A [FactoryCallback] that can be used to create the view.
     */
    val fallbackViewCreator: FactoryCallback,
) {

    /**
     * Two requests are equal only when all five fields are equal; a new field must be added here
     * and in hashCode.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is InflateRequest -> false
            name != other.name -> false
            context != other.context -> false
            attrs != other.attrs -> false
            parent != other.parent -> false
            fallbackViewCreator != other.fallbackViewCreator -> false
            else -> true
        }
    }

    /**
     * Mixes the same fields as equals with multiplier 31; a null attrs or parent contributes 0.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + context.hashCode()
        result = 31 * result + (attrs?.hashCode() ?: 0)
        result = 31 * result + (parent?.hashCode() ?: 0)
        result = 31 * result + fallbackViewCreator.hashCode()
        return result
    }

    override fun toString(): String {
        return "InflateRequest(name=$name, context=$context, attrs=$attrs, parent=$parent, fallbackViewCreator=$fallbackViewCreator)"
    }

    companion object;
}
