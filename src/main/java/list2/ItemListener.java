package list2;

import app.braberio.create.BaseBrabeRioItem;

/**
 * Click and long-click callbacks for a single line, with its position in the list.
 */
public interface ItemListener {
    void onItemClick(BaseBrabeRioItem value, int position);

    void onItemLongClick(BaseBrabeRioItem item, int index);
}
