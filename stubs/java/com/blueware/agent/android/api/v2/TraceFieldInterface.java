/*
 * Plain stand-in for the Blueware/OneAPM monitoring agent's trace marker interface (monitoring is
 * not rebuilt).
 */
package com.blueware.agent.android.api.v2;

public interface TraceFieldInterface {
}
