/*
 * Receives item moves, reporting whether each was accepted, plus item selection and clearing.
 */
package managecategory;

import android.view.View;

public interface ItemActionListener {
    boolean onItemMoved(int from, int to);
    void onItemSelected(View view);
    void onItemCleared(View view);
}
