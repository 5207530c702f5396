/*
 * Shows a flat list of category titles and products for one product type in a RecyclerView, and
 * lets the user change stock and put items on or off sale. setItems copies the list.
 * getItemViewType maps Index entries to a title row and everything else to a product row, and
 * onCreateViewHolder picks the service or the content layout from productType. Button taps in the
 * holders open dialogs whose confirm actions call ProductApi through updateStock or
 * updateShelfStatus. Each success asks the fragment to refreshList, so new data returns through
 * setItems.
 */
package com.welvonor.catering.product.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import api.callback.ResultCallback;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.DWApplication;
import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWBaseActivity;
import com.welvonor.catering.common.view.ChoiceDialog;
import com.welvonor.catering.common.view.DecimalInputFilter;
import com.welvonor.catering.common.view.InputDialog;
import com.welvonor.catering.common.view.index.IndexSection;
import com.welvonor.catering.product.activity.StockActivity;
import com.welvonor.catering.product.fragment.ProductFragment;
import com.welvonor.catering.product.manager.ProductApi;
import com.welvonor.catering.product.manager.ProductType;
import com.welvonor.catering.product.model.Index;
import com.welvonor.catering.product.model.ItemType;
import com.welvonor.catering.product.model.Product;

import api.config.ErrorMessages;

import image.ImageLoader;

import app.net.StringUtils;
import app.net.ToastUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IndexSection.ItemsProvider {
    /**
     * The adapter owns this list, and setItems replaces its contents rather than the reference, so
     * the object returned by getItems never changes.
     */
    private List<ItemType> items;
    private DWBaseActivity activity;
    private ProductFragment fragment;
    private ProductType productType;
    private ProductApi api;

    /**
     * Caches the host activity as a DWBaseActivity for the loading dialogs shown by the API
     * callbacks; the cast throws if the fragment's activity is of another type.
     */
    public ProductAdapter(ProductFragment fragment, ProductType productType) {
        this.fragment = fragment;
        this.productType = productType;
        this.items = new ArrayList<>();
        this.activity = (DWBaseActivity) fragment.getActivity();
        this.api = new ProductApi();
    }

    /**
     * A null argument empties the adapter; otherwise the items are copied, so later changes to the
     * caller's list are not seen until setItems runs again.
     */
    public void setItems(List<ItemType> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    // View types: -1000 is a category title, 1 is a product row
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than the two below, which cannot arise while
        // getItemViewType returns just -1000 or 1.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case -1000:
                viewHolder = new CategoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_category_title, parent, false));
                break;
            case 1:
                // All product rows share view type 1, so the adapter-wide productType picks the
                // layout: SERVICE uses ServiceHolder, and every other type uses ContentHolder.
                if (productType == ProductType.SERVICE) {
                    viewHolder = new ServiceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_service, parent, false));
                } else {
                    viewHolder = new ContentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false));
                }
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, not item class, so the casts depend on getItemViewType
        // and onCreateViewHolder agreeing on which items are Index and which are Product.
        ItemType item = items.get(position);
        if (holder instanceof CategoryHolder) {
            bindCategory((CategoryHolder) holder, (Index) item);
        } else if (holder instanceof ContentHolder) {
            bindContent((ContentHolder) holder, (Product) item);
        } else if (holder instanceof ServiceHolder) {
            bindService((ServiceHolder) holder, (Product) item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not an Index counts as a product row; e.g. a Product gets 1 and a
        // category header gets -1000.
        ItemType item = items.get(position);
        if (item instanceof Index) {
            return -1000;
        } else {
            return 1;
        }
    }

    /**
     * Fills a service row. If the present price contains a hyphen, the row shows the original
     * price and hides the old-price view; otherwise it shows the present price with the original
     * price struck through beside it. E.g. present "80-120" with original "100" shows ¥100 alone,
     * while present "80" shows ¥80 next to a crossed-out ¥100.
     */
    private void bindService(ServiceHolder holder, Product product) {
        if (product != null) {
            holder.setProduct(product);

            holder.txtName.setText(product.getName());

            ImageLoader.getInstance().display(product.getPic(), holder.imgPhoto);

            if (product.getPresent_price().contains("-")) {
                holder.txtPrice.setText(MessageFormat.format("¥{0}", product.getOriginal_price()));
                holder.txtOriginalPrice.setVisibility(View.INVISIBLE);
            } else {
                holder.txtPrice.setText(MessageFormat.format("¥{0}", product.getPresent_price()));
                holder.txtOriginalPrice.setVisibility(View.VISIBLE);
                holder.txtOriginalPrice.getPaint().setFlags(holder.txtOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.txtOriginalPrice.setText(MessageFormat.format("¥{0}", product.getOriginal_price()));
            }
            holder.txtOriginalPrice.getPaint().setStrikeThruText(true);

            // remain receives the sold count from getSale, not a stock figure.
            holder.remain.setText(MessageFormat.format("已售{0}", product.getSale()));

            // Status text and colour both come from getStatus, while the button label comes from
            // getFinish_status; a finish status other than "1" or "2" leaves the button blank.
            holder.txtStatus.setText(getSaleLabel(product.getStatus()));
            holder.btnAction.setText(getActionLabel(product.getFinish_status()));
            applyStatusColor(product.getStatus(), holder.txtStatus);
        }
    }

    private void bindCategory(CategoryHolder holder, Index index) {
        holder.setIndex(index);
    }

    /**
     * Fills a goods or catering row; unlike bindService, it needs a non-null product.
     */
    private void bindContent(ContentHolder holder, Product product) {
        holder.setProduct(product);

        ImageLoader.getInstance().display(product.getPic(), holder.mdPhoto);

        holder.mdName.setText(product.getName());

        // Products with attributes (is_attr "1") show the minimum price with a "from" suffix and
        // no old price. Others show the minimum price and, unless the present price contains a
        // hyphen, the original price struck through.
        if ("1".equals(product.getIs_attr())) {
            holder.mdPrice.setText(MessageFormat.format("¥{0}起", product.getMin_pirce()));
            holder.mdOldPrice.setVisibility(View.INVISIBLE);
        } else {
            holder.mdPrice.setText(MessageFormat.format("¥{0}", product.getMin_pirce()));
            if (product.getPresent_price().contains("-")) {
                holder.mdOldPrice.setVisibility(View.INVISIBLE);
            } else {
                holder.mdOldPrice.setVisibility(View.VISIBLE);
                holder.mdOldPrice.setText(MessageFormat.format("¥{0}", product.getOriginal_price()));
                holder.mdOldPrice.getPaint().setStrikeThruText(true);
            }
        }

        // Stock picks one of three looks. Above 20 it shows a plain grey count, exactly 0 hides
        // the view, and any other parsed value, including negatives, shows a white-on-red
        // low-stock badge. E.g. "25" is grey, "0" is hidden and "5" is red.
        if (StringUtils.toInt(product.getStock()) > 20) {
            holder.mdRemain.setVisibility(View.VISIBLE);
            holder.mdRemain.setText(MessageFormat.format("库存{0}", product.getStock()));
            // Each visible branch sets both text colour and background, because a recycled row
            // keeps whatever the previous product left.
            holder.mdRemain.setTextColor(holder.itemView.getResources().getColor(R.color.middle_gray_font));
            holder.mdRemain.setBackgroundResource(R.color.transparent);
        } else if (StringUtils.toInt(product.getStock()) == 0) {
            holder.mdRemain.setVisibility(View.GONE);
        } else {
            holder.mdRemain.setVisibility(View.VISIBLE);
            holder.mdRemain.setText(MessageFormat.format("仅剩{0}", product.getStock()));
            holder.mdRemain.setBackgroundResource(R.drawable.round_bg_red);
            holder.mdRemain.setTextColor(holder.itemView.getResources().getColor(R.color.white));
        }

        // The sold count here comes from getInitial_number, not from getSale as in service rows.
        holder.mdSold.setText(MessageFormat.format("已售{0}", product.getInitial_number()));

        // Label and background use the same precedence: sold out (stock "0" with finish status
        // "1"), then finish status "2", then status "1". With none of these the label is empty and
        // the background gets the dim default.
        holder.mdStatus.setText(getStatusLabel(product));
        holder.mdStatus.setBackgroundColor(Color.parseColor(getStatusColor(product)));

        holder.mdRemove.setText(getActionLabel(product.getFinish_status()));
    }

    /**
     * Only status "1" gets the on-sale tint; every other value, including null, gets the dim one.
     */
    private void applyStatusColor(String saleStatus, View view) {
        if ("1".equals(saleStatus)) {
            view.setBackgroundColor(Color.parseColor("#9900abf3"));
        } else {
            view.setBackgroundColor(Color.parseColor("#66000000"));
        }
    }

    private String getStatusLabel(Product product) {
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
     * Must keep the same branch order as getStatusLabel, so that each label is drawn on its
     * matching colour.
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
     * Any status other than "0", including null, counts as on sale.
     */
    private String getSaleLabel(String status) {
        return "0".equals(status) ? "待出售" : "出售中";
    }

    /**
     * A String switch calls hashCode on its argument, so a null status throws a
     * NullPointerException here.
     */
    private String getActionLabel(String status) {
        switch (status) {
            case "1":
                return "下架";
            case "2":
                return "上架";
            default:
                return "";
        }
    }

    /**
     * Sends a shelf change for one product: "1" puts it on sale and "2" takes it off, matching
     * getActionLabel. The id sent depends on productType: getId for services, getFood_id for
     * catering and getGoods_id for goods.
     */
    private void updateShelfStatus(final Product product, final String status) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onBegin() {
                // Any status other than "1" shows the taking-off message.
                if ("1".equals(status)) {
                    activity.showLoadingMessage("正在上架");
                } else {
                    activity.showLoadingMessage("正在下架");
                }
            }

            @Override
            public void onResponse(JSONObject response) {
                // The product is not edited locally, so the row changes only after refreshList
                // delivers new items.
                ToastUtil.show(DWApplication.getInstance(), "1".equals(status) ? "上架成功！" : "下架成功！");
                fragment.refreshList();
            }

            @Override
            public void onError(int errorCode) {
                ToastUtil.show(DWApplication.getInstance(), ErrorMessages.messages.get(errorCode));
            }

            @Override
            public void onEnd() {
                activity.dismissLoadingDialog();
            }
        };

        // Any other productType makes no call.
        switch (productType) {
            case SERVICE:
                api.updateReservationStatus(product.getId(), status, callback);
                break;
            case CATERING:
                api.updateCateringStatus(product.getFood_id(), status, callback);
                break;
            case GOODS:
                api.updateGoodsStatus(product.getGoods_id(), status, callback);
        }
    }

    /**
     * Saves stock as a JSON array of attr_id/stock entries and refreshes the list on success. Only
     * CATERING and GOODS send a request, both keyed by getId; for SERVICE no call is made.
     */
    private void updateStock(final Product product, JSONArray array) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onBegin() {
                activity.showLoadingMessage("正在修改库存");
            }

            @Override
            public void onResponse(JSONObject response) {
                fragment.refreshList();
            }

            @Override
            public void onError(int errorCode) {
                ToastUtil.show(DWApplication.getInstance(), ErrorMessages.messages.get(errorCode));
            }

            @Override
            public void onEnd() {
                activity.dismissLoadingDialog();
            }
        };

        if (productType == ProductType.CATERING) {
            api.saveCateringAttributes(product.getId(), array.toString(), callback);
        } else if (productType == ProductType.GOODS) {
            api.saveGoodsAttributes(product.getId(), array.toString(), callback);
        }
    }

    /**
     * Returns the adapter's own list rather than a copy, so IndexSection sees what setItems puts
     * in.
     */
    @Override
    public List getItems() {
        return items;
    }

    /**
     * Header row for a category. It implements IndexItemHolder so that IndexSection can bind an
     * Index into it and read it back through bindItem and getItem.
     */
    class CategoryHolder extends RecyclerView.ViewHolder implements IndexSection.IndexItemHolder {
        @BindView(R.id.mct_name)
        TextView name;

        private Index index;

        CategoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public View getView() {
            return itemView;
        }

        @Override
        public void bindItem(Object item) {
            // The cast requires an Index; any other object throws ClassCastException.
            setIndex((Index) item);
        }

        @Override
        public Object getItem() {
            return getIndex();
        }

        public Index getIndex() {
            return index;
        }

        public void setIndex(Index index) {
            this.index = index;
            // A null index throws here because getText is called on it.
            this.name.setText(index.getText());
        }
    }

    class ContentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.md_photo)
        ImageView mdPhoto;
        @BindView(R.id.md_status)
        TextView mdStatus;
        @BindView(R.id.md_photo_lyt)
        FrameLayout mdPhotoLyt;
        @BindView(R.id.md_name)
        TextView mdName;
        @BindView(R.id.md_price)
        TextView mdPrice;
        @BindView(R.id.md_old_price)
        TextView mdOldPrice;
        @BindView(R.id.md_remain)
        TextView mdRemain;
        @BindView(R.id.md_sold)
        TextView mdSold;
        @BindView(R.id.md_change)
        Button mdChange;
        @BindView(R.id.md_remove)
        Button mdRemove;
        /**
         * Set on every bind and read by both click handlers, so a tap acts on the product this
         * recycled row currently shows.
         */
        private Product product;

        ContentHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void setProduct(Product product) {
            this.product = product;
        }

        @OnClick(R.id.md_change)
        void onMdChangeClicked(View view) {
            // Products with attributes edit stock per attribute in StockActivity, which receives
            // productType and the product as extras; all others get a single whole-number stock
            // dialog.
            if ("1".equals(product.getIs_attr())) {
                Intent intent = new Intent(view.getContext(), StockActivity.class);
                intent.putExtra("product_type", productType);
                intent.putExtra("product", product);
                view.getContext().startActivity(intent);
            } else {
                final InputDialog inputDialog = new InputDialog();
                inputDialog.setTitleText("修改库存");
                inputDialog.setInputType(InputType.TYPE_CLASS_NUMBER);
                DecimalInputFilter filter = new DecimalInputFilter();
                // The filter allows no decimals and at most 9999, so the prefilled stock is capped
                // first. E.g. a stock of 12000 is written back as "9999" on the product itself
                // before it is shown.
                filter.setMaxDecimalPlaces(0);
                filter.setMaxValue(9999.0);
                inputDialog.setFilters(new InputFilter[]{filter});
                if (StringUtils.toInt(product.getStock()) > 9999) {
                    product.setStock("9999");
                }
                inputDialog.setInputText(product.getStock());
                inputDialog.setCancelText("取消");
                inputDialog.setOkText("修改");
                inputDialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String stock = inputDialog.getInputView().getText().toString();
                        // An empty field sends nothing; otherwise a one-entry array with attr_id
                        // "0" carries the new stock, e.g. [{"attr_id":"0","stock":"15"}].
                        if (!TextUtils.isEmpty(stock)) {
                            JSONObject entry = new JSONObject();
                            entry.put("attr_id", "0");
                            entry.put("stock", stock);
                            JSONArray array = new JSONArray();
                            array.add(entry);
                            updateStock(product, array);
                        }
                    }
                });
                inputDialog.show(fragment.getFragmentManager(), null);
            }
        }

        @OnClick(R.id.md_remove)
        void onMdRemoveClicked(View view) {
            // A product on sale (finish status "1") is confirmed and taken off with "2". Otherwise
            // a stock of exactly "0" blocks putting it on sale with a toast, and any other stock
            // is confirmed and put on sale with "1".
            if ("1".equals(product.getFinish_status())) {
                final ChoiceDialog choiceDialog = new ChoiceDialog();
                choiceDialog.setTitleText("请确认是否立即下架该商品？");
                choiceDialog.setCancelText("不，按错了");
                choiceDialog.setOkText("立即下架");
                choiceDialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updateShelfStatus(product, "2");
                    }
                });
                choiceDialog.show(fragment.getFragmentManager(), null);
            } else {
                // Only the literal string "0" blocks; an empty or null stock goes on to the
                // confirm dialog.
                if ("0".equals(product.getStock())) {
                    ToastUtil.show(view.getContext(), "请先确认库存后上架");
                } else {
                    final ChoiceDialog choiceDialog = new ChoiceDialog();
                    choiceDialog.setTitleText("请确认是否立即上架该商品？");
                    choiceDialog.setCancelText("不，按错了");
                    choiceDialog.setOkText("立即上架");
                    choiceDialog.setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            updateShelfStatus(product, "1");
                        }
                    });
                    choiceDialog.show(fragment.getFragmentManager(), null);
                }
            }
        }
    }

    class ServiceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ms_photo)
        ImageView imgPhoto;
        @BindView(R.id.txt_status)
        TextView txtStatus;
        @BindView(R.id.ms_name)
        TextView txtName;
        @BindView(R.id.ms_price)
        TextView txtPrice;
        @BindView(R.id.ms_old_price)
        TextView txtOriginalPrice;
        @BindView(R.id.ms_remain)
        TextView remain;
        @BindView(R.id.ms_remove)
        Button btnAction;

        private Product product;

        public ServiceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setProduct(Product product) {
            this.product = product;
        }

        @OnClick(R.id.ms_remove)
        void onMsRemoveClicked(View view) {
            // Services use the same on/off toggle as products but skip the zero-stock check.
            if ("1".equals(product.getFinish_status())) {
                final ChoiceDialog choiceDialog = new ChoiceDialog();
                SpannableString title = new SpannableString("请确认是否立即下架该服务？");
                // The span end 9 is exclusive, so red covers indices 7 and 8 of the 13-character
                // title, the action verb; changing the wording means moving these offsets.
                title.setSpan(new ForegroundColorSpan(Color.RED), 7, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                choiceDialog.setTitle(title);
                choiceDialog.setCancelText("不，按错了");
                choiceDialog.setOkText("立即下架");
                choiceDialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updateShelfStatus(product, "2");
                    }
                });
                choiceDialog.show(fragment.getFragmentManager(), null);
            } else {
                final ChoiceDialog choiceDialog = new ChoiceDialog();
                SpannableString title = new SpannableString("请确认是否立即上架该服务？");
                // The put-on-sale title has its verb at the same indices, so the offsets match the
                // branch above.
                title.setSpan(new ForegroundColorSpan(Color.RED), 7, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                choiceDialog.setTitle(title);
                choiceDialog.setCancelText("不，按错了");
                choiceDialog.setOkText("立即上架");
                choiceDialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updateShelfStatus(product, "1");
                    }
                });
                choiceDialog.show(fragment.getFragmentManager(), null);
            }
        }
    }
}
