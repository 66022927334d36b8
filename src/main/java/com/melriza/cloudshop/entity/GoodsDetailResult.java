/*
 * Holds one goods record in data: its names, contract numbers and ERP fields, plus two nested
 * lists, order rows in dsOrderList and grade entries in showGradeList.
 */
package com.melriza.cloudshop.entity;

import java.util.List;

public class GoodsDetailResult {

    public int code;
    public boolean success;
    public String message;
    public DataBean data;

    public static class DataBean {

        public String currentSysDate;
        public int customerUid;
        public int deliveryType;
        public String goodsName;
        public String erpString;
        public String cinventoryId;
        public String contractNo;
        /**
         * The same ccheckstate_bid field also appears on every ShowGradeListBean entry.
         */
        public String ccheckstate_bid;
        public String cername;
        public String specName;
        public String gradeName;
        public String customerName;
        public String erpContractNo;
        /**
         * Not initialised here, so both lists stay null unless filled; check before iterating.
         */
        public List<DsOrderList> dsOrderList;
        public List<ShowGradeListBean> showGradeList;

        public static class DsOrderList {

            public String carrierName;
            /**
             * Kept as a double, so fractional quantities are preserved.
             */
            public double preloadNumber;
            public String orderNo;
            public String materielName;
            public String deliverUnitName;
            public String businessType;
            public String receiveUnitName;
        }

        public static class ShowGradeListBean {

            public int rn;
            public String ccheckstatename;
            public String ccheckstatecode;
            public String ccheckstateid;
            public String ccheckstate_bid;
        }
    }
}
