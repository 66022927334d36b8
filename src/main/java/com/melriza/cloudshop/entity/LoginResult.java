/*
 * Status envelope whose data describes a user profile: names, contact details, corp and role ids,
 * registration time and several boolean flags.
 */
package com.melriza.cloudshop.entity;

public class LoginResult {

    public int code;
    public boolean success;
    public String message;
    public DataBean data;

    public static class DataBean {

        public boolean allowLogin;
        public String fixedPhone;
        public boolean binedEmailFlag;
        public String zipCode;
        public String regTime;
        public String userName;
        public String fax;
        public int corpId;
        public String loginName;
        /**
         * Held as an int code rather than text; its values are not defined in this class.
         */
        public int sex;
        public String qq;
        public int roleId;
        public String phone;
        public String userAddress;
        public boolean verifyedFlag;
        public int id;
        public String phonevsid;
        public String email;
        public int systemSource;
        public boolean binedPhoneFlag;
        public boolean erpconfiged;
        public String cername;
        public int userType;
    }
}
