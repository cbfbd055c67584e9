/*
 * Callback contract through which the touch detector reports flings, pinch scaling and scrolls.
 */
package ui.touch;

interface GestureListener {

	void onFling(float x, float y, float vX, float vY);

	void onScale(float scale, float x, float y);

	void onScroll(float dX, float dY);

}
