package com.galdeza.movieticket.model.ob;

import java.util.List;

public class VoucherList {
    private List<Voucher> vouchers;

    public List<Voucher> getVouchers() {
        return vouchers;
    }
}
