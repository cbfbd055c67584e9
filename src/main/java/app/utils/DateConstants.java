/*
 * An empty final class with no fields or methods.
 */
package app.utils;

public final class DateConstants {}
