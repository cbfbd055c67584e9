package list2;

import dom.TextLine;

/**
 * Click and long-click callbacks for a single line, with its position in the list.
 */
public interface ItemListener {
    void onItemClick(TextLine value, int position);

    void onItemLongClick(TextLine item, int index);
}
