/*
 * Wraps three native string routines behind one lazily created instance, and its static
 * initializer loads the native library from the path in GlobeAargs.PACKAGENAME before any native
 * method can run.
 */
package com.quadezo.tools.lib.control;

import com.quadezo.tools.lib.util.GlobeAargs;

public class CoControl {
	private static CoControl control = null;
	
		 static {  
		   System.load(GlobeAargs.PACKAGENAME);
	   } 
	
	public static CoControl getCon(){
		if (control == null){
			control = new CoControl();
		}
		
		return control;
	}
	/**
	 * Returns an empty string when either argument is null or empty, so the native routine only
	 * ever receives two non-empty strings; encrb below follows the same rule.
	 */
	protected String encra(String m,String k) {
		
		if (m != null && k != null) {
			if (m.length() > 0 && k.length() > 0) {
				if ("".equals(m) || "".equals(k)) {
					return "";
				} else {
					return encrStringa(m, k);
				}
			} else {
				return "";
			}
		}
		return "";
	}
	
	
	protected String encrb(String m,String k) {
		
		if (m != null && k != null) {
			if (m.length() > 0 && k.length() > 0) {
				if ("".equals(m) || "".equals(k)) {
					return "";
				} else {
					return encrStringb(m, k);
				}
			} else {
				return "";
			}
		}
		return "";
	}
	
	
	protected String encrc() {
		return encrStringc();
	}
	private native String encrStringa(String m,String k);
	private native String encrStringb(String m,String k);
	private native String encrStringc();
}
