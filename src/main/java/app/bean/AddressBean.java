/*
 * Holds one mutable address string alongside the int value inherited from NumberBean.
 */
package app.bean;

public class AddressBean extends NumberBean {

	private String address;
	
	public AddressBean(String address) {
		this.address = address;
	}
	
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	
}
