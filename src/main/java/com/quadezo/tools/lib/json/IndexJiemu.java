package com.quadezo.tools.lib.json;

/**
 * One programme (jiemu) of an index reply.
 */
public class IndexJiemu {
	public String image;
	public String paramUrl;
	public String partV;
	public String partCont;
	public String name;
}
