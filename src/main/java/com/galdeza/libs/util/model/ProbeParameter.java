package com.galdeza.libs.util.model;

/**
 * One probe: the sdk and its version, the event, and the object and text it is about.
 */
public class ProbeParameter {
    private final String sdkId;
    private final String sdkVersion;
    private final String eventId;
    public String objId;
    public String objIdType;
    public String uri;

    public ProbeParameter(String sdkId, String sdkVersion, String eventId) {
        this.sdkId = sdkId;
        this.sdkVersion = sdkVersion;
        this.eventId = eventId;
    }

    public String getSdkId() {
        return sdkId;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getEventId() {
        return eventId;
    }

    public String getObjId() {
        return objId;
    }

    public String getObjIdType() {
        return objIdType;
    }

    public String getUri() {
        return uri;
    }
}
