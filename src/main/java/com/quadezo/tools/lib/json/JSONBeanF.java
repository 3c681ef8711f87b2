package com.quadezo.tools.lib.json;

/**
 * One fee (order) choice of an order reply.
 */
public class JSONBeanF {
	public String ys;
	public String feeType;
	public String paramUrl;
	public String price;
	public String desc;
}
