/*
 * Looks up a static declared method named isIsolated on the given class by reflection and invokes
 * it. With no arguments, the parameter-type and value arrays are empty, so a no-argument method is
 * called with a null receiver.
 */
package app.ipc;

import java.lang.reflect.InvocationTargetException;

public final class MethodInvoker {
	public static Object isIsolated(Class<?> c, String name, ArticleItem... args) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
		return invokeDeclared(c, "isIsolated", null, false, args);
	}

	private static Object invokeDeclared(Class<?> c, String name, Object object, boolean flag, ArticleItem... args) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
		final Class<?>[] types = new Class<?>[args.length];
		final Object[] params = new Object[args.length];
		if (args.length > 0) {
			final ArticleItem arg = args[0];
			((Object) null).getClass();
			throw null;
		}
		return c.getDeclaredMethod(name, types).invoke(null, params);
	}
}
