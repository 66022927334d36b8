/*
 * Holds an app version record: a code, message and success flag around a DataBean with version
 * string, URL, update text, flags and a long createTime.
 */
package com.melriza.cloudshop.entity;

public class AppInfoResult {

    public int code;
    public String message;
    public boolean success;
    public DataBean data;

    public static class DataBean {

        public int id;
        public int appType;
        public int phoneType;
        public String appVersion;
        public String appUrl;
        public String updateContent;
        public int isUpdate;
        public String remark;
        public long createTime;
    }
}
