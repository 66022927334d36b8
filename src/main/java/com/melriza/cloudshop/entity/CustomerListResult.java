/*
 * Status envelope whose data holds a totalCount alongside a list of records, each pairing a name
 * with a sysCorpId.
 */
package com.melriza.cloudshop.entity;

import java.util.List;

public class CustomerListResult {

    public int code;
    public boolean success;
    public String message;
    public DataBean data;

    public static class DataBean {

        public int totalCount;
        public List<RecordsBean> records;

        public static class RecordsBean {

            public String name;
            public int sysCorpId;
        }
    }
}
