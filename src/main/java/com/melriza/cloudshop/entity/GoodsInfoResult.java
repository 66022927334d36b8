/*
 * Status envelope whose data pairs a level number with showList, a flat list where each entry
 * carries grade, brand, goods and spec ids together with their names.
 */
package com.melriza.cloudshop.entity;

import java.util.List;

public class GoodsInfoResult {

    public int code;
    public boolean success;
    public String message;
    public DataBean data;

    public static class DataBean {

        public int level;
        public List<ShowListBean> showList;

        public static class ShowListBean {

            public int gradeId;
            public String gradeName;
            public int brandId;
            public String brandName;
            public int goodsId;
            public String goodsName;
            public int specId;
            public String specName;
        }
    }
}
