/*
 * Holds one mutable boolean flag, given at construction, alongside the inherited NumberBean int
 * value.
 */
package app.bean;

public class FlagBean extends NumberBean {

	private boolean enabled;
	
	public FlagBean(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
