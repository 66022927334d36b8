/*
 * Holds a sale-order list response in public fields: a status code, a success flag and a message,
 * plus a data block with a total count, an extra balance object and the list of order records.
 * There are no methods, so whatever fills these fields decides their values. Unset ints stay 0,
 * unset booleans stay false and unset objects stay null. The same code, success and message trio
 * appears in the other result classes in this package.
 */
package com.melriza.cloudshop.entity;

import java.util.List;

public class SaleOrderListResult {

    public int code;
    public boolean success;
    public String message;
    public DataBean data;

    public static class DataBean {

        public int totalCount;
        /**
         * Wraps a single int balance, while each record carries its own validBalance typed double.
         */
        public OtherDataBean otherData;
        /**
         * Null unless filled, so check it before iterating; it can also be empty.
         */
        public List<RecordsBean> records;

        public static class OtherDataBean {

            public int validBalance;
        }

        /**
         * One order row. Quantities and most money fields (num, price, totalAmount, payedAmount,
         * leftDeliveryNum, leftPayAmount) are double, but hasReceivingAmount, onlineAmount and
         * offlineAmount are int.
         */
        public static class RecordsBean {

            public int id;
            public String brandName;
            public String goodsName;
            public int goodsId;
            public int hasReceivingAmount;
            public String userName2;
            public int corpId;
            public String erpId;
            public String phone;
            public String specName;
            public double num;
            public int goodsPublishId;
            public double price;
            public int warehouseId;
            public String orderCode;
            public double payedAmount;
            public int userId;
            public String gradeName;
            public String phone2;
            public int tradeMode;
            public int source;
            public String createTime;
            public String cername2;
            public int state;
            public int asignstate;
            public int bsignstate;
            public String stateCn;
            public String cername;
            public String userName;
            public double totalAmount;
            public int orderType;
            public int onlineAmount;
            public int offlineAmount;
            public int offlinePayCount;
            public int unconfirmedCount;
            public boolean mineContractTemplateFlag;
            public int ownerUserId;
            public int ownerCorpId;
            public int contractTemplateType;
            public int referenceErp;
            public int contractState;
            public int contractTemplateId;
            public boolean transferRightFlag;
            public int receiveState;
            public int deliveryType;
            public int stateZm;
            public int contractOrderId;
            public String contractCode;
            public boolean frameContractFlag;
            public double leftDeliveryNum;
            public double leftPayAmount;
            public double validBalance;
            public String deliveryAddress;
        }
    }
}
