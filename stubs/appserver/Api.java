/*
 * Answers the app's calls from in-memory tables seeded from seed.json. call picks a handler by the
 * last path segment; a segment that is not registered gives null. Every handler builds a fresh
 * {bizSucc, errMsg, ...} object through ok or fail, and lists are cut into pages of 10 by page.
 * Writes such as feedback, users, orders and addresses change the live rows, so later reads, and
 * find in tests, see them. call, find, upload and the HTML page method are synchronized on the
 * instance. Seeded file names are replaced by URLs under base, and their bytes are kept in files.
 */
package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Part of the replacement server (see {@link AppServer}): the app's data, kept in memory and seeded
 * from seed.json, and one method per call. Lists page by 10; writes change what later reads
 * return. Every answer is {bizSucc, errMsg, ...}; no value is null.
 */
public final class Api {
    static final int PAGE_SIZE = 10;
    /** The server's own fields of a product, which the app is not sent. */
    private static final String[] GOODS_SERVER_KEYS = {"imgList", "type"};
    final String base;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final JsonObject seed;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, Function<Map<String, String>, JsonObject>> calls = new HashMap<>();
    private final Random random = new Random();
    private long nextId = 10000;

    Api(String base) {
        this.base = base;
        try (InputStream in = Api.class.getResourceAsStream("seed.json")) {
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        linkFiles(seed);
        for (String table : new String[]{"goods", "vehicles", "news", "users", "agents", "orders", "addresses", "trainTypes",
                "courses", "learning", "questions", "answers", "messages", "feedback"}) {
            List<JsonObject> rows = Collections.synchronizedList(new ArrayList<JsonObject>());
            if (seed.has(table)) {
                for (JsonElement row : seed.getAsJsonArray(table)) {
                    rows.add(row.getAsJsonObject());
                }
            }
            tables.put(table, rows);
        }
        register();
    }

    // ---------------------------------------------------------------- plumbing

    /** The answer to a call, or null for an unknown path. */
    synchronized JsonObject call(String path, Map<String, String> p) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        Function<Map<String, String>, JsonObject> call = calls.get(name);
        return call == null ? null : call.apply(p);
    }

    /** The code that smsSend.do last sent to the phone, as the SMS gateway printed it. */
    public String smsCode(String cell) {
        return smsCodes.get(cell);
    }

    /** The first record of the table (e.g. "agents", "feedback") whose key has the value, or null. */
    public synchronized JsonObject find(String table, String key, String value) {
        return row(table, key, value);
    }

    public byte[] file(String name) {
        return files.get(name);
    }

    static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("bizSucc", true);
        answer.addProperty("errMsg", "");
        return answer;
    }

    static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("bizSucc", false);
        answer.addProperty("errMsg", message);
        return answer;
    }

    /** Seeded picture and package names become files of the store, and fields their URLs. */
    private void linkFiles(JsonElement element) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                JsonElement value = field.getValue();
                if (value.isJsonPrimitive() && isFileName(value.getAsString())) {
                    field.setValue(new JsonPrimitive(store(value.getAsString(), placeholder(value.getAsString()))));
                } else {
                    linkFiles(value);
                }
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                JsonElement value = array.get(i);
                if (value.isJsonPrimitive() && isFileName(value.getAsString())) {
                    array.set(i, new JsonPrimitive(store(value.getAsString(), placeholder(value.getAsString()))));
                } else {
                    linkFiles(value);
                }
            }
        }
    }

    private static boolean isFileName(String value) {
        return value.matches("[\\w.-]+\\.(png|mp4|apk)");
    }

    private static byte[] placeholder(String name) {
        return name.endsWith(".png") ? Png.solid(0xFF000000 | (name.hashCode() & 0xFFFFFF), 96, 96)
                : ("placeholder " + name).getBytes(StandardCharsets.UTF_8);
    }

    private String store(String name, byte[] content) {
        files.put(name, content);
        return base + "/files/" + name;
    }

    private String newId() {
        return String.valueOf(++nextId);
    }

    private List<JsonObject> rows(String table, Predicate<JsonObject> filter) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : tables.get(table)) {
            if (filter.test(row)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private JsonObject row(String table, String key, String value) {
        List<JsonObject> rows = rows(table, r -> value != null && value.equals(str(r, key)));
        return rows.isEmpty() ? null : rows.get(0);
    }

    static String str(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : "";
    }

    /** Page number n (from 1) of the rows, 10 a page. */
    static JsonArray page(List<JsonObject> rows, String pageNo) {
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(pageNo));
        } catch (NumberFormatException | NullPointerException e) {
            // first page
        }
        JsonArray array = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
            array.add(rows.get(i).deepCopy());
        }
        return array;
    }

    private static void newestFirst(List<JsonObject> rows, String key) {
        rows.sort(Comparator.comparingLong((JsonObject r) -> r.has(key) ? r.get(key).getAsLong() : 0).reversed());
    }

    private static JsonObject without(JsonObject row, String... keys) {
        JsonObject copy = row.deepCopy();
        for (String key : keys) {
            copy.remove(key);
        }
        return copy;
    }

    private JsonObject user(Map<String, String> p) {
        return row("users", "userId", p.get("userId"));
    }

    private JsonObject product(String productId) {
        JsonObject goods = row("goods", "productId", productId);
        return goods == null ? null : without(goods, GOODS_SERVER_KEYS);
    }

    /** An order page; an empty one is null, as the app's order lists expect. */
    private JsonElement orderRows(List<JsonObject> orders, String pageNo) {
        newestFirst(orders, "updateTime");
        JsonArray lst = new JsonArray();
        for (JsonElement order : page(orders, pageNo)) {
            JsonObject item = new JsonObject();
            item.add("order", order);
            JsonObject product = product(str(order.getAsJsonObject(), "prodId"));
            item.add("product", product == null ? new JsonObject() : product);
            lst.add(item);
        }
        return lst.size() == 0 ? JsonNull.INSTANCE : lst;
    }

    // ---------------------------------------------------------------- calls

    private void register() {
        calls.put("selectbanner.do", p -> {
            JsonObject answer = ok();
            JsonArray images = new JsonArray();
            for (JsonElement url : seed.getAsJsonArray("banners")) {
                JsonObject image = new JsonObject();
                image.add("imgUrl", url);
                images.add(image);
            }
            answer.add("imglist", images);
            return answer;
        });
        calls.put("selectGoodLst.do", p -> {
            String keyword = p.get("keyword");
            List<JsonObject> goods = rows("goods", g -> keyword != null
                    ? (str(g, "productName") + str(g, "articleCode") + str(g, "model") + str(g, "spec")).toLowerCase().contains(keyword.toLowerCase())
                    : str(g, "type").equals(p.containsKey("type") ? p.get("type") : "0"));
            JsonObject answer = ok();
            answer.add("lst", strip(page(goods, p.get("pageNo"))));
            return answer;
        });
        calls.put("selectGoodLstByVin.do", p -> {
            JsonObject vehicle = vehicle(p);
            JsonObject answer = ok();
            List<JsonObject> goods = new ArrayList<>();
            if (vehicle != null) {
                answer.add("vehicleType", without(vehicle, "goods", "vin"));
                for (JsonElement id : vehicle.getAsJsonArray("goods")) {
                    goods.add(row("goods", "productId", id.getAsString()));
                }
            }
            answer.add("lst", strip(page(goods, p.get("pageNo"))));
            return answer;
        });
        calls.put("selectVehicleLstByVin.do", p -> {
            String text = (p.containsKey("vin") ? p.get("vin") : p.get("vehicleTypeId")).toUpperCase();
            JsonArray list = new JsonArray();
            for (JsonObject v : rows("vehicles", v -> (str(v, "vin") + " " + str(v, "vehicleId") + " " + str(v, "describe")).toUpperCase().contains(text))) {
                list.add(without(v, "goods", "vin"));
            }
            JsonObject answer = ok();
            answer.add("vehicleTypeList", list);
            return answer;
        });
        calls.put("selectGoods.do", p -> {
            JsonObject goods = row("goods", "productId", p.get("productId"));
            if (goods == null) {
                return fail("产品不存在");
            }
            JsonObject answer = ok();
            answer.add("productDO", product(p.get("productId")));
            JsonArray images = new JsonArray();
            for (JsonElement url : goods.getAsJsonArray("imgList")) {
                JsonObject image = new JsonObject();
                image.add("imgUrl", url);
                images.add(image);
            }
            answer.add("imgList", images);
            return answer;
        });
        calls.put("selectPriductByArticleCode.do", p -> {
            JsonObject goods = row("goods", "articleCode", p.get("articleCode"));
            JsonObject answer = ok();
            if (goods != null) {
                answer.add("productDO", product(str(goods, "productId")));
            }
            return answer;
        });
        calls.put("insertProductFeedback.do", p -> {
            if (!p.containsKey("type")) {
                return fail("请选择问题类型");
            }
            JsonObject feedback = new Gson().toJsonTree(p).getAsJsonObject();
            feedback.addProperty("id", newId());
            tables.get("feedback").add(feedback);
            return ok();
        });
        calls.put("getnews.do", p -> {
            List<JsonObject> news = rows("news", n -> true);
            newestFirst(news, "createTime");
            JsonObject answer = ok();
            answer.add("lst", page(news, p.get("page")));
            return answer;
        });
        calls.put("getNewsContent.do", p -> {
            JsonObject news = row("news", "newsId", p.get("id"));
            if (news == null) {
                return fail("资讯不存在");
            }
            news.addProperty("readCount", String.valueOf(Integer.parseInt(str(news, "readCount")) + 1));
            JsonObject answer = ok();
            answer.add("newsInfo", news.deepCopy());
            return answer;
        });
        userCalls();
        orderCalls();
        courseCalls();
        questionCalls();
        calls.put("selectAgentVersion.do", p -> {
            JsonObject answer = ok();
            answer.add("zcVersioninfo", seed.getAsJsonObject("version").deepCopy());
            return answer;
        });
        calls.put("queryBrand", p -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("status", 200);
            answer.addProperty("msg", "ok");
            answer.add("data", seed.getAsJsonObject("brands").deepCopy());
            return answer;
        });
    }

    /** The vehicle of the VIN (17 characters, any case) or of the model code. */
    private JsonObject vehicle(Map<String, String> p) {
        if (p.containsKey("vin")) {
            List<JsonObject> found = rows("vehicles", v -> str(v, "vin").equalsIgnoreCase(p.get("vin").trim()));
            return found.isEmpty() ? null : found.get(0);
        }
        return row("vehicles", "vehicleId", p.get("vehicleTypeId"));
    }

    private static JsonArray strip(JsonArray goods) {
        for (JsonElement g : goods) {
            for (String key : GOODS_SERVER_KEYS) {
                g.getAsJsonObject().remove(key);
            }
        }
        return goods;
    }

    private void userCalls() {
        calls.put("smsSend.do", p -> {
            String cell = p.get("cell");
            if (cell == null || !cell.matches("1\\d{10}")) {
                return fail("手机号格式不正确");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(cell, code);
            System.out.println("SMS to " + cell + ": 验证码 " + code);
            return ok();
        });
        calls.put("userRegister.do", p -> {
            String cell = p.get("cell");
            if (cell == null || !p.getOrDefault("checkCode", "").equals(smsCodes.get(cell))) {
                return fail("验证码错误");
            }
            if (row("users", "cell", cell) != null) {
                return fail("该手机号已注册");
            }
            smsCodes.remove(cell);
            JsonObject user = new JsonObject();
            String id = newId();
            user.addProperty("userId", id);
            user.addProperty("cell", cell);
            user.addProperty("password", p.get("password"));
            user.addProperty("userName", "");
            user.addProperty("userLevel", "注册用户");
            user.addProperty("userCode", "ZC" + id);
            user.addProperty("status", 0);
            user.addProperty("headPicUrl", "");
            user.addProperty("inviterId", "");
            user.addProperty("isAgent", 0);
            tables.get("users").add(user);
            return userInfo(user);
        });
        calls.put("userLogin.do", p -> {
            JsonObject user = row("users", "cell", p.get("cell"));
            if (user == null || !str(user, "password").equals(p.get("password"))) {
                return fail("手机号或密码错误");
            }
            return userInfo(user);
        });
        calls.put("updatePassword.do", p -> {
            JsonObject user = user(p);
            if (user == null) {
                return fail("用户不存在");
            }
            if (!str(user, "password").equals(p.get("oldPassword"))) {
                return fail("原密码错误");
            }
            user.addProperty("password", p.get("password"));
            return ok();
        });
        calls.put("selectUserInfoByUserId.do", p -> {
            JsonObject user = user(p);
            return user == null ? fail("用户不存在") : userInfo(user);
        });
        calls.put("updateUserHeadUrlByUserId.do", p -> {
            JsonObject user = user(p);
            if (user == null) {
                return fail("用户不存在");
            }
            user.addProperty("headPicUrl", p.get("headPicUrl"));
            return ok();
        });
        calls.put("updateUserIdentity.do", p -> {
            JsonObject user = user(p);
            if (user == null) {
                return fail("用户不存在");
            }
            for (String key : new String[]{"realName", "idCard", "cardImgOne", "cardImgTwo"}) {
                user.addProperty(key, p.getOrDefault(key, ""));
            }
            user.addProperty("status", 2);
            return ok();
        });
        calls.put("selectUserTeamInfo.do", p -> {
            JsonArray lst = new JsonArray();
            for (JsonElement row : page(rows("users", u -> str(u, "inviterId").equals(p.get("userId")) && !str(u, "inviterId").isEmpty()), p.get("pageNo"))) {
                JsonObject member = row.getAsJsonObject();
                JsonObject agent = row("agents", "userId", str(member, "userId"));
                JsonObject item = new JsonObject();
                item.addProperty("userId", str(member, "userId"));
                item.addProperty("agentName", agent != null ? str(agent, "comName") : str(member, "userName"));
                item.addProperty("headPicUrl", str(member, "headPicUrl"));
                lst.add(item);
            }
            JsonObject answer = ok();
            answer.add("lst", lst);
            return answer;
        });
        calls.put("selectAgentDetail.do", p -> {
            JsonObject agent = row("agents", "userId", p.get("userId"));
            if (agent == null) {
                return fail("该用户还未认证");
            }
            JsonObject answer = ok();
            answer.add("zcAgentMerchantDO", agent.deepCopy());
            return answer;
        });
        calls.put("agentRegister.do", p -> {
            JsonObject user = user(p);
            if (user == null) {
                return fail("用户不存在");
            }
            JsonObject inviter = row("users", "userCode", p.get("pollCode"));
            if (inviter == null) {
                return fail("邀请码不存在");
            }
            JsonObject agent = row("agents", "userId", p.get("userId"));
            if (agent == null) {
                agent = new JsonObject();
                tables.get("agents").add(agent);
            }
            for (String key : new String[]{"userId", "comName", "comAddress", "contactUser", "contactCell", "introduction", "shopImg",
                    "certificateImg", "longitude", "latitude", "province", "city", "area", "address"}) {
                agent.addProperty(key, p.getOrDefault(key, ""));
            }
            agent.addProperty("createTime", System.currentTimeMillis());
            user.addProperty("inviterId", str(inviter, "userId"));
            user.addProperty("isAgent", 1);
            return ok();
        });
        calls.put("selectUserAddress.do", p -> {
            List<JsonObject> addresses = rows("addresses", a -> str(a, "userId").equals(p.get("userId")));
            addresses.sort(Comparator.comparingInt((JsonObject a) -> a.get("isDefault").getAsInt()).reversed());
            JsonObject answer = ok();
            answer.add("lst", page(addresses, "1"));
            return answer;
        });
        calls.put("addUserAddress.do", p -> {
            if (user(p) == null) {
                return fail("用户不存在");
            }
            JsonObject address = p.containsKey("id") ? row("addresses", "id", p.get("id")) : null;
            if (address == null) {
                address = new JsonObject();
                address.addProperty("id", newId());
                address.addProperty("isDefault", 0);
                tables.get("addresses").add(address);
            }
            for (String key : new String[]{"userId", "userName", "cell", "provinceName", "cityName", "areaName", "address"}) {
                address.addProperty(key, p.getOrDefault(key, ""));
            }
            if (p.containsKey("isDefault")) {
                boolean isDefault = "1".equals(p.get("isDefault"));
                if (isDefault) {
                    for (JsonObject other : rows("addresses", a -> str(a, "userId").equals(p.get("userId")))) {
                        other.addProperty("isDefault", 0);
                    }
                }
                address.addProperty("isDefault", isDefault ? 1 : 0);
            }
            return ok();
        });
        calls.put("deleteUserAddress.do", p -> {
            JsonObject address = row("addresses", "id", p.get("id"));
            if (address == null || !str(address, "userId").equals(p.get("userId"))) {
                return fail("地址不存在");
            }
            tables.get("addresses").remove(address);
            return ok();
        });
        calls.put("selectUserNews.do", p -> {
            List<JsonObject> messages = rows("messages", m -> str(m, "userId").equals(p.get("userId")));
            newestFirst(messages, "createTime");
            JsonObject answer = ok();
            answer.add("lst", page(messages, p.get("page")));
            return answer;
        });
    }

    /** A user's profile: the user's fields and the dealer's pictures, without the password. */
    private JsonObject userInfo(JsonObject user) {
        JsonObject answer = ok();
        for (Map.Entry<String, JsonElement> field : without(user, "password").entrySet()) {
            answer.add(field.getKey(), field.getValue());
        }
        JsonObject agent = row("agents", "userId", str(user, "userId"));
        answer.addProperty("shopImg", agent == null ? "" : str(agent, "shopImg"));
        answer.addProperty("certificateImg", agent == null ? "" : str(agent, "certificateImg"));
        return answer;
    }

    private void orderCalls() {
        calls.put("selectPageOrderByStatus.do", p -> {
            JsonObject answer = ok();
            answer.add("lst", orderRows(rows("orders", o -> str(o, "userId").equals(p.get("userId")) && str(o, "status").equals(p.get("status"))), p.get("pageNo")));
            return answer;
        });
        calls.put("addShoppingCart.do", p -> {
            if (user(p) == null) {
                return fail("用户不存在");
            }
            if (row("goods", "productId", p.get("prodId")) == null) {
                return fail("产品不存在");
            }
            int count = Math.max(1, Integer.parseInt(p.getOrDefault("orderCount", "1")));
            List<JsonObject> inCart = rows("orders", o -> str(o, "userId").equals(p.get("userId"))
                    && str(o, "prodId").equals(p.get("prodId")) && str(o, "status").equals("购物车"));
            JsonObject order = inCart.isEmpty() ? null : inCart.get(0);
            if (order == null) {
                order = new JsonObject();
                order.addProperty("orderId", newId());
                order.addProperty("prodId", p.get("prodId"));
                order.addProperty("userId", p.get("userId"));
                order.addProperty("status", "购物车");
                order.addProperty("orderCount", 0);
                tables.get("orders").add(order);
            }
            order.addProperty("orderCount", order.get("orderCount").getAsInt() + count);
            order.addProperty("updateTime", System.currentTimeMillis());
            return ok();
        });
        calls.put("submitOrder.do", p -> {
            JsonObject address = row("addresses", "id", p.get("addressId"));
            if (user(p) == null || address == null || !str(address, "userId").equals(p.get("userId"))) {
                return fail("请选择收货地址");
            }
            JsonArray items = new JsonParser().parse(p.getOrDefault("goods", "[]")).getAsJsonArray();
            if (items.size() == 0) {
                return fail("请选择商品");
            }
            for (JsonElement element : items) {
                JsonObject item = element.getAsJsonObject();
                JsonObject order = row("orders", "orderId", str(item, "orderId"));
                if (order == null || !str(order, "userId").equals(p.get("userId")) || !str(order, "status").equals("购物车")) {
                    order = new JsonObject();
                    order.addProperty("orderId", newId());
                    order.addProperty("userId", p.get("userId"));
                    tables.get("orders").add(order);
                }
                order.addProperty("prodId", str(item, "prodId"));
                order.addProperty("orderCount", Math.max(1, item.get("orderCount").getAsInt()));
                order.addProperty("status", "审核中");
                order.addProperty("updateTime", System.currentTimeMillis());
                order.addProperty("consigneeName", str(address, "userName"));
                order.addProperty("consigneeCell", str(address, "cell"));
                order.addProperty("consigneeAddress", str(address, "provinceName") + str(address, "cityName") + str(address, "areaName") + str(address, "address"));
            }
            return ok();
        });
        calls.put("selectExamineOrder.do", p -> {
            JsonObject answer = ok();
            answer.add("lst", orderRows(rows("orders", o -> str(o, "status").equals("审核中") && isTeamMember(str(o, "userId"), p.get("userId"))), p.get("pageNo")));
            return answer;
        });
        calls.put("examineOrder.do", p -> {
            JsonObject order = row("orders", "orderId", p.get("orderId"));
            if (order == null || !str(order, "status").equals("审核中") || !isTeamMember(str(order, "userId"), p.get("userId"))) {
                return fail("无法审核该订单");
            }
            order.addProperty("status", "已通过");
            order.addProperty("examineUserId", p.get("userId"));
            order.addProperty("updateTime", System.currentTimeMillis());
            return ok();
        });
        calls.put("selectHistoryExamineOrder.do", p -> {
            JsonObject answer = ok();
            answer.add("lst", orderRows(rows("orders", o -> str(o, "examineUserId").equals(p.get("userId")) && !str(o, "examineUserId").isEmpty()), p.get("pageNo")));
            return answer;
        });
    }

    private boolean isTeamMember(String memberId, String leaderId) {
        JsonObject member = row("users", "userId", memberId);
        return member != null && leaderId != null && leaderId.equals(str(member, "inviterId"));
    }

    private void courseCalls() {
        calls.put("selectTrainType.do", p -> {
            JsonObject answer = ok();
            answer.add("lst", page(tables.get("trainTypes"), "1"));
            return answer;
        });
        calls.put("selectTrainByType.do", p -> {
            List<JsonObject> courses = rows("courses", c -> str(c, "trainTypeId").equals(p.get("trainTypeId")) && str(c, "status").equals("已发布"));
            newestFirst(courses, "createTime");
            JsonObject answer = ok();
            answer.add("train", page(courses, p.get("page")));
            return answer;
        });
        calls.put("userTraining.do", p -> {
            List<JsonObject> courses = new ArrayList<>();
            String status = p.getOrDefault("status", "3");
            for (JsonObject learning : rows("learning", l -> str(l, "userId").equals(p.get("userId")) && ("3".equals(status) || str(l, "status").equals(status)))) {
                courses.add(row("courses", "id", str(learning, "trainId")));
            }
            JsonObject answer = ok();
            answer.add("train", page(courses, p.get("page")));
            return answer;
        });
        calls.put("selectUserUploadTrain.do", p -> {
            List<JsonObject> courses = rows("courses", c -> str(c, "userId").equals(p.get("userId")) && !str(c, "userId").isEmpty());
            newestFirst(courses, "createTime");
            JsonObject answer = ok();
            answer.add("train", page(courses, p.get("page")));
            return answer;
        });
        calls.put("addTrain.do", p -> {
            if (user(p) == null) {
                return fail("用户不存在");
            }
            if (p.getOrDefault("trainName", "").trim().isEmpty() || p.getOrDefault("trainText", "").trim().isEmpty()) {
                return fail("请填写课程名称和简介");
            }
            JsonObject course = new JsonObject();
            course.addProperty("id", newId());
            course.addProperty("trainTypeId", p.getOrDefault("trainTypeId", ""));
            for (String key : new String[]{"userId", "trainName", "trainText", "imgurl", "trainVideoUrl"}) {
                course.addProperty(key, p.getOrDefault(key, ""));
            }
            course.addProperty("status", "审核中");
            course.addProperty("star", "0");
            course.addProperty("createTime", System.currentTimeMillis());
            tables.get("courses").add(course);
            return ok();
        });
    }

    private void questionCalls() {
        calls.put("addquestion.do", p -> {
            if (user(p) == null) {
                return fail("用户不存在");
            }
            String content = p.getOrDefault("content", "").trim();
            if (content.isEmpty() || content.length() > 300) {
                return fail("问题内容应为1到300字");
            }
            JsonObject question = new JsonObject();
            question.addProperty("questionId", newId());
            question.addProperty("content", content);
            question.addProperty("userId", p.get("userId"));
            question.addProperty("type", p.getOrDefault("type", "0"));
            question.addProperty("status", 1);
            question.addProperty("collectCount", "0");
            question.addProperty("praiseCount", "0");
            question.addProperty("createTime", System.currentTimeMillis());
            tables.get("questions").add(question);
            return ok();
        });
        calls.put("selectUserQuestion.do", p -> {
            List<JsonObject> questions = rows("questions", q -> str(q, "userId").equals(p.get("userId")));
            newestFirst(questions, "createTime");
            JsonObject answer = ok();
            answer.add("lzq", withAsker(page(questions, p.get("page"))));
            return answer;
        });
        calls.put("userRecord.do", p -> {
            List<JsonObject> answers = rows("answers", a -> str(a, "anserUserId").equals(p.get("userId")));
            newestFirst(answers, "createTime");
            JsonArray zqr = page(answers, p.get("page"));
            for (JsonElement a : zqr) {
                JsonObject answerer = row("users", "userId", str(a.getAsJsonObject(), "anserUserId"));
                a.getAsJsonObject().addProperty("userName", answerer == null ? "" : str(answerer, "userName"));
            }
            JsonObject answer = ok();
            answer.add("zqr", zqr);
            return answer;
        });
        calls.put("questionRecord.do", p -> {
            JsonObject question = row("questions", "questionId", p.get("questionId"));
            if (question == null) {
                return fail("问题不存在");
            }
            JsonArray lzq = new JsonArray();
            lzq.add(question.deepCopy());
            List<JsonObject> answers = rows("answers", a -> str(a, "questionId").equals(p.get("questionId")));
            newestFirst(answers, "createTime");
            JsonArray zqr = new JsonArray();
            for (JsonElement a : page(answers, p.get("page"))) {
                JsonObject item = a.getAsJsonObject();
                item.addProperty("content", str(item, "anserContent"));
                item.addProperty("userId", str(item, "anserUserId"));
                zqr.add(item);
            }
            JsonObject answer = ok();
            answer.add("lzq", withAsker(lzq));
            answer.add("zqr", withAsker(zqr));
            return answer;
        });
        calls.put("updateUserNameByUserId.do", p -> {
            if (p.containsKey("anserContent")) {
                return answerQuestion(p);
            }
            JsonObject user = user(p);
            String name = p.getOrDefault("userName", "").trim();
            if (user == null || name.isEmpty()) {
                return fail(user == null ? "用户不存在" : "昵称不能为空");
            }
            user.addProperty("userName", name);
            return ok();
        });
    }

    private JsonObject answerQuestion(Map<String, String> p) {
        JsonObject question = row("questions", "questionId", p.get("questionId"));
        String content = p.get("anserContent").trim();
        if (question == null || row("users", "userId", p.get("anserUserId")) == null) {
            return fail("问题不存在");
        }
        if (content.isEmpty() || question.get("status").getAsInt() == 0) {
            return fail(content.isEmpty() ? "回答不能为空" : "该问题还在审核中");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("answerId", newId());
        answer.addProperty("questionId", p.get("questionId"));
        answer.addProperty("anserUserId", p.get("anserUserId"));
        answer.addProperty("anserContent", content);
        answer.addProperty("status", 1);
        answer.addProperty("createTime", System.currentTimeMillis());
        tables.get("answers").add(answer);
        question.addProperty("status", 2);
        return ok();
    }

    private JsonArray withAsker(JsonArray rows) {
        for (JsonElement r : rows) {
            JsonObject user = row("users", "userId", str(r.getAsJsonObject(), "userId"));
            r.getAsJsonObject().addProperty("userName", user == null ? "" : str(user, "userName"));
            r.getAsJsonObject().addProperty("headPicUrl", user == null ? "" : str(user, "headPicUrl"));
        }
        return rows;
    }

    // ---------------------------------------------------------------- files and pages

    synchronized JsonObject upload(Map<String, byte[]> parts) {
        for (Map.Entry<String, byte[]> part : parts.entrySet()) {
            if (part.getKey().startsWith("file:") && part.getValue().length > 0) {
                String name = part.getKey().substring(5);
                String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
                JsonObject answer = ok();
                answer.addProperty("url", store("upload" + newId() + ext, part.getValue()));
                return answer;
            }
        }
        return fail("没有文件");
    }

    synchronized String page(String path, Map<String, String> p) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
        if (seed.getAsJsonObject("pages").has(name)) {
            html.append(seed.getAsJsonObject("pages").get(name).getAsString());
        } else if (name.equals("webRegisterHtml.html")) {
            JsonObject inviter = row("users", "userCode", p.get("userCode"));
            html.append("<h2>注册总成新能源经销商</h2><p>邀请码：").append(p.getOrDefault("userCode", ""))
                    .append(inviter == null ? "（无效）" : "（" + str(inviter, "userName") + " 邀请）").append("</p>");
        } else if (name.equals("toCarSeries")) {
            html.append("<h2>").append(p.getOrDefault("brand", "")).append("</h2><ul>");
            for (JsonObject v : rows("vehicles", v -> str(v, "brandP").equals(p.get("brand")))) {
                html.append("<li>").append(str(v, "describe")).append("</li>");
            }
            html.append("</ul>");
        } else if (name.equals("toCarInfo")) {
            Map<String, String> query = new HashMap<>();
            query.put("vin", p.getOrDefault("vin", ""));
            JsonObject vehicle = vehicle(query);
            html.append(vehicle == null ? "<p>未找到该车架号的车型</p>" : "<h2>" + str(vehicle, "describe") + "</h2><p>" + str(vehicle, "energyType") + "</p>");
        } else {
            return null;
        }
        return html.append("</body></html>").toString();
    }
}
