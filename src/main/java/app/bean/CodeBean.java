/*
 * Holds one mutable code string alongside the inherited NumberBean int value.
 */
package app.bean;

public class CodeBean extends NumberBean {

	private String code;
	
	public CodeBean(String code) {
		this.code = code;
	}
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	
}
