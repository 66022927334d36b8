/*
 * Status envelope whose data is one article record: title, content, banner image and link, plus
 * id, user id and two boolean flags.
 */
package com.melriza.cloudshop.entity;

public class NewsDetailResult {

    public int code;
    public boolean success;
    public String message;
    public DataBean data;

    public static class DataBean {

        public int systemEnd;
        public String bannerImg;
        public String linkAddress;
        public String createTime;
        public String content;
        public int userId;
        public int id;
        public String remark;
        public boolean showBanner;
        public boolean state;
        public String title;
    }
}
