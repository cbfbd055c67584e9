/*
 * Declares a final subclass of r_2 with no members of its own.
 */
package ae;

public final class n_2 extends r_2 {
}
