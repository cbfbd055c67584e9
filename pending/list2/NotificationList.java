/*
 * A list of Element2 values with a deep clone, null-safe first and last accessors, and a text form
 * that joins each element's rendered line with newlines; toString returns that same text.
 */
package list2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import dom.Element2;
import dom.TextLine;
import strings.StringBuilders;

public class NotificationList extends ArrayList<Element2> {
    public NotificationList(List<Element2> collection) {
        super(collection);
    }

    public NotificationList() {
    }

    public NotificationList(int capacity) {
        super(capacity);
    }

    @Override
    public NotificationList clone() {
        // Each element goes through its own clone() rather than being added as is, and the new
        // list is sized to this one.
        NotificationList clone = new NotificationList(size());
        Iterator<Element2> it = iterator();
        while (it.hasNext()) clone.add(it.next().clone());
        return clone;
    }

    public Element2 first() {
        return isEmpty() ? null : get(0);
    }

    public Element2 last() {
        return isEmpty() ? null : get(size() - 1);
    }

    public String toText() {
        StringBuilder text = StringBuilders.obtain();
        Iterator<Element2> it = iterator();
        while (it.hasNext()) {
            TextLine l = it.next();
            // A newline is added only once text is already present, so no separator leads or
            // trails the output.
            if (text.length() != 0) text.append("\n");
            text.append(l.render());
        }
        return StringBuilders.finish(text);
    }

    @Override
    public String toString() {
        return toText();
    }
}
