/*
 * Holds one mutable description string, given at construction, alongside the inherited NumberBean
 * int value.
 */
package app.bean;

public class DescriptionBean extends NumberBean {

	private String description;
	
	public DescriptionBean(String description) {
		this.description = description;
	}
	
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
}
