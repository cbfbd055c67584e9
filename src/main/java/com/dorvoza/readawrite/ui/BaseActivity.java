package com.dorvoza.readawrite.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the app's activities: it records whether the activity is paused or being destroyed,
 * so that dialogs and fragment work are not started on a screen that is going away.
 */
public class BaseActivity extends AppCompatActivity {
    private boolean pausedState = false;
    private boolean destroying = false;

    /**
     * True from onPause until the next onResume.
     */
    public boolean isPausedState() {
        return pausedState;
    }

    /**
     * True once onDestroy has begun.
     */
    public boolean isDestroying() {
        return destroying;
    }

    @Override
    protected void onResume() {
        super.onResume();
        pausedState = false;
    }

    @Override
    protected void onPause() {
        pausedState = true;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        destroying = true;
        super.onDestroy();
    }
}
