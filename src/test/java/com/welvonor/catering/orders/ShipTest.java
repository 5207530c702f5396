/*
 * Checks the shipping screen reached from an order's detail, and what the detail shows afterwards,
 * against the test server. openShipping opens the detail, clicks its confirm button and launches
 * the shipping activity from the intent that click started. Each test picks a delivery way,
 * confirms, reads the order back with serverOrder, and reopens the detail to check its state text
 * and buttons. The Dada tests change the Dada status on the server's order in place and advance
 * the main looper by 30 seconds so the detail polls again. The last test checks that destroying
 * the detail leaves no poll message queued.
 */
package com.welvonor.catering.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.welvonor.catering.R;
import com.welvonor.catering.order.activity.DeliverGoodsActivity;
import com.welvonor.catering.order.activity.OrderInfoDetailActivity;

import org.junit.Before;
import org.junit.Test;
import android.os.Handler;
import android.os.Looper;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Shipping by express, by the shop itself and by Dada, and the Dada detail. */
public class ShipTest extends OrderTestCase {

    @Before
    public void login() {
        loginWithStore(0);
    }

    private DeliverGoodsActivity openShipping(String orderId) {
        OrderInfoDetailActivity detail = openDetail(orderId);
        // On an order waiting to ship, the detail's confirm button starts the shipping screen.
        detail.findViewById(R.id.btn_confirm).performClick();
        Intent intent = nextStarted(detail, DeliverGoodsActivity.class);
        return launch(DeliverGoodsActivity.class, intent);
    }

    @Test
    public void shipByExpressWithCompanyAndTrackingNumber() {
        DeliverGoodsActivity ship = openShipping("1007");
        assertTrue(((RadioButton) ship.findViewById(R.id.radio_need_logistics)).isChecked());
        assertTrue(shown(ship, R.id.ll_logistics_num));
        // An express order starts with express chosen and the tracking number field shown; confirm
        // stays disabled until both the company and the number are filled in.
        assertFalse(ship.findViewById(R.id.btn_confirm).isEnabled());

        ship.findViewById(R.id.ll_logistics_company).performClick();
        settle();
        // The picker accepts the row it opened on, which is the company asserted next.
        pickInWindow();
        assertEquals("中通快递", text(ship, R.id.edt_logistics_company));
        assertFalse("no tracking number yet", ship.findViewById(R.id.btn_confirm).isEnabled());
        type(ship, R.id.edt_logistics_num, "ZT100200300");
        ship.findViewById(R.id.btn_confirm).performClick();
        settle();

        assertEquals("发货成功", toast());
        // A successful shipment finishes the shipping screen.
        assertTrue(ship.isFinishing());
        JSONObject order = serverOrder("1007");
        // detail_status 6 is what the detail, reopened below, shows as 配送中.
        assertEquals("6", order.getString("detail_status"));
        assertEquals("中通快递", order.getString("post_company"));
        assertEquals("ZT100200300", order.getString("post_no"));

        OrderInfoDetailActivity detail = openDetail("1007");
        assertEquals("配送中", text(detail, R.id.txt_order_state));
        assertEquals("中通快递", text(detail, R.id.txt_deliver_company));
        assertEquals("ZT100200300", text(detail, R.id.txt_deliver_num));
        // Once an order is shipped by express, the detail's confirm button becomes 确认送达.
        assertEquals("确认送达", text(detail, R.id.btn_confirm));
    }

    @Test
    public void shipByTheShopItself() {
        DeliverGoodsActivity ship = openShipping("1003");
        // a paid take-away order: Dada or the shop's own delivery, the latter chosen first
        assertEquals("达达配送", text(ship, R.id.radio_need_logistics));
        assertTrue(((RadioButton) ship.findViewById(R.id.radio_business_dispatch)).isChecked());
        // Shop delivery has no company row, so confirm works at once.
        assertFalse(shown(ship, R.id.ll_logistics_company));
        ship.findViewById(R.id.btn_confirm).performClick();
        settle();

        assertEquals("发货成功", toast());
        JSONObject order = serverOrder("1003");
        assertEquals("6", order.getString("detail_status"));
        // Shop delivery stores 商家配送 as the company and get_dada 0.
        assertEquals("商家配送", order.getString("post_company"));
        assertEquals("0", order.getString("get_dada"));
    }

    @Test
    public void shipByDadaCancelAndShipAgain() {
        DeliverGoodsActivity ship = openShipping("1003");
        // Choosing Dada shows a 达达门店 row in place of the company, and confirm waits until a store
        // is picked.
        ship.findViewById(R.id.radio_need_logistics).performClick();
        assertTrue(shown(ship, R.id.ll_logistics_company));
        assertEquals("达达门店", text(ship, R.id.tv_company));
        assertFalse(ship.findViewById(R.id.btn_confirm).isEnabled());
        ship.findViewById(R.id.ll_logistics_company).performClick();
        settle();
        pickInWindow();
        // The picker's opening row is the station asserted here.
        assertEquals("人民广场站", text(ship, R.id.edt_logistics_company));
        ship.findViewById(R.id.btn_confirm).performClick();
        settle();
        assertEquals("发货成功", toast());
        JSONObject order = serverOrder("1003");
        assertEquals("6", order.getString("detail_status"));
        // A Dada shipment stores get_dada 1 and attaches a dada object to the order, read here for
        // its shop_no.
        assertEquals("1", order.getString("get_dada"));
        assertEquals("DD-1001", order.getJSONObject("dada").getString("shop_no"));

        // waiting for a rider: no rider yet, the fee, and only the cancel button
        OrderInfoDetailActivity detail = openDetail("1003");
        assertEquals("待接单", text(detail, R.id.txt_order_state));
        assertEquals("-", text(detail, R.id.txt_rider));
        assertEquals("8.50元", text(detail, R.id.txt_send_amount));
        // There is no map before a rider accepts; order 1006 below shows it once a rider has.
        assertFalse(shown(detail, R.id.deliver_map));
        assertFalse(shown(detail, R.id.btn_confirm));
        assertEquals("取消配送", text(detail, R.id.btn_cancel));
        // One click and a settle are enough to cancel: no confirmation dialog is answered.
        detail.findViewById(R.id.btn_cancel).performClick();
        settle();
        assertEquals("已取消配送", toast());
        assertTrue(detail.isFinishing());
        // Cancelling returns the order to detail_status 3, where the detail offers 发货 again.
        assertEquals("3", serverOrder("1003").getString("detail_status"));

        // cancelled: the reason shows and the order can be shipped again
        detail = openDetail("1003");
        assertTrue(shown(detail, R.id.dada_cancel_reason));
        assertEquals("商家取消", text(detail, R.id.txt_dada_cancel_reason));
        assertFalse(shown(detail, R.id.dada_send_rider));
        assertEquals("发货", text(detail, R.id.btn_confirm));
        // The second shipment follows the same path as openShipping, starting from this detail
        // instance.
        detail.findViewById(R.id.btn_confirm).performClick();
        ship = launch(DeliverGoodsActivity.class, nextStarted(detail, DeliverGoodsActivity.class));
        ship.findViewById(R.id.radio_need_logistics).performClick();
        ship.findViewById(R.id.ll_logistics_company).performClick();
        settle();
        pickInWindow();
        ship.findViewById(R.id.btn_confirm).performClick();
        settle();
        assertEquals("6", serverOrder("1003").getString("detail_status"));
        // The new Dada shipment gives the dada record statusCode 1.
        assertEquals("1", serverOrder("1003").getJSONObject("dada").getString("statusCode"));
    }

    private static Marker marker(OrderInfoDetailActivity detail, String name) {
        try {
            // The markers are private fields read by reflection through field(); a wrong name
            // fails the test as an AssertionError.
            return (Marker) field(OrderInfoDetailActivity.class, detail, name);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void dadaDetailShowsMapRiderAndFee() {
        // order 1006: the rider accepted it and is on the way to the shop
        OrderInfoDetailActivity detail = openDetail("1006");
        assertEquals("待取货", text(detail, R.id.txt_order_state));
        assertTrue(shown(detail, R.id.deliver_map));
        assertEquals("陈师傅 13900000009", text(detail, R.id.txt_rider));
        assertEquals("8.50元", text(detail, R.id.txt_send_amount));
        // The distance shows in metres after the 距取货点 prefix.
        assertEquals("距取货点：2400m", text(detail, R.id.txt_distance));
        assertEquals("上海市黄浦区人民大道200号", text(detail, R.id.txt_delivery_address));
        // the shop's and the rider's markers, the rider 0.004° north-east of the shop
        assertEquals(new LatLng(31.2304, 121.4737), marker(detail, "shopMarker").getPosition());
        assertEquals(new LatLng(31.2344, 121.4777), marker(detail, "transporterMarker").getPosition());
        // the rider has not picked up yet: it can still be cancelled, not confirmed delivered
        assertEquals("取消配送", text(detail, R.id.btn_cancel));
        assertFalse(shown(detail, R.id.btn_confirm));
    }

    @Test
    public void aDeliveryCancelledByDadaWhileUnderWayCanBeShippedAgain() {
        // on Dada's side the rider has picked the order up
        JSONObject dada = serverOrder("1006").getJSONObject("dada");
        // The detail opened next reads statusCode 3, so the server's order object is changed by
        // putting into the returned object.
        dada.put("statusCode", "3");
        OrderInfoDetailActivity detail = openDetail("1006");
        // While the rider carries the order, the detail shows no buttons at all.
        assertFalse(shown(detail, R.id.ll_container_btn));
        // and Dada cancels the delivery before the next poll
        dada.put("statusCode", "5");
        // Advancing the main looper by 30 seconds runs the detail's next timed poll, and settle()
        // lets its answer arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        settle();
        // After status 5 the detail offers 发货 again, so the order can be shipped once more.
        assertTrue(shown(detail, R.id.btn_confirm));
        assertEquals("发货", text(detail, R.id.btn_confirm));
    }

    @Test
    public void leavingTheDetailEndsItsDeliveryPolls() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderInfoDetailActivity.class);
        intent.putExtra("order_id", "1006");
        // A controller is used instead of launch() so the test can drive pause, stop and destroy
        // itself.
        ActivityController<OrderInfoDetailActivity> screen =
                Robolectric.buildActivity(OrderInfoDetailActivity.class, intent).setup();
        settle();
        // the next poll goes out, and the user leaves before it is answered
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        screen.get().finish();
        // The activity is finished and destroyed while the poll is unanswered; the settle that
        // follows delivers the late answer to a dead screen.
        screen.pause().stop().destroy();
        settle();
        Handler polls = (Handler) field(OrderInfoDetailActivity.class, screen.get(), "refreshHandler");
        // No message with what 100 may remain on refreshHandler once the late answer has been
        // handled.
        assertFalse(polls.hasMessages(100));
    }
}
