/*
 * Status envelope whose data is one delivery record: seller and buyer corp names, contract
 * numbers, goods and warehouse, plus listOrderDeliveryInfo, a list of entries with driver name, ID
 * card, phone and car number, a quantity and an auditState.
 */
package com.melriza.cloudshop.entity;

import java.util.List;

public class RecordDetailResult {

    public int code;
    public boolean success;
    public String message;
    public DataBean data;

    public static class DataBean {

        public String saleCorpName;
        public String contractNo;
        public String deliveryDate;
        public String brandName;
        public String goodsName;
        public String specName;
        public String purchaseCorpName;
        public int orderId;
        /**
         * id and orderId are distinct fields; each delivery entry carries its own id as well.
         */
        public int id;
        public String warehouseName;
        public String erpContractNo;
        public List<ListOrderDeliveryInfoBean> listOrderDeliveryInfo;

        public static class ListOrderDeliveryInfoBean {

            public int auditState;
            public double deliveryNum;
            public String createTime;
            public String driverPhone;
            public String driverIdCard;
            public String driverCarNo;
            public String driverName;
            public int id;
        }
    }
}
