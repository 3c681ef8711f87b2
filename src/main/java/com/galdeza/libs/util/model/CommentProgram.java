package com.galdeza.libs.util.model;

import java.util.Map;

/**
 * Comment counts by programme id.
 */
public class CommentProgram extends ErrorMessage {
    private Map<String, Integer> data;

    public Map<String, Integer> getData() {
        return data;
    }
}
