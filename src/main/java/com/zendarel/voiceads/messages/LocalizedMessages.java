/*
 * Looks up error texts and labels by index in the English or Chinese tables according to a locale,
 * US by default; the class has no setter for it.
 */
package com.zendarel.voiceads.messages;

import java.util.Locale;

public class LocalizedMessages {
	private static Locale locale = Locale.US;
	
    public static String getMessage(int index) {
    	    	
    	String[] messages = ChineseMessages.messages;
    	if (locale.equals(Locale.US))
    		messages = EnglishMessages.messages;

        if (index >= 0 && index < messages.length) {
            return messages[index];
        } else {
            // Out-of-range codes, such as -1 or 13, return label 1, which is "Unexpected error" in
            // English.
            return getLabel(1);
        }        
    }
    
    public static String getLabel(int index) {    	
    	String[] labels = ChineseMessages.labels;
    	if (locale.equals(Locale.US))
    		labels = EnglishMessages.labels;
        if (index >= 0 && index < labels.length) {
            return labels[index];
        } else {
            // Label lookups out of range return an empty string, not a fallback label.
            return "";
        }
    }

}
