/*
 * Wraps a VIP response: error fields come from ErrorMessage, and the payload sits in result as a
 * VipResultData.
 */
package com.galdeza.movie.dao;

import com.galdeza.movie.model.ErrorMessage;

/**
 * 根据VIP返回的数据格式，生成的java类
 */
public class VipResult extends ErrorMessage {

    private VipResultData result;

    public VipResultData getResult() {
        return result;
    }

    public void setResult(VipResultData result) {
        this.result = result;
    }
}
