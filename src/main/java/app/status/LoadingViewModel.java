/*
 * Exposes one observable flag, active, which starts true, for a bound view.
 */
package app.status;

import androidx.databinding.ObservableBoolean;

public class LoadingViewModel {

    public final ObservableBoolean active = new ObservableBoolean(true);

    public LoadingViewModel() {}


}
