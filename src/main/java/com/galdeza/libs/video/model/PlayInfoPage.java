/*
 * Adds a VodPlayInfo data field, with getter and setter, to ErrorMessage.
 */
package com.galdeza.libs.video.model;

import com.galdeza.libs.util.model.ErrorMessage;

public class PlayInfoPage extends ErrorMessage {
    private VodPlayInfo data;

    public VodPlayInfo getData() {
        return data;
    }

    public void setData(VodPlayInfo data) {
        this.data = data;
    }

}
