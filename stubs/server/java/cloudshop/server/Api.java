/*
 * Replacement server standing in for the cloudshop app's backend (stubs/server): the handlers of
 * every RetrofitService path, reading and writing the one data model (Store).
 */
package cloudshop.server;

import cloudshop.server.Store.Customer;
import cloudshop.server.Store.Delivery;
import cloudshop.server.Store.Driver;
import cloudshop.server.Store.DsOrder;
import cloudshop.server.Store.Feedback;
import cloudshop.server.Store.Listing;
import cloudshop.server.Store.News;
import cloudshop.server.Store.Node;
import cloudshop.server.Store.Order;
import cloudshop.server.Store.Qual;
import cloudshop.server.Store.Quote;
import cloudshop.server.Store.Row;
import cloudshop.server.Store.Sms;
import cloudshop.server.Store.UpFile;
import cloudshop.server.Store.User;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** One method per path; answers are JSON objects with code, success, message and data. */
final class Api {

    /** A refused call: its code (-99 not logged in, or another code) and message go back to the app. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    record Part(String name, String filename, String contentType, byte[] data) { }

    private static final String[] ACT_FLAGS = {"待开单", "已开单", "疑似缺货"};
    private static final long SMS_TTL = 5 * 60 * 1000;

    private final Store db;
    private final Gson gson;
    private final SecureRandom random = new SecureRandom();

    Api(Store db, Gson gson) {
        this.db = db;
        this.gson = gson;
    }

    /** The answer to a JSON call, or null for a path that is not an API path. */
    JsonObject call(String path, JsonObject j) {
        switch (path) {
            case "api/ams/user/login": return login(j);
            case "api/enum/findAll": return ok(db.dicts);
            case "api/ys/order/delivery/insert": return deliveryInsert(j);
            case "api/ys/order/delivery/getDriverInfoByCarNo": return driverInfo(j);
            case "api/ys/order/delivery/init_page_param": return initPageParam(j);
            case "api/ys/order/delivery/listOfMine": return listOfMine(j);
            case "api/ys/order/delivery/getById": return deliveryById(j);
            case "api/ys/order/delivery/receipt": return receipt(j);
            case "api/app/version/upgrade": return version();
            case "api/bms/dicts/getProductSku": return productSku(j);
            case "api/goods/buyGoods": return buyGoods(j);
            case "api/goods/queryMyOrderList": return orderList(j, true);
            case "api/goods/queryMySaleOrderList": return orderList(j, false);
            case "api/goods/viewMyOrderDetail": return orderDetail(j);
            case "api/ams/user/queryRoleOfUser": return roleOfUser(j);
            case "api/goods/querySaleGoodsList": return saleList(j);
            case "api/goods/queryPurchaseGoodsList": return purchaseList(j);
            case "api/goods/savePurchaseOrder": return savePurchaseOrder(j);
            case "api/ams/user/modifyPassword": return modifyPassword(j);
            case "api/ams/user/forgetPassSubmit": return forgetPassSubmit(j);
            case "api/ams/user/forgetPassNext": return forgetPassNext(j);
            case "api/message/sendMessage": return sendMessage(j);
            case "api/sale/order/remove": return orderRemove(j);
            case "api/contract/order/sign": return orderSign(j);
            case "api/cms/news/list": return newsList(j);
            case "api/cms/news/getById": return newsById(j);
            case "api/goods/querySaleManageList": return saleManagers(j);
            case "api/bms/feedback/save": return feedbackSave(j);
            case "api/bms/feedback/typeList": return ok(db.feedbackTypes);
            case "api/goods/cerSave": return cerSave(j);
            case "api/user/customer/queryList": return customers(j);
            default: return null;
        }
    }

    // ---- account -------------------------------------------------------------------------

    private JsonObject login(JsonObject j) {
        String name = text(j, "loginName"), pass = str(j, "loginpass");
        if (name == null || pass == null || pass.isEmpty()) throw new Fail(400, "请输入账号和密码");
        User u = db.users.stream().filter(x -> name.equals(x.loginName) || name.equals(x.phone)).findFirst().orElse(null);
        if (u == null || !pass.equals(u.loginpass)) throw new Fail(401, "账号或密码错误");
        if (!u.allowLogin) throw new Fail(403, "该账号已被禁止登录");
        String sid = UUID.randomUUID().toString().replace("-", "");
        db.sessions.put(u.id, sid);
        Store.Corp c = db.corp(u.corpId);
        return ok(obj("id", u.id, "loginName", u.loginName, "userName", u.userName, "phone", u.phone, "corpId", u.corpId,
                "roleId", u.roleId, "userType", u.userType, "sex", u.sex, "regTime", u.regTime, "allowLogin", u.allowLogin,
                "verifyedFlag", true, "binedPhoneFlag", true, "binedEmailFlag", false, "systemSource", 1,
                "erpconfiged", c != null && c.erpconfiged, "cername", c == null ? null : c.name,
                "userAddress", c == null ? null : c.address, "phonevsid", sid));
    }

    private JsonObject modifyPassword(JsonObject j) {
        User me = auth(j);
        String nw = text(j, "newPassWord");
        if (!Objects.equals(str(j, "loginpass"), me.loginpass)) throw new Fail(400, "原密码错误");
        if (nw == null) throw new Fail(400, "请输入新密码");
        me.loginpass = nw;
        return ok(null);
    }

    private JsonObject sendMessage(JsonObject j) {
        String phone = text(j, "phone");
        int type = num(j, "msgType", 0);
        if (phone == null || !phone.matches("1\\d{10}")) throw new Fail(400, "请输入正确的手机号");
        if (type == 2 && userByPhone(phone) == null) throw new Fail(400, "该手机号未注册");
        Sms s = new Sms();
        s.code = String.format("%06d", random.nextInt(1_000_000));
        s.expires = System.currentTimeMillis() + SMS_TTL;
        db.sms.put(phone, s);
        System.out.println("[cloudshop server] SMS code for " + phone + " (msgType " + type + "): " + s.code);
        return res(200, "发送成功", null);
    }

    private JsonObject forgetPassNext(JsonObject j) {
        String phone = text(j, "phone");
        if (userByPhone(phone) == null) throw new Fail(400, "该手机号未注册");
        checkCode(phone, str(j, "phoneCode"));
        return ok(null);
    }

    private JsonObject forgetPassSubmit(JsonObject j) {
        String phone = text(j, "phone"), pass = text(j, "phonePass");
        User u = userByPhone(phone);
        if (u == null) throw new Fail(400, "该手机号未注册");
        checkCode(phone, str(j, "phoneCode"));
        if (pass == null) throw new Fail(400, "请输入新密码");
        u.loginpass = pass;
        db.sms.remove(phone);
        return ok(null);
    }

    private JsonObject roleOfUser(JsonObject j) {
        User me = auth(j);
        int role = num(j, "roleType", 0);
        return ok(users(u -> u.corpId == me.corpId && (role == 0 || u.roleId == role), u -> obj("id", u.id, "loginName",
                u.loginName, "userName", u.userName, "phone", u.phone, "corpId", u.corpId, "sex", u.sex, "regTime", u.regTime,
                "allowLogin", u.allowLogin, "verifyedFlag", true)));
    }

    // ---- catalogue, dictionaries, halls ----------------------------------------------------

    private JsonObject productSku(JsonObject j) {
        int level = num(j, "level", 1);
        String ids = text(j, "levelIdStr");
        String[] parts = ids == null ? new String[0] : ids.split("_");
        Node[] path = new Node[3];
        List<Node> list = level >= 1 && level <= 4 ? db.catalogue : null;
        for (int k = 0; list != null && k < level - 1; k++) {
            Node n = k < parts.length && parts[k].trim().matches("-?\\d+") ? Store.node(list, Integer.parseInt(parts[k].trim())) : null;
            list = n == null ? null : n.children;
            path[k] = n;
        }
        JsonArray show = new JsonArray();
        if (list != null && !list.isEmpty()) {
            show.add(skuEntry(level, path, -1, "全部"));
            for (Node n : list) show.add(skuEntry(level, path, n.id, n.name));
        }
        return ok(obj("level", level, "showList", show));
    }

    private static JsonObject skuEntry(int level, Node[] path, int id, String name) {
        String[] keys = {"goods", "brand", "spec", "grade"};
        JsonObject e = new JsonObject();
        for (int k = 0; k < level - 1; k++) {
            e.addProperty(keys[k] + "Id", path[k].id);
            e.addProperty(keys[k] + "Name", path[k].name);
        }
        e.addProperty(keys[level - 1] + "Id", id);
        e.addProperty(keys[level - 1] + "Name", name);
        return e;
    }

    private JsonObject saleList(JsonObject j) {
        optionalAuth(j);
        List<Listing> l = filter(db.sales, j).stream().filter(x -> x.num == null || x.num > 0).collect(Collectors.toList());
        return ok(page(l, j, gson::toJsonTree));
    }

    private JsonObject purchaseList(JsonObject j) {
        User me = optionalAuth(j);
        return ok(page(filter(db.purchases, j), j, x -> {
            JsonObject o = gson.toJsonTree(x).getAsJsonObject();
            Qual q = me == null ? null : db.qual(x.id, me.id);
            o.addProperty("cerState", cerState(x, me));
            if (q != null) {
                o.addProperty("cerId", q.id);
                if (q.memo != null) o.addProperty("cerStateMemo", q.memo);
            }
            o.addProperty("orderNum", me == null ? 0 : quoteCount(x.id, me.id));
            return o;
        }));
    }

    /** Hall filters (null, empty, 0 = none) and the orderBy sort: 101 date, 103 price, 105 quantity, all descending. */
    private List<Listing> filter(List<Listing> src, JsonObject j) {
        Integer g = id(j, "goodsId"), b = id(j, "brandId"), s = id(j, "specId"), r = id(j, "gradeId"),
                area = id(j, "saleArea"), st = id(j, "settlementType");
        Double pMin = dbl(j, "priceMin"), pMax = dbl(j, "priceMax"), nMin = dbl(j, "numMin"), nMax = dbl(j, "numMax");
        String company = text(j, "companyName"), name = text(j, "goodsName");
        int orderBy = num(j, "orderBy", 101);
        Comparator<Listing> sort = orderBy == 103 ? Comparator.comparingDouble((Listing x) -> x.price == null ? -1 : x.price)
                : orderBy == 105 ? Comparator.comparingDouble((Listing x) -> x.num == null ? -1 : x.num)
                : Comparator.comparing((Listing x) -> String.valueOf(x.publishTime));
        return src.stream().filter(x -> (g == null || x.goodsId == g) && (b == null || x.brandId == b)
                        && (s == null || x.specId == s) && (r == null || x.gradeId == r)
                        && (area == null || x.saleArea == area) && (st == null || x.settlementType == st)
                        && (pMin == null || x.price != null && x.price > 0 && x.price >= pMin)
                        && (pMax == null || x.price != null && x.price > 0 && x.price <= pMax)
                        && (nMin == null || x.num != null && x.num >= nMin) && (nMax == null || x.num != null && x.num <= nMax)
                        && (company == null || x.corpName != null && x.corpName.contains(company))
                        && (name == null || (x.goodsName + " " + x.brandName + " " + x.specName + " " + x.gradeName).contains(name)))
                .sorted(sort.thenComparingInt(x -> x.id).reversed()).collect(Collectors.toList());
    }

    /** 99 no qualification needed, -1 none yet, else the user's qualification state (0 review, 1 approved, 2 rejected). */
    private int cerState(Listing l, User me) {
        if (!l.cerNeed) return 99;
        Qual q = me == null ? null : db.qual(l.id, me.id);
        return q == null ? -1 : q.state;
    }

    private int quoteCount(int listingId, int userId) {
        return (int) db.quotes.stream().filter(q -> q.listingId == listingId && q.userId == userId).count();
    }

    private JsonObject saleManagers(JsonObject j) {
        auth(j);
        Listing l = db.sale(num(j, "goodsPublishId", 0));
        if (l == null) throw new Fail(404, "商品不存在或已下架");
        Function<User, JsonObject> row = u -> obj("userId", u.id, "userName", u.userName);
        JsonArray managers = users(u -> u.corpId == l.corpId && u.roleId == 2, row);
        return ok(managers.size() > 0 ? managers : users(u -> u.corpId == l.corpId, row));
    }

    private JsonObject buyGoods(JsonObject j) {
        User me = auth(j);
        Listing l = db.sale(num(j, "goodsPublishId", 0));
        if (l == null) throw new Fail(404, "商品不存在或已下架");
        if (l.corpId == me.corpId) throw new Fail(400, "不能购买本公司发布的商品");
        User owner = db.user(num(j, "ownerUserId", 0));
        if (owner == null || owner.corpId != l.corpId) throw new Fail(400, "请选择销售经理");
        Double n = dbl(j, "num");
        if (n == null || n <= 0) throw new Fail(400, "请输入购买数量");
        if (l.numMin != null && n < l.numMin) throw new Fail(400, "购买数量不能小于最小起订量" + l.numMin + "吨");
        if (l.num != null && n > l.num + 1e-9) throw new Fail(400, "购买数量超过剩余可售数量" + l.num + "吨");
        Order o = newOrder(1, l, me.id, owner.id, l.price == null ? 0 : l.price, n);
        if (l.num != null) l.num = Store.round(l.num - n, 3);
        db.link(me.corpId, l.corpId);
        return res(200, "下单成功，订单号" + o.orderCode, null);
    }

    private JsonObject savePurchaseOrder(JsonObject j) {
        User me = auth(j);
        Listing l = db.purchase(num(j, "id", 0));
        if (l == null) throw new Fail(404, "采购信息不存在");
        if (l.corpId == me.corpId) throw new Fail(400, "不能对本公司的采购信息报价");
        int cer = cerState(l, me);
        if (cer == -1) throw new Fail(400, "请先进行企业资质认证");
        if (cer == 0) throw new Fail(400, "资质审核中，审核通过后方可报价");
        if (cer == 2) throw new Fail(400, "资质审核未通过，请重新提交资质");
        if (quoteCount(l.id, me.id) > 0) throw new Fail(400, "您已对该采购信息报价");
        Double price = dbl(j, "price");
        if (price == null || price <= 0) throw new Fail(400, "请输入单价");
        Order o = newOrder(2, l, l.userId, me.id, price, l.num == null ? 0 : l.num);
        Quote q = new Quote();
        q.id = Store.nextId(db.quotes, x -> x.id);
        q.listingId = l.id;
        q.userId = me.id;
        q.price = price;
        q.memo = str(j, "memo");
        q.orderId = o.id;
        q.createTime = o.createTime;
        db.quotes.add(q);
        db.link(me.corpId, l.corpId);
        return res(200, "报价成功，订单号" + o.orderCode, null);
    }

    /** A new order (state 0, waiting for review) from a sale listing (type 1) or a purchase listing (type 2). */
    private Order newOrder(int type, Listing l, int buyerId, int sellerId, double price, double n) {
        Order o = new Order();
        o.id = Store.nextId(db.orders, x -> x.id);
        o.orderType = type;
        o.goodsPublishId = l.id;
        o.userId = buyerId;
        o.ownerUserId = sellerId;
        o.goodsId = l.goodsId;
        o.brandId = l.brandId;
        o.specId = l.specId;
        o.gradeId = l.gradeId;
        o.price = price;
        o.num = n;
        o.deliveryType = l.deliveryType;
        o.frameContractFlag = l.frameContractFlag;
        o.createTime = Store.now();
        db.orders.add(o);
        db.refresh();
        return o;
    }

    private JsonObject cerSave(JsonObject j) {
        User me = auth(j);
        Listing l = db.purchase(num(j, "id", 0));
        if (l == null) throw new Fail(404, "采购信息不存在");
        JsonArray files = j.has("fileInfo") && j.get("fileInfo").isJsonArray() ? j.getAsJsonArray("fileInfo") : new JsonArray();
        if (l.cerMemo != null && !l.cerMemo.isEmpty() && files.size() == 0) throw new Fail(400, "请上传资质文件");
        Qual q = db.qual(l.id, me.id);
        if (q == null) {
            q = new Qual();
            q.id = Store.nextId(db.quals, x -> x.id);
            q.listingId = l.id;
            q.userId = me.id;
            db.quals.add(q);
        }
        q.state = 0;
        q.memo = null;
        q.files = new ArrayList<>();
        files.forEach(q.files::add);
        q.createTime = Store.now();
        return res(200, "", null);
    }

    // ---- orders ------------------------------------------------------------------------------

    /** Orders where the caller's company is the buyer (queryMyOrderList) or the seller (queryMySaleOrderList). */
    private JsonObject orderList(JsonObject j, boolean buyer) {
        User me = auth(j);
        int state = num(j, "state", 10);
        Integer cust = id(j, "customerCorpId"), g = id(j, "goodsId"), b = id(j, "brandId"), s = id(j, "specId"),
                r = id(j, "gradeId"), dt = id(j, "deliveryType");
        String code = text(j, "orderCode"), from = text(j, "createTime"), to = text(j, "createTimeEnd");
        String start = from == null ? null : from.length() == 10 ? from + " 00:00:00" : from;
        String end = to == null ? null : to.length() == 10 ? to + " 23:59:59" : to;
        List<Order> l = db.orders.stream().filter(o -> (buyer ? o.corpId : o.ownerCorpId) == me.corpId && stateIn(o.state, state)
                        && (cust == null || (buyer ? o.ownerCorpId : o.corpId) == cust) && (g == null || o.goodsId == g)
                        && (b == null || o.brandId == b) && (s == null || o.specId == s) && (r == null || o.gradeId == r)
                        && (dt == null || o.deliveryType == dt) && (code == null || o.orderCode.contains(code))
                        && (start == null || o.createTime.compareTo(start) >= 0) && (end == null || o.createTime.compareTo(end) <= 0))
                .sorted(Comparator.comparing((Order o) -> o.createTime).thenComparingInt(o -> o.id).reversed())
                .collect(Collectors.toList());
        JsonObject p = page(l, j, o -> orderJson(o, me));
        if (cust != null) p.add("otherData", obj("validBalance", db.validBalance(me.corpId, cust)));
        return ok(p);
    }

    /** Tab filters: 10 all, 0 waiting for review, 11 to sign (1-3), 12 in progress (4-6), 7 done. */
    private static boolean stateIn(int state, int filter) {
        switch (filter) {
            case 10: return true;
            case 11: return state >= 1 && state <= 3;
            case 12: return state >= 4 && state <= 6;
            default: return state == filter;
        }
    }

    private JsonObject orderJson(Order o, User me) {
        JsonObject r = gson.toJsonTree(o).getAsJsonObject();
        r.remove("dsOrderList");
        r.addProperty("validBalance", db.validBalance(me.corpId, me.corpId == o.corpId ? o.ownerCorpId : o.corpId));
        return r;
    }

    private JsonObject orderDetail(JsonObject j) {
        User me = auth(j);
        return ok(orderJson(contractOrder(me, num(j, "contractOrderId", 0)), me));
    }

    /** The order of the contract order id, if the caller's company is its buyer or seller. */
    private Order contractOrder(User me, int contractOrderId) {
        Order o = Store.byId(db.orders, x -> x.contractOrderId, contractOrderId);
        return partyOrder(me, o == null ? 0 : o.id);
    }

    /** The order if the caller's company is its buyer or seller. */
    private Order partyOrder(User me, int id) {
        Order o = db.order(id);
        if (o == null) throw new Fail(404, "订单不存在");
        if (o.corpId != me.corpId && o.ownerCorpId != me.corpId) throw new Fail(403, "无权操作该订单");
        return o;
    }

    private JsonObject orderRemove(JsonObject j) {
        User me = auth(j);
        Order o = partyOrder(me, num(j, "id", 0));
        if (o.state > 3) throw new Fail(400, "当前订单状态不能取消");
        o.state = 8;
        Listing l = o.orderType == 1 ? db.sale(o.goodsPublishId) : null;
        if (l != null && l.num != null) l.num = Store.round(l.num + o.num, 3);
        return res(200, "订单已取消", null);
    }

    /** Signs the contract for the caller's side after checking the SMS code; both sides signed = waiting for delivery. */
    private JsonObject orderSign(JsonObject j) {
        User me = auth(j);
        Order o = contractOrder(me, num(j, "id", 0));
        Integer oid = id(j, "orderId");
        if (oid != null && oid != o.id) throw new Fail(400, "合同与订单不符");
        if (o.state < 1 || o.state > 3) throw new Fail(400, "当前订单状态不能签订合同");
        boolean buyer = o.corpId == me.corpId;
        if ((buyer ? o.asignstate : o.bsignstate) == 1) throw new Fail(400, "您已签署该合同");
        String phone = text(j, "phone") != null ? text(j, "phone") : me.phone;
        checkCode(phone, str(j, "code"));
        db.sms.remove(phone);
        if (buyer) o.asignstate = 1; else o.bsignstate = 1;
        if (o.asignstate == 1 && o.bsignstate == 1) {
            o.state = 4;
            o.contractState = 1;
        } else {
            o.state = 2;
        }
        return res(200, "签署成功", null);
    }

    private JsonObject customers(JsonObject j) {
        User me = auth(j);
        List<Customer> l = db.customers.stream().filter(c -> c.corpId == me.corpId).collect(Collectors.toList());
        return ok(page(l, j, c -> obj("name", db.corpName(c.customerCorpId), "sysCorpId", c.customerCorpId)));
    }

    // ---- deliveries --------------------------------------------------------------------------

    private JsonObject initPageParam(JsonObject j) {
        User me = auth(j);
        Order o = partyOrder(me, num(j, "orderId", 0));
        boolean buyer = o.corpId == me.corpId;
        JsonObject d = obj("currentSysDate", Store.today(), "customerUid", buyer ? o.ownerUserId : o.userId,
                "customerName", buyer ? o.cername2 : o.cername, "cername", db.corpName(me.corpId), "deliveryType", o.deliveryType,
                "goodsName", o.goodsName, "specName", o.specName, "gradeName", o.gradeName, "contractNo", o.contractCode,
                "erpContractNo", o.erpContractNo);
        if (o.erpId != null) {
            d.addProperty("erpString", o.erpId);
            d.addProperty("cinventoryId", "INV" + o.specId);
            d.addProperty("ccheckstate_bid", String.valueOf(o.gradeId));
            JsonArray grades = new JsonArray(), ds = new JsonArray();
            Node g = Store.node(db.catalogue, o.goodsId), b = g == null ? null : Store.node(g.children, o.brandId),
                    s = b == null ? null : Store.node(b.children, o.specId);
            int rn = 1;
            for (Node n : s == null ? List.<Node>of() : s.children)
                grades.add(obj("rn", rn++, "ccheckstatename", n.name, "ccheckstatecode", "G" + n.id,
                        "ccheckstateid", String.valueOf(n.id), "ccheckstate_bid", String.valueOf(n.id)));
            if (o.dsOrderList != null) for (DsOrder x : o.dsOrderList)
                ds.add(obj("orderNo", x.orderNo, "preloadNumber", x.preloadNumber, "materielName", o.goodsName + " " + o.specName,
                        "deliverUnitName", o.cername2, "receiveUnitName", o.cername, "businessType", "销售"));
            d.add("showGradeList", grades);
            d.add("dsOrderList", ds);
        }
        return ok(d);
    }

    /** Creates the delivery record, lowers the order's remaining quantity and remembers the drivers. */
    private JsonObject deliveryInsert(JsonObject j) {
        User me = auth(j);
        Order o = partyOrder(me, num(j, "orderId", 0));
        if (o.state < 4 || o.state > 6 || o.contractState == 7 || o.contractState == 8) throw new Fail(400, "当前订单状态不能提货");
        JsonArray info = j.has("detailInfo") && j.get("detailInfo").isJsonArray() ? j.getAsJsonArray("detailInfo") : new JsonArray();
        if (info.size() == 0) throw new Fail(400, "请添加司机信息");
        String erpOrderNo = text(j, "erpOrderNo");
        if (o.dsOrderList != null && !o.dsOrderList.isEmpty()
                && o.dsOrderList.stream().noneMatch(x -> x.orderNo.equals(erpOrderNo))) throw new Fail(400, "请选择订单编号");
        Delivery d = new Delivery();
        d.id = Store.nextId(db.deliveries, x -> x.id);
        int rowId = db.deliveries.stream().flatMap(x -> x.rows.stream()).mapToInt(r -> r.id).max().orElse(0) + 1;
        d.createTime = Store.now();
        for (JsonElement e : info) {
            Row r = gson.fromJson(e, Row.class);
            if (r.deliveryNum <= 0) throw new Fail(400, "提货数量必须大于0");
            if (r.driverCarNo == null || r.driverCarNo.trim().isEmpty()) throw new Fail(400, "请填写车牌号");
            r.id = rowId++;
            r.createTime = d.createTime;
            r.auditState = o.erpId == null ? 1 : 0;
            d.rows.add(r);
        }
        double sum = Store.round(d.rows.stream().mapToDouble(r -> r.deliveryNum).sum(), 3);
        if (sum > o.leftDeliveryNum + 1e-6) throw new Fail(400, "提货数量超过剩余可提数量" + o.leftDeliveryNum + "吨");
        d.orderId = o.id;
        d.deliveryNo = "TH" + Store.today().replace("-", "") + String.format("%04d", d.id);
        d.deliveryDate = text(j, "deliveryDate") != null ? text(j, "deliveryDate") : Store.today();
        d.state = 1;
        d.flagButton = num(j, "flagButton", 0);
        d.erpOrderNo = erpOrderNo;
        d.gradeName = text(j, "gradeName");
        d.corpNameTransfer = str(j, "corpNameTransfer");
        d.corpNameAssign = str(j, "corpNameAssign");
        db.deliveries.add(d);
        for (Row r : d.rows) {
            if ("转货权".equals(r.driverCarNo)) continue;
            Driver v = db.drivers.stream().filter(x -> x.driverCarNo.equalsIgnoreCase(r.driverCarNo.trim())).findFirst().orElse(null);
            if (v == null) db.drivers.add(v = new Driver());
            v.driverCarNo = r.driverCarNo.trim();
            v.driverName = r.driverName;
            v.driverPhone = r.driverPhone;
            v.driverIdCard = r.driverIdCard;
        }
        o.state = 5;
        return res(200, "提交成功", null);
    }

    private JsonObject driverInfo(JsonObject j) {
        auth(j);
        String plate = text(j, "driverCarNo");
        if (plate == null) throw new Fail(400, "请输入车牌号码");
        Driver d = db.drivers.stream().filter(x -> x.driverCarNo.equalsIgnoreCase(plate)).findFirst().orElse(null);
        if (d == null) throw new Fail(404, "未找到该车牌号的司机信息");
        return ok(obj("driverName", d.driverName, "driverIdCard", d.driverIdCard, "driverPhone", d.driverPhone));
    }

    private JsonObject listOfMine(JsonObject j) {
        User me = auth(j);
        Order o = partyOrder(me, num(j, "orderId", 0));
        List<Delivery> l = db.deliveries.stream().filter(d -> d.orderId == o.id)
                .sorted(Comparator.comparingInt((Delivery d) -> d.id).reversed()).collect(Collectors.toList());
        return ok(obj("normalSpecialProductType", 0, "list", page(l, j, d -> {
            JsonObject r = obj("id", d.id, "deliveryNo", d.deliveryNo, "deliveryDate", d.deliveryDate, "deliveryNum", d.deliveryNum,
                    "state", d.state, "showStateCn", d.state == 2 ? "已收货" : "待收货",
                    "showReceiveFlag", d.state == 1 && o.corpId == me.corpId ? 1 : 0, "transferRightFlag", d.flagButton == 1,
                    "orderState", o.state, "orderOwnerCorpId", o.ownerCorpId, "changeState", 0,
                    "signStateDelivery", d.signed ? 1 : 0, "showPDForTFFFlag", d.signed ? 1 : 0,
                    "signPathDelivery", signPath(d), "signPathShowFileDelivery", signPath(d));
            if (o.erpId != null) {
                Map<Integer, Integer> n = new LinkedHashMap<>();
                for (Row x : d.rows) n.merge(x.auditState, 1, Integer::sum);
                JsonArray flags = new JsonArray();
                n.forEach((k, v) -> flags.add(obj("actFlag", k, "actFlagName", ACT_FLAGS[Math.min(k, 2)], "n", v)));
                r.add("erpActFlagCountList", flags);
            }
            return r;
        })));
    }

    /** The path of the signed delivery note (a PDF), for signed records only. */
    static String signPath(Delivery d) { return d.signed ? "/delivery/sign/" + d.id + ".pdf" : null; }

    private JsonObject deliveryById(JsonObject j) {
        User me = auth(j);
        Delivery d = db.delivery(num(j, "id", 0));
        if (d == null) throw new Fail(404, "提货记录不存在");
        Order o = partyOrder(me, d.orderId);
        JsonArray rows = new JsonArray();
        for (Row r : d.rows)
            rows.add(obj("id", r.id, "driverCarNo", r.driverCarNo, "driverName", r.driverName, "driverPhone", r.driverPhone,
                    "driverIdCard", r.driverIdCard, "deliveryNum", r.deliveryNum, "auditState", r.auditState,
                    "createTime", r.createTime != null ? r.createTime : d.createTime));
        return ok(obj("id", d.id, "orderId", o.id, "deliveryDate", d.deliveryDate, "saleCorpName", o.cername2,
                "purchaseCorpName", o.cername, "contractNo", o.contractCode,
                "erpContractNo", o.erpContractNo != null ? o.erpContractNo : o.contractCode, "goodsName", o.goodsName,
                "brandName", o.brandName, "specName", o.specName, "warehouseName", o.warehouseCn, "listOrderDeliveryInfo", rows));
    }

    /** The buyer confirms receipt; an order fully delivered and received is done (state 7). */
    private JsonObject receipt(JsonObject j) {
        User me = auth(j);
        Delivery d = db.delivery(num(j, "deliveryId", 0));
        if (d == null) throw new Fail(404, "提货记录不存在");
        Order o = partyOrder(me, d.orderId);
        if (o.corpId != me.corpId) throw new Fail(403, "只有买方可以确认收货");
        if (d.state == 2) throw new Fail(400, "该提货单已确认收货");
        d.state = 2;
        if (o.leftDeliveryNum <= 1e-9 && db.deliveries.stream().noneMatch(x -> x.orderId == o.id && x.state != 2)) o.state = 7;
        return res(200, "确认收货成功", null);
    }

    // ---- files, news, feedback, version ------------------------------------------------------

    JsonObject upload(Map<String, String> query, List<Part> parts) {
        User me = session(query.containsKey("appUserId") && query.get("appUserId").matches("-?\\d+")
                ? Integer.valueOf(query.get("appUserId")) : null, query.get("appPhoneSid"));
        JsonArray data = new JsonArray();
        for (Part p : parts) {
            if (p.filename() == null || p.filename().isEmpty()) continue;
            UpFile f = new UpFile();
            f.fileCode = String.format("F%05d", db.files.size() + 1);
            f.fileName = p.filename();
            f.contentType = p.contentType();
            f.bytes = p.data();
            f.userId = me.id;
            db.files.put(f.fileCode, f);
            int dot = f.fileName.lastIndexOf('.');
            data.add(obj("fileCode", f.fileCode, "fileName", f.fileName, "fileSize", f.bytes.length, "userId", me.id,
                    "fileType", dot < 0 ? "" : f.fileName.substring(dot + 1).toLowerCase(),
                    "filePath", Store.HOST + "/files/" + f.fileCode + "/"
                            + URLEncoder.encode(f.fileName, StandardCharsets.UTF_8).replace("+", "%20")));
        }
        if (data.size() == 0) throw new Fail(400, "请选择要上传的文件");
        return ok(data);
    }

    private JsonObject newsList(JsonObject j) {
        auth(j);
        boolean banner = num(j, "showBanner", 0) == 1;
        List<News> l = db.news.stream().filter(n -> n.state && (!banner || n.showBanner))
                .sorted(Comparator.comparing((News n) -> n.createTime).reversed()).collect(Collectors.toList());
        return ok(page(l, j, n -> {
            JsonObject r = gson.toJsonTree(n).getAsJsonObject();
            r.remove("content");
            return r;
        }));
    }

    private JsonObject newsById(JsonObject j) {
        auth(j);
        News n = db.news(num(j, "id", 0));
        if (n == null || !n.state) throw new Fail(404, "资讯不存在");
        return ok(n);
    }

    private JsonObject feedbackSave(JsonObject j) {
        User me = auth(j);
        String memo = text(j, "memo");
        int type = num(j, "infoType", 0);
        if (memo == null) throw new Fail(400, "请输入您的意见反馈");
        if (db.feedbackTypes.stream().noneMatch(t -> t.id == type)) throw new Fail(400, "请选择意见类型");
        Feedback f = new Feedback();
        f.id = Store.nextId(db.feedback, x -> x.id);
        f.userId = me.id;
        f.infoType = type;
        f.memo = memo;
        f.createTime = Store.now();
        db.feedback.add(f);
        return res(200, "提交成功", null);
    }

    private JsonObject version() {
        JsonObject v = gson.toJsonTree(db.version).getAsJsonObject();
        String url = db.version.appUrl;
        if (url != null && !url.startsWith("http")) v.addProperty("appUrl", Store.HOST + url);
        return ok(v);
    }

    // ---- sessions, codes and helpers ---------------------------------------------------------

    private User auth(JsonObject j) { return session(num(j, "appUserId", null), str(j, "appPhoneSid")); }

    /** The caller when the pair is the user's current session, else -99. */
    private User session(Integer userId, String sid) {
        String current = userId == null ? null : db.sessions.get(userId);
        if (current == null) throw new Fail(-99, "请先登录");
        if (!current.equals(sid)) throw new Fail(-99, "您的账号已在其他设备登录，请重新登录");
        return db.user(userId);
    }

    /** Calls that also work without a login: no user id (or 0) is anonymous, a stale pair is -99. */
    private User optionalAuth(JsonObject j) {
        Integer id = num(j, "appUserId", null);
        return id == null || id == 0 ? null : auth(j);
    }

    private void checkCode(String phone, String code) {
        Sms s = phone == null ? null : db.sms.get(phone);
        if (code == null || code.trim().isEmpty()) throw new Fail(400, "请输入验证码");
        if (s == null || s.expires < System.currentTimeMillis() || !s.code.equals(code.trim())) throw new Fail(400, "验证码错误或已过期");
    }

    private User userByPhone(String phone) {
        return phone == null ? null : db.users.stream().filter(u -> phone.equals(u.phone)).findFirst().orElse(null);
    }

    private JsonArray users(Predicate<User> which, Function<User, JsonObject> row) {
        JsonArray a = new JsonArray();
        db.users.stream().filter(which).forEach(u -> a.add(row.apply(u)));
        return a;
    }

    /** {totalCount, records}: page pageNo (from 1) of pageSize rows; pageSize 0 = all. */
    private static <T> JsonObject page(List<T> all, JsonObject j, Function<T, JsonElement> row) {
        int no = Math.max(1, num(j, "pageNo", 1)), size = num(j, "pageSize", 0);
        int from = size <= 0 ? 0 : (no - 1) * size, to = size <= 0 ? all.size() : Math.min(all.size(), from + size);
        JsonArray records = new JsonArray();
        for (int k = from; k < to; k++) records.add(row.apply(all.get(k)));
        return obj("totalCount", all.size(), "records", records);
    }

    JsonObject ok(Object data) { return res(200, "操作成功", data); }

    JsonObject res(int code, String message, Object data) {
        JsonObject r = obj("code", code, "success", code == 200, "message", message);
        if (data != null) r.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        return r;
    }

    /** A JSON object of key/value pairs; null values are left out. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            String key = (String) kv[k];
            if (v instanceof Number) o.addProperty(key, (Number) v);
            else if (v instanceof Boolean) o.addProperty(key, (Boolean) v);
            else if (v instanceof String) o.addProperty(key, (String) v);
            else if (v instanceof JsonElement) o.add(key, (JsonElement) v);
        }
        return o;
    }

    private static String str(JsonObject j, String k) {
        JsonElement e = j.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A string value, null when absent or blank. */
    private static String text(JsonObject j, String k) {
        String s = str(j, k);
        return s == null || s.trim().isEmpty() ? null : s.trim();
    }

    private static Double dbl(JsonObject j, String k) {
        String s = text(j, k);
        return s == null ? null : Double.valueOf(s);
    }

    private static Integer num(JsonObject j, String k, Integer def) {
        Double d = dbl(j, k);
        return d == null ? def : Integer.valueOf(d.intValue());
    }

    /** An id filter: absent, 0 or negative = no filter. */
    private static Integer id(JsonObject j, String k) {
        Integer v = num(j, k, null);
        return v == null || v <= 0 ? null : v;
    }
}
