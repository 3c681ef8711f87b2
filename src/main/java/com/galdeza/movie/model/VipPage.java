/*
 * Holds the VIP page's VipPageItem entries under result, alongside ErrorMessage status.
 */
package com.galdeza.movie.model;

import java.util.List;

public class VipPage extends ErrorMessage {
    private List<VipPageItem> result;

    public List<VipPageItem> getResult() {
        return result;
    }

    public void setResult(List<VipPageItem> result) {
        this.result = result;
    }
}
