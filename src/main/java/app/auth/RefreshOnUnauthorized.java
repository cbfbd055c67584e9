package app.auth;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Place this annotation on a {@link app.linesdk.LineOpenChatService}'s methods that should check
 * for 401 Unauthorized status code and then attempt a access token refresh.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RefreshOnUnauthorized {
}
