/*
 * Top-level video-check response: error fields inherited from ErrorMessage plus a CheckVideoResult
 * payload.
 */
package com.galdeza.movie.model;

/**
 * 点播校验接口返回的数据格式
 */
public class CheckVideoPage extends ErrorMessage {

    private CheckVideoResult result;

    public CheckVideoResult getResult() {
        return result;
    }

    public void setResult(CheckVideoResult result) {
        this.result = result;
    }
}
