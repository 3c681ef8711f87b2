package com.galdeza.movie.model;

public class BuyMovieTicketsBean {
    private String code;
    private String msg;
    private RetBean ret;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public RetBean getRet() {
        return ret;
    }

    public static class RetBean {
        private String id;
        private String pic;
        private String price;

        public String getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public String getPrice() {
            return price;
        }

    }
}
