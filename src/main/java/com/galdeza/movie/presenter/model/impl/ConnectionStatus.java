/*
 * Always reports online: isOnline returns true without inspecting any network state.
 */
package com.galdeza.movie.presenter.model.impl;

import com.galdeza.movie.presenter.model.IConnectionStatus;

public class ConnectionStatus implements IConnectionStatus {
    @Override
    public boolean isOnline() {
        return true;
    }
}
