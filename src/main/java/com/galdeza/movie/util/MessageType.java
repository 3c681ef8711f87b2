/*
 * String codes for the text, image and voice message kinds.
 */
package com.galdeza.movie.util;

public class MessageType {
	public final static String stringMessage= "1";
	public final static String imaMessage= "2";
	public final static String voiceMessage= "3";
}
