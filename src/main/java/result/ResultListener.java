/*
 * Callback that receives one NovelMessageItem each time a result is delivered.
 */
package result;

import novelmessage.NovelMessageItem;

public interface ResultListener {
    void onResult(NovelMessageItem item);
}
