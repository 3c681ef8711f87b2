package com.quadezo.tools.lib.json;

/**
 * One channel (lanmu) of an index reply.
 */
public class IndexLanmu {
	public String nodeId;
	public String cname;
	public String defimage;
}
