/*
 * Immutable pair of an int index and a string label, both fixed at construction.
 */
package app.model4;

public class LabeledIndex {

	private final int index;
	private final String label;

	public LabeledIndex(int index, String label) {
		this.index = index;
		this.label = label;
	}

	public int getIndex() {
		return index;
	}

	public String getLabel() {
		return label;
	}
}
