/*
 * Plain holder for one string and one int count, with getters and setters and no other behaviour.
 */
package com.welvato.diy.model.bean;

public class H5QuWeiYeBean {
	private String  loding;
	private int  logoamount;

	public String getLoding() {
		return loding;
	}

	public void setLoding(String loding) {
		this.loding = loding;
	}

	public int getLogoamount() {
		return logoamount;
	}

	public void setLogoamount(int logoamount) {
		this.logoamount = logoamount;
	}
}
