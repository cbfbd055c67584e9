/*
 * Final class with no members, so it holds no constants or behavior.
 */
package app.dialog;

public final class DialogConstants {

}
