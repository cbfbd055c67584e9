/*
 * Exposes one dialog theme style resource ID, assigned in a static initializer.
 */
package app.dialog;

import com.dorvoza.readawrite.R;

public final class DialogThemes {

    public static final int themeResId;
    static {
    {
        themeResId = R.style.SystemAlertDialogTheme;
    }
}
}
