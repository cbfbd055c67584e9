/*
 * Contract for turning a base message into one enriched with extra context.
 */
package app.exception;

public interface ContextMessageProvider {
    String buildMessage(String string);
}
