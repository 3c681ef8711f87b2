package com.galdeza.movie.model;

public class ThreeUpLoadBean {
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
        private String dataId;
        private String lastTime;
        private String name;
        private String phoneNumber;
        private String sex;
        private String userPic;
        private String username;

        public String getDataId() {
            return dataId;
        }

        public String getLastTime() {
            return lastTime;
        }

        public String getName() {
            return name;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getSex() {
            return sex;
        }

        public String getUserPic() {
            return userPic;
        }

        public String getUsername() {
            return username;
        }

    }
}
