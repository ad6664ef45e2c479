/*
 * Mutable bean for a logout reply that carries a message string and an int state through plain
 * getters and setters.
 */
package com.solrolor.lib.bean;

public class UserlogoutResponse {

	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	private String msg;
	private int state;
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
}
