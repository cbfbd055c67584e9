/*
 * Forwards playback toggles to a handler together with an index fixed at construction. One handler
 * can then serve several callbacks and tell them apart by index.
 */
package app.ui.listener;

import com.dorvoza.readawrite.ui.view.SoundPlaybackCallback;

public final class IndexedCheckedListener implements SoundPlaybackCallback {
    final VoiceClickHandler target;
    final int index;

    public IndexedCheckedListener(VoiceClickHandler new_target, int new_index) {
        target = new_target;
        index = new_index;
    }

    @Override
    public void onPlaybackToggled(boolean new_flag) {
        target.setItemChecked(index, new_flag);
    }

    public static interface VoiceClickHandler {
        public void setItemChecked(int index, boolean checked);
    }
}
