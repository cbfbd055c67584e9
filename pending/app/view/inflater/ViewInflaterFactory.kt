/*
 * Creates a view by reflection from a fully qualified class name. It tries the (Context,
 * AttributeSet) constructor first and falls back to the (Context) one. The listed reflection
 * failures are printed and give null, and any other exception is rethrown.
 */
package app.view.inflater

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.inflater.FactoryCallback
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

class ViewInflaterFactory : FactoryCallback {

    companion object {
        private val CONSTRUCTOR_SIGNATURE_1 = arrayOf<Class<*>>(Context::class.java)
        private val CONSTRUCTOR_SIGNATURE_2 = arrayOf<Class<*>>(Context::class.java, AttributeSet::class.java)
    }

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet?): View? {
        try {
            // A class that is not a View makes asSubclass throw ClassCastException, which is not
            // in the caught list and so is rethrown.
            val clazz = Class.forName(name).asSubclass(View::class.java)
            var constructor: Constructor<out View>
            var args: Array<out Any?>
            try {
                constructor = clazz.getConstructor(*CONSTRUCTOR_SIGNATURE_2)
                args = arrayOf(context, attrs)
            } catch (e: NoSuchMethodException) {
                // If this constructor is also missing, its NoSuchMethodException reaches the outer
                // catch and the method returns null.
                constructor = clazz.getConstructor(*CONSTRUCTOR_SIGNATURE_1)
                args = arrayOf(context)
            }

            constructor.isAccessible = true
            return constructor.newInstance(*args)
        } catch (e: Exception) {
            when (e) {
                is ClassNotFoundException,
                is NoSuchMethodException,
                is IllegalAccessException,
                is InstantiationException,
                is InvocationTargetException -> e.printStackTrace()
                else -> throw e
            }
        }

        return null
    }
}
