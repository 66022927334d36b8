/*
 * Status envelope whose data is a list of userName and userId pairs, with no paging count.
 */
package com.melriza.cloudshop.entity;

import java.util.List;

public class SaleManageListResult {

    public int code;
    public boolean success;
    public String message;
    public List<DataBean> data;

    public static class DataBean {

        public String userName;
        public int userId;
    }
}
