/*
 * Paged article list: data holds totalCount and records whose fields match
 * NewsDetailResult.DataBean, except that records carry a keyword and no content.
 */
package com.melriza.cloudshop.entity;

import java.util.List;

public class NewsListResult {

    public int code;
    public boolean success;
    public String message;
    public DataBean data;

    public static class DataBean {

        public int totalCount;
        /**
         * Left null until set; nothing here initialises it.
         */
        public List<RecordsBean> records;

        public static class RecordsBean {

            public String keyword;
            public int systemEnd;
            public String bannerImg;
            public String linkAddress;
            public String createTime;
            public int userId;
            public int id;
            public String remark;
            public boolean showBanner;
            public boolean state;
            public String title;
        }
    }
}
