/*
 * Wraps a list of CallMessageBean objects together with the inherited NumberBean int value; the
 * list reference is stored and returned exactly as passed in.
 */
package app.bean;

import com.welvonor.catering.message.bean.CallMessageBean;

import java.util.List;

public class CallMessageListBean extends NumberBean {

	private List<CallMessageBean> messages;
	
	public CallMessageListBean(List<CallMessageBean> messages) {
		this.messages = messages;
	}
	
	public List<CallMessageBean> getMessages() { 
		return messages;
	}
	public void setMessages(List<CallMessageBean> messages) {
		this.messages = messages;
	}
}
