/*
 * Builds an exception message by appending a numbered, delimited block of key/value context
 * entries to the caller's message.
 */
package app.exception;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.tuple.KeyValuePair;

public class ExceptionContext implements ContextMessageProvider, Serializable {
    /**
     * Entries keep insertion order, and every buildMessage call prints each of them, numbered from
     * 1.
     */
    private final List<KeyValuePair<String, Object>> entries = new ArrayList<>();

    @Override
    public String buildMessage(String message) {
        StringBuilder stringBuilder = new StringBuilder(256);
        // A null message is treated as empty, so only the context block appears, if there is one.
        if (message != null) {
            stringBuilder.append(message);
        }
        int size = this.entries.size();
        if (size > 0) {
            // The newline separates the message from the block only when text comes before it.
            // With no entries the message is returned as it came in.
            if (stringBuilder.length() > 0) {
                stringBuilder.append('\n');
            }
            stringBuilder.append("Exception Context:\n");
            int i = 0;
            for (KeyValuePair<String, Object> entry : this.entries) {
                stringBuilder.append("\t[");
                // Pre-increment numbers the entries from 1, so two entries render as
                // \t[1:key=value] and \t[2:key=value].
                stringBuilder.append(++i);
                stringBuilder.append(':');
                stringBuilder.append(entry.getKey());
                stringBuilder.append("=");
                Object value = entry.getValue();
                if (value == null) {
                    stringBuilder.append("null");
                } else {
                    String string;
                    // A toString that throws is caught, so one bad value cannot make message
                    // building fail. The exception's description is printed in place of the value.
                    try {
                        string = value.toString();
                    } catch (Exception e) {
                        string = "Exception thrown on toString(): " + ExceptionMessages.describe(e);
                    }
                    stringBuilder.append(string);
                }
                stringBuilder.append("]\n");
            }
            stringBuilder.append("---------------------------------");
        }
        return stringBuilder.toString();
    }
}
