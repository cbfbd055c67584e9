/*
 * Immutable wrapper around a single int index fixed at construction.
 */
package app.model4;

public class IndexHolder {

	private final int index;

	public IndexHolder(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}
}
