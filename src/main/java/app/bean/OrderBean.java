/*
 * Holds a name, a count and an amount plus the inherited int value; with only the default
 * constructor, fields start as null and zero until their setters run.
 */
package app.bean;

public class OrderBean extends NumberBean {

	private String name;
	private int count;
	private int amount;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public int getAmount() {
		return amount;
	}
	public void setAmount(int amount) {
		this.amount = amount;
	}
	
}
