/*
 * Holds an int quantity given at construction, kept apart from the inherited NumberBean value.
 */
package app.bean;

public class QuantityBean extends NumberBean {

	private int quantity;
	
	public QuantityBean(int quantity) {
		this.quantity = quantity;
	}
	
	public int getQuantity() {
		return quantity;
	}
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	
}
