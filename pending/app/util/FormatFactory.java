package app.util;

import jf.f_2;

import kf.g_2;

/**
 * Static helpers that build an f_2 from format text, either directly or through a supplied g_2.
 */
public class FormatFactory {
    /**
     * Creates an {@link f_2} from the given text with an empty second argument.
     *
     * @param format The input text
     * @return the created f_2
     */
    public static f_2 create(String format) {
        // Passes an empty string as the second argument.
        return g_2.f(format, "");
    }

    /**
     * Creates an {@link f_2} from the given texts using the given {@link g_2}.
     *
     * @param format       The input text
     * @param languageCode The second text passed to the g_2
     * @param formatter    The g_2 that creates the result
     * @return the created f_2
     */
    public static f_2 createFrom(String format, String languageCode, g_2 formatter) {
        // Delegates to the given formatter, so its result depends on that instance.
        return formatter.h(format, languageCode);
    }
}
