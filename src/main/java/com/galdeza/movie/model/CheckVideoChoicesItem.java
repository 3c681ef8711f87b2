/*
 * Models one entry of the choices node in the video-check response: a choice id and its list of
 * CheckVideoChoicesValuesItem values.
 */
package com.galdeza.movie.model;

import java.util.List;

/**
 * 点播校验接口choices节点返回的数据格式
 */
public class CheckVideoChoicesItem {

    /**
     * choices.choiceId
     */
    private String choiceId;
    /**
     * choices.values
     */
    private List<CheckVideoChoicesValuesItem> values;

    public String getChoiceId() {
        return choiceId;
    }

    public void setChoiceId(String choiceId) {
        this.choiceId = choiceId;
    }

    /**
     * Returns the same list that was set, or null if none was set.
     */
    public List<CheckVideoChoicesValuesItem> getValues() {
        return values;
    }

    public void setValues(List<CheckVideoChoicesValuesItem> values) {
        this.values = values;
    }
}
