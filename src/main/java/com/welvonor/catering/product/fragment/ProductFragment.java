/*
 * Shows the product list for one product type, with a category index bar beside it, status tabs
 * with counts and a name search. The type comes from the activity's intent and decides the title,
 * which tabs are hidden, and which of three loaders refreshList calls. Those loads end in
 * loadCallback, which fills both adapters, the counts and the placeholder. The status tabs, the
 * search button, an emptied search field, a ProductSelector event at the default value and a
 * delayed message all call refreshList. For catering, the shop's delivery setting is fetched until
 * deliveryType is known. When both delivery modes are on, a dine-in/takeaway drop-down is shown in
 * the title bar.
 */
package com.welvonor.catering.product.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import com.welvonor.catering.base.fragment.BaseFragment;
import com.welvonor.catering.common.view.ClearEditText;
import com.welvonor.catering.common.view.DropDownListWindow;
import com.welvonor.catering.common.view.index.IndexSection;
import com.welvonor.catering.common.view.index.RecyclerIndexBar;
import com.welvonor.catering.order.adapter.DropDownListAdapter;
import com.welvonor.catering.product.adapter.CategoryAdapter;
import com.welvonor.catering.product.adapter.ProductAdapter;
import com.welvonor.catering.product.manager.ProductApi;
import com.welvonor.catering.product.manager.ProductSelector;
import com.welvonor.catering.product.manager.ProductType;
import com.welvonor.catering.product.model.ItemType;

import api.callback.ResultCallback;

import app.net.DensityUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 商品列表fragment
 */
public class ProductFragment extends BaseFragment{
    /**
     * Set in onCreateView and used in onDestroyView to null the bound view fields.
     */
    Unbinder unbinder;
    /**
     * Issues every network request of this screen; created in onViewCreated.
     */
    private ProductApi productLoader;
    private ProductAdapter productAdapter;
    private CategoryAdapter categoryAdapter;

    @BindView(R.id.right_textview)
    TextView rightTextview;
    @BindView(R.id.left_imgview)
    ImageView leftImgview;
    @BindView(R.id.title_textview)
    TextView titleTextview;
    @BindView(R.id.right_imgview)
    ImageView rightImgview;
    @BindView(R.id.title_divider)
    ImageView titleDivider;
    @BindView(R.id.product_all)
    RadioButton productAll;
    @BindView(R.id.product_selling)
    RadioButton productSelling;
    @BindView(R.id.product_waiting)
    RadioButton productWaiting;
    @BindView(R.id.product_sellout)
    RadioButton productSellout;
    @BindView(R.id.product_removed)
    RadioButton productRemoved;
    @BindView(R.id.sb_content)
    ClearEditText sbContent;
    @BindView(R.id.sb_submit)
    TextView sbSubmit;
    @BindView(R.id.product_category_list)
    RecyclerIndexBar<ItemType> productCategoryList;
    @BindView(R.id.product_list)
    RecyclerView productList;
    @BindView(R.id.product_list_lyt)
    View productListLyt;
    @BindView(R.id.divider_view)
    View dividerView;

    /**
     * Shared with the category bar through setupWith and reset before each new data set or error.
     */
    IndexSection<ItemType> indexHelper;
    private DropDownListAdapter dropDownAdapter;
    private DropDownListWindow dropDownWindow;
    /**
     * Stays null until the shop config answers with a mode. It is then "" when both modes are on
     * (the drop-down decides), "1" for to-shop only, or "2" for to-door only.
     */
    private String deliveryType;
    /**
     * Read from the intent in onViewCreated. Every switch on it runs only after that and needs it
     * to be non-null.
     */
    private ProductType productType;

    /**
     * All five status tabs and the search button reload using the checked tab and the current
     * search text.
     */
    @OnClick({R.id.product_all, R.id.product_selling, R.id.product_waiting, R.id.product_sellout, R.id.product_removed,R.id.sb_submit})
    void onStatusClicked() {
        refreshList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View rootView = inflater.inflate(R.layout.fragment_product,container,false);
        unbinder = ButterKnife.bind(this,rootView);
        // Registered together with binding and unregistered in onDestroyView, so events arrive
        // only while the views exist.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState){
        super.onViewCreated(view,savedInstanceState);
        //创建依赖对象
        productLoader = new ProductApi();
        // The cast expects a ProductType stored in the intent under "product_type".
        productType = (ProductType) getActivity().getIntent().getSerializableExtra("product_type");   //获取产品类型
        productAdapter = new ProductAdapter(this,productType);
        productList.setLayoutManager(new LinearLayoutManager(getActivity()));
        productList.setAdapter(productAdapter);
        // The same helper is passed with productList to the category bar in setupWith, which is
        // why loadCallback resets it before new data.
        indexHelper = new IndexSection<ItemType>(productList);
        indexHelper.attach();
        productCategoryList.setLayoutManager(new LinearLayoutManager(getActivity()));
        categoryAdapter = new CategoryAdapter(productCategoryList);
        productCategoryList.setAdapter(categoryAdapter);
        productCategoryList.setupWith(productList,indexHelper);
        //searchText设置监听，文本为空则刷新列表
        sbContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an emptied field reloads the list. Non-empty text waits for the search
                // button.
                if(TextUtils.isEmpty(s)){
                    refreshList();
                }
            }
        });
        //根据不同的产品类型配置页面
        configureByType();
        //refresh列表
        refreshList();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the view fields. The productList null checks in refreshList and in the
        // callbacks rely on this to drop answers that arrive late.
        unbinder.unbind();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ProductSelector event) {
        // Only the default selector value triggers a reload. Other values are ignored here.
        if (event.getValue() == ProductSelector.DEFAULT_TYPE) {
            refreshList();  //刷新列表
        }
    }

    /**
     * 根据不同的产品类型配置页面
     */
    private void configureByType(){
        // Catering and goods hide the waiting tab, and service hides sold-out and removed. Only
        // goods and service hide the right text view; catering leaves it for setupDropDown.
        switch (productType) {
            case CATERING:
                showTitle("菜品管理");
                sbContent.setHint("请输入菜品名称");
                productWaiting.setVisibility(View.GONE);
                break;

            case GOODS:
                showTitle("商品管理");
                rightTextview.setVisibility(View.GONE);
                sbContent.setHint("请输入商品名称");
                productWaiting.setVisibility(View.GONE);    //商品没有待出售
                break;

            case SERVICE:
                showTitle("服务管理");
                sbContent.setHint("请输入服务名称");
                productSellout.setVisibility(View.GONE);   //服务没有已售罄
                productRemoved.setVisibility(View.GONE);    //服务没有已下架
                rightTextview.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    /**
     * 根据状态更新显示的数量
     */
    private void updateCounts(JSONObject status){
        // Catering and goods fill four tabs. Service fills all, selling and waiting, takes the
        // waiting count from "sold_out_num", and forces the tab visibility to match
        // configureByType again.
        switch (productType){
            case CATERING:
            case GOODS:
                // MessageFormat puts the count in place of {0}. For example, "全部({0})" with "12"
                // gives "全部(12)".
                productAll.setText(MessageFormat.format("全部({0})",status.getString("all")));
                productSelling.setText(MessageFormat.format("出售中({0})",status.getString("sale_num")));
                productSellout.setText(MessageFormat.format("已售罄({0})",status.getString("sold_out_num")));
                productRemoved.setText(MessageFormat.format("已下架({0})",status.getString("off_num")));
                break;
            case SERVICE:
                productAll.setText(MessageFormat.format("全部({0})",status.getString("all")));
                productSelling.setText(MessageFormat.format("出售中({0})",status.getString("sale_num")));
                productWaiting.setText(MessageFormat.format("待出售({0})",status.getString("sold_out_num")));
                productWaiting.setVisibility(View.VISIBLE);
                productSellout.setVisibility(View.GONE);
                productRemoved.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 配置下拉列表
     */
    private void setupDropDown(){
        // Turns the right text view into a selector between the two delivery modes. Its label is
        // what loadItems reads to pick the delivery code while deliveryType is "".
        rightTextview.setVisibility(View.VISIBLE);
        rightTextview.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.ic_arrow_up,0);
        rightTextview.setCompoundDrawablePadding(10);
        List<String> items = new ArrayList<>();
        items.add("堂吃");
        items.add("外卖");
        //创建DropDownListAdapter
        dropDownAdapter = new DropDownListAdapter();
        dropDownAdapter.setData(items);
        //创建DropDownListWindow
        dropDownWindow = new DropDownListWindow(getContext(), DensityUtil.dp2px(80.0F), DensityUtil.dp2px(98.0F));
        dropDownWindow.init();
        dropDownWindow.setAdapter(dropDownAdapter);
        //为DropDownListWindow设置点击监听，实现选择项
        dropDownWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The label is written before loading because loadItems maps this text to "1" or
                // "2".
                rightTextview.setText((String) dropDownAdapter.getItem(position));   //设置文本为点击项
                dropDownAdapter.setSelectedPosition(position);    //adapter选中刚点击的项
                loadItems();
            }
        });
        //右上角按钮点击显示下列列表
        rightTextview.setText("堂吃");
        rightTextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDropDown();   //触发下列列表显示和隐藏
            }
        });
    }

    private void toggleDropDown(){
        if(dropDownWindow.isShowing()){
            dropDownWindow.dismiss();
        }else {
            dropDownWindow.showAsDropDown(rightTextview,-70, 0);
        }
    }

    private void showTitle(String title){
        leftImgview.setVisibility(View.VISIBLE);
        leftImgview.setImageResource(R.drawable.actionbar_back_selector);
        titleTextview.setVisibility(View.VISIBLE);
        titleTextview.setText(title);
        titleDivider.setVisibility(View.GONE);
        // The back arrow finishes the whole hosting activity, not just this fragment.
        leftImgview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    /**
     * Maps the checked tab to a status code: all gives "0", selling "1", sold out and waiting both
     * "2", and removed "3". Tabs are tested in that order, and with none checked the result is
     * "0".
     */
    private String currentStatusCode(){
        return productAll.isChecked()?"0":
                productSelling.isChecked()?"1":
                        productSellout.isChecked()?"2":
                                productWaiting.isChecked()?"2":
                                        productRemoved.isChecked()?"3":"0";
    }

    /**
     * 刷新列表 (not once onDestroyView has unbound the views)
     */
    public void refreshList(){
        if (productList == null) {
            return;
        }
        // Catering may first fetch the shop config. Service and goods search at once with the
        // checked tab and the search text.
        switch (productType){
            case CATERING:  //菜品
                loadCateringList();
                break;
            case SERVICE:   //服务
                loadServiceList();
                break;
            case GOODS:     //商品
                loadGoodsList();
                break;
        }
    }

    /**
     * Shared by all three list loads. The index and both adapters are reset together so the
     * category bar and the product list stay in step. On error both are emptied. An answer that
     * comes after onDestroyView has unbound the views is dropped.
     */
    private ResultCallback loadCallback = new ResultCallback() {
        @Override
        public void onBegin() {
            // The matching dismiss happens in onEnd.
            showLoading("正在加载列表");
        }

        @Override
        public void onResponse(JSONObject response) {
            if (productList == null) {
                return;
            }
            // Both the tab counts and the product groups are read from this one "data" object.
            JSONObject data = response.getJSONObject("data");
            updateCounts(data); //根据状态更新显示的数量
            List<ItemType> items = productLoader.parseProductGroups(data);  //解析商品组数据
            indexHelper.reset();
            categoryAdapter.setData(items);
            // Both lists return to the top so a new result does not open at the old scroll
            // position.
            productCategoryList.scrollToPosition(0);
            productAdapter.setItems(items);
            productList.scrollToPosition(0);
            // A null or empty result shows the placeholder with the type's empty text and icon
            // rather than leaving a blank list.
            if(items==null||items.size()==0){
                showPlaceholder(-14002110);
                placeholder.setContent(getEmptyText(),getResources().getDrawable(getEmptyIconRes()));
            }else {
                hidePlaceholder();
            }
        }

        @Override
        public void onError(int error) {
            if (productList == null) {
                return;
            }
            indexHelper.reset();
            categoryAdapter.setData(null);
            productAdapter.setItems(null);
            showPlaceholder(error);
        }

        @Override
        public void onEnd() {
            // Closes the dialog opened in onBegin, and also the one left open by the shop config
            // request in loadCatering.
            dismissLoadingDialog();
        }
    };

    public void loadCateringList(){
        // Once deliveryType is set, including "" for both modes, the shop config request is
        // skipped.
        if(deliveryType != null){
            loadItems();    //加载菜品组
        }else {
            productLoader.loadShopConfig(new ResultCallback() {
                @Override
                public void onBegin() {
                    showLoading("正在加载列表");
                }

                @Override
                public void onResponse(JSONObject response) {
                    if (productList == null) {
                        return;
                    }
                    JSONObject data = response.getJSONObject("data");
                    // Both flags at "1" leave the choice to the drop-down, and a single "1" fixes
                    // the code. With neither flag at "1", deliveryType stays null, so the config
                    // is fetched again on the next refresh.
                    if("1".equals(data.getString("is_to_shop"))&&"1".equals(data.getString("is_to_door"))){
                        deliveryType = "";
                        setupDropDown();
                    }else if("1".equals(data.getString("is_to_shop"))){
                        deliveryType = "1";
                    }else if("1".equals(data.getString("is_to_door"))){
                        deliveryType = "2";
                    }
                    hidePlaceholder();
                    // This callback's onEnd is empty, so the loading dialog stays open until
                    // loadCallback finishes the request that loadItems starts.
                    loadItems();    //加载菜品组
                }

                @Override
                public void onError(int error) {
                    if (productList == null) {
                        return;
                    }
                    showPlaceholder(error);
                    // Because onEnd here does nothing, the dialog is closed directly on error.
                    dismissLoadingDialog();
                }

                @Override
                public void onEnd() {

                }
            });
        }
    }

    private void loadServiceList(){
        String name = sbContent.getText().toString();
        String status = currentStatusCode();
        // searchReservations takes the status before the name, while searchProducts takes the name
        // first.
        productLoader.searchReservations(status,name,loadCallback);
    }

    private void loadGoodsList(){
        String name = sbContent.getText().toString();
        String status = currentStatusCode();
        productLoader.searchProducts(name,status,loadCallback);
    }

    /**
     * 根据条件加载商品数据
     */
    private void loadItems(){
        // A null or "" deliveryType falls back to the drop-down label: "堂吃" gives "1" and any
        // other text gives "2". A set code such as "1" is used as it is.
        String name = sbContent.getText().toString();
        //delivery_type优先使用已有传值
        String delivery = TextUtils.isEmpty(deliveryType)?
                "堂吃".equals(rightTextview.getText().toString())? "1"
                        :"2"
                :deliveryType;
        String status = currentStatusCode();
        productLoader.loadProducts(name,delivery,status,loadCallback);
    }

    /**
     * The general text is kept for any type outside the three cases.
     */
    private String getEmptyText(){
        String emptyText = "暂无产品，请至后台发布";
        switch (productType) {
            case CATERING:  //菜品
                emptyText = "暂无菜品，请至后台发布";
                break;
            case GOODS: //商品
                emptyText = "暂无商品，请至后台发布";
                break;
            case SERVICE:   //服务
                emptyText = "暂无服务，请至后台发布";
                break;
        }
        return emptyText;
    }
    private int getEmptyIconRes(){
        int emptyIconRes = R.mipmap.default_error;
        switch(productType){
            case CATERING:  //菜品
                emptyIconRes = R.mipmap.ic_empty_catering;
                break;
            case GOODS: //商品
                emptyIconRes = R.mipmap.ic_empty_goods;
                break;
            case SERVICE:   //服务
                emptyIconRes = R.mipmap.ic_empty_service;
                break;
        }
        return emptyIconRes;
    }

    @Override
    protected void onDelayedMessage() {
        super.onDelayedMessage();
        refreshList();
    }

    @Override
    protected void showPlaceholder(int errorCode) {
        // The placeholder is placed over productListLyt, and the divider is hidden while it shows.
        // hidePlaceholder restores the divider.
        super.showPlaceholderView(productListLyt,errorCode);
        dividerView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void hidePlaceholder() {
        super.hidePlaceholder();
        dividerView.setVisibility(View.VISIBLE);
    }
}
