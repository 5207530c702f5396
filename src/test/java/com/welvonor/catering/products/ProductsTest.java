/*
 * Checks the product screen for the catering, goods and service kinds, and the stock screen opened
 * from it, against the test server. A tall 360 by 1600 dp screen keeps whole lists laid out.
 * tabs() and row() read the screen: the visible status tab labels, the category headers of
 * laid-out rows, and one row by product name. Tests click row and dialog buttons, compare toasts,
 * tabs and rows, and read the server back through listed() (the app's own list call) or
 * serverProduct() (the stored object, found by reflection). Some tests hold the server's monitor
 * while destroying a screen, so that its requests are answered only after it is gone.
 */
package com.welvonor.catering.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.AppTestCase;
import com.welvonor.catering.R;
import com.welvonor.catering.product.activity.ProductActivity;
import com.welvonor.catering.product.activity.StockActivity;
import com.welvonor.catering.product.manager.ProductApi;
import com.welvonor.catering.product.manager.ProductType;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import android.graphics.drawable.ColorDrawable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The product lists of the three kinds, on and off shelf, stock without and per spec. */
@Config(qualifiers = "w360dp-h1600dp")
public class ProductsTest extends AppTestCase {

    ProductActivity open(ProductType type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class);
        // The kind goes into the "product_type" extra of an explicit intent.
        intent.putExtra("product_type", type);
        return launch(ProductActivity.class, intent);
    }

    /** The status tabs and category index as shown, e.g. "全部(6) 出售中(4) 已售罄(1) 已下架(1) | 热菜(3) 主食饮品(3)". */
    static String tabs(ProductActivity activity) {
        StringBuilder out = new StringBuilder();
        for (int id : new int[]{R.id.product_all, R.id.product_selling, R.id.product_waiting, R.id.product_sellout, R.id.product_removed}) {
            TextView tab = activity.findViewById(id);
            // Hidden tabs are left out: catering shows no 待出售 tab, and services show no 已售罄 or 已下架
            // tab.
            if (tab.getVisibility() == View.VISIBLE) {
                out.append(tab.getText()).append(' ');
            }
        }
        // The bar is always added, even when no category rows are laid out.
        out.append('|');
        RecyclerView list = activity.findViewById(R.id.product_list);
        // Only laid-out children are visited, so a category header scrolled off screen would be
        // missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView category = list.getChildAt(i).findViewById(R.id.mct_name);
            // Product rows have no mct_name and are skipped.
            if (category != null) {
                out.append(' ').append(category.getText());
            }
        }
        return out.toString();
    }

    /** The row of the product named so: its texts, and its view for the buttons. */
    static View row(ProductActivity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.product_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // Newlines on both sides match the name as a whole text line, so a name cannot match
            // inside a longer text such as a longer dish name.
            if (("\n" + texts(child)).contains("\n" + name + "\n")) {
                return child;
            }
        }
        // The failure message lists every row's texts, to show what was on screen.
        throw new AssertionError("no row " + name + " in\n" + texts(list));
    }

    static View dialog() {
        // Settles first so the dialog opened by the previous click exists before the latest one is
        // read.
        settle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The catering product as the server now lists it (through the app's own list call). */
    static JSONObject listed(String name) {
        JSONObject data = ask(c -> new ProductApi().loadProducts(name, "1", "0", c)).getJSONObject("data");
        // The answer nests categories and then products; the first product of the first category
        // is returned, so the name must pick out one product.
        return data.getJSONArray("list").getJSONObject(0).getJSONArray("list").getJSONObject(0);
    }

    @Test
    public void cateringListsByStatusCategoryDeliveryAndSearch() {
        loginWithStore(0);
        ProductActivity activity = open(ProductType.CATERING);
        assertEquals("菜品管理", text(activity, R.id.title_textview));
        // The brackets hold counts per status; the category counts follow the bar. With dine-in 堂吃
        // chosen there are six dishes, three in each category.
        assertEquals("全部(6) 出售中(4) 已售罄(1) 已下架(1) | 热菜(3) 主食饮品(3)", tabs(activity));
        assertEquals("热菜\n主食饮品\n", texts(activity.findViewById(R.id.product_category_list)));
        assertEquals("出售中\n宫保鸡丁\n¥32.00\n¥38.00\n库存50\n已售120\n修改库存\n下架\n", texts(row(activity, "宫保鸡丁")));
        assertTrue(texts(row(activity, "水煮鱼")).startsWith("出售中\n水煮鱼\n¥48.00起\n仅剩15\n"));
        assertTrue(texts(row(activity, "红烧肉")).startsWith("已售罄\n"));
        assertTrue(texts(row(activity, "柠檬茶")).startsWith("已下架\n"));

        // take-away leaves out what is sold for dine-in only
        TextView delivery = activity.findViewById(R.id.right_textview);
        assertEquals("堂吃", delivery.getText().toString());
        delivery.performClick();
        ListView choices = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The delivery-mode popup's item 1 is take-away; the ListView shadow fires the item
        // listener.
        shadowOf(choices).performItemClick(1);
        settle();
        assertEquals("外卖", delivery.getText().toString());
        // Take-away drops one drink, the off-shelf one: 全部 goes from 6 to 5, 已下架 from 1 to 0, and
        // 主食饮品 from 3 to 2.
        assertEquals("全部(5) 出售中(4) 已售罄(1) 已下架(0) | 热菜(3) 主食饮品(2)", tabs(activity));

        activity.findViewById(R.id.product_sellout).performClick();
        settle();
        // The 已售罄 tab keeps the totals but lists only 热菜(1), the sold-out dish.
        assertEquals("全部(5) 出售中(4) 已售罄(1) 已下架(0) | 热菜(1)", tabs(activity));
        row(activity, "红烧肉");

        activity.findViewById(R.id.product_all).performClick();
        settle();
        type(activity, R.id.sb_content, "鱼");
        activity.findViewById(R.id.sb_submit).performClick();
        // Searching 鱼 leaves one hot dish.
        settle();
        assertTrue(tabs(activity).endsWith("| 热菜(1)"));
        row(activity, "水煮鱼");
        type(activity, R.id.sb_content, "");
        // Emptying the field restores the take-away list without pressing search again.
        settle();
        assertTrue(tabs(activity).endsWith("| 热菜(3) 主食饮品(2)"));
    }

    @Test
    public void goodsAndServicesOfTheGoodsVersion() {
        // This login opens the goods version, whose product screen has no delivery-mode switch.
        loginWithStore("manager", 0);
        ProductActivity goods = open(ProductType.GOODS);
        assertEquals("商品管理", text(goods, R.id.title_textview));
        assertEquals(View.GONE, goods.findViewById(R.id.right_textview).getVisibility());
        assertEquals("全部(6) 出售中(4) 已售罄(1) 已下架(1) | 调味酱料(3) 粮油干货(3)", tabs(goods));
        assertTrue(texts(row(goods, "有机小米")).startsWith("出售中\n有机小米\n¥28.00起\n仅剩6\n"));

        ProductActivity services = open(ProductType.SERVICE);
        assertEquals("服务管理", text(services, R.id.title_textview));
        // Services have a 待出售 tab in place of 已售罄 and 已下架.
        assertEquals("全部(4) 出售中(2) 待出售(2) | 家政保洁(2) 家电清洗(2)", tabs(services));
        assertEquals("待出售\n深度保洁\n¥280.00\n¥320.00\n已售8\n上架\n", texts(row(services, "深度保洁")));
        services.findViewById(R.id.product_waiting).performClick();
        settle();
        assertEquals("全部(4) 出售中(2) 待出售(2) | 家政保洁(1) 家电清洗(1)", tabs(services));

        // a service goes on the shelf without any stock check
        row(services, "深度保洁").findViewById(R.id.ms_remove).performClick();
        // Services use the ms_remove button, and its dialog confirms with 立即上架.
        clickText(dialog(), "立即上架");
        settle();
        assertEquals("上架成功！", toast());
        // The only waiting 家政保洁 service leaves, so that category header disappears from the 待出售
        // tab.
        assertEquals("全部(4) 出售中(3) 待出售(1) | 家电清洗(1)", tabs(services));
    }

    @Test
    public void offAndOnShelfRefusedAtStockZero() {
        loginWithStore(0);
        ProductActivity activity = open(ProductType.CATERING);
        row(activity, "宫保鸡丁").findViewById(R.id.md_remove).performClick();
        // Taking a dish off the shelf first asks for confirmation in a dialog.
        clickText(dialog(), "立即下架");
        settle();
        assertEquals("下架成功！", toast());
        // One dish moves from 出售中 to 已下架: 4 becomes 3 and 1 becomes 2.
        assertEquals("全部(6) 出售中(3) 已售罄(1) 已下架(2) | 热菜(3) 主食饮品(3)", tabs(activity));
        // finish_status is 2 once a dish is off the shelf and 1 once it is back on, as checked at
        // the end of this test.
        assertEquals("2", listed("宫保鸡丁").getString("finish_status"));

        // sold out: off the shelf it may go, back on it may not until it has stock
        row(activity, "红烧肉").findViewById(R.id.md_remove).performClick();
        clickText(dialog(), "立即下架");
        settle();
        View soldOut = row(activity, "红烧肉");
        assertTrue(texts(soldOut).startsWith("已下架\n") && texts(soldOut).endsWith("\n上架\n"));
        // Resetting the recorded dialogs lets the check below prove that no dialog opened.
        ShadowDialog.reset();
        soldOut.findViewById(R.id.md_remove).performClick();
        // At stock 0 the on-shelf click is refused with a toast only, and the server keeps
        // finish_status 2.
        assertEquals("请先确认库存后上架", toast());
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals("2", listed("红烧肉").getString("finish_status"));

        row(activity, "宫保鸡丁").findViewById(R.id.md_remove).performClick();
        clickText(dialog(), "立即上架");
        settle();
        assertEquals("1", listed("宫保鸡丁").getString("finish_status"));
    }

    @Test
    public void stockWithoutSpecsIsAWholeNumberUpTo9999() {
        loginWithStore(0);
        ProductActivity activity = open(ProductType.CATERING);
        row(activity, "红烧肉").findViewById(R.id.md_change).performClick();
        settle();
        // The dialog's stock field starts at the current stock, 0.
        EditText input = first(dialog(), EditText.class);
        assertEquals("0", input.getText().toString());
        input.setText("");
        // Keys are typed one at a time so the field's limit applies to each key: 10000 stops at
        // 1000, and a fifth digit is refused.
        for (char key : "10000".toCharArray()) {
            input.append(String.valueOf(key));
        }
        assertEquals("1000", input.getText().toString());
        input.setText("12");
        clickText(dialog(), "修改");
        settle();
        // Stock 12 shows as 仅剩12, unlike 库存50 for a dish with 50, and the dish moves from 已售罄 to
        // 出售中 (5 and 0).
        assertEquals("出售中\n红烧肉\n¥42.00\n¥48.00\n仅剩12\n已售64\n修改库存\n下架\n", texts(row(activity, "红烧肉")));
        assertEquals("全部(6) 出售中(5) 已售罄(0) 已下架(1) | 热菜(3) 主食饮品(3)", tabs(activity));
        assertEquals("12", listed("红烧肉").getString("stock"));
    }

    /** The stock screen's spec rows in order (each row's stock field and clear button). */
    static List<View> specRows(View root, List<View> rows) {
        // A spec row is the direct parent of an ssb_num field; the id check keeps the field itself
        // out, and the parent check keeps out ancestors that only contain one.
        if (root.findViewById(R.id.ssb_num) != null && root.getId() != R.id.ssb_num
                && ((View) root.findViewById(R.id.ssb_num).getParent()) == root) {
            rows.add(root);
        }
        // Recursion is depth-first, so rows come in child order; only rows that are laid out are
        // found.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            specRows(((ViewGroup) root).getChildAt(i), rows);
        }
        return rows;
    }

    private StockActivity stockOf(ProductActivity list, String name) {
        // For a product with specs, the stock button starts the stock screen instead of opening a
        // dialog.
        row(list, name).findViewById(R.id.md_change).performClick();
        return launch(StockActivity.class, nextStarted(list, StockActivity.class));
    }

    @Test
    public void stockPerSpecOnlyWhenChangedAndTheListShowsIt() {
        loginWithStore(0);
        ProductActivity list = open(ProductType.CATERING);
        StockActivity stock = stockOf(list, "水煮鱼");
        // The head shows the product, then one row per spec with its price, its stock and a 清零
        // button.
        assertEquals("库存修改\n出售中\n水煮鱼\n仅剩15\n已售86\n¥48.00起\n份量\n价格\n库存\n"
                + "小份\n48.00\n10\n清零\n大份\n58.00\n5\n清零\n取消\n确认\n", texts(stock));
        View confirm = stock.findViewById(R.id.stock_confirm);
        // Row 1 is 大份, with stock 5.
        EditText large = specRows(stock.findViewById(R.id.stock_rv), new ArrayList<>()).get(1).findViewById(R.id.ssb_num);
        large.setText("");
        for (char key : "10000".toCharArray()) {
            large.append(String.valueOf(key));
        }
        assertEquals("1000", large.getText().toString());
        large.setText("5");
        // Putting back the unchanged 5 keeps confirm disabled; only a change, to 25, enables it.
        assertFalse(confirm.isEnabled());
        large.setText("25");
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        settle();
        assertEquals("库存修改成功", toast());
        assertTrue(stock.isFinishing());
        // The new total is 10 + 25 = 35, shown as 库存35; waitUntil retries until the list shows it.
        waitUntil(() -> texts(row(list, "水煮鱼")).contains("\n库存35\n"));
        assertEquals("35", listed("水煮鱼").getString("stock"));

        // two levels: grouped by the first; clearing a stock already 0 changes nothing
        StockActivity grouped = stockOf(list, "酸梅汤");
        // The rows group by 温度: 冰 has two cup sizes and 常温 one.
        assertTrue(texts(grouped).contains("\n温度\n杯型\n价格\n库存\n冰\n大杯\n12.00\n20\n清零\n中杯\n8.00\n20\n清零\n"
                + "常温\n中杯\n8.00\n0\n清零\n"));
        List<View> rows = specRows(grouped.findViewById(R.id.stock_rv), new ArrayList<>());
        // Row 2 is 常温 中杯, already at 0.
        rows.get(2).findViewById(R.id.ssb_clear).performClick();
        settle();
        assertFalse(grouped.findViewById(R.id.stock_confirm).isEnabled());
        rows.get(0).findViewById(R.id.ssb_clear).performClick();
        settle();
        grouped.findViewById(R.id.stock_confirm).performClick();
        settle();
        // Clearing 冰 大杯 leaves 0 + 20 + 0 = 20 in total.
        waitUntil(() -> texts(row(list, "酸梅汤")).contains("\n仅剩20\n"));
        assertEquals("20", listed("酸梅汤").getString("stock"));
    }

    /** The product as the server holds it now (its own row, changed in place). */
    static JSONObject serverProduct(String id) throws Exception {
        Method find = server.getClass().getDeclaredMethod("find", String.class, String.class, String.class);
        find.setAccessible(true);
        return (JSONObject) find.invoke(server, "products", "id", id);
    }

    @Test
    public void categoryRowsAndLeavingWhileTheListLoads() {
        loginWithStore(0);
        ProductActivity activity = open(ProductType.CATERING);
        RecyclerView categories = activity.findViewById(R.id.product_category_list);
        // The first category's background is white, and the others' another colour.
        assertEquals(0xffffffff, ((ColorDrawable) row(categories, "热菜").getBackground()).getColor());
        assertEquals(0xfff1f3f6, ((ColorDrawable) row(categories, "主食饮品").getBackground()).getColor());

        // back pressed before the first request (delivery modes), a list load, then taking a dish
        // off the shelf is answered: the server's calls wait on its lock until the screen is gone
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class);
        intent.putExtra("product_type", ProductType.CATERING);
        // Creation, setup and destroy all run while the lock is held; the settle after the block
        // lets the held answer reach a destroyed screen.
        synchronized (server) {
            Robolectric.buildActivity(ProductActivity.class, intent).setup().pause().stop().destroy();
        }
        settle();
        ActivityController<ProductActivity> leaving =
                Robolectric.buildActivity(ProductActivity.class, intent).setup();
        settle();
        synchronized (server) {
            // A status tab click starts a list load that is answered only after destroy.
            leaving.get().findViewById(R.id.product_selling).performClick();
            leaving.pause().stop().destroy();
        }
        settle();
        leaving = Robolectric.buildActivity(ProductActivity.class, intent).setup();
        settle();
        row(leaving.get(), "宫保鸡丁").findViewById(R.id.md_remove).performClick();
        synchronized (server) {
            // The off-shelf request is confirmed inside the lock, and its toast is still expected
            // after the screen is gone.
            clickText(dialog(), "立即下架");
            leaving.pause().stop().destroy();
        }
        settle();
        assertEquals("下架成功！", toast());
    }

    @Test
    public void stockScreenWithoutImagesAndFailedSaves() throws Exception {
        // Product 102, shown here as 水煮鱼, loses its images before login, so the stock screen loads
        // without any.
        serverProduct("102").put("images", new com.alibaba.fastjson.JSONArray());
        loginWithStore(0);
        ProductActivity list = open(ProductType.CATERING);
        StockActivity stock = stockOf(list, "水煮鱼");
        // The stock layout still shows without images.
        assertEquals(View.VISIBLE, stock.findViewById(R.id.stock_lyt).getVisibility());
        List<View> rows = specRows(stock.findViewById(R.id.stock_rv), new ArrayList<>());
        ((EditText) rows.get(0).findViewById(R.id.ssb_num)).setText("");
        ((EditText) rows.get(1).findViewById(R.id.ssb_num)).setText("7");
        stock.findViewById(R.id.stock_confirm).performClick();
        settle();
        // An empty stock in any row is refused with 库存格式不正确, and the screen stays open.
        assertEquals("库存格式不正确", toast());
        assertFalse(stock.isFinishing());

        ((EditText) rows.get(0).findViewById(R.id.ssb_num)).setText("3");
        // Reopens the click debounce so the same confirm button can be clicked again.
        reopenClickDebounce();
        offline(() -> {
            stock.findViewById(R.id.stock_confirm).performClick();
            settle();
        });
        assertEquals("网络异常，请稍后重试", toast());
        assertFalse(stock.isFinishing());
        // The failed save leaves the server's stock at 15.
        assertEquals("15", listed("水煮鱼").getString("stock"));

        // back pressed before the detail is answered
        reopenClickDebounce();
        row(list, "水煮鱼").findViewById(R.id.md_change).performClick();
        Intent again = nextStarted(list, StockActivity.class);
        synchronized (server) {
            // The stock screen's detail request is answered only after the screen is destroyed.
            Robolectric.buildActivity(StockActivity.class, again).setup().pause().stop().destroy();
        }
        settle();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void scrolledSpecRowsShowTheirOwnStock() throws Exception {
        com.alibaba.fastjson.JSONArray specs = serverProduct("102").getJSONArray("attr_detail");
        // Adds 18 copies of the first spec, 3人份 to 20人份, with ids 1033 to 1050 and stock 103 to
        // 120, so the list outgrows the 640 dp screen.
        for (int i = 3; i <= 20; i++) {
            JSONObject spec = (JSONObject) specs.getJSONObject(0).clone();
            spec.put("id", "10" + (30 + i));
            spec.put("attribute_value", "份量:" + i + "人份");
            spec.put("stock", String.valueOf(100 + i));
            specs.add(spec);
        }
        loginWithStore(0);
        StockActivity stock = stockOf(open(ProductType.CATERING), "水煮鱼");
        RecyclerView rv = stock.findViewById(R.id.stock_rv);
        View confirm = stock.findViewById(R.id.stock_confirm);
        ((EditText) row(rv, "小份").findViewById(R.id.ssb_num)).setText("");
        for (int i = 0; i < 20; i++) {
            rv.scrollBy(0, 100);
        }
        assertTrue(texts(rv).contains("20人份"));
        // An emptied field keeps confirm disabled even while its row is off screen.
        assertFalse(confirm.isEnabled());
        for (int i = 0; i < 20; i++) {
            rv.scrollBy(0, -100);
        }
        // After scrolling back, the reused row still shows its own empty text, not another spec's
        // stock.
        assertEquals("", ((EditText) row(rv, "小份").findViewById(R.id.ssb_num)).getText().toString());
        assertFalse(confirm.isEnabled());
    }
}
