package com.galdeza.movieticket.model.ob;

/**
 * Body of a reply whose fields no screen reads; the JSON's keys are left unparsed.
 */
public class ModifyOrderInfo {
}
