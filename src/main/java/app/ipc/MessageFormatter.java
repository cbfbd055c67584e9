package app.ipc;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class MessageFormatter {

	/**
	 * Fills each "%s" in order with an argument; a null argument prints as "null".
	 */
	public static String format(String template, Object... args) {
		// turn every argument into a string, so a failing toString() does not break formatting
		for (int argIndex = 0; argIndex < args.length; argIndex++) {
			Object arg = args[argIndex];
			if (arg == null) {
				arg = "null";
			} else {
				try {
					arg = arg.toString();
				} catch (Exception e) {
					String objectName = arg.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(arg));
					Logger.getLogger("com.google.common.base.Strings")
							.logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
							"Exception during lenientFormat for ".concat(objectName), e);
					// The placeholder names the object by class and identity hash, because calling
					// its toString() again would throw again.
					arg = "<" + objectName + " threw " + e.getClass().getName() + ">";
				}
			}
			args[argIndex] = arg;
		}

		// start substituting the arguments into the '%s' placeholders
		StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
		int templateStart = 0;
		int i = 0;
		// Stops at the first of: no arguments left or no placeholders left.
		while (i < args.length) {
			int placeholderStart = template.indexOf("%s", templateStart);
			if (placeholderStart == -1) {
				break;
			}
			builder.append(template, templateStart, placeholderStart);
			builder.append(args[i++]);
			// Skip the two characters of "%s".
			templateStart = placeholderStart + 2;
		}
		builder.append(template, templateStart, template.length());

		// if we run out of placeholders, append the extra args in square braces
		if (i < args.length) {
			builder.append(" [");
			builder.append(args[i++]);
			while (i < args.length) {
				builder.append(", ");
				builder.append(args[i++]);
			}
			builder.append(']');
		}

		return builder.toString();
	}
}
