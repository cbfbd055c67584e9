/*
 * Holds two int constants taken from generated R.id resource ids.
 */
package androidx.activity;

public final class N_2 {
  public static final int a = R.id.secure_context;

  public static final int b = R.id.tag_logs;
}
