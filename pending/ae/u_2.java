/*
 * Declares a final subclass of G_2 with no members of its own.
 */
package ae;

public final class u_2 extends G_2 {
}
