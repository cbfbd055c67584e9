// Replacement for PinLockView's com.andrognito.pinlockview.PinLockListener (the library is not
// served by any registry here).
package com.andrognito.pinlockview;

/** Told of each change of the PIN typed on a PinLockView. */
public interface PinLockListener {
    void onComplete(String pin);

    void onEmpty();

    void onPinChange(int pinLength, String intermediatePin);
}
