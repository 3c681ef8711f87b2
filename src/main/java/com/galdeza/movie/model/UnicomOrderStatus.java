/*
 * Holds a status response: msg and code as strings, plus a RetBean with an isOpen flag and five
 * strings, orderStatus among them. Because code and orderStatus are Strings, any check on them
 * needs equals and a null guard, not ==.
 */
package com.galdeza.movie.model;

public class UnicomOrderStatus {
    private String msg;
    private RetBean ret;//用户状态
    /**
     * Being a String, a check written as "200".equals(code) simply gives false when code is null
     * instead of throwing.
     */
    private String code;//返回200时，请求成功

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public RetBean getRet() {
        return ret;
    }

    public void setRet(RetBean ret) {
        this.ret = ret;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Static nested, so it can be built and filled without an outer UnicomOrderStatus.
     */
    public static class RetBean {
        /**
         * isOpen : true : 状态格式正确   false : 状态格式错误
         * orderStatus : VALID  orderStatus为 “VALID”   注册成功
         *               INVALID  订单忙碌，临时处理不过来，需要5分钟后重试
         *               BUSY  订单忙碌，临时处理不过来，需要5分钟后重试
         *               FAIELD  订单处理失败，需要用户重新开通，同时支持用户在产品体验入口进行体验产品
         */

        private boolean isOpen;
        /**
         * A plain String with no enum behind it, so nothing limits it to the values listed above
         * and any other text passes through unchanged.
         */
        private String orderStatus;
        private String pseudoKey;
        private String userIp;
        private String phoneNum;
        private String primaryKey;

        /**
         * Accessors add the usual prefixes to the field isOpen, giving isIsOpen and setIsOpen;
         * under JavaBeans rules both map to a property named isOpen.
         */
        public boolean isIsOpen() {
            return isOpen;
        }

        public void setIsOpen(boolean isOpen) {
            this.isOpen = isOpen;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getPseudoKey() {
            return pseudoKey;
        }

        public void setPseudoKey(String pseudoKey) {
            this.pseudoKey = pseudoKey;
        }

        public String getUserIp() {
            return userIp;
        }

        public void setUserIp(String userIp) {
            this.userIp = userIp;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public void setPhoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
        }

        public String getPrimaryKey() {
            return primaryKey;
        }

        public void setPrimaryKey(String primaryKey) {
            this.primaryKey = primaryKey;
        }
    }
}
