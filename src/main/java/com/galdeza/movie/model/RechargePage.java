package com.galdeza.movie.model;

import java.util.List;

public class RechargePage {
    private String account;
    private String avatar;
    private List<TopupsBean> topups;
    private String uname;

    public String getAccount() {
        return account;
    }

    public String getAvatar() {
        return avatar;
    }

    public List<TopupsBean> getTopups() {
        return topups;
    }

    public String getUname() {
        return uname;
    }

    public static class TopupsBean {
        private String price;
        private String title;

        public String getPrice() {
            return price;
        }

        public String getTitle() {
            return title;
        }

    }
}
