/*
 * Wraps construction of an AudioFocusRequest.Builder, passing the given focus-gain value straight
 * to the platform constructor.
 */
package com.dorvoza.readawrite.services;

import android.media.AudioFocusRequest;

public final class AudioFocusRequestFactory {
    public static AudioFocusRequest.Builder newBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }
}
