package com.galdeza.movie.model;

public class ErrorMsg {
    private String errcode;
    private String errorMessage;

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

}
