/*
 * Plain stand-in for the Blueware/OneAPM monitoring agent's marker annotation (monitoring is not
 * rebuilt).
 */
package com.blueware.agent.android.instrumentation;

public @interface Instrumented {
}
