/*
 * Groups request payloads as static nested classes, one per operation, each a set of public fields
 * with no logic. Most end with appUserId and appPhoneSid; SendMessage, ForgetPassNext, Login and
 * QueryAppVersion have neither, and the two goods-list queries hold appUserId as a boxed Integer.
 * Boxed Integer and Double fields stay null until set, so a filter can be left out, while int
 * fields default to 0.
 */
package com.melriza.cloudshop.entity;

import java.util.List;

public class RequestBodyEntity {

    public static class Insert {

        /**
         * Carries order keys, ERP references and state together with detailInfo, a row list built
         * from InsertInfoListResult.
         */
        public int orderId;
        public String gradeName;
        public int customerUid;
        public int ownerCorpId;
        public int state;
        public String ccheckstate_bid;
        public String cinventoryId;
        public String erpString;
        public String erpOrderNo;
        public String erpId;
        public String deliveryDate;
        /**
         * Not initialised here; it stays null until the caller assigns a list.
         */
        public List<InsertInfoListResult> detailInfo;
        public int flagButton;
        public String corpNameTransfer;
        public String corpNameAssign;

        public int appUserId;
        public String appPhoneSid;
    }

    public static class QueryList {

        /**
         * Text filter for the query; pageNo and pageSize are ints, so unset values are 0.
         */
        public String name;
        public int pageNo;
        public int pageSize;

        public int appUserId;
        public String appPhoneSid;
    }


    /**
     * 获取商品规格提交实体
     */
    public static class GetProductSku {

        /**
         * level goes with levelIdStr, a plain String whose format this class does not define.
         */
        public int level;
        public String levelIdStr;

        public int appUserId;
        public String appPhoneSid;
    }

    public static class InitPageParam {

        public int orderId;
        public int ownerCorpId;
        public String erpId;

        public int appUserId;
        public String appPhoneSid;
    }


    /**
     * 查询司机信息
     */
    public static class DriverInfo {

        /**
         * The only lookup field is the car number string.
         */
        public String driverCarNo;

        public int appUserId;
        public String appPhoneSid;
    }

    public static class Receipt {

        public int deliveryId;

        public int appUserId;
        public String appPhoneSid;
    }

    public static class QueryRoleOfUser {
        public int roleType;

        public int appUserId;
        public String appPhoneSid;
    }

    public static class OrderInfo {
        /**
         * A primitive double, so it always holds a number, 0.0 when unset.
         */
        public double price;
        public String memo;
        public int id;

        public int appUserId;
        public String appPhoneSid;
    }

    public static class CerSave {
        public int id;
        /**
         * List of UpLoadResult.DataBean entries for the record with this id; left null until
         * assigned.
         */
        public List<UpLoadResult.DataBean> fileInfo;

        public int appUserId;
        public String appPhoneSid;
    }

    /**
     * 在线签署
     */
    public static class OrderSign {
        /**
         * Carries both id and orderId as separate ints, plus the code, phone, corpRole and content
         * strings.
         */
        public int id;
        public String code;
        public String phone;
        public String corpRole;
        public int orderId;
        public String content;

        public int appUserId;
        public String appPhoneSid;
    }

    /**
     * 采购商入市
     */
    public static class QueryPurchaseGoodsList {
        /**
         * Every filter here is boxed, so an unset filter stays null rather than 0; only pageNo and
         * pageSize are primitive ints.
         */
        public Double priceMin;
        public String goodsName;
        public Integer gradeId;
        public Integer goodsId;
        public Integer specId;
        public String companyName;
        public Integer brandId;
        public Double numMax;
        public Double priceMax;
        public Integer saleArea;
        public Integer settlementType;
        public Double numMin;
        public Integer orderBy;
        public int pageNo;
        public int pageSize;

        public Integer appUserId;
        public String appPhoneSid;
    }

    /**
     * 销售商出市
     */
    public static class QuerySaleGoodsList {
        /**
         * Same fields and types as QueryPurchaseGoodsList, declared as a separate class.
         */
        public Double priceMin;
        public String goodsName;
        public Integer gradeId;
        public Integer goodsId;
        public Integer specId;
        public String companyName;
        public Integer brandId;
        public Double numMax;
        public Double priceMax;
        public Integer saleArea;
        public Integer settlementType;
        public Double numMin;
        public Integer orderBy;
        public int pageNo;
        public int pageSize;

        public Integer appUserId;
        public String appPhoneSid;
    }

    public static class querySaleManageList {
        /**
         * The single goodsPublishId key; BuyGoods and OrderListResult records use the same field
         * name.
         */
        public int goodsPublishId;

        public int appUserId;
        public String appPhoneSid;
    }

    /**
     * 下订单
     */
    public static class BuyGoods {
        /**
         * num is a double, so fractional quantities can be requested.
         */
        public int goodsPublishId;
        public int ownerUserId;
        public double num;

        public int appUserId;
        public String appPhoneSid;
    }

    /**
     * 查询我的订单列表
     */
    public static class QueryMyOrderList {
        /**
         * Id filters are boxed Integers that stay null when unset, but state is a primitive int
         * and defaults to 0.
         */
        public Integer goodsId;
        public Integer brandId;
        public int state;
        public String orderCode;
        public String createTime;
        public String createTimeEnd;
        public Integer customerCorpId;
        public Integer specId;
        public Integer gradeId;
        public int pageNo;
        public int pageSize;

        public int appUserId;
        public String appPhoneSid;
    }

    /**
     * 查询我的销售订单列表
     */
    public static class QueryMySaleOrderList {
        /**
         * Matches QueryMyOrderList plus a boxed deliveryType filter.
         */
        public Integer goodsId;
        public Integer brandId;
        public int state;
        public String orderCode;
        public Integer deliveryType;
        /**
         * Both bounds are plain strings; no date format is enforced here.
         */
        public String createTime;
        public String createTimeEnd;
        public Integer customerCorpId;
        public Integer specId;
        public Integer gradeId;
        public int pageNo;
        public int pageSize;

        public int appUserId;
        public String appPhoneSid;
    }

    /**
     * 查询我的订单详情
     */
    public static class ViewMyOrderDetail {
        public int contractOrderId;

        public int appUserId;
        public String appPhoneSid;
    }

    public static class ListOfMine {
        public int id;
        public int orderId;
        public int pageNo;
        public int pageSize;

        public int appUserId;
        public String appPhoneSid;
    }

    /**
     * 反馈
     */
    public static class FeedbackSave {
        public String memo;
        public int infoType;

        public int appUserId;
        public String appPhoneSid;
    }

    /**
     * 修改密码
     */
    public static class ModifyPassword {
        public String loginpass;
        public String newPassWord;

        public int appUserId;
        public String appPhoneSid;
    }

    /**
     * 发送验证码
     */
    public static class SendMessage {
        /**
         * No appUserId or appPhoneSid here, unlike most classes in this file.
         */
        public int msgType;
        public String phone;
        public int dataId;
    }

    /**
     * 下一步修改密码
     */
    public static class ForgetPassNext {
        /**
         * Also has no appUserId or appPhoneSid; phone is the only identifying field.
         */
        public String phone;
        public String phoneCode;
        public String phonePass;
    }

    public static class Login {
        /**
         * Holds only loginName and loginpass, with no app fields.
         */
        public String loginName;
        public String loginpass;
    }

    public static class QueryAppVersion {
        public int appType;
        public int phoneType;
    }

    public static class NewsList {
        public int pageNo;
        public int pageSize;
        /**
         * An int here, while the news result classes hold showBanner as a boolean.
         */
        public int showBanner;

        public int appUserId;
        public String appPhoneSid;
    }

    public static class NewsGetById {
        public int id;

        public int appUserId;
        public String appPhoneSid;
    }

    public static class OrderRemove {
        public int id;

        public int appUserId;
        public String appPhoneSid;
    }
}
