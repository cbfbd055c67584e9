/*
 * Declares a final subclass of c0_2 with no members of its own.
 */
package ae;

public final class Z_2 extends c0_2 {
}
