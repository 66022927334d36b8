/*
 * Status envelope whose data is directly a list of id and name pairs rather than a wrapper object.
 */
package com.melriza.cloudshop.entity;

import java.util.List;

public class FeedTypeResult {

    public int code;
    public boolean success;
    public String message;
    public List<DataBean> data;

    public static class DataBean {

        public int id;
        public String name;
    }
}
