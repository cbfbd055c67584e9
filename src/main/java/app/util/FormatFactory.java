package app.util;

import org.jsoup.nodes.Document;

import org.jsoup.parser.Parser;

/**
 * Static helpers that build a Document from format text, either directly or through a supplied Parser.
 */
public class FormatFactory {
    /**
     * Creates an {@link Document} from the given text with an empty second argument.
     *
     * @param format The input text
     * @return the created Document
     */
    public static Document create(String format) {
        // Passes an empty string as the second argument.
        return Parser.parse(format, "");
    }

    /**
     * Creates an {@link Document} from the given texts using the given {@link Parser}.
     *
     * @param format       The input text
     * @param languageCode The second text passed to the Parser
     * @param formatter    The Parser that creates the result
     * @return the created Document
     */
    public static Document createFrom(String format, String languageCode, Parser formatter) {
        // Delegates to the given formatter, so its result depends on that instance.
        return formatter.parseInput(format, languageCode);
    }
}
