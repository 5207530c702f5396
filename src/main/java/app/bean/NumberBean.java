/*
 * Base for every bean in this package: one int value, zero until set.
 */
package app.bean;

public class NumberBean {

	private int value;
	public int getValue() {
		return value;
	}
	public void setValue(int value) {
		this.value = value;
	}
	
}
