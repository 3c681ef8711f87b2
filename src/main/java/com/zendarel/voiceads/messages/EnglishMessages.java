/*
 * English counterparts of ChineseMessages, chosen by LocalizedMessages when the locale is US. Each
 * index means the same code in both sets.
 */
package com.zendarel.voiceads.messages;

public class EnglishMessages {                
    
	public static String[] messages = {
		"succes",//0
        "network error",//1
        "server error",//2
        "invalid ad request",//3
        "no fill",//4
        "invalid ad unit id",//5
        "permission error",//6
        "unknown error",//7
        "request over limit",//8
        "invalid appid",//9
        "ad page load timeout",//10
        "ad page load error",//11
        "invalid browser"};//12
    
	/**
	 * labels[1] is the fallback text that getMessage returns for out-of-range codes.
	 */
	public static String[] labels = {
    	"Error code",//0
    	"Unexpected error"//1
    }; 
}
