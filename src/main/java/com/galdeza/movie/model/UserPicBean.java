package com.galdeza.movie.model;

public class UserPicBean {
    private int code;
    private String msg;
    private RetBean ret;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public RetBean getRet() {
        return ret;
    }

    public static class RetBean {
        private String pic;

        public String getPic() {
            return pic;
        }

    }
}
