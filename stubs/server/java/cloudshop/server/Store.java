/*
 * Replacement server standing in for the cloudshop app's backend (stubs/server): the in-memory data
 * model behind every call, seeded from stubs/server/data.json. What one call writes, the others read.
 */
package cloudshop.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;

/**
 * Users, companies, the goods catalogue, dictionaries, listings, qualifications, quotes, orders,
 * deliveries, drivers, news, feedback and the app version, plus the run-time sessions, SMS codes
 * and uploaded files. Fields named like the app's entity fields are sent to the app as they are;
 * names, texts and amounts are derived from the ids by {@link #refresh()}.
 */
public class Store {

    public static final String HOST = "https://app.shop.example";
    /** Order state (index) to its display state and its text. */
    static final int[] STATE_ZM = {0, 1, 9, 3, 4, 5, 6, 7, 8};
    static final String[] STATE_CN = {"待审核", "待确认", "待签收", "待盖章", "待发货", "待收货", "疑似缺货", "已完成", "交易取消"};

    public static class Corp { public int id; public String name, address; public boolean erpconfiged; }

    /** roleId 1 = company administrator, 2 = sales manager. */
    public static class User {
        public int id, corpId, roleId, sex, userType = 1;
        public String loginName, loginpass, userName, phone, regTime;
        public boolean allowLogin = true;
    }

    /** One catalogue level: goods, then brands, specs and grades as children. */
    public static class Node { public int id; public String name; public List<Node> children = new ArrayList<>(); }

    /** A sale listing (sales hall) or a purchase listing (purchase hall). */
    public static class Listing {
        public int id, userId, corpId, goodsId, brandId, specId, gradeId, goodsType = 1, settlementType, saleArea, deliveryType;
        public Double price, num, numMin;
        public double goodsNum;
        public String goodsName, brandName, specName, gradeName, corpName, settlementTypeStr, settlementCycle,
                deliveryAddress, address, connectMan, connectPhone, publishTime, endDate, deliveryDate, cerMemo;
        /** Purchase listings only: suppliers need an approved qualification to quote. */
        public boolean cerNeed, frameContractFlag;
    }

    /** A supplier's qualification for a purchase listing: state 0 under review, 1 approved, 2 rejected. */
    public static class Qual { public int id, listingId, userId, state; public String memo, createTime; public List<JsonElement> files; }

    public static class Quote { public int id, listingId, userId, orderId; public double price; public String memo, createTime; }

    public static class DsOrder { public String orderNo; public double preloadNumber; }

    /** Buyer side: userId/corpId/cername/userName/phone; seller side: ownerUserId/ownerCorpId/cername2/userName2/phone2. */
    public static class Order {
        public int id, orderType, goodsPublishId, userId, corpId, ownerUserId, ownerCorpId, goodsId, brandId, specId, gradeId,
                deliveryType, settlementType, saleArea, warehouseId, state, stateZm, contractState, contractOrderId,
                asignstate, bsignstate, source = 1, tradeMode = 1, goodsType = 1;
        public double price, num, totalAmount, payedAmount, noPayedAmout, leftPayAmount, leftDeliveryNum;
        public String orderCode, stateCn, createTime, goodsName, brandName, specName, gradeName, cername, userName, phone,
                cername2, userName2, phone2, deliveryAddress, deliveryDate, warehouseCn, settlementTypeStr, contractCode,
                contractPath, erpId, erpContractNo;
        public boolean transferRightFlag, frameContractFlag;
        public List<DsOrder> dsOrderList;
    }

    public static class Row {
        public int id, auditState;
        public double deliveryNum;
        public String driverCarNo, driverName, driverPhone, driverIdCard, createTime, corpNameTransfer, corpNameAssign;
    }

    /** A delivery (pick-up) record of an order: state 1 waiting for receipt, 2 received; flagButton 1 = transfer of goods right. */
    public static class Delivery {
        public int id, orderId, state, flagButton;
        public double deliveryNum;
        public boolean signed;
        public String deliveryNo, deliveryDate, createTime, erpOrderNo, gradeName, corpNameTransfer, corpNameAssign;
        public List<Row> rows = new ArrayList<>();
    }

    public static class Driver { public String driverCarNo, driverName, driverPhone, driverIdCard; }

    /** A company's customer, with the funds balance the customer holds there. */
    public static class Customer { public int corpId, customerCorpId, validBalance; }

    public static class News {
        public int id, userId, systemEnd;
        public String title, keyword, bannerImg, content, createTime, remark, linkAddress;
        public boolean showBanner, state = true;
    }

    public static class FeedType { public int id; public String name; }

    public static class Feedback { public int id, userId, infoType; public String memo, createTime; }

    public static class Version {
        public int id, appType, phoneType, isUpdate;
        public String appVersion, appUrl, updateContent, remark;
        public long createTime;
    }

    public static class Sms { public String code; public long expires; }

    public static class UpFile { public String fileCode, fileName, contentType; public int userId; public byte[] bytes; }

    public List<Corp> corps = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public List<Node> catalogue = new ArrayList<>();
    public JsonObject dicts = new JsonObject();
    public List<Listing> sales = new ArrayList<>(), purchases = new ArrayList<>();
    public List<Qual> quals = new ArrayList<>();
    public List<Quote> quotes = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Delivery> deliveries = new ArrayList<>();
    public List<Driver> drivers = new ArrayList<>();
    public List<Customer> customers = new ArrayList<>();
    public List<News> news = new ArrayList<>();
    public List<FeedType> feedbackTypes = new ArrayList<>();
    public List<Feedback> feedback = new ArrayList<>();
    public Version version = new Version();

    /** userId to the current session id (phonevsid); a new login replaces it. */
    public final transient Map<Integer, String> sessions = new HashMap<>();
    /** phone to the last SMS code made for it. */
    public final transient Map<String, Sms> sms = new HashMap<>();
    /** fileCode to the uploaded file. */
    public final transient Map<String, UpFile> files = new HashMap<>();

    public static Store load(Path file) throws IOException {
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            Store s = new Gson().fromJson(r, Store.class);
            s.refresh();
            return s;
        }
    }

    /** The data file: system property cloudshop.server.data, else stubs/server/data.json in or above the working directory. */
    public static Path dataFile() {
        String p = System.getProperty("cloudshop.server.data");
        if (p != null) return Path.of(p);
        for (Path d = Path.of("").toAbsolutePath(); d != null; d = d.getParent()) {
            Path f = d.resolve("stubs/server/data.json");
            if (Files.isRegularFile(f)) return f;
        }
        throw new IllegalStateException("stubs/server/data.json not found");
    }

    /** Fills the names, texts, amounts and states that follow from the stored ids and records. */
    public void refresh() {
        for (Listing l : sales) fill(l);
        for (Listing l : purchases) {
            fill(l);
            User u = user(l.userId);
            if (l.connectMan == null && u != null) l.connectMan = u.userName;
            if (l.connectPhone == null && u != null) l.connectPhone = u.phone;
        }
        for (Delivery d : deliveries) d.deliveryNum = round(d.rows.stream().mapToDouble(r -> r.deliveryNum).sum(), 3);
        for (News n : news) n.linkAddress = HOST + "/news/" + n.id + ".html";
        for (Order o : orders) derive(o);
    }

    private void fill(Listing l) {
        User u = user(l.userId);
        if (u != null) l.corpId = u.corpId;
        Corp c = corp(l.corpId);
        l.corpName = c == null ? null : c.name;
        if (l.address == null && c != null) l.address = c.address;
        String[] n = names(l.goodsId, l.brandId, l.specId, l.gradeId);
        l.goodsName = n[0]; l.brandName = n[1]; l.specName = n[2]; l.gradeName = n[3];
        l.settlementTypeStr = dict("settlementType", l.settlementType);
        if (l.goodsNum == 0 && l.num != null) l.goodsNum = l.num;
    }

    private void derive(Order o) {
        User b = user(o.userId), s = user(o.ownerUserId);
        if (b != null) { o.corpId = b.corpId; o.userName = b.userName; o.phone = b.phone; }
        if (s != null) { o.ownerCorpId = s.corpId; o.userName2 = s.userName; o.phone2 = s.phone; }
        o.cername = corpName(o.corpId);
        o.cername2 = corpName(o.ownerCorpId);
        String[] n = names(o.goodsId, o.brandId, o.specId, o.gradeId);
        o.goodsName = n[0]; o.brandName = n[1]; o.specName = n[2]; o.gradeName = n[3];
        Listing l = o.orderType == 2 ? purchase(o.goodsPublishId) : sale(o.goodsPublishId);
        if (l != null) {
            if (o.deliveryAddress == null) o.deliveryAddress = l.deliveryAddress;
            if (o.deliveryDate == null) o.deliveryDate = l.deliveryDate;
            if (o.settlementType == 0) o.settlementType = l.settlementType;
            if (o.saleArea == 0) o.saleArea = l.saleArea;
        }
        if (o.warehouseCn == null) o.warehouseCn = o.deliveryAddress;
        o.settlementTypeStr = dict("settlementType", o.settlementType);
        if (o.orderCode == null) o.orderCode = "DD" + digits(o.createTime).substring(0, 8) + String.format("%04d", o.id);
        // contract orders are numbered in their own series, apart from the order ids
        if (o.contractOrderId == 0) o.contractOrderId = Math.max(1000, nextId(orders, x -> x.contractOrderId));
        o.contractCode = "HT" + o.orderCode.substring(2);
        o.contractPath = HOST + "/contract/" + o.id + ".html";
        o.totalAmount = round(o.price * o.num, 2);
        o.noPayedAmout = o.leftPayAmount = round(o.totalAmount - o.payedAmount, 2);
        double delivered = deliveries.stream().filter(d -> d.orderId == o.id).mapToDouble(d -> d.deliveryNum).sum();
        o.leftDeliveryNum = round(Math.max(0, o.num - delivered), 3);
        int st = o.state >= 0 && o.state < STATE_ZM.length ? o.state : 0;
        o.stateZm = STATE_ZM[st];
        o.stateCn = STATE_CN[st];
    }

    /** Goods, brand, spec and grade names of the ids (null where an id is not in the catalogue). */
    public String[] names(int goodsId, int brandId, int specId, int gradeId) {
        Node g = node(catalogue, goodsId), b = g == null ? null : node(g.children, brandId),
                s = b == null ? null : node(b.children, specId), r = s == null ? null : node(s.children, gradeId);
        return new String[]{g == null ? null : g.name, b == null ? null : b.name, s == null ? null : s.name, r == null ? null : r.name};
    }

    public static Node node(List<Node> level, int id) { return level == null ? null : byId(level, n -> n.id, id); }

    /** The text of a dictionary entry, e.g. dict("settlementType", 1). */
    public String dict(String kind, int id) {
        if (dicts == null || !dicts.has(kind) || !dicts.get(kind).isJsonArray()) return null;
        for (JsonElement e : dicts.getAsJsonArray(kind))
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject().get("value").getAsString();
        return null;
    }

    public User user(int id) { return byId(users, u -> u.id, id); }
    public Corp corp(int id) { return byId(corps, c -> c.id, id); }
    public String corpName(int id) { Corp c = corp(id); return c == null ? null : c.name; }
    public Listing sale(int id) { return byId(sales, l -> l.id, id); }
    public Listing purchase(int id) { return byId(purchases, l -> l.id, id); }
    public Order order(int id) { return byId(orders, o -> o.id, id); }
    public Delivery delivery(int id) { return byId(deliveries, d -> d.id, id); }
    public News news(int id) { return byId(news, n -> n.id, id); }

    /** The latest qualification of the user for the purchase listing, or null. */
    public Qual qual(int listingId, int userId) {
        Qual q = null;
        for (Qual x : quals) if (x.listingId == listingId && x.userId == userId) q = x;
        return q;
    }

    public int validBalance(int corpId, int customerCorpId) {
        for (Customer c : customers) if (c.corpId == corpId && c.customerCorpId == customerCorpId) return c.validBalance;
        return 0;
    }

    /** Makes the two companies each other's customer (if they are not yet). */
    public void link(int corpA, int corpB) {
        for (int[] p : new int[][]{{corpA, corpB}, {corpB, corpA}}) {
            if (customers.stream().noneMatch(c -> c.corpId == p[0] && c.customerCorpId == p[1])) {
                Customer c = new Customer();
                c.corpId = p[0];
                c.customerCorpId = p[1];
                customers.add(c);
            }
        }
    }

    public static <T> T byId(List<T> list, ToIntFunction<T> id, int value) {
        for (T t : list) if (id.applyAsInt(t) == value) return t;
        return null;
    }

    public static <T> int nextId(List<T> list, ToIntFunction<T> id) {
        return list.stream().mapToInt(id).max().orElse(0) + 1;
    }

    public static double round(double v, int places) {
        double f = Math.pow(10, places);
        return Math.round(v * f) / f;
    }

    public static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    public static String today() { return now().substring(0, 10); }

    static String digits(String s) { return s == null ? today().replace("-", "") : s.replaceAll("\\D", ""); }
}
