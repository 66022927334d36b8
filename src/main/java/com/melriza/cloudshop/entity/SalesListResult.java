/*
 * Holds a response whose data is a list of user entries with login name, phone, registration time
 * and login and verification flags, beside code, success and message.
 */
package com.melriza.cloudshop.entity;

import java.util.List;

public class SalesListResult {

    public int code;
    public boolean success;
    public String message;
    public List<DataBean> data;

    public static class DataBean {

        public boolean allowLogin;
        public int corpId;
        public int id;
        public String loginName;
        public String phone;
        public String regTime;
        public int sex;
        public String userName;
        public boolean verifyedFlag;
    }
}
