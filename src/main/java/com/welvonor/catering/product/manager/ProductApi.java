/*
 * Builds form-parameter maps for the catering, goods and reservation endpoints and posts them
 * through the shared Volley client. It also parses returned JSON into spec tables and a flattened,
 * grouped product list. Each request method starts from the session's shop id, adds only the
 * non-empty arguments, and passes the caller's callback to postParams. The methods return nothing,
 * so any result must come through that callback. The two parse methods are independent of the
 * requests and keep no state. The class has no fields, so one instance can serve any number of
 * calls.
 */
package com.welvonor.catering.product.manager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import api.callback.ResultCallback;
import api.config.ApiUrls;
import app.net.StringUtils;
import app.net.VolleyHttpClient;
import app.session.SessionManager;
import com.welvonor.catering.product.model.Index;
import com.welvonor.catering.product.model.ItemType;
import com.welvonor.catering.product.model.Product;
import com.welvonor.catering.product.model.Spec;
import com.welvonor.catering.product.model.SpecGroup;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class ProductApi {

    /**
     * 功能描述：商品分组
     *
     * @param resultCallback 回调函数
     */
    public void loadShopConfig(ResultCallback resultCallback) {
        // IdentityHashMap compares keys by reference. Every key in these methods is a distinct
        // string literal, so each parameter still appears at most once. The shop id is left out,
        // not sent blank, when the session holds an empty one.
        Map<String, String> params = new IdentityHashMap<>();
        if (StringUtils.isNotEmpty(SessionManager.getInstance().getShopIdStr())) {
            params.put("shop_id_str", SessionManager.getInstance().getShopIdStr());
        }
        VolleyHttpClient.getInstance().postParams(ApiUrls.REPAST_SHOP_CONFIG_URL, params, resultCallback);
    }

    /**
     * 功能描述：获取商品
     *
     * @param name           商品名称
     * @param type           类型
     * @param status         状态
     * @param resultCallback 回调函数
     */
    public void loadProducts(String name, String type, String status, ResultCallback resultCallback) {
        // Empty filters are omitted rather than sent blank. For example, loadProducts("", "", "1",
        // cb) posts only shop_id_str (when the session has one) and status=1.
        Map<String, String> params = new IdentityHashMap<>();
        if (StringUtils.isNotEmpty(SessionManager.getInstance().getShopIdStr())) {
            params.put("shop_id_str", SessionManager.getInstance().getShopIdStr());
        }
        if (StringUtils.isNotEmpty(name)) {
            params.put("name", name);
        }
        if (StringUtils.isNotEmpty(type)) {
            params.put("type", type);
        }
        if (StringUtils.isNotEmpty(status)) {
            params.put("status", status);
        }
        VolleyHttpClient.getInstance().postParams(ApiUrls.REPAST_LIST_URL, params, resultCallback);
    }

    /**
     * 功能描述：搜索商品
     *
     * @param name           商品名称
     * @param status         状态
     * @param resultCallback 回调函数
     */
    public void searchProducts(String name, String status, ResultCallback resultCallback) {
        // Takes the same filters as loadProducts except type, but posts to the goods list
        // endpoint.
        Map<String, String> params = new IdentityHashMap<>();
        if (StringUtils.isNotEmpty(SessionManager.getInstance().getShopIdStr())) {
            params.put("shop_id_str", SessionManager.getInstance().getShopIdStr());
        }
        if (StringUtils.isNotEmpty(name)) {
            params.put("name", name);
        }
        if (StringUtils.isNotEmpty(status)) {
            params.put("status", status);
        }
        VolleyHttpClient.getInstance().postParams(ApiUrls.GOODS_LIST_URL, params, resultCallback);
    }

    /**
     * Takes status before name, the reverse of searchProducts. Swapped arguments at a call site
     * would send each value under the other key.
     */
    public void searchReservations(String status, String name, ResultCallback resultCallback) {
        Map<String, String> params = new IdentityHashMap<>();
        if (StringUtils.isNotEmpty(SessionManager.getInstance().getShopIdStr())) {
            params.put("shop_id_str", SessionManager.getInstance().getShopIdStr());
        }
        if (StringUtils.isNotEmpty(status)) {
            params.put("status", status);
        }
        if (StringUtils.isNotEmpty(name)) {
            params.put("name", name);
        }
        VolleyHttpClient.getInstance().postParams(ApiUrls.RESERVATION_LIST_URL, params, resultCallback);
    }

    /**
     * 功能描述：修改商品状态
     *
     * @param goods_id       商品id
     * @param status         状态
     * @param resultCallback 回调函数
     */
    public void updateCateringStatus(String goods_id, String status, ResultCallback resultCallback) {
        Map<String, String> params = new IdentityHashMap<>();
        if (StringUtils.isNotEmpty(SessionManager.getInstance().getShopIdStr())) {
            params.put("shop_id_str", SessionManager.getInstance().getShopIdStr());
        }
        if (StringUtils.isNotEmpty(goods_id)) {
            // The id goes out under the key foods_id here, while updateGoodsStatus sends it as
            // goods_id. In both, the status value is sent under the key type.
            params.put("foods_id", goods_id);
        }
        if (StringUtils.isNotEmpty(status)) {
            params.put("type", status);
        }
        VolleyHttpClient.getInstance().postParams(ApiUrls.REPAST_UPDATE_STATUS_URL, params, resultCallback);
    }

    /**
     * 功能描述：修改商品状态
     *
     * @param goods_id       商品id
     * @param status         状态
     * @param resultCallback 回调函数
     */
    public void updateGoodsStatus(String goods_id, String status, ResultCallback resultCallback) {
        Map<String, String> params = new IdentityHashMap<>();
        if (StringUtils.isNotEmpty(SessionManager.getInstance().getShopIdStr())) {
            params.put("shop_id_str", SessionManager.getInstance().getShopIdStr());
        }
        if (StringUtils.isNotEmpty(goods_id)) {
            params.put("goods_id", goods_id);
        }
        if (StringUtils.isNotEmpty(status)) {
            params.put("type", status);
        }
        VolleyHttpClient.getInstance().postParams(ApiUrls.GOODS_UPDATE_STATUS_URL, params, resultCallback);
    }

    /**
     * 功能描述：更改预约状态
     *
     * @param reservation_id 预约id
     * @param status         状态
     * @param resultCallback 回调函数
     */
    public void updateReservationStatus(String reservation_id, String status, ResultCallback resultCallback) {
        // Same pattern as the two status updates: reservation_id plus the new status under type.
        Map<String, String> params = new IdentityHashMap<>();
        if (StringUtils.isNotEmpty(SessionManager.getInstance().getShopIdStr())) {
            params.put("shop_id_str", SessionManager.getInstance().getShopIdStr());
        }
        if (StringUtils.isNotEmpty(reservation_id)) {
            params.put("reservation_id", reservation_id);
        }
        if (StringUtils.isNotEmpty(status)) {
            params.put("type", status);
        }
        VolleyHttpClient.getInstance().postParams(ApiUrls.RESERVATION_UPDATE_STATUS_URL, params, resultCallback);
    }


    /**
     * 功能描述：商品详情
     *
     * @param goods_id       商品ID
     * @param resultCallback 回调函数
     */
    public void loadCateringDetail(String goods_id, ResultCallback resultCallback) {
        // Catering calls key the id as foods_id, matching updateCateringStatus; the goods variant
        // below uses goods_id.
        Map<String, String> params = new IdentityHashMap<>();
        if (StringUtils.isNotEmpty(SessionManager.getInstance().getShopIdStr())) {
            params.put("shop_id_str", SessionManager.getInstance().getShopIdStr());
        }
        if (StringUtils.isNotEmpty(goods_id)) {
            params.put("foods_id", goods_id);
        }
        VolleyHttpClient.getInstance().postParams(ApiUrls.REPAST_INFO_URL, params, resultCallback);
    }

    /**
     * 功能描述：商品详情
     *
     * @param goods_id       商品ID
     * @param resultCallback 回调函数
     */
    public void loadGoodsDetail(String goods_id, ResultCallback resultCallback) {
        Map<String, String> params = new IdentityHashMap<>();
        if (StringUtils.isNotEmpty(SessionManager.getInstance().getShopIdStr())) {
            params.put("shop_id_str", SessionManager.getInstance().getShopIdStr());
        }
        if (StringUtils.isNotEmpty(goods_id)) {
            params.put("goods_id", goods_id);
        }
        VolleyHttpClient.getInstance().postParams(ApiUrls.GOODS_INFO_URL, params, resultCallback);
    }

    /**
     * 功能描述：保存商品属性
     *
     * @param goods_id       商品ID
     * @param json_attr      属性列表
     * @param resultCallback 回调函数
     */
    public void saveCateringAttributes(String goods_id, String json_attr, ResultCallback resultCallback) {
        // json_attr is posted exactly as given; this method does not build or check it.
        Map<String, String> params = new IdentityHashMap<>();
        if (StringUtils.isNotEmpty(SessionManager.getInstance().getShopIdStr())) {
            params.put("shop_id_str", SessionManager.getInstance().getShopIdStr());
        }
        if (StringUtils.isNotEmpty(goods_id)) {
            params.put("foods_id", goods_id);
        }
        if (StringUtils.isNotEmpty(json_attr)) {
            params.put("json_attr", json_attr);
        }
        VolleyHttpClient.getInstance().postParams(ApiUrls.REPAST_UPDATE_STOCK_URL, params, resultCallback);
    }

    /**
     * 功能描述：保存商品属性
     *
     * @param goods_id       商品ID
     * @param json_attr      属性列表
     * @param resultCallback 回调函数
     */
    public void saveGoodsAttributes(String goods_id, String json_attr, ResultCallback resultCallback) {
        Map<String, String> params = new IdentityHashMap<>();
        if (StringUtils.isNotEmpty(SessionManager.getInstance().getShopIdStr())) {
            params.put("shop_id_str", SessionManager.getInstance().getShopIdStr());
        }
        if (StringUtils.isNotEmpty(goods_id)) {
            params.put("goods_id", goods_id);
        }
        if (StringUtils.isNotEmpty(json_attr)) {
            params.put("json_attr", json_attr);
        }
        VolleyHttpClient.getInstance().postParams(ApiUrls.GOODS_UPDATE_STOCK_URL, params, resultCallback);
    }


    /**
     * 功能描述：解析规格列表
     *
     * @param data 规格数组
     * @return {规格层数(1或2), 表头, 规格列表或规格分组列表}
     */
    public Object[] parseSpecArray(JSONArray data) {
        List<String> header = new ArrayList<>();
        List<SpecGroup> specGroups = new ArrayList<>();
        // Round-trips the array through its JSON text to bind each element to a Spec. These Spec
        // objects are then rewritten in place, so afterwards attribute_value holds only the value
        // part, not the raw text.
        List<Spec> specs = JSON.parseArray(data.toJSONString(), Spec.class);
        // Only the first spec is checked for ";". Every spec is then parsed with that same layout;
        // an empty array gives the one-level layout with no specs.
        String attribute_value = specs.isEmpty() ? "" : specs.get(0).getAttribute_value();
        if (!attribute_value.contains(";")) {
            for (Spec spec : specs) {
                // Each value is read as label:value. For example, "Size:Large" adds Size to the
                // header once and leaves Large as the spec's value. With more colons, only the
                // text between the first and second colon is kept.
                String[] spec_msg = spec.getAttribute_value().split(":");
                if (!header.contains(spec_msg[0])) {
                    header.add(spec_msg[0]);
                }
                spec.setAttribute_value(spec_msg[1]);
            }
            // The two fixed column titles always follow the attribute labels. For the example
            // above the header is [Size, title, title], and element 0 equal to 1 tells callers
            // that element 2 is a flat List<Spec>.
            header.add("价格");
            header.add("库存");
            return new Object[]{1, header, specs};
        } else {
            for (Spec spec : specs) {
                // Only the first two ;-separated parts are read. For example,
                // "Size:Large;Spice:Mild" gives header1 Size, value1 Large, header2 Spice and
                // value2 Mild.
                String[] attribute_values = spec.getAttribute_value().split(";");
                String header1 = "";
                String value1 = "";
                // A part without a colon leaves its header and value as empty strings. The empty
                // header is then added to the column list like any other label.
                if (attribute_values[0].contains(":")) {
                    String[] values = attribute_values[0].split(":");
                    header1 = values[0];
                    value1 = values[1];
                }
                String header2 = "";
                String value2 = "";
                if (attribute_values[1].contains(":")) {
                    String[] values = attribute_values[1].split(":");
                    header2 = values[0];
                    value2 = values[1];
                }
                if (!header.contains(header1)) {
                    header.add(header1);
                }
                if (!header.contains(header2)) {
                    header.add(header2);
                }
                // A linear search keeps groups in first-seen order. A later "Size:Large;Spice:Hot"
                // joins the existing Large group, while "Size:Small;Spice:Hot" starts a new Small
                // group. In both cases the spec keeps only value2.
                boolean found = false;
                for (SpecGroup specGroup : specGroups) {
                    if (specGroup.getLabel().equals(value1)) {
                        found = true;
                        spec.setAttribute_value(value2);
                        specGroup.getSpecs().add(spec);
                        break;
                    }
                }
                if (!found) {
                    spec.setAttribute_value(value2);
                    SpecGroup specGroup = new SpecGroup();
                    specGroup.setLabel(value1);
                    specGroup.setSpecs(new ArrayList<Spec>());
                    specGroup.getSpecs().add(spec);
                    specGroups.add(specGroup);
                }
            }
            header.add("价格");
            header.add("库存");
            // Element 0 is 2 here and element 2 is a List<SpecGroup>, so callers must read element
            // 0 before casting.
            return new Object[]{2, header, specGroups};
        }
    }

    /**
     * Flattens the response's groups into one list in which each group's Index entry is followed
     * by that group's products, in response order.
     */
    public List<ItemType> parseProductGroups(JSONObject data) {
        List<ItemType> result = new ArrayList<>();
        JSONArray groups = data.getJSONArray("list");
        for (int i = 0; i < groups.size(); i++) {
            JSONObject group = groups.getJSONObject(i);
            List<Product> children = JSON.parseArray(group.getString("list"), Product.class);
            String group_name = group.getString("group_name");
            // Produces, for example, "Drinks(3)" for three products. MessageFormat formats the
            // count with the locale's digit grouping, so 1200 may appear as "1,200". A list that
            // parses to null counts as 0 and adds only the Index entry.
            String text = MessageFormat.format("{0}({1})", group_name, children == null ? 0 : children.size());
            Index index = new Index();
            index.setText(text);
            // subText keeps the bare group name without the count.
            index.setSubText(group_name);
            result.add(index);
            if (children != null) {
                result.addAll(children);
            }
        }
        return result;
    }

}
