/*
 * Mutable bean for a logout request that carries a version code, chanleid, package name, user id
 * and token, each read and written through a plain getter and setter with no checks.
 */
package com.solrolor.lib.bean;

public class UserlogoutRequest {
private int vercode;
private String chanleid;
private String packagename;
private String uid;

	public String getChanleid() {
		return chanleid;
	}
	public void setChanleid(String chanleid) {
		this.chanleid = chanleid;
	}
	
	public int getVercode() {
		return vercode;
	}
	public void setVercode(int vercode) {
		this.vercode = vercode;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getPackagename() {
		return packagename;
	}
	public void setPackagename(String packagename) {
		this.packagename = packagename;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	/**
	 * Declared after its accessors, which is legal Java because methods can refer to fields
	 * declared anywhere in the class.
	 */
	private String token;
	
	
}
