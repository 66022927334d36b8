/*
 * Paged order list: data holds totalCount, the records, and an otherData object carrying a single
 * validBalance. Each record repeats many of OrderDetailResult.DataBean's fields and adds
 * list-level items such as unconfirmedCount, erpId, sign states, remaining pay and delivery
 * amounts, receiveState and offlinePayCount.
 */
package com.melriza.cloudshop.entity;

import java.util.List;

public class OrderListResult {

    public int code;
    public boolean success;
    public String message;
    public DataBean data;

    public static class DataBean {

        /**
         * Typed as OtherData here, where PurchaseListResult uses a plain Object for the same field
         * name.
         */
        public OtherData otherData;
        public int totalCount;
        public List<RecordsBean> records;

        public static class OtherData {

            /**
             * Sits outside records, so it is one value for the whole list; each record also has
             * its own validBalance field.
             */
            public double validBalance;
        }

        public static class RecordsBean {

            public int deliveryType;
            public String goodsName;
            public boolean transferRightFlag;
            public int contractOrderId;
            public int onlineAmount;
            public int unconfirmedCount;
            public String erpId;
            public double payedAmount;
            public double num;
            public int source;
            public String orderCode;
            /**
             * A primitive double here, unlike the boxed Double price in OrderDetailResult, so a
             * never-set value is 0.0 rather than null.
             */
            public double price;
            public int referenceErp;
            public int asignstate;
            public int offlineAmount;
            public String cername;
            public int contractState;
            public String brandName;
            public String cername2;
            public String contractCode;
            public String userName;
            public String specName;
            public String userName2;
            public String gradeName;
            public double totalAmount;
            public int stateZm;
            public int userId;
            public int corpId;
            public int goodsId;
            public int bsignstate;
            public boolean frameContractFlag;
            public int goodsPublishId;
            public int tradeMode;
            public int warehouseId;
            /**
             * Both remaining amounts are doubles; the class does no arithmetic on them.
             */
            public double leftPayAmount;
            public double leftDeliveryNum;
            public int receiveState;

            public int ownerCorpId;
            public int ownerUserId;

            public int contractTemplateId;
            public int contractTemplateType;
            public String createTime;
            public String deliveryAddress;
            public int hasReceivingAmount;
            public int id;
            public boolean mineContractTemplateFlag;
            public int offlinePayCount;
            public int orderType;
            public String phone;
            public String phone2;
            public int state;
            public String stateCn;
            public double validBalance;
        }
    }
}
