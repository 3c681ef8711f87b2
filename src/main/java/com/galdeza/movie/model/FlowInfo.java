package com.galdeza.movie.model;

public class FlowInfo {
    private String code;
    private RetBean ret;

    public String getCode() {
        return code;
    }

    public RetBean getRet() {
        return ret;
    }

    public static class RetBean {
        private String flow;

        public String getFlow() {
            return flow;
        }
    }
}
