/*
 * A list entry that adds an Integer icon value to the name, and optional tag, that its parent
 * ListModel keeps.
 */
package pl.calsator.kids.models;

public class MenuListModel extends ListModel {
    private Integer ico;

    public MenuListModel(Integer ico, String name) {
        super(name);
        this.ico = ico;
    }
    
    public MenuListModel(Integer ico, String name, String tag) {
        super(name, tag);
        this.ico = ico;
    }

    public Integer getIco() {
		return this.ico;
    }

    public void setIco(Integer ico) {
		this.ico = ico;
    }
}
