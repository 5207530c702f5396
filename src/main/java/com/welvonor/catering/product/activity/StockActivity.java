/*
 * Lets the user change the per-spec stock of one product passed in the intent. initHelper checks
 * the "product_type" and "product" extras, then loadProduct asks ProductApi for catering or goods
 * detail. The shared requestCallback fills the summary views, builds header cells and installs one
 * of two spec adapters as parseSpecArray's type says, recording that type in specType. On confirm,
 * collectChangedSpecs reads the modified specs from whichever adapter specType names, and
 * submitStock saves them by product type; success posts a ProductSelector event and closes the
 * screen.
 */
package com.welvonor.catering.product.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWBaseActivity;
import com.welvonor.catering.product.adapter.StockSpecAAdapter;
import com.welvonor.catering.product.adapter.StockSpecBAdapter;
import com.welvonor.catering.product.manager.ProductApi;
import com.welvonor.catering.product.manager.ProductSelector;
import com.welvonor.catering.product.manager.ProductType;
import com.welvonor.catering.product.model.Product;
import com.welvonor.catering.product.model.Spec;
import com.welvonor.catering.product.model.SpecGroup;

import api.callback.ResultCallback;
import api.config.ErrorMessages;
import app.net.StringUtils;
import app.net.ToastUtil;
import image.ImageLoader;

import java.text.MessageFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @description：商品库存修改
 */

public class StockActivity extends DWBaseActivity {
    private Product product;
    private ProductType productType;
    private Unbinder unbinder;
    /**
     * Holds 1 or 2 from parseSpecArray, choosing the flat or the grouped spec adapter; it stays 0
     * until a detail response arrives, and any other value leaves collectChangedSpecs empty.
     */
    private int specType;
    /**
     * Only the adapter that matches specType is created; the other stays null.
     */
    private StockSpecAAdapter specAAdapter;
    private StockSpecBAdapter specBAdapter;
    private ProductApi productManager;

    @BindView(R.id.stock_lyt)
    View stockLyt;
    @BindView(R.id.stock_photo)
    ImageView stockPhoto;
    @BindView(R.id.stock_status)
    TextView stockStatus;
    @BindView(R.id.stock_name)
    TextView stockName;
    @BindView(R.id.stock_stock)
    TextView stockStock;
    @BindView(R.id.stock_sold)
    TextView stockSold;
    @BindView(R.id.stock_old_price)
    TextView stockOldPrice;
    @BindView(R.id.stock_price)
    TextView stockPrice;
    @BindView(R.id.stock_header_lyt)
    LinearLayout stockHeaderLyt;
    @BindView(R.id.stock_confirm)
    public Button stockConfirm;
    @BindView(R.id.stock_rv)
    RecyclerView stockRv;


    @Override
    public void initHelper() {
        super.initHelper();
        setContentView(R.layout.activity_stock);
        ButterKnife.bind(this);
        unbinder = ButterKnife.bind(this);
        setTitleOnly("库存修改");
        // Both extras are read as Serializable; if either is missing, the screen toasts and
        // finishes before any request is sent.
        productType = (ProductType) getIntent().getSerializableExtra("product_type");
        product = (Product) getIntent().getSerializableExtra("product");
        productManager = new ProductApi();
        if (productType == null || product == null) {
            ToastUtil.show(this, "商品类型或商品为空");
            finish();
            return;
        }
        stockRv.setLayoutManager(new LinearLayoutManager(this));
        // The content stays hidden until a detail response fills it.
        stockLyt.setVisibility(View.GONE);
        loadProduct();
    }

    /**
     * unbinder is set before the extras check, so unbinding also runs when initHelper finished
     * early.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Reloads the detail through the same requestCallback each time this base-class hook is
     * called.
     */
    @Override
    protected void onHandlerTick() {
        super.onHandlerTick();
        loadProduct();
    }

    /**
     * Shared by both the catering and the goods detail load. An answer that comes after onDestroy
     * has unbound the views is dropped.
     */
    private ResultCallback requestCallback = new ResultCallback() {

        @Override
        public void onBegin() {
            showLoadingMessage("正在请求数据");
        }

        @Override
        public void onEnd() {
            dismissLoadingDialog();
        }

        @Override
        public void onResponse(JSONObject json) {
            if (stockLyt == null) {
                return;
            }
            JSONObject data = json.getJSONObject("data");
            if (data != null) {
                // Shows the first entry of "images" by its "org" value; no images leave the photo empty.
                JSONArray images = data.getJSONArray("images");
                if (images != null && !images.isEmpty()) {
                    ImageLoader.getInstance().display(images.getJSONObject(0).getString("org")
                            , stockPhoto);
                }
                // The status label and color, and the stock label below, come from the product in
                // the intent; the name, sold count and price come from the response.
                stockStatus.setText(getStatusText(product));
                stockStatus.setBackgroundColor(Color.parseColor(getStatusColor(product)));
                stockName.setText(data.getString("name"));
                // Stock label: a value above 20 shows "库存N" in gray on a clear background, exactly
                // 0 hides it, and any other value shows "仅剩N" in white on red, so a stock of "5"
                // gives "仅剩5".
                if (StringUtils.toInt(product.getStock()) > 20) {
                    stockStock.setVisibility(View.VISIBLE);
                    stockStock.setText(MessageFormat.format("库存{0}", product.getStock()));
                    stockStock.setTextColor(getResources().getColor(R.color.middle_gray_font));
                    stockStock.setBackgroundResource(R.color.transparent);
                } else if (StringUtils.toInt(product.getStock()) == 0) {
                    stockStock.setVisibility(View.GONE);
                } else {
                    stockStock.setVisibility(View.VISIBLE);
                    stockStock.setText(MessageFormat.format("仅剩{0}", product.getStock()));
                    stockStock.setBackgroundResource(R.drawable.round_bg_red);
                    stockStock.setTextColor(getResources().getColor(R.color.white));
                }
                stockSold.setText(MessageFormat.format("已售{0}", data.getString("initial_number")));

                // min_price "12" gives "¥12起"; the old price is set INVISIBLE, so it still keeps
                // its space in the layout.
                stockPrice.setText(MessageFormat.format("¥{0}起", data.getString("min_price")));
                stockOldPrice.setVisibility(View.INVISIBLE);

                // parseSpecArray returns [type, header texts, spec list]: for type 1 the list
                // holds Spec rows and for type 2 SpecGroup rows; with any other type no adapter is
                // set.
                Object[] spec = productManager.parseSpecArray(data.getJSONArray("attr_detail"));
                specType = (int) spec[0];
                List<String> headers = (List<String>) spec[1];
                addHeaderCells(headers);
                if (specType == 1) {
                    List<Spec> specList = (List<Spec>) spec[2];
                    specBAdapter = new StockSpecBAdapter(specList);
                    stockRv.setAdapter(specBAdapter);
                } else if (specType == 2) {
                    List<SpecGroup> groups = (List<SpecGroup>) spec[2];
                    specAAdapter = new StockSpecAAdapter(groups);
                    stockRv.setAdapter(specAAdapter);
                }

                dismissMessage();
                stockLyt.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onError(int returnCode) {
            if (stockLyt == null) {
                return;
            }
            // A failed load hides the content and shows a toast chosen by the return code.
            stockLyt.setVisibility(View.GONE);
            showToastRes(returnCode);
        }
    };

    /**
     * Checks in order: stock "0" with finish_status "1" means sold out (已售罄), finish_status "2"
     * means off sale (已下架), status "1" means on sale (出售中), otherwise empty. Stock "0" with
     * finish_status "2" therefore reads 已下架.
     */
    private String getStatusText(Product product) {
        if ("0".equals(product.getStock()) && "1".equals(product.getFinish_status())) {
            return "已售罄";
        } else if ("2".equals(product.getFinish_status())) {
            return "已下架";
        } else if ("1".equals(product.getStatus())) {
            return "出售中";
        }
        return "";

    }

    /**
     * Uses the same branch order as getStatusText, so label and background always agree; the
     * fallback reuses the finish_status "2" color string.
     */
    private String getStatusColor(Product product) {
        if ("0".equals(product.getStock()) && "1".equals(product.getFinish_status())) {
            return "#cc000000";
        } else if ("2".equals(product.getFinish_status())) {
            return "#66000000";
        } else if ("1".equals(product.getStatus())) {
            return "#9900abf3";
        }
        return "#66000000";

    }


    /**
     * Catering loads by food_id and goods by id; any other type sends nothing, and the content
     * stays hidden.
     */
    private void loadProduct() {
        switch (productType) {
            case CATERING:
                productManager.loadCateringDetail(product.getFood_id(), requestCallback);
                break;
            case GOODS:
                productManager.loadGoodsDetail(product.getId(), requestCallback);
                break;
        }
    }

    /**
     * Returns one {attr_id, stock} object per modified spec. The grouped type also skips modified
     * specs whose stock is an empty string, while the flat type sends them as they are. A flat
     * list with spec A (modified, stock "8") and spec B (unmodified) gives [{attr_id: A's id,
     * stock: "8"}].
     */
    private JSONArray collectChangedSpecs() {
        JSONArray modified = new JSONArray();
        if (specType == 1) {
            List<Spec> specs = specBAdapter.getSpecs();
            for (Spec spec : specs) {
                if (spec.isModified()) {
                    JSONObject specData = new JSONObject();
                    specData.put("attr_id", spec.getId());
                    specData.put("stock", spec.getStock());
                    modified.add(specData);
                }
            }
        } else if (specType == 2) {
            List<SpecGroup> groups = specAAdapter.getGroups();
            for (SpecGroup group : groups) {
                List<Spec> specs = group.getSpecs();
                for (Spec spec : specs) {
                    if (spec.isModified() && !spec.getStock().equals("")) {
                        JSONObject specData = new JSONObject();
                        specData.put("attr_id", spec.getId());
                        specData.put("stock", spec.getStock());
                        modified.add(specData);
                    }
                }
            }
        }
        return modified;
    }

    /**
     * Every cell has weight 1 except the last, which has 1.5. With 3 headers the widths are 1 : 1
     * : 1.5, so the last cell takes about 43%.
     */
    private void addHeaderCells(List<String> headers) {
        for (int i = 0; i < headers.size(); i++) {
            // A width of 0 combined with a weight lets the weights alone split the row.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            layoutParams.gravity = Gravity.CENTER;
            if (i == headers.size() - 1) {
                layoutParams.weight = 1.5f;
            }
            TextView cell = new TextView(this);
            cell.setLayoutParams(layoutParams);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            cell.setText(headers.get(i));

            // Cells are appended after whatever stockHeaderLyt already holds.
            stockHeaderLyt.addView(cell);
        }
    }

    /**
     * Cancel closes without saving; confirm logs the change list and then submits it.
     */
    @OnClick({R.id.stock_cancel, R.id.stock_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stock_cancel:
                finish();
                break;
            case R.id.stock_confirm:
                Log.i("temp", collectChangedSpecs().toString());
                submitStock();
                break;
        }
    }

    private void submitStock() {
        // The change list is rebuilt from the adapters on each call; an empty one toasts "库存无变化"
        // (no stock change) and sends nothing.
        if (collectChangedSpecs().size() == 0) {
            ToastUtil.show(this, "库存无变化");
            return;
        }
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onBegin() {
                showLoadingMessage("正在修改");
            }

            @Override
            public void onEnd() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(int returnCode) {
                // The toast text comes from ErrorMessages.messages by return code, and the screen
                // stays open.
                ToastUtil.show(getBaseContext(), ErrorMessages.messages.get(returnCode));
            }

            @Override
            public void onResponse(JSONObject json) {
                // A refusal shows the server's "msg" and keeps the screen. On success, shows the
                // response's "data" text, posts ProductSelector(0) on the EventBus and closes the screen.
                if (!"0".equals(json.getString("code"))) {
                    ToastUtil.show(getBaseContext(), json.getString("msg"));
                    return;
                }
                ToastUtil.show(getBaseContext(), json.getString("data"));
                EventBus.getDefault().post(new ProductSelector(ProductSelector.DEFAULT_TYPE));
                finish();
            }
        };
        // Catering saves by food_id and goods by goods_id, which differs from the getId that
        // loadProduct uses for goods; the change list is sent as a JSON string.
        if (productType == ProductType.CATERING) {
            productManager.saveCateringAttributes(product.getFood_id(), collectChangedSpecs().toJSONString(), callback);
        } else if (productType == ProductType.GOODS) {
            productManager.saveGoodsAttributes(product.getGoods_id(), collectChangedSpecs().toJSONString(), callback);
        }
    }

}
