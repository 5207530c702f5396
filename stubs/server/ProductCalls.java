/*
 * Stand-in for the app maker's server (which can't be had), working on in-memory data: a store's
 * products of three kinds (catering "repast", goods, services "reservation"), listed by category
 * and sale state, put on and taken off the shelf, and their stock (per spec where they have specs).
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ProductCalls {

    private static final List<String> INTERNAL = Arrays.asList("shop_id", "kind", "attr_detail", "images");

    private final MerchantServer s;

    private ProductCalls(MerchantServer s) {
        this.s = s;
    }

    static void register(MerchantServer s) {
        ProductCalls calls = new ProductCalls(s);
        s.route("repast/shop_config", c -> MerchantServer.pick(c.store(), "is_to_shop", "is_to_door"));
        s.route("repast/list", c -> calls.list(c, "catering"));
        s.route("goods/list", c -> calls.list(c, "goods"));
        s.route("reservation/list", c -> calls.list(c, "service"));
        s.route("repast/update_status", c -> calls.shelve(c, "catering", "foods_id"));
        s.route("goods/update_status", c -> calls.shelve(c, "goods", "goods_id"));
        s.route("reservation/update_status", c -> calls.shelve(c, "service", "reservation_id"));
        s.route("repast/info", c -> calls.info(calls.product(c, "catering", "foods_id")));
        s.route("goods/info", c -> calls.info(calls.product(c, "goods", "goods_id")));
        s.route("repast/update_stock", c -> calls.updateStock(c, "catering", "foods_id"));
        s.route("goods/update_stock", c -> calls.updateStock(c, "goods", "goods_id"));
    }

    private JSONObject product(MerchantServer.Call c, String kind, String idParam) {
        String id = c.need(idParam, "缺少商品编号");
        for (JSONObject product : s.rows("products", c.store())) {
            if (kind.equals(product.getString("kind")) && id.equals(product.getString("id"))) {
                return product;
            }
        }
        throw new MerchantServer.Refusal("600001", "商品不存在");
    }

    private static List<JSONObject> specs(JSONObject product) {
        List<JSONObject> specs = new ArrayList<>();
        JSONArray array = product.getJSONArray("attr_detail");
        for (int i = 0; array != null && i < array.size(); i++) {
            specs.add(array.getJSONObject(i));
        }
        return specs;
    }

    private static int stock(JSONObject product) {
        List<JSONObject> specs = specs(product);
        if (specs.isEmpty()) {
            return product.getIntValue("stock");
        }
        int stock = 0;
        for (JSONObject spec : specs) {
            stock += spec.getIntValue("stock");
        }
        return stock;
    }

    /** The list filter a product falls in: "1" on sale, "2" sold out (services: waiting), "3" off shelf. */
    private static String state(JSONObject product, String kind) {
        boolean onShelf = "1".equals(product.getString("finish_status"));
        if ("service".equals(kind)) {
            return "1".equals(product.getString("status")) && onShelf ? "1" : "2";
        }
        return !onShelf ? "3" : stock(product) == 0 ? "2" : "1";
    }

    private Object list(MerchantServer.Call c, String kind) {
        String type = c.get("type");
        String name = c.get("name");
        String status = c.get("status");
        int[] counts = new int[4];
        Map<String, List<JSONObject>> groups = new LinkedHashMap<>();
        for (JSONObject product : s.rows("products", c.store())) {
            if (!kind.equals(product.getString("kind")) || "1".equals(type) && !"1".equals(product.getString("is_toshop"))
                    || "2".equals(type) && !"1".equals(product.getString("is_takeout"))) {
                continue;
            }
            String state = state(product, kind);
            counts[0]++;
            counts[Integer.parseInt(state)]++;
            if (product.getString("name").contains(name) && (status.isEmpty() || "0".equals(status) || status.equals(state))) {
                groups.computeIfAbsent(product.getString("category_name"), group -> new ArrayList<>()).add(view(product, kind));
            }
        }
        List<JSONObject> list = new ArrayList<>();
        for (Map.Entry<String, List<JSONObject>> group : groups.entrySet()) {
            JSONObject row = new JSONObject(true);
            row.put("group_name", group.getKey());
            row.put("list", group.getValue());
            list.add(row);
        }
        JSONObject data = new JSONObject(true);
        data.put("all", counts[0]);
        data.put("sale_num", counts[1]);
        data.put("sold_out_num", counts[2]);
        data.put("off_num", counts[3]);
        data.put("list", list);
        return data;
    }

    /** A product row (Product): stock and prices follow its specs where it has any. */
    private JSONObject view(JSONObject product, String kind) {
        JSONObject out = new JSONObject(true);
        for (Map.Entry<String, Object> entry : product.entrySet()) {
            if (!INTERNAL.contains(entry.getKey())) {
                out.put(entry.getKey(), entry.getValue());
            }
        }
        out.put("catering".equals(kind) ? "food_id" : "goods_id", product.getString("id"));
        List<JSONObject> specs = specs(product);
        out.put("is_attr", specs.isEmpty() ? "0" : "1");
        out.put("stock", String.valueOf(stock(product)));
        BigDecimal min = MerchantServer.money(product.get("present_price"));
        BigDecimal max = min;
        for (int i = 0; i < specs.size(); i++) {
            BigDecimal price = MerchantServer.money(specs.get(i).get("present_price"));
            min = i == 0 || price.compareTo(min) < 0 ? price : min;
            max = i == 0 || price.compareTo(max) > 0 ? price : max;
        }
        out.put("present_price", min.compareTo(max) == 0 ? MerchantServer.moneyText(min)
                : MerchantServer.moneyText(min) + "-" + MerchantServer.moneyText(max));
        out.put("min_pirce", MerchantServer.moneyText(min));
        out.put("initial_number", product.getString("sale"));
        return out;
    }

    private Object shelve(MerchantServer.Call c, String kind, String idParam) {
        JSONObject product = product(c, kind, idParam);
        String type = c.get("type");
        if (!"1".equals(type) && !"2".equals(type)) {
            throw new MerchantServer.Refusal("600003", "操作类型不正确");
        }
        if ("1".equals(type) && !"service".equals(kind) && stock(product) == 0) {
            throw new MerchantServer.Refusal("600002", "库存为0，请先修改库存后上架");
        }
        product.put("finish_status", type);
        if ("service".equals(kind)) {
            product.put("status", "1".equals(type) ? "1" : "0");
        }
        c.msg = "1".equals(type) ? "上架成功" : "下架成功";
        return null;
    }

    private Object info(JSONObject product) {
        JSONObject data = MerchantServer.pick(product, "name", "images");
        if (data.get("images") == null) {
            JSONObject image = new JSONObject(true);
            image.put("org", product.getString("pic"));
            data.put("images", Arrays.asList(image));
        }
        data.put("initial_number", product.getString("sale"));
        data.put("min_price", view(product, product.getString("kind")).getString("min_pirce"));
        List<JSONObject> specs = specs(product);
        if (specs.isEmpty()) {
            JSONObject only = MerchantServer.pick(product, "original_price", "present_price", "stock");
            only.put("id", "0");
            only.put("attribute_value", "规格:默认");
            specs.add(only);
        }
        data.put("attr_detail", specs);
        return data;
    }

    /** json_attr = [{"attr_id": spec id, or "0" without specs, "stock": "12"}]; all checked before any is set. */
    private Object updateStock(MerchantServer.Call c, String kind, String idParam) {
        JSONObject product = product(c, kind, idParam);
        JSONArray entries;
        try {
            entries = JSON.parseArray(c.need("json_attr", "请输入库存"));
        } catch (JSONException e) {
            throw new MerchantServer.Refusal("600010", "库存格式不正确");
        }
        List<JSONObject> targets = new ArrayList<>();
        List<Integer> stocks = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            String stock = entry.getString("stock");
            if (stock == null || !stock.matches("\\d{1,6}")) {
                throw new MerchantServer.Refusal("600010", "库存格式不正确");
            }
            JSONObject target = null;
            if ("0".equals(entry.getString("attr_id")) && specs(product).isEmpty()) {
                target = product;
            }
            for (JSONObject spec : specs(product)) {
                target = spec.getString("id").equals(entry.getString("attr_id")) ? spec : target;
            }
            if (target == null) {
                throw new MerchantServer.Refusal("600011", "规格不存在");
            }
            targets.add(target);
            stocks.add(Integer.parseInt(stock));
        }
        for (int i = 0; i < targets.size(); i++) {
            targets.get(i).put("stock", String.valueOf(stocks.get(i)));
        }
        c.msg = "库存修改成功";
        return "库存修改成功";
    }
}
