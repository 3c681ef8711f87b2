/*
 * Adds a VoucherList body to the inherited BaseInfoPocket head; the body is null until setBody
 * runs.
 */
package com.galdeza.movieticket.model;

import com.galdeza.movieticket.model.ob.BaseInfoPocket;
import com.galdeza.movieticket.model.ob.VoucherList;

public class GetVoucherDetails extends BaseInfoPocket {
    private VoucherList body;

    public VoucherList getBody() {
        return body;
    }

    public void setBody(VoucherList body) {
        this.body = body;
    }
}
