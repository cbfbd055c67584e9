/*
 * Declares an empty final class that holds no state or behavior.
 */
package app.ui.util;

public final class Placeholder {}
