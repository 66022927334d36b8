/*
 * Holds several named lookup lists in one payload: data groups six lists of id and value pairs
 * plus a single sys entry. Each bean has the same shape, an int id with a String value, except
 * SysBean, whose id is a String. They are declared as separate classes, so one list's items cannot
 * be assigned to another list's field.
 */
package com.melriza.cloudshop.entity;

import java.util.List;

public class EnumFindAllResult {

    public int code;
    public boolean success;
    public String message;
    public DataBean data;

    public static class DataBean {
        /**
         * A single object, not a list, unlike every other member of DataBean.
         */
        public SysBean sys;
        public List<SettlementTypeBean> settlementType;
        public List<TradeModeBean> tradeMode;
        public List<GoodsWeightTypeBean> goodsWeightType;
        public List<SettlementCycleTypeBean> settlementCycleType;
        public List<DeliveryTypeBean> deliveryType;
        public List<AreaTypeBean> areaType;

        public static class SysBean {

            public String id;
            public String value;
        }

        public static class SettlementTypeBean {

            public int id;
            public String value;
        }

        public static class TradeModeBean {

            public int id;
            public String value;
        }

        public static class GoodsWeightTypeBean {

            public int id;
            public String value;
        }

        public static class SettlementCycleTypeBean {

            public int id;
            public String value;
        }

        public static class DeliveryTypeBean {

            public int id;
            public String value;
        }

        public static class AreaTypeBean {

            public int id;
            public String value;
        }
    }
}
