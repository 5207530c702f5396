/*
 * Holds one mutable name string alongside the inherited NumberBean int value.
 */
package app.bean;

public class NameBean extends NumberBean {

	private String name;
	
	public NameBean(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
}
