/*
 * Holds a page of delivery records two levels deep: data wraps a type number and a ListBean, which
 * holds totalCount and the records. Each record carries state numbers, delivery number and date,
 * signing paths and a list of per-flag counts.
 */
package com.melriza.cloudshop.entity;

import java.util.List;

public class GoodsRecordResult {

    public int code;
    public boolean success;
    public String message;
    public DataBean data;

    public static class DataBean {

        public int normalSpecialProductType;
        public ListBean list;

        public static class ListBean {

            public int totalCount;
            public List<RecordsBean> records;

            public static class RecordsBean {

                /**
                 * The only flag in the record held as a boolean; the other Flag fields are ints.
                 */
                public boolean transferRightFlag;
                public int showPDForTFFFlag;
                public int showReceiveFlag;
                public double deliveryNum;
                public int orderOwnerCorpId;
                public int changeState;
                public String deliveryNo;
                public String showStateCn;
                public int orderState;
                public String signPathShowFileDelivery;
                public String deliveryDate;
                public int state;
                public int signStateDelivery;
                public int id;
                public String signPathDelivery;
                public List<ErpActFlagCountListBean> erpActFlagCountList;

                public static class ErpActFlagCountListBean {

                    /**
                     * Pairs an int actFlag with its display name and the int n.
                     */
                    public int actFlag;
                    public String actFlagName;
                    public int n;
                }
            }
        }
    }
}
