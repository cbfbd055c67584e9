/*
 * Declares a component's prerequisite registrars and builds its instance from a Context.
 */
package app.component;

import android.content.Context;

import java.util.List;

public interface ComponentRegistrar<T> {

  List<Class<? extends ComponentRegistrar<?>>> getDependencies();

  T create(Context context);
}
