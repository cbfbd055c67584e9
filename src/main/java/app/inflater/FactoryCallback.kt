package app.inflater

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Creates views during layout inflation.
 */
fun interface FactoryCallback {

    /**
     * @param parent The parent view, if any.
     * @param name Fully qualified name of the tag to create a view for.
     * @param context Context to create the view in.
     * @param attrs Attributes of the tag.
     * @return The created view, or null if none was created.
     */
    fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View?
}
