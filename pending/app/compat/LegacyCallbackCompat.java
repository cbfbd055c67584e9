/*
 * Deprecated empty subclass that takes all its behavior from CallbackBase unchanged.
 */
package app.compat;

import app.compat.callback.CallbackBase;

@Deprecated
public class LegacyCallbackCompat extends CallbackBase {
}
