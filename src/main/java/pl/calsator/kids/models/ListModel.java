package pl.calsator.kids.models;

/**
 * List entry with a name and an optional tag.
 */
public class ListModel {
	private String name;
	private String tag;

	/**
	 * Leaves tag null, so getTag returns null for entries made this way.
	 */
	public ListModel(String name) {
		this.name = name;
	}

	public ListModel(String name, String tag) {
		this.name = name;
		this.tag = tag;
	}

	public String getName() {
		return this.name;
	}

	public String getTag() {
		return this.tag;
	}
}
