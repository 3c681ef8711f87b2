package com.galdeza.libs.video.model;

import java.util.List;

/**
 * A programme's play info: its main view (id and rates) and its extra views.
 */
public class VodPlayInfo extends ActivityExtViewsInfo {
    private List<ActivityExtViewsInfo> extViews;

    public List<ActivityExtViewsInfo> getExtViews() {
        return extViews;
    }
}
