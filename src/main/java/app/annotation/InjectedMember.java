/*
 * Marker annotation for parameters, methods and fields; with default class retention, reflection
 * cannot see it.
 */
package app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
public @interface InjectedMember {
}
