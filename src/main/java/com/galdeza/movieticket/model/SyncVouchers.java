/*
 * Adds a VoucherList body to the inherited head, the same body type GetVoucherDetails uses; null
 * until set.
 */
package com.galdeza.movieticket.model;

import com.galdeza.movieticket.model.ob.BaseInfoPocket;
import com.galdeza.movieticket.model.ob.VoucherList;

public class SyncVouchers extends BaseInfoPocket {
    private VoucherList body;

    public VoucherList getBody() {
        return body;
    }

    public void setBody(VoucherList body) {
        this.body = body;
    }
}
