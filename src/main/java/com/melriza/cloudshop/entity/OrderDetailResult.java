/*
 * Status envelope whose data is one order with its goods, parties, amounts, states, delivery and
 * contract fields. Money and quantity fields mix types: totalAmount, payedAmount, noPayedAmout,
 * num and validBalance are doubles, while onlineAmount and offlineAmount are ints and price is a
 * boxed Double.
 */
package com.melriza.cloudshop.entity;

public class OrderDetailResult {

    public int code;
    public boolean success;
    public String message;
    public DataBean data;

    public static class DataBean {

        public int warehouseId;
        public String gradeName;
        public String phone2;
        public double totalAmount;
        public int deliveryType;
        public int stateZm;
        public String goodsName;
        public boolean transferRightFlag;
        public String stateCn;
        public int contractOrderId;
        public int onlineAmount;
        public String userName2;
        public String warehouseCn;
        public double payedAmount;
        public double num;
        public int tradeMode;
        public int saleArea;
        /**
         * Boxed, so a missing price stays null instead of becoming 0.0; unbox it only after a null
         * check.
         */
        public Double price;
        public String phone;
        public int goodsType;
        public int flowType;
        public int offlineAmount;
        public String userName;
        public String cername;
        public String brandName;
        public int referenceErp;
        public double noPayedAmout;
        public String cername2;
        public int source;
        public int userId;
        public int state;
        public int corpId;
        public int goodsId;
        public double validBalance;
        public boolean frameContractFlag;
        public int goodsPublishId;
        public String specName;
        public int settlementType;

        public String orderCode;
        public String createTime;
        public int orderType;
        /**
         * A separate field from contractOrderId and orderCode; this class does not relate them.
         */
        public int id;

        public String deliveryAddress;
        public String deliveryDate;
        public int hasReceivingAmount;
        /**
         * Text form held next to the int settlementType above.
         */
        public String settlementTypeStr;

        public int ownerCorpId;
        public int ownerUserId;
        public String contractCode;
        public String contractPath;
        public int contractState;
        public boolean mineContractTemplateFlag;
        public int contractTemplateId;

    }
}
