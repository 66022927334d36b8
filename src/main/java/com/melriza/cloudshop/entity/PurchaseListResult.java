/*
 * Paged list of purchase postings with goods, company, contact, delivery, settlement and
 * cer-prefixed status fields. The outer class, DataBean and RecordsBean all implement
 * Serializable, so a result can go through Java serialization as long as otherData holds a
 * serializable value.
 */
package com.melriza.cloudshop.entity;

import java.io.Serializable;
import java.util.List;

public class PurchaseListResult implements Serializable {

    public int code;
    public boolean success;
    public String message;
    public DataBean data;

    public static class DataBean implements Serializable {

        /**
         * Declared as Object, so whatever value is set here stays untyped and must be cast by the
         * reader.
         */
        public Object otherData;
        public int totalCount;
        public List<RecordsBean> records;

        public static class RecordsBean implements Serializable {

            public String publishTime;
            public String settlementCycle;
            public int id;
            public String cerStateMemo;
            public String brandName;
            public int cerId;
            public String connectMan;
            public String endDate;
            public String goodsName;
            public int deliveryType;
            public String address;
            public String cerMemo;
            public String deliveryAddress;
            public double goodsNum;
            public int saleArea;
            public int orderNum;
            public String connectPhone;
            public int goodsType;
            public String specName;
            public String corpName;
            public int cerState;
            /**
             * num and price are boxed Doubles and can be null, while goodsNum is a primitive
             * double that defaults to 0.0.
             */
            public Double num;
            public boolean frameContractFlag;
            public int goodsId;

            public int settlementType;
            public Double price;
            public String gradeName;
            public String deliveryDate;
            public String settlementTypeStr;
        }
    }
}
