/*
 * Deprecated empty subclass that takes all its behavior from ListenerBase unchanged.
 */
package app.compat;

import app.compat.listener.ListenerBase;

@Deprecated
public class LegacyListenerCompat extends ListenerBase {
}
