/*
 * Holds one mutable title string alongside the inherited NumberBean int value.
 */
package app.bean;

public class TitleBean extends NumberBean {

	private String title;
	
	public TitleBean(String title) {
		this.title = title;
	}
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
}
