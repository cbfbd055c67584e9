/*
 * Declares a final subclass of W_2 with no members of its own.
 */
package ae;

public final class Q_2 extends W_2 {
}
