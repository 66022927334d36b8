/*
 * Defines small payload classes, each holding refresh flags, filter criteria or a selected
 * purchase record. Every class has a private constructor and a static obtain factory, so instances
 * can only be made through obtain. Fields are public and non-final, so any holder of an event can
 * change them after creation. The filter classes use boxed Integer, Double and String fields, so
 * any criterion can be left as null.
 */
package com.melriza.cloudshop;

import com.melriza.cloudshop.entity.PurchaseListResult;

/**
 * 事件
 */
public class RxBusEvent {



    /**
     * 登录状态刷新事件
     */
    public static class HasLoginFlushMainEvent {

        public boolean flush;

        private HasLoginFlushMainEvent(boolean flush) {
            this.flush = flush;
        }

        /**
         * Allocates a new event on every call and reuses nothing, so a receiver may keep the
         * object it was given.
         */
        public static HasLoginFlushMainEvent obtain(boolean flush) {
            return new HasLoginFlushMainEvent(flush);
        }
    }
    /**
     * 主页面刷新事件
     */
    public static class MainFlushMainEvent {

        /**
         * Any int is accepted and stored as given; this class checks nothing about its range.
         */
        public int type;
        public boolean flush;

        private MainFlushMainEvent(int type, boolean flush) {
            this.type = type;
            this.flush = flush;
        }

        public static MainFlushMainEvent obtain(int type, boolean flush) {
            return new MainFlushMainEvent(type, flush);
        }
    }
    /**
     * 订单页面刷新事件
     */
    public static class OrderFlushMainEvent {

        public boolean flush;

        private OrderFlushMainEvent(boolean flush) {
            this.flush = flush;
        }

        public static OrderFlushMainEvent obtain(boolean flush) {
            return new OrderFlushMainEvent(flush);
        }
    }

    /**
     * 采购大厅
     *
     */
    public static class PurchaseInfoMainEvent {

        /**
         * Stores a reference to the caller's record rather than a copy, so later changes to that
         * record show through the event.
         */
        public PurchaseListResult.DataBean.RecordsBean recordsBean;
        private PurchaseInfoMainEvent(PurchaseListResult.DataBean.RecordsBean recordsBean) {
            this.recordsBean = recordsBean;
        }

        public static PurchaseInfoMainEvent obtain(PurchaseListResult.DataBean.RecordsBean recordsBean) {
            return new PurchaseInfoMainEvent(recordsBean);
        }
    }
    /**
     * 采购大厅页面刷新事件
     */
    public static class PurchaseFlushMainEvent {

        public boolean flush;

        private PurchaseFlushMainEvent(boolean flush) {
            this.flush = flush;
        }

        public static PurchaseFlushMainEvent obtain(boolean flush) {
            return new PurchaseFlushMainEvent(flush);
        }
    }


    /**
     * Carries order filter criteria. The two times are kept as unparsed strings, and nothing
     * checks that createTime comes before createTimeEnd.
     */
    public static class OrderSiftMainEvent {

        public String createTime;
        public String createTimeEnd;
        public String orderCode;
        public Integer goodsId;
        public Integer brandId;
        public Integer gradeId;
        public Integer specId;
        public Integer customerCorpId;

        /**
         * Five Integer parameters sit next to each other, so swapping goodsId and brandId still
         * compiles. Callers must keep this exact order.
         */
        private OrderSiftMainEvent(String createTime,String createTimeEnd,String orderCode,Integer goodsId,Integer brandId,Integer gradeId,Integer specId,Integer customerCorpId) {
            this.createTime = createTime;
            this.createTimeEnd = createTimeEnd;
            this.orderCode = orderCode;
            this.goodsId = goodsId;
            this.brandId = brandId;
            this.gradeId = gradeId;
            this.specId = specId;
            this.customerCorpId = customerCorpId;
        }

        public static OrderSiftMainEvent obtain(String createTime, String createTimeEnd, String orderCode, Integer goodsId, Integer brandId, Integer gradeId, Integer specId, Integer customerCorpId) {
            return new OrderSiftMainEvent(createTime, createTimeEnd, orderCode, goodsId, brandId, gradeId, specId, customerCorpId);
        }
    }

    /**
     * Carries sales-hall filter criteria, where price and quantity are min and max pairs.
     */
    public static class SalesHallSiftMainEvent {

        public Integer goodsId;
        public Integer brandId;
        public Integer gradeId;
        public Integer specId;
        public Double priceMin;
        public Double priceMax;
        public Double numMin;
        public Double numMax;
        public String companyName;
        public Integer saleArea;
        public Integer settlementType;

        /**
         * The pairs are not validated: priceMin 50.0 with priceMax 20.0 is stored exactly as
         * given.
         */
        private SalesHallSiftMainEvent(Integer goodsId, Integer brandId, Integer gradeId, Integer specId, Double priceMin, Double priceMax, Double numMin, Double numMax, String companyName, Integer saleArea, Integer settlementType) {
            this.goodsId = goodsId;
            this.brandId = brandId;
            this.gradeId = gradeId;
            this.specId = specId;
            this.priceMin = priceMin;
            this.priceMax = priceMax;
            this.numMin = numMin;
            this.numMax = numMax;
            this.companyName = companyName;
            this.saleArea = saleArea;
            this.settlementType = settlementType;
        }

        /**
         * The argument order matches the constructor one for one, so any reordering must change
         * both places together.
         */
        public static SalesHallSiftMainEvent obtain(Integer goodsId, Integer brandId, Integer gradeId, Integer specId, Double priceMin, Double priceMax, Double numMin, Double numMax, String companyName, Integer saleArea, Integer settlementType) {
            return new SalesHallSiftMainEvent(goodsId, brandId, gradeId, specId, priceMin, priceMax, numMin, numMax, companyName, saleArea, settlementType);
        }
    }

    /**
     * 销售大厅搜索筛选事件
     *
     */
    public static class SalesHallSearchSiftMainEvent {

        /**
         * The name is stored as given, with no trimming, and a null or empty value is not
         * rejected.
         */
        public String goodsName;
        private SalesHallSearchSiftMainEvent(String goodsName) {
            this.goodsName = goodsName;
        }

        public static SalesHallSearchSiftMainEvent obtain(String goodsName) {
            return new SalesHallSearchSiftMainEvent(goodsName);
        }
    }


}
