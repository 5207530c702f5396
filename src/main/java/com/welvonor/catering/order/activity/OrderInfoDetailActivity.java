/*
 * Shows one catering order's full details and lets the merchant act on it. initViews reads the
 * order id and the verification flag, initData loads the order through OrderManager, and
 * showOrderDetail parses it into orderDetail and fills every section and the button bar. When
 * get_dada is 1 it also fetches delivery details, which draw a map with shop and rider markers and
 * recompute the state header and buttons. Each finished delivery request queues another refresh.
 * Buttons carry string tags that confirm and cancel dispatch on, and a successful action usually
 * closes the screen and posts a StatusBean.
 */
package com.welvonor.catering.order.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.bean.NumberBean;
import app.bean.StatusBean;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import api.callback.ResultCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapOptions;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.SupportMapFragment;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWBaseActivity;
import com.welvonor.catering.base.activity.RequestPermissionActivity;
import com.welvonor.catering.common.view.DialogHelper;
import com.welvonor.catering.order.adapter.OrderGoodsListAdapter;
import com.welvonor.catering.order.bean.DadaDetail;
import com.welvonor.catering.order.bean.OrderDetail;
import com.welvonor.catering.store.activity.CheckOrderActivity;

import api.config.ErrorMessages;

import dialog.DialogButtonListener;

import listener.ImageLoadListener;

import image.ImageLoader;

import app.order.OrderManager;
import app.order.OrderTags;

import payutil.AmountUtil;

import app.net.DateUtils;
import app.net.LogUtil;
import app.net.StringUtils;
import app.net.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderInfoDetailActivity extends DWBaseActivity {
    /**
     * Request code for the permission screen; onActivityResult reacts only to this code, and only
     * a RESULT_OK result opens the verification screen.
     */
    private static final int REQUEST_PERMISSION_CODE = 1001;
    /**
     * scheduleRefresh sends messages with this what value and cancelRefresh removes them; the
     * handler callback itself refreshes on any message it receives.
     */
    private static final int REFRESH_MESSAGE = 100; // 刷新消息
    /**
     * Visible only while the delivery status code is 2 or 3 (see showDadaMap), hidden for every
     * other code.
     */
    @BindView(R.id.deliver_map)
    View mMapView;
    @BindView(R.id.ll_deposit_payment)
    LinearLayout llDepositPayment;
    @BindView(R.id.ll_final_payment)
    LinearLayout llFinalPayment;
    @BindView(R.id.txt_deposit_payment)
    TextView txtDepositPayment;
    @BindView(R.id.txt_final_payment)
    TextView txtFinalPayment;
    @BindView(R.id.txt_goods_label)
    TextView mTxtGoodLabel; // 标签
    @BindView(R.id.txt_order_state)
    TextView mTxtOrderState;
    @BindView(R.id.ll_real_pay)
    LinearLayout mLLRealPay;
    @BindView(R.id.ll_goods_amount)
    LinearLayout mLLGoodsAmount;
    @BindView(R.id.ll_remarks)
    LinearLayout mLLRemarks;
    @BindView(R.id.ll_balance)
    LinearLayout mLLBalance;
    @BindView(R.id.ll_head_discount)
    LinearLayout mLLHeadDiscount;
    @BindView(R.id.ll_discount_total)
    LinearLayout mLLDiscountTotal;
    @BindView(R.id.ll_order_total)
    LinearLayout mLLOrderTotal;
    /**
     * Button bar: updateButtons hides it for unlisted statuses and for order types 7 and 8, and
     * only updateDadaButtons ever makes it visible again.
     */
    @BindView(R.id.ll_container_btn)
    LinearLayout mLLContainerBtn;
    @BindView(R.id.ll_table_code)
    LinearLayout llTableCode;
    @BindView(R.id.ll_operator_time)
    LinearLayout llOperatorTime;
    /**
     * Each of the two buttons carries a String tag set by updateButtons or updateDadaButtons; the
     * click handlers dispatch on that tag, not on the button text.
     */
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.ll_content)
    LinearLayout mLLContent;
    @BindView(R.id.ll_deliver)
    LinearLayout mLLDeliverInfo;
    @BindView(R.id.txt_deliver_company)
    TextView mTxtDeliverCompany;
    @BindView(R.id.txt_order_code)
    TextView mTxtOrderCode;
    @BindView(R.id.txt_deliver_num)
    TextView mTxtDeliverNum;
    @BindView(R.id.txt_create_time)
    TextView mTxtCreateTime;
    @BindView(R.id.txt_operator_time)
    TextView mTxtOperatorTime;
    @BindView(R.id.txt_apply_time)
    TextView mTxtApplyTime;
    @BindView(R.id.ll_return_reason)
    LinearLayout mLLReturnReason;
    @BindView(R.id.ll_invoice_header)
    LinearLayout mLLInvoiceHeader;
    @BindView(R.id.txt_return_reason)
    TextView mTxtReturnReason;
    @BindView(R.id.img_pay_logo)
    ImageView imgPayLogo;
    @BindView(R.id.txt_pay_type)
    TextView mTxtPayType;
    @BindView(R.id.ll_pay_type)
    LinearLayout llPayType;
    @BindView(R.id.list_goods)
    RecyclerView listGoods;
    @BindView(R.id.txt_total_amount)
    TextView mTxtTotalAmount;
    @BindView(R.id.txt_total_label)
    TextView mTxtTotalLabel;
    @BindView(R.id.ll_appointment_time)
    LinearLayout llAppointmentTime;
    @BindView(R.id.txt_order_amount)
    TextView mTxtOrderAmount; // 订单金额
    @BindView(R.id.txt_discount_order_amount)
    TextView mTxtDiscountTotal; // 优惠后订单总额
    @BindView(R.id.txt_realpay_amount)
    TextView mTxtRealpayAmount; // 实际支付
    @BindView(R.id.txt_discount_type)
    TextView mTxtDiscountType; // 优惠类型
    @BindView(R.id.txt_goods_num)
    TextView mTxtGoodNum; // 商品数量
    @BindView(R.id.txt_voucher_amount)
    TextView mTxtVoucherAmount; // 代金券
    @BindView(R.id.txt_balance)
    TextView mTxtBalance; // 充值余额
    @BindView(R.id.txt_head_discount)
    TextView mTxtHeadDiscount; // 套餐优惠
    @BindView(R.id.txt_user_address)
    TextView mTxtUserAddress;
    @BindView(R.id.txt_table_code)
    TextView txtTableCode;
    @BindView(R.id.txt_invoice_header)
    TextView mTxtInvoiceHeader;
    @BindView(R.id.txt_user_type)
    TextView mTxtUserType; // 用户类型
    @BindView(R.id.txt_appointment_time)
    TextView txtAppointmentTime;
    @BindView(R.id.txt_remarks)
    TextView mTxtRemarks; // 备注
    @BindView(R.id.txt_use_phone)
    TextView mTxtUsePhone; // 用户电话
    @BindView(R.id.txt_use_name)
    TextView mTxtUseName; // 用户名称
    @BindView(R.id.ll_address)
    LinearLayout mLLAddress;
    @BindView(R.id.ll_send_pay)
    LinearLayout mLLSendPay;
    @BindView(R.id.txt_send_amount)
    TextView mTxtSendAmount;
    @BindView(R.id.txt_deliver_amount)
    TextView mTxtDeliverAmount;
    @BindView(R.id.ll_post_amount)
    LinearLayout mLLPostAmount;
    /**
     * Shared by the order cancel reason and the delivery step time; showDadaStatus runs after
     * showOrderState and can overwrite the text and show the view.
     */
    @BindView(R.id.order_close_state)
    TextView orderCloseState;
    @BindView(R.id.ll_check_state)
    LinearLayout mLLCheckState; // 核销状态提示
    /**
     * Background turns gray for detail status 5 or 13 and blue otherwise; hidden entirely in
     * verification mode.
     */
    @BindView(R.id.container_order_state)
    LinearLayout mContainerOrderState;
    @BindView(R.id.container_order_content)
    ScrollView containerOrderContent;
    //<editor-fold desc="充值卡优惠">
    @BindView(R.id.ll_store_discount)
    LinearLayout mLLStoreDiscount; // 门店折扣
    @BindView(R.id.ll_vip_discount)
    LinearLayout mLLVipDiscount; // 会员折扣
    @BindView(R.id.ll_voucher_discount)
    LinearLayout mLLVoucherDiscount; // 代金券
    //</editor-fold>
    @BindView(R.id.txt_store_discount)
    TextView mTxtStoreDiscount; // 门店优惠
    @BindView(R.id.txt_vip_discount)
    TextView mTxtVipDiscount; // 会员优惠

    //<editor-fold desc="达达配送">
    private Marker shopMarker; // 商店标
    /**
     * Added on the first delivery response with rider coordinates and only moved after that.
     * shopMarker above follows the same rule in addShopMarker, except its icon is swapped once the
     * shop logo loads.
     */
    private Marker transporterMarker; // 配送标记
    /**
     * Added once by initMap with zoom and scroll gestures off, so the user cannot pan or zoom;
     * only fitMapBounds moves the camera.
     */
    private SupportMapFragment mapFragment;
    /**
     * Fetched from the fragment on every onResume through bindMap; all marker and camera calls go
     * through this instance.
     */
    private AMap aMap;
    @BindView(R.id.ll_dada_details)
    LinearLayout mLLDadaDetails;
    @BindView(R.id.ll_dada_address)
    LinearLayout mLLDadaAddress;            // 取消达达送货，需要隐藏的部分
    @BindView(R.id.txt_delivery_address)
    TextView mTxtDeliveryAddress;
    @BindView(R.id.dada_send_rider)
    LinearLayout mLLRider;
    @BindView(R.id.txt_rider)
    TextView mTxtRider;
    @BindView(R.id.txt_distance)
    TextView mTxtDistance;
    @BindView(R.id.dada_cancel_reason)
    LinearLayout mLLDadaCancelReason;
    @BindView(R.id.ll_dada_cancel_time)
    LinearLayout mLLCancelTime;
    @BindView(R.id.txt_dada_cancel_reason)
    TextView mTxtCancelReason;
    @BindView(R.id.txt_cancel_time)
    TextView mTxtCancelTime;
    /**
     * Latest parsed delivery details, replaced on each delivery response. Null until the first one
     * arrives, and while it is null updateDadaButtons uses its non-delivery branch.
     */
    private DadaDetail dadaDetail;
    //</editor-fold>

    private boolean isFromCheck = false; // 是否从核销进入

    private OrderGoodsListAdapter goodsAdapter;
    /**
     * Replaced on every successful order response and null before the first. Most action methods
     * read it without a null check, so the buttons are only meant to work after a load has
     * succeeded.
     */
    private OrderDetail orderDetail; // 订单信息
    /**
     * Taken from the order_id extra; stays null when the intent has no extras and is passed
     * unchanged to every order request.
     */
    private String orderId; // 订单ID
    /**
     * Created lazily by scheduleRefresh, so it is still null until the first delivery request has
     * finished; cancelRefresh checks for that.
     */
    private Handler refreshHandler;

    /**
     * setContentView must come before ButterKnife.bind, because binding looks up the annotated
     * views in the inflated layout. The goods adapter is attached once here; later loads only hand
     * it new lists through showGoodsList.
     */
    @Override
    public void initHelper() {
        super.initHelper();
        setContentView(R.layout.activity_order_info_details);
        ButterKnife.bind(this);
        setTitleOnly("订单详情");
        goodsAdapter = new OrderGoodsListAdapter(this);
        listGoods.setLayoutManager(new LinearLayoutManager(this));
        listGoods.setAdapter(goodsAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map fragment is added right after super.onCreate, but the AMap instance is read
        // later in onResume, once the fragment transaction has had a chance to run.
        initMap();
    }

    @Override
    protected void onResume() {
        super.onResume();
        bindMap();
    }

    private void initMap() {
        // The options go into newInstance, so both gestures must be switched off before the
        // fragment is created.
        AMapOptions aMapOptions = new AMapOptions();
        aMapOptions.zoomGesturesEnabled(false);
        aMapOptions.scrollGesturesEnabled(false);
        // The null guard keeps a repeated call from adding a second fragment under the same "map"
        // tag.
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance(aMapOptions);
            FragmentTransaction t = getSupportFragmentManager().beginTransaction();
            t.add(R.id.rl_deliver_map, mapFragment, "map");
            // commit is asynchronous, which is why getMap is called from onResume rather than
            // right after this line.
            t.commit();
        }
    }

    private void bindMap() {
        if (mapFragment != null) {
            aMap = mapFragment.getMap();
        }
    }

    @Override
    protected boolean isCallMessageEnabled() {
        // Returns false in verification mode (is_from_check), turning the base class's
        // call-message handling off for that mode.
        return !isFromCheck;
    }

    /**
     * Each completed delivery request queues exactly one more refresh 30000 ms later. The result
     * is one poll roughly every 30 s, repeating until cancelRefresh runs, the screen finishes or
     * orderDetail is null.
     * Calling this again while a message is already pending queues a second one.
     */
    private void scheduleRefresh() {
        if (refreshHandler == null) {
            refreshHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message message) {
                    refresh();
                    // Returning false means the message is not consumed by the callback, so the
                    // Handler's own handleMessage also runs after refresh.
                    return false;
                }
            });
        }
        refreshHandler.sendEmptyMessageDelayed(REFRESH_MESSAGE, 30000L);
    }

    private void refresh() {
        // Passing false shows no loading dialog and, through showOrderDetail, starts no extra
        // delivery fetch. Because getOrderDetail answers asynchronously, the delivery request on
        // the next line still uses the orderDetail from before this reload.
        loadOrderDetail(false);
        loadDadaDetail();
    }

    /**
     * Removes every pending REFRESH_MESSAGE. A request that is already in flight queues no new one
     * when it ends after the screen finished.
     */
    private void cancelRefresh() {
        if (refreshHandler != null) {
            refreshHandler.removeMessages(REFRESH_MESSAGE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending messages here, together with the isFinishing check in onEnd, ends the
        // polling loop once the screen is gone.
        cancelRefresh();
    }

    //<editor-fold desc="达达订单">
    private void loadDadaDetail() {
        if (orderDetail != null) {
            // The delivery lookup is keyed by order_no, not by the orderId used for the order
            // request itself.
            String order_no = orderDetail.getOrder_no();
            OrderManager.getInstance().fetchDadaDetail(order_no, new ResultCallback() {
                @Override
                public void onBegin() {
                }

                @Override
                public void onResponse(JSONObject data) {
                    // Only the data object is passed on, and handleDadaDetail also needs a result
                    // object inside it. A response missing either leaves the previous delivery
                    // state, map and buttons untouched.
                    JSONObject object = data.getJSONObject("data");
                    if (object != null) {
                        handleDadaDetail(object);
                    }
                }

                @Override
                public void onError(int code) {
                }

                // onEnd runs after both success and error, so one failed request does not stop the
                // polling. Once the screen is finishing nothing more is queued.
                @Override
                public void onEnd() {
                    if (!isFinishing()) {
                        scheduleRefresh();
                    }
                }
            });
        }
    }

    private void handleDadaDetail(JSONObject object) {
        JSONObject result = object.getJSONObject("result");
        if (result != null) {
            // dadaDetail is replaced before the UI calls below, because updateButtons and
            // showOrderState read the field rather than a parameter.
            dadaDetail = JSON.toJavaObject(result, DadaDetail.class);
            showDadaInfo(dadaDetail);
            showDadaMap(dadaDetail);
            // Buttons and the state header are recomputed on every poll, so a change in delivery
            // status swaps the available actions without reloading the order itself.
            updateButtons();
            showOrderState();
        }
    }

    private void showDadaStatus() {
        // Does nothing until a delivery response has arrived, so the first showOrderState pass
        // keeps the order's own state text.
        if (dadaDetail != null) {
            String statusCode = dadaDetail.getStatusCode();
            String createTime = dadaDetail.getCreateTime();
            String acceptTime = dadaDetail.getAcceptTime();
            String fetchTime = dadaDetail.getFetchTime();
            String finishTime = dadaDetail.getFinishTime();

            // Only called from showOrderState after its null check, so orderDetail is non-null
            // here.
            String status = orderDetail.getDetail_status();

            // 已付款等待接单
            String statusText = getString(R.string.order_commit_success);
            String timeText = "";
            if ("1".equals(statusCode)) {
                // 待接单
                statusText = getString(R.string.order_accept_label);
                // Each status shows the time of the step that led into it: creation for code 1,
                // acceptance for code 2, pickup for code 3.
                timeText = DateUtils.formatTimestamp(StringUtils.toLong(createTime));
            } else if ("2".equals(statusCode)) {
                // 待取货
                statusText = getString(R.string.order_take_label);
                timeText = DateUtils.formatTimestamp(StringUtils.toLong(acceptTime));
            } else if ("3".equals(statusCode)) {
                // 配送中
                statusText = getString(R.string.rider_send_label);
                timeText = DateUtils.formatTimestamp(StringUtils.toLong(fetchTime));
            } else if ("4".equals(statusCode)) {
                // 已送达
                statusText = getString(R.string.order_send_complete);
                // 完成时间
                if ("6".equals(status)) {
                    // For code 4 the finish time is shown only when the order's detail status is
                    // 6; otherwise timeText stays empty and no time is shown.
                    timeText = DateUtils.formatTimestamp(StringUtils.toLong(finishTime));
                }
            } else if ("5".equals(statusCode)) {
                // 配送取消
                statusText = getString(R.string.order_wait_send);
            }

            // 达达状态描述
            String describe = dadaDetail.getDescribe();
            // Any non-blank describe text from the delivery service replaces the label chosen
            // above but leaves the chosen time as it is.
            if (!StringUtils.isBlank(describe)) {
                statusText = describe;
            }

            mTxtOrderState.setText(statusText);
            // An empty timeText leaves orderCloseState as showOrderState set it. Example: code 4
            // with detail status 5 keeps the cancel reason just written there, while a code 2
            // response replaces it with the acceptance time.
            if (StringUtils.isNotBlank(timeText)) {
                orderCloseState.setText(timeText);
                orderCloseState.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showDadaMap(DadaDetail detail) {
        // 待取货，配送中
        String statusCode = detail.getStatusCode();
        // Only codes 2 and 3 show the map. The markers are placed before the camera is fitted, and
        // markers from earlier polls stay on the map when it is hidden.
        if ("2".equals(statusCode) || "3".equals(statusCode)) {
            mMapView.setVisibility(View.VISIBLE);
            showDistance(detail);
            addShopMarker(detail);
            addRiderMarker(detail);
            fitMapBounds(detail);
        } else {
            mMapView.setVisibility(View.GONE);
        }
    }

    private void fitMapBounds(DadaDetail detail) {
        LatLng traLatLng = new LatLng(StringUtils.toDouble(detail.getTransporterLat()), StringUtils.toDouble(detail.getTransporterLng()));
        LatLng shopLatLng = new LatLng(StringUtils.toDouble(detail.getShop_lat()), StringUtils.toDouble(detail.getShop_lng()));
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(traLatLng);
        builder.include(shopLatLng);
        // The camera first fits a box around both points with zero padding, then recentres on the
        // rider at that zoom. The rider ends up in the middle, and the shop may sit at the edge or
        // outside the view.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 0));
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(traLatLng));
    }

    private void showDistance(DadaDetail detail) {
        //配送距离:
        String statusCode = detail.getStatusCode(); // 待取货，配送中
        // The pickup label is the default, so any code other than 3 uses it; showDadaMap only
        // calls this method for codes 2 and 3.
        String distanceLabel = getString(R.string.label_distance_pick);
        if ("2".equals(statusCode)) {
            distanceLabel = getString(R.string.label_distance_pick);
        } else if ("3".equals(statusCode)) {
            distanceLabel = getString(R.string.label_distance_send);
        }

        // 距离显示部分处理
        String distance = distanceLabel + detail.getDynamic_distance() + "m";
        SpannableString span = new SpannableString(distance);
        // The colour span starts at a fixed index 5, so it covers exactly the distance number and
        // the trailing m only when the chosen label is five characters long. Both label strings
        // have to keep that length for the highlight to line up.
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#fea546")), 5, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTxtDistance.setText(span);
    }

    private void addRiderMarker(DadaDetail detail) {
        String transporterLat = detail.getTransporterLat();
        String transporterLng = detail.getTransporterLng();
        // Blank coordinates skip the marker entirely, which leaves any marker from an earlier poll
        // at its old position.
        if (!StringUtils.isBlank(transporterLat) && !StringUtils.isBlank(transporterLng)) {
            MarkerOptions options = new MarkerOptions();
            options.position(new LatLng(StringUtils.toDouble(transporterLat), StringUtils.toDouble(transporterLng)));
            options.draggable(false);
            // The icon view is inflated on every call, but it is only used when the marker is
            // first added; later calls just move the existing marker.
            options.icon(BitmapDescriptorFactory.fromView(getLayoutInflater().inflate(R.layout.map_marker_infowindow, null, false)));
            if (transporterMarker == null) {
                transporterMarker = aMap.addMarker(options);
            } else {
                transporterMarker.setPosition(new LatLng(StringUtils.toDouble(transporterLat), StringUtils.toDouble(transporterLng)));
            }
        }
    }

    private void addShopMarker(DadaDetail detail) {
        String shop_lat = detail.getShop_lat();
        String shop_lng = detail.getShop_lng();
        if (!StringUtils.isBlank(shop_lat) && !StringUtils.isBlank(shop_lng)) {
            MarkerOptions options = new MarkerOptions();
            options.position(new LatLng(StringUtils.toDouble(shop_lat), StringUtils.toDouble(shop_lng)));
            options.draggable(false);
            // The default shop icon is the same marker layout with ic_user_marker in place of the
            // rider image. It stays until the shop logo arrives.
            View view = getLayoutInflater().inflate(R.layout.map_marker_infowindow, null, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.img_marker);
            imageView.setImageResource(R.mipmap.ic_user_marker);
            options.icon(BitmapDescriptorFactory.fromView(view));
            if (shopMarker == null) {
                shopMarker = aMap.addMarker(options);
            } else {
                shopMarker.setPosition(new LatLng(StringUtils.toDouble(shop_lat), StringUtils.toDouble(shop_lng)));
            }

            // 加载商店logo
            ImageLoader.getInstance().loadImage(detail.getShop_logo(), new ImageLoadListener() {
                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    if (bitmap != null && shopMarker != null) {
                        View markerView = getLayoutInflater().inflate(R.layout.map_marker_infowindow, null, false);
                        ImageView imageView = (ImageView) markerView.findViewById(R.id.img_marker);
                        imageView.setImageBitmap(bitmap);
                        shopMarker.setIcon(BitmapDescriptorFactory.fromView(markerView));
                    }
                }
            });
        }
    }

    private void showDadaInfo(DadaDetail detail) {
        if (detail != null) {
            mLLDadaDetails.setVisibility(View.VISIBLE);

            String transporterName = detail.getTransporterName();
            if (StringUtils.isNotBlank(transporterName)) {
                // Example: with a name present the text is the name, a space and the phone; a
                // blank name gives a single dash even when a phone number exists.
                mTxtRider.setText(transporterName + " " + detail.getTransporterPhone());
            } else {
                mTxtRider.setText("-");
            }

            // The fee string is parsed to a float and reformatted before the 元 suffix is appended.
            mTxtSendAmount.setText(StringUtils.formatAmount(StringUtils.toFloat(detail.getDeliveryFee())) + "元");

            mTxtDeliveryAddress.setText(detail.getGet_address());

            // 5=配送取消,7=已取消/已退款
            String statusCode = detail.getStatusCode();
            String cancelTime = detail.getCancelTime();

            // Codes 5 and 7 hide the rider, fee and pickup address rows. Nothing in this screen
            // makes them visible again, so they stay hidden on every later poll.
            if ("5".equals(statusCode) || "7".equals(statusCode)) {
                mLLRider.setVisibility(View.GONE);          // 配送信息隐藏
                mLLSendPay.setVisibility(View.GONE);
                mLLDadaAddress.setVisibility(View.GONE);

                mLLDadaCancelReason.setVisibility(View.VISIBLE);    // 显示取消原因
                if (StringUtils.isNotBlank(cancelTime)) {
                    mTxtCancelTime.setText(DateUtils.formatTimestamp(StringUtils.toLong(cancelTime)));
                    mLLCancelTime.setVisibility(View.VISIBLE);
                } else {
                    mLLCancelTime.setVisibility(View.GONE);
                }

                // Only code 5 sets a fixed reason text; for code 7 the reason view keeps whatever
                // text it already had.
                if ("5".equals(statusCode)) {
                    mTxtCancelReason.setText("商家取消");
                }

            }
        }
    }

    // 取消达达配送
    private void cancelDelivery() {
        // Does nothing before an order has loaded. A response code of 0 closes the screen through
        // finishWithRefresh; any other code shows the server's msg and keeps the screen open so
        // the action can be tried again.
        if (orderDetail != null) {
            String order_no = orderDetail.getOrder_no();
            OrderManager.getInstance().cancelDadaSend(order_no, new ResultCallback() {
                @Override
                public void onBegin() {
                    showDefaultLoading();
                }

                @Override
                public void onResponse(JSONObject data) {
                    String code = data.getString("code");
                    if ("0".equals(code)) {
                        ToastUtil.show(OrderInfoDetailActivity.this, "已取消配送");

                        finishWithRefresh();
                    } else {
                        String msg = data.getString("msg");
                        ToastUtil.show(OrderInfoDetailActivity.this, msg);
                    }
                }

                @Override
                public void onError(int code) {
                    // Request-level failures are turned into a message by looking the error code
                    // up in ErrorMessages.
                    ToastUtil.show(OrderInfoDetailActivity.this, ErrorMessages.messages.get(code));
                }

                @Override
                public void onEnd() {
                    // onEnd dismisses the loading dialog opened in onBegin, whether the request
                    // succeeded or failed.
                    dismissLoadingDialog();
                }
            });
        }
    }
    //</editor-fold>

    @Override
    public void initViews() {
        super.initViews();
        Bundle args = getIntent().getExtras();
        if (args != null) {
            orderId = args.getString("order_id");   //  订单id
            // A missing is_from_check extra keeps the field's false default.
            isFromCheck = args.getBoolean("is_from_check", isFromCheck);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The true flag both shows the loading dialog and, through showOrderDetail, starts the
        // first delivery fetch and with it the 30 s polling loop.
        loadOrderDetail(true);
    }

    private void loadOrderDetail(final boolean showLoadingDlg) {
        OrderManager.getInstance().getOrderDetail(orderId, new ResultCallback() {
            @Override
            public void onBegin() {
                if (showLoadingDlg) {
                    showDefaultLoading();
                }
            }

            @Override
            public void onResponse(JSONObject data) {
                if (data != null) {
                    try {
                        // Parsing and rendering share one try block, so any exception thrown
                        // inside showOrderDetail, such as a non-numeric timestamp, is only logged
                        // and the sections after the failing step stay unfilled for that pass.
                        JSONObject obj = data.getJSONObject("data");
                        if (obj != null) {
                            showOrderDetail(obj, showLoadingDlg);
                        } else {
                            // A response without a data object is treated as a load error with a
                            // fixed code, which also hides the content.
                            showLoadError(-14002110);
                        }
                    } catch (Exception e) {
                        LogUtil.logException(e);
                    }
                }
            }

            @Override
            public void onError(int code) {
                ToastUtil.show(OrderInfoDetailActivity.this, ErrorMessages.messages.get(code));
                // An error hides the whole content even during a silent background refresh; the
                // next successful load shows it again because showOrderDetail sets it visible
                // first.
                showLoadError(code);
            }

            @Override
            public void onEnd() {
                dismissLoadingDialog();
            }
        });
    }

    private void showLoadError(int code) {
        showToastRes(code);
        mLLContent.setVisibility(View.GONE);
    }

    @Override
    protected void onHandlerTick() {
        super.onHandlerTick();
        // Each tick clears the message and reloads with the dialog. Because true is passed,
        // showDadaSection runs again and, for delivery orders, starts another delivery request
        // whose onEnd queues one more refresh.
        dismissMessage();
        loadOrderDetail(true);
    }

    private void showOrderDetail(JSONObject data, boolean loadDadaDetail) {
        // The content is made visible first so that a successful reload after a load error brings
        // it back.
        mLLContent.setVisibility(View.VISIBLE);
        // The whole OrderDetail is replaced on each load. Most show methods below only ever hide
        // rows, so a row hidden by one load stays hidden after later refreshes even if its value
        // appears.
        orderDetail = JSON.toJavaObject(data, OrderDetail.class);
        if (orderDetail != null) {
            // Order matters: showConsignee and showOrderHeader parse timestamps and can throw, and
            // an exception skips every step after it, including the goods list, buttons and
            // delivery section.
            setOrderTitle();
            showOrderState();
            showConsignee(orderDetail);
            showAmounts(orderDetail);
            showOrderHeader(orderDetail);
            showGoodsList(orderDetail);
            updateButtons();

            // Only the initial load and the tick reload pass true; periodic refreshes pass false,
            // so they do not start an extra delivery request here.
            if (loadDadaDetail) {
                showDadaSection();
            }
        }
    }

    private void showDadaSection() {
        // 是否需要达达配送，get_dada 非1情况，不需要显示
        if ("1".equals(orderDetail.getGet_dada())) {
            mLLDadaDetails.setVisibility(View.VISIBLE);
            loadDadaDetail();
        } else {
            mLLDadaDetails.setVisibility(View.GONE);
        }
    }

    private void setOrderTitle() {
        // Verification mode uses a fixed title; otherwise the server's detail title replaces the
        // one set in initHelper.
        if (isFromCheck) {
            setTitleOnly("核销");
        } else {
            setTitleOnly(orderDetail.getDetail_title());
        }
    }

    private void showOrderState() {
        // Verification mode shows the check hint and hides the button bar and the state header
        // instead of showing any status.
        if (isFromCheck) {
            mLLCheckState.setVisibility(View.VISIBLE);
            mLLContainerBtn.setVisibility(View.GONE);
            mContainerOrderState.setVisibility(View.GONE);
        } else if (orderDetail != null) {
            String detailState = orderDetail.getDetail_status();
            String cancel_reason = orderDetail.getCancel_reason();
            // 订单名称信息
            mTxtOrderState.setText(orderDetail.getDetail_status_value());
            // 取消/退款
            if ("5".equals(detailState) || "13".equals(detailState)) {      // 标题栏灰色
                // Detail statuses 5 and 13 get the gray header; every other status gets blue.
                mContainerOrderState.setBackgroundColor(getResources().getColor(R.color.o2o_gray));
            } else {
                mContainerOrderState.setBackgroundColor(getResources().getColor(R.color.o2o_blue));
            }
            // The cancel reason shows only for status 5 with a non-blank reason; otherwise the
            // line is hidden, though showDadaStatus may show it again with a delivery time.
            if (StringUtils.isNotBlank(cancel_reason) && "5".equals(detailState)) {
                orderCloseState.setText(cancel_reason);
                orderCloseState.setVisibility(View.VISIBLE);
            } else {
                orderCloseState.setVisibility(View.GONE);
            }

            // Runs last so that delivery state, once it is loaded, overrides the order's own state
            // text.
            showDadaStatus();
        }
    }

    /**
     * Each branch labels the buttons and stores a string tag on them, which confirm and cancel
     * dispatch on later. Text and visibility a branch does not set stay as the layout or an
     * earlier pass left them.
     */
    private void updateButtons() {
        if (orderDetail != null) {
            String status = orderDetail.getDetail_status();
            String orderType = orderDetail.getOrder_type();
            String order_method = orderDetail.getOrder_method();
            // Status 1 keeps only the cancel button, tagged to cancel the order; its text stays as
            // the layout sets it.
            if ("1".equals(status)) {
                btnConfirm.setVisibility(View.GONE);
                btnCancel.setTag("tag_order_cancel");
            } else if ("2".equals(status)) {
                // 确认订单，拒绝订单
                btnConfirm.setText(getString(R.string.confirm));
                btnCancel.setText(getString(R.string.order_action_refuse));
                btnConfirm.setTag("tag_order_confirm");
                btnCancel.setTag("tag_order_refused");
            } else if ("3".equals(status)) {
                btnCancel.setVisibility(View.GONE);

                btnConfirm.setText(getString(R.string.order_deliver));
                btnConfirm.setTag("tag_order_send");
            } else if ("6".equals(status)) {
                // 配送中，达达配送按钮显示
                updateDadaButtons();
            } else if ("7".equals(status)) {
                // 配送中，隐藏取消，显示送货
                btnCancel.setVisibility(View.GONE);
                btnConfirm.setText(getString(R.string.order_action_send));
                btnConfirm.setTag("tag_order_send");
            } else if ("8".equals(status)) {
                btnCancel.setText(getString(R.string.cancel_order_label));
                btnConfirm.setText(getString(R.string.confirm_cashier_label));
                btnCancel.setTag("tag_order_cancel");
                btnConfirm.setTag("tag_confirm_gathering");


            } else if ("10".equals(status)) {
                // 申请退款
                btnCancel.setText(getString(R.string.order_action_refuse));
                btnConfirm.setText(getString(R.string.order_agree_return));
                btnConfirm.setTag("tag_order_agree");
                btnCancel.setTag("tag_refused_refund");
            } else if ("11".equals(status)) {
                // Status 11 offers both send-complete and verify only for order type 5 with
                // order_method 2; every other order gets verify alone.
                if ("5".equals(orderType) && "2".equals(order_method)) {
                    //2是外卖方式
                    btnCancel.setText(getString(R.string.confirm_send_complete));
                    btnCancel.setTag("tag_confirm_send");
                    btnConfirm.setText(getString(R.string.order_action_check));
                    btnConfirm.setTag("tag_order_check");
                } else {      //  只显示核销按钮
                    btnCancel.setVisibility(View.GONE);
                    btnConfirm.setText(getString(R.string.order_action_check));
                    btnConfirm.setTag("tag_order_check");
                }
            } else if ("12".equals(status)) {
                // 待收款
                btnCancel.setVisibility(View.GONE);
                btnConfirm.setText(getString(R.string.confirm_cashier_label));
                btnConfirm.setTag("tag_confirm_gathering");
            } else if ("13".equals(status)) {
                //退款中-->退款
                btnConfirm.setVisibility(View.GONE);
                btnCancel.setText(getString(R.string.return_money));
                btnCancel.setTag("tag_order_cancel_refund");
            } else if ("9".equals(status)) {
                btnConfirm.setVisibility(View.GONE);
                // Status 9 behaves like status 1: only the cancel button, tagged to cancel the
                // order.
                btnCancel.setTag("tag_order_cancel");
            } else {
                // Any status not listed above hides the whole button bar.
                mLLContainerBtn.setVisibility(View.GONE);
            }

            // These type checks run after the status branch and override it: type 8 keeps its
            // buttons only in status 8, and type 7 never shows them. Example: type 8 in status 2
            // first gets confirm and refuse labels, then the bar is hidden.
            if ("8".equals(orderType) && !"8".equals(status)) {
                mLLContainerBtn.setVisibility(View.GONE);
            }

            if ("7".equals(orderType)) {
                mLLContainerBtn.setVisibility(View.GONE);
            }
        }
    }

    private void updateDadaButtons() {
        // 是否需要达达配送
        if ("1".equals(orderDetail.getGet_dada()) && dadaDetail != null) {
            String statusCode = dadaDetail.getStatusCode();

            // Codes 1 and 2 offer only cancelling the delivery, code 3 hides all actions, code 4
            // offers send-complete, and codes 5 and 7 offer delivering again. Any other code
            // leaves the buttons as they were.
            if ("1".equals(statusCode) || "2".equals(statusCode)) {
                // 取消达达配送,取消配送按钮显示
                btnConfirm.setVisibility(View.GONE);
                btnCancel.setText(getString(R.string.dada_send_cancel));
                btnCancel.setTag("tag_send_cancel");
                btnCancel.setVisibility(View.VISIBLE);
                mLLContainerBtn.setVisibility(View.VISIBLE);
            } else if ("3".equals(statusCode)) {
                // 配送中
                mLLContainerBtn.setVisibility(View.GONE);
            } else if ("4".equals(statusCode)) {
                // 配送结束,完成当达达送达时
                btnConfirm.setVisibility(View.VISIBLE);
                btnConfirm.setText(getString(R.string.confirm_send_complete));
                btnConfirm.setTag("tag_confirm_send");
                btnCancel.setVisibility(View.GONE);
                mLLContainerBtn.setVisibility(View.VISIBLE);
            } else if ("5".equals(statusCode) || "7".equals(statusCode)) {
                // 显示配送取消或已取消已退款按钮
                btnConfirm.setVisibility(View.VISIBLE);
                btnConfirm.setText(getString(R.string.order_deliver));
                btnConfirm.setTag("tag_order_send");
                btnCancel.setVisibility(View.GONE);
                mLLContainerBtn.setVisibility(View.VISIBLE);
            }
        } else {
            // 非达达配送情况
            String orderType = orderDetail.getOrder_type();
            if ("6".equals(orderType)) {
                // This check reads order_status, not detail_status; type 6 orders get no actions
                // unless order_status is 9.
                if (!"9".equals(orderDetail.getOrder_status())) {
                    // 隐藏
                    mLLContainerBtn.setVisibility(View.GONE);
                    return;
                }
            }
            btnCancel.setVisibility(View.GONE);
            btnConfirm.setText(getString(R.string.confirm_send_complete));
            btnConfirm.setTag("tag_confirm_send");
        }
    }

    @OnClick(R.id.btn_confirm)
    void confirm() {
        // A null or unknown tag does nothing. Refund approval, payment receipt and delivery
        // completion go through a confirmation dialog first, while order confirmation calls the
        // server at once.
        String tag = (String) btnConfirm.getTag();
        if ("tag_order_confirm".equals(tag)) { // 确认订单
            confirmOrder();
        } else if ("tag_order_check".equals(tag)) {
            checkOrder(); // 核销
        } else if ("tag_order_send".equals(tag)) {
            //送货点击
            openDeliverGoods();
        } else if ("tag_confirm_gathering".equals(tag)) {
            showGatheringDialog(); // 确认收款
        } else if ("tag_order_agree".equals(tag)) {
            // 同意退款
            showConfirmDialog("tag_order_agree", getString(R.string.tips_order_agree_refund));
        } else if ("tag_confirm_send".equals(tag)) {
            confirmSend(); // 确认配送完成
        }
    }

    private void openDeliverGoods() {

        // The delivery screen receives order_no and order_type; this screen stays open underneath
        // it.
        String order_type = orderDetail.getOrder_type();
        String order_no = orderDetail.getOrder_no();
        Intent intent = new Intent(this, DeliverGoodsActivity.class);
        intent.putExtra("order_no", order_no);
        intent.putExtra("order_type", order_type);
        startActivity(intent);
    }

    @OnClick(R.id.btn_cancel)
    void cancel() {
        // The order-cancel and order-refuse tags both open the same cancel screen, which receives
        // only order_no.
        String tag = (String) btnCancel.getTag();
        if ("tag_order_cancel".equals(tag)) {
            // 取消订单
            openCancelOrder();
        } else if ("tag_order_refused".equals(tag)) {
            openCancelOrder();
        } else if ("tag_refused_refund".equals(tag)) {
            showConfirmDialog("tag_refused_refund", getString(R.string.tips_order_refuse_refund));
        } else if ("tag_order_cancel_refund".equals(tag)) {
            // 退款
            refund();
        } else if ("tag_order_refund".equals(tag)) {
            refundOrder();
        } else if ("tag_confirm_send".equals(tag)) {
            confirmSend(); // 确认配送完成
        } else if ("tag_send_cancel".equals(tag)) {
            cancelDelivery();
        }
    }

    public void refund() {
        // Cancels by order number with an empty reason string; on a 0 code the screen closes
        // through finishWithRefresh, otherwise the server msg is shown.
        String order_no = orderDetail.getOrder_no();
        OrderManager.getInstance().cancelOrderByNo(order_no, "", new ResultCallback() {
            @Override
            public void onBegin() {
                showDefaultLoading();
            }

            @Override
            public void onResponse(JSONObject data) {
                if (data != null) {
                    String code = data.getString("code");
                    if ("0".equals(code)) {
                        ToastUtil.show(OrderInfoDetailActivity.this, "退款成功");
                        finishWithRefresh();
                    } else {
                        String msg = data.getString("msg");
                        ToastUtil.show(OrderInfoDetailActivity.this, msg);
                    }
                }
            }

            @Override
            public void onError(int code) {
                ToastUtil.show(OrderInfoDetailActivity.this, ErrorMessages.messages.get(code));
            }

            @Override
            public void onEnd() {
                dismissLoadingDialog();
            }
        });
    }

    private void confirmSend() {
        // Completion needs confirmation; the dialog handler calls completeDelivery for this tag.
        showConfirmDialog("tag_confirm_send", getString(R.string.tips_order_send_complete));
    }

    // 配送完成
    private void completeDelivery() {
        String order_no = orderDetail.getOrder_no();
        OrderManager.getInstance().confirmFinish(order_no, new ResultCallback() {
            @Override
            public void onBegin() {
                showDefaultLoading();
            }

            @Override
            public void onResponse(JSONObject data) {
                if (data != null) {
                    String code = data.getString("code");
                    if ("0".equals(code)) {
                        ToastUtil.show(OrderInfoDetailActivity.this, "已配送完成");
                        finishWithRefresh();
                    } else {
                        String msg = data.getString("msg");
                        ToastUtil.show(OrderInfoDetailActivity.this, msg);
                    }
                }
            }

            @Override
            public void onError(int code) {
                ToastUtil.show(OrderInfoDetailActivity.this, ErrorMessages.messages.get(code));
            }

            @Override
            public void onEnd() {
                dismissLoadingDialog();
            }
        });
    }

    private void refundOrder() {
        // Both amounts are formatted and inserted, balance first, into the refund prompt;
        // confirming it submits audit type 1, the same as approving a refund.
        String balance = StringUtils.formatAmount(orderDetail.getBalance_amount());
        String payAmount = StringUtils.formatAmount(orderDetail.getPay_amount());
        showConfirmDialog("tag_order_refund", String.format(getString(R.string.tips_order_refund), balance, payAmount));
    }

    private void openCancelOrder() {
        String order_no = orderDetail.getOrder_no();
        Intent intent = new Intent(this, OrderCancelActivity.class);
        intent.putExtra("order_no", order_no);
        startActivity(intent);
    }

    private void showConfirmDialog(final String tag, String msg) {
        DialogHelper helper = new DialogHelper();
        helper.showDialog(this, null, null, null, msg, null, new DialogButtonListener() {
            @Override
            public void onClick(DialogInterface dialogInterface) {
                // The dialog is dismissed before the action starts. Refusing a refund submits
                // audit type 2, while approving or refunding submits type 1.
                dialogInterface.dismiss();
                if ("tag_refused_refund".equals(tag)) {
                    submitReturn("2");
                } else if ("tag_order_agree".equals(tag)) {
                    submitReturn("1");
                } else if ("tag_order_refund".equals(tag)) {
                    submitReturn("1");
                } else if ("tag_confirm_send".equals(tag)) {
                    completeDelivery();
                } else if ("tag_confirm_gathering".equals(tag)) {
                    confirmGathering(); // 确认收款
                }
            }
        });
    }

    private void checkOrder() {
        // Verification first goes through the permission screen; the verification screen only
        // opens once that screen returns RESULT_OK.
        requestPermission();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PERMISSION_CODE:
                // Any other result code leaves this screen open with nothing changed.
                if (resultCode == RESULT_OK) {
                    openCheckOrder();
                }
                break;
        }
    }

    private void openCheckOrder() {
        startActivity(new Intent(this, CheckOrderActivity.class));
        // This screen finishes as the verification screen starts, so going back from there skips
        // the order details.
        finish();
    }

    private void requestPermission() {
        Intent intent = new Intent(this, RequestPermissionActivity.class);
        intent.putExtra("extra_permission_action", 2);
        startActivityForResult(intent, REQUEST_PERMISSION_CODE);
    }

    // 确认收款
    private void showGatheringDialog() {
        // The gathering prompt shows the paid amount formatted with formatAmount.
        String payAmount = StringUtils.formatAmount(orderDetail.getPay_amount());
        showConfirmDialog("tag_confirm_gathering", String.format(getString(R.string.tips_order_gathering), payAmount));
    }

    // 确认收款
    private void confirmGathering() {
        // An empty order number is sent when orderDetail is null, although the gathering dialog
        // that leads here already reads orderDetail.
        String order_no = "";
        if (orderDetail != null) {
            order_no = orderDetail.getOrder_no();
        }
        OrderManager.getInstance().confirmGathering(order_no, new ResultCallback() {
            @Override
            public void onBegin() {
                showDefaultLoading();
            }

            @Override
            public void onResponse(JSONObject data) {
                if (data != null) {
                    String code = data.getString("code");
                    if ("0".equals(code)) {
                        ToastUtil.show(OrderInfoDetailActivity.this, "已成功收款");
                        finishWithRefresh();
                    } else {
                        String msg = data.getString("msg");
                        ToastUtil.show(OrderInfoDetailActivity.this, msg);
                    }
                }
            }

            @Override
            public void onError(int code) {
                ToastUtil.show(OrderInfoDetailActivity.this, ErrorMessages.messages.get(code));
            }

            @Override
            public void onEnd() {
                dismissLoadingDialog();
            }
        });

    }

    /**
     * type comes from showConfirmDialog, 1 to approve and 2 to refuse; on success only the toast
     * text differs between them.
     */
    private void submitReturn(final String type) {
        String order_no = orderDetail.getOrder_no();
        OrderManager.getInstance().auditRefund(order_no, type, new ResultCallback() {
            @Override
            public void onBegin() {
                showDefaultLoading();
            }

            @Override
            public void onResponse(JSONObject data) {
                dismissLoadingDialog();
                if (data != null) {
                    String code = data.getString("code");
                    if ("0".equals(code)) {

                        if ("1".equals(type)) {
                            ToastUtil.show(OrderInfoDetailActivity.this, getString(R.string.order_return_success));
                        } else {
                            ToastUtil.show(OrderInfoDetailActivity.this, getString(R.string.order_refuse_success));
                        }

                        finishWithRefresh();
                    } else {
                        String msg = data.getString("msg");
                        ToastUtil.show(OrderInfoDetailActivity.this, msg);
                    }
                }
            }

            @Override
            public void onError(int code) {
                ToastUtil.show(OrderInfoDetailActivity.this, ErrorMessages.messages.get(code));
            }

            @Override
            public void onEnd() {
                dismissLoadingDialog();
            }
        });
    }

    private void finishWithRefresh() {
        // RESULT_OK is set before finish so a caller that started this screen for a result sees
        // success. The StatusBean is posted from a background thread, and this activity's own
        // onEvent also finishes on that event.
        setResult(RESULT_OK);
        finish();
        // 刷新列表
        runInBackground(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new StatusBean());
            }
        });
    }

    // 确认订单
    private void confirmOrder() {
        // On success this posts the StatusBean and finishes without setResult, so a caller waiting
        // for a result gets the default RESULT_CANCELED, unlike the paths that use
        // finishWithRefresh.
        String order_no = orderDetail.getOrder_no();
        OrderManager.getInstance().confirmOrderByNo(order_no, new ResultCallback() {
            @Override
            public void onBegin() {
                showDefaultLoading();
            }

            @Override
            public void onResponse(JSONObject data) {
                if (data != null) {
                    String code = data.getString("code");
                    if ("0".equals(code)) {
                        ToastUtil.show(OrderInfoDetailActivity.this, "订单已确认");
                        runInBackground(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new StatusBean());
                            }
                        });
                        finish();
                    } else {
                        String msg = data.getString("msg");
                        ToastUtil.show(OrderInfoDetailActivity.this, msg);
                    }
                }
            }

            @Override
            public void onError(int code) {
                ToastUtil.show(OrderInfoDetailActivity.this, ErrorMessages.messages.get(code));
            }

            @Override
            public void onEnd() {
                dismissLoadingDialog();
            }
        });
    }

    private void shipOrder() {
        String order_no = orderDetail.getOrder_no();
        // Sends empty express company and tracking number strings; on a 0 code the screen closes
        // through finishWithRefresh.
        OrderManager.getInstance().shipWithExpress(order_no, "", "", new ResultCallback() {
            @Override
            public void onBegin() {
                showDefaultLoading();
            }

            @Override
            public void onResponse(JSONObject data) {
                if (data != null) {
                    String code = data.getString("code");
                    if ("0".equals(code)) {
                        ToastUtil.show(OrderInfoDetailActivity.this, "发货成功");
                        finishWithRefresh();
                    } else {
                        String msg = data.getString("msg");
                        ToastUtil.show(OrderInfoDetailActivity.this, msg);
                    }
                }
            }

            @Override
            public void onError(int code) {
                ToastUtil.show(OrderInfoDetailActivity.this, ErrorMessages.messages.get(code));
            }

            @Override
            public void onEnd() {
                dismissLoadingDialog();
            }
        });
    }

    // 显示商品列表信息
    private void showGoodsList(OrderDetail order_detail) {
        List<OrderDetail.OrderGoods> list = order_detail.getList();
        // A null or empty list hides the RecyclerView and leaves the adapter's previous list in
        // place; nothing here shows the view again.
        if (list != null && !list.isEmpty()) {
            goodsAdapter.setGoodsList(list);
        } else {
            listGoods.setVisibility(View.GONE);
        }
    }

    //<editor-fold desc="顾客信息">

    // 显示订单头部信息
    private void showOrderHeader(OrderDetail order_detail) {
        mTxtOrderCode.setText(order_detail.getOrder_no());
        // 下单时间
        String createTime = DateUtils.formatTimestamp(Long.parseLong(order_detail.getCreate_time()), "yyyy-MM-dd HH:mm");
        mTxtCreateTime.setText(createTime);
        // 状态时间
        long operate_time = StringUtils.toLong(order_detail.getOperator_time());

        // OrderTags picks a label from the detail status. A blank label hides the row; otherwise
        // the label goes to mTxtOperatorTime and operator_time, formatted as yyyy-MM-dd HH:mm,
        // goes to mTxtApplyTime.
        String timeLabel = OrderTags.getTimeLabel(order_detail.getDetail_status());
        if (!StringUtils.isNotBlank(timeLabel)) {
            llOperatorTime.setVisibility(View.GONE);
        } else {
            String operatorTime = DateUtils.formatTimestamp(operate_time, "yyyy-MM-dd HH:mm");
            mTxtApplyTime.setText(operatorTime); // 退款/取消时间
            mTxtOperatorTime.setText(timeLabel);
        }

        // 退货理由
        String reason = order_detail.getCancel_reason();
        String role = order_detail.getCancel_role(); // 退货角色

        // The return reason row shows only when the reason is non-blank and cancel_role is 1;
        // failing either condition hides it.
        if (!StringUtils.isNotBlank(reason) || !"1".equals(role)) {
            mLLReturnReason.setVisibility(View.GONE);
        } else {
            mTxtReturnReason.setText(reason);
        }

        // 支付方式
        String pay_type = order_detail.getPay_type();
        String pay_type_value = order_detail.getPay_type_value();
        // An icon of -1 from getPayTypeIcon or a blank pay type label hides the row; otherwise the
        // icon is looked up a second time to set it.
        if (AmountUtil.getPayTypeIcon(pay_type) == -1 || !StringUtils.isNotBlank(pay_type_value)) {
            llPayType.setVisibility(View.GONE);
        } else {
            imgPayLogo.setImageResource(AmountUtil.getPayTypeIcon(pay_type));
            mTxtPayType.setText(pay_type_value);
        }

        // 物流信息
        String post_company = order_detail.getPost_company();
        String post_no = order_detail.getPost_no();
        // The logistics row hides only when both company and number are blank; either one is
        // enough to show it, with the other shown as given.
        if (!StringUtils.isNotBlank(post_company) && !StringUtils.isNotBlank(post_no)) {
            mLLDeliverInfo.setVisibility(View.GONE);
        } else {
            mTxtDeliverCompany.setText(post_company);
            mTxtDeliverNum.setText(post_no);
        }
    }

    private void showAmounts(OrderDetail order_detail) {
        String order_type = order_detail.getOrder_type();
        // 商店折扣 和 充值卡的折扣
        float shop_price = StringUtils.toFloat(order_detail.getShop_price());
        // Each optional amount row below is shown only when its parsed value is above zero; zero
        // or a negative value hides it.
        if (shop_price > 0) {
            mTxtStoreDiscount.setText(StringUtils.formatDiscount(shop_price));
        } else {
            mLLStoreDiscount.setVisibility(View.GONE); // 门店折扣
        }

        float vipDiscount = StringUtils.toFloat(order_detail.getTotal_discount_price());
        if (vipDiscount > 0) {
            mTxtVipDiscount.setText(StringUtils.formatDiscount(vipDiscount));
        } else {
            mLLVipDiscount.setVisibility(View.GONE); // 会员折扣
        }

        // 代金券金额
        float discount_amount = StringUtils.toFloat(order_detail.getDiscount_amount());
        String discount_type = order_detail.getDiscount_type();
        if (discount_amount > 0) {
            mTxtVoucherAmount.setText(StringUtils.formatDiscount(discount_amount));
            mTxtDiscountType.setText(discount_type);
        } else {
            mLLVoucherDiscount.setVisibility(View.GONE);
        }

        // 配送费用
        float post_amount = StringUtils.toFloat(order_detail.getPost_amount());
        if (post_amount > 0) {
            // The delivery fee uses String.valueOf on the float instead of formatAmount, so a fee
            // of 5 shows as 5.0 and 3.5 shows as 3.5.
            mTxtDeliverAmount.setText(String.valueOf(post_amount));
        } else {
            mLLPostAmount.setVisibility(View.GONE);
        }

        // 余额支付金额
        float balance_amount = StringUtils.toFloat(order_detail.getBalance_amount());
        if (balance_amount > 0) {
            mTxtBalance.setText(StringUtils.formatDiscount(balance_amount));
        } else {
            mLLBalance.setVisibility(View.GONE); // 充值余额
        }

        // 产品金额
        float productAmount = StringUtils.toFloat(order_detail.getTotal_cost_price());
        // Label by order type: 3 or 4 get the dish label, 2 the service label, and any other type
        // the goods label.
        if ("3".equals(order_type) || "4".equals(order_type)) {
            mTxtGoodLabel.setText("菜品总额");
        } else if ("2".equals(order_type)) {
            // 服务项目
            mTxtGoodLabel.setText("服务总额");
        } else {
            mTxtGoodLabel.setText("商品总额");
        }
        mTxtTotalAmount.setText(StringUtils.formatAmount(productAmount));
        // 不显示商品总额
        if ("7".equals(order_type) || "8".equals(order_type)) {
            mLLGoodsAmount.setVisibility(View.GONE);
        }
        // 全民抢购单 和 会员卡订单底部显示
        if ("7".equals(order_type) || "8".equals(order_type)) {
            mLLDiscountTotal.setVisibility(View.VISIBLE);
            mLLOrderTotal.setVisibility(View.GONE);
        } else {
            mLLOrderTotal.setVisibility(View.VISIBLE);
            mLLDiscountTotal.setVisibility(View.GONE);
        }

        float orderAmount = StringUtils.toFloat(order_detail.getTotal_amount());
        // 订单金额
        mTxtOrderAmount.setText("￥" + StringUtils.formatAmount(orderAmount));
        mTxtDiscountTotal.setText("￥" + StringUtils.formatAmount(orderAmount));

        // 订金
        float deposit_payment = StringUtils.toFloat(order_detail.getDeposit_payment());
        // A deposit above zero also hides the balance row, even when a balance was shown just
        // above.
        if (deposit_payment > 0) {
            txtDepositPayment.setText(StringUtils.formatDiscount(deposit_payment));
            mLLBalance.setVisibility(View.GONE);
        } else {
            llDepositPayment.setVisibility(View.GONE);
        }

        float final_payment = StringUtils.toFloat(order_detail.getFinal_payment());
        // A final payment above zero hides the real-pay row, so the final payment takes its place.
        if (final_payment > 0) {
            txtFinalPayment.setText("￥" + StringUtils.formatAmount(final_payment)); // 尾款
            mLLRealPay.setVisibility(View.GONE);
        } else {
            llFinalPayment.setVisibility(View.GONE);
        }

        // 套餐优惠额度
        float headDiscount = StringUtils.toFloat(order_detail.getHead_amount());
        if (headDiscount > 0) {
            // 套餐 折扣
            mTxtHeadDiscount.setText(StringUtils.formatDiscount(headDiscount));
        } else {
            mLLHeadDiscount.setVisibility(View.GONE);
        }

        // 商品数量
        showGoodsCount(order_detail);
        // The real-pay amount is written on every load, even when the final-payment branch has
        // just hidden its row.
        float payAmount = StringUtils.toFloat(order_detail.getPay_amount());
        // 实际支付
        mTxtRealpayAmount.setText("￥" + StringUtils.formatAmount(payAmount));
    }

    ///</editor-fold>

    // 显示商品种类数量
    private void showGoodsCount(OrderDetail order_detail) {
        // Example: num 3 with type 4 gives (共3件菜品); type 2 counts services instead, types 7 and 8
        // show nothing, and any other type counts goods.
        int num = StringUtils.toInt(order_detail.getNum());
        String order_type = order_detail.getOrder_type();
        String goodsNum = "";
        if ("2".equals(order_type)) {
            goodsNum = "(共" + num + "项服务)";
        } else if ("7".equals(order_type) || "8".equals(order_type)) {
            goodsNum = "";
        } else if ("3".equals(order_type) || "4".equals(order_type)) {
            goodsNum = "(共" + num + "件菜品)";
        } else {
            goodsNum = "(共" + num + "件商品)";
        }
        mTxtGoodNum.setText(goodsNum);
    }

    // 显示收货人信息
    private void showConsignee(OrderDetail order_detail) {
        mTxtUseName.setText(order_detail.getConsignee_name());
        mTxtUsePhone.setText(order_detail.getConsignee_phone());
        // 用户类型
        String card_name = order_detail.getCard_name();
        if (StringUtils.isNotBlank(card_name)) {
            mTxtUserType.setText(card_name);
        } else {
            mTxtUserType.setVisibility(View.GONE);
        }
        // 备注信息
        if (StringUtils.isNotBlank(order_detail.getMessage())) {
            mTxtRemarks.setText(order_detail.getMessage());
        } else {
            mLLRemarks.setVisibility(View.GONE);
        }

        // 地址信息
        String address = order_detail.getConsignee_address();
        if (StringUtils.isNotBlank(address)) {
            mTxtUserAddress.setText(address);
        } else {
            mLLAddress.setVisibility(View.GONE);
        }
        // 桌号
        String tableCode = order_detail.getTable();
        if (StringUtils.isNotBlank(tableCode)) {
            txtTableCode.setText(tableCode);
        } else {
            llTableCode.setVisibility(View.GONE);
        }
        //发票信息
        String header = orderDetail.getInvoice_organization();
        // The invoice header is read from the orderDetail field rather than the parameter;
        // showOrderDetail, the only caller, passes that same object.
        if (StringUtils.isNotBlank(header)) {
            mTxtInvoiceHeader.setText(header);
        } else {
            mLLInvoiceHeader.setVisibility(View.GONE);
        }

        // 预约时间
        String appointmentTime = order_detail.getAppointment_time();
        if (StringUtils.isNotBlank(appointmentTime)) {
            // The appointment time has to be numeric milliseconds. parseLong throws otherwise,
            // which ends this pass in loadOrderDetail's catch before the amounts, header, goods
            // and buttons are filled.
            long time_mills = Long.parseLong(appointmentTime);
            String date = DateUtils.formatTimestamp(time_mills, "yyyy-MM-dd");
            String time_pot = DateUtils.formatTimestamp(time_mills, "HH:mm");
            // Shown as the date, the weekday name and the time, joined by single spaces.
            String time_text = date + " " + DateUtils.getWeekdayName(time_mills) + " " + time_pot;
            txtAppointmentTime.setText(time_text);
        } else {
            llAppointmentTime.setVisibility(View.GONE);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final NumberBean event) {
        // Only a StatusBean closes the screen; any other NumberBean event is ignored.
        if (event instanceof StatusBean) {
            finish();
        }
    }
}
