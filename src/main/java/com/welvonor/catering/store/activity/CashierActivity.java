/*
 * Cashier amount entry screen with a grid of server-stored quick amounts. Loading, adding (from a
 * dialog) and deleting (tapping a badge) quick amounts all go to the server. Each reply's
 * "quick_amount" array is formatted and replaces the grid's items. Tapping a quick amount puts it
 * in the amount field. Either scanning the customer, after a permission screen returns OK, or
 * showing the customer a code passes the typed amount, with "￥" removed, to the next screen, but
 * only after isAmountValid accepts it. A CashRefreshEvent closes this screen.
 */
package com.welvonor.catering.store.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWBaseActivity;
import com.welvonor.catering.base.activity.RequestPermissionActivity;
import com.welvonor.catering.common.view.NestGridView;
import com.welvonor.catering.store.adapter.AmountAdapter;

import api.callback.JsonResultCallback;

import app.bean.CashRefreshEvent;
import app.bean.NumberBean;

import app.net.DensityUtil;
import app.net.LogUtil;
import app.net.ToastUtil;

import log.ErrorLogger;

import helper.AmountFormatter;
import payutil.AmountUtil;
import helper.BaseTextWatcher;

import api.ApiClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

/**
 * @desc: 收银金额
 */
public class CashierActivity extends DWBaseActivity {

    /**
     * Request code that links the permission screen's result back to onActivityResult.
     */
    private static final int REQUEST_SCAN_PERMISSION = 1001;

    /**
     * Type codes sent to updateQuickAmount: add the amount typed in the dialog, or delete a tapped badge's amount.
     */
    private static final int TYPE_ADD = 1;     //添加快捷金额
    private static final int TYPE_DELETE = 2;  //删除快捷金额

    private AmountAdapter quickAmountAdapter;
    private NestGridView quickAmountGrid;
    private EditText amountEdit;

    private Dialog addMoneyDialog;
    private Activity activity = this;

    @Override
    public void initHelper() {
        super.initHelper();
        setContentView(R.layout.activity_set_amount);
        initTitle();

        quickAmountGrid = (NestGridView) findViewById(R.id.cash_in_money_gridview);
        amountEdit = (EditText) findViewById(R.id.set_amount_et);

        // 设置hint字体
        SpannableString spannableString = new SpannableString("输入收银金额");
        // The span sets only the hint's text to 16sp; typed text keeps the field's own size.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(AmountUtil.spToPx(activity, 16F));
        spannableString.setSpan(absoluteSizeSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        amountEdit.setHint(spannableString);

        // 金额格式化
        amountEdit.addTextChangedListener(new AmountFormatter(this, amountEdit));
        quickAmountAdapter = new AmountAdapter(this, new ArrayList<String>());
        quickAmountGrid.setAdapter(quickAmountAdapter);
        setQuickAmountListener();

        findViewById(R.id.set_amount_linear).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the outer layout hides the delete badges. Returning false lets the
                // touch carry on to its normal handlers.
                quickAmountAdapter.hideBadges(quickAmountGrid);
                return false;
            }
        });
    }


    /**
     *  初始化标题
     */
    private void initTitle() {
        setTitleWithRight(getString(R.string.title_set_cash_amount), getString(R.string.cash_details));
        TextView view = (TextView) findViewById(R.id.right_textview);
        // The right title text shows the collection details label and opens
        // CashDetailsListActivity.
        view.setTextColor(getResources().getColor(R.color.o2o_blue));
    }


    /**
     * 标题右键点击事件--打开收款明细页面
     */
    @Override
    public void onActionBarRightClick() {
        super.onActionBarRightClick();
        openCashDetails();
    }


    /**
     * 打开收款明细页面
     */
    private void openCashDetails() {
        Intent intent = new Intent(CashierActivity.this, CashDetailsListActivity.class);
        startActivity(intent);
    }


    private void setQuickAmountListener() {
        quickAmountAdapter.setListener(new AmountAdapter.AmountListener() {

            @Override
            public void onBadgeClick(int position, String amount) {
                // Tapping a badge deletes that quick amount straight away.
                submitAmount(TYPE_DELETE, amount);
            }

            //金额快捷键
            @Override
            public void onAmountClick(int position, String amount) {
                // 显示在输入框
                try {
                    // For example "50" becomes 50.0 and then "￥50.00". Locale.US makes sure a dot
                    // is used as the decimal mark.
                    double amountDValue = Double.valueOf(amount);
                    amount = String.format(Locale.US, "￥%.2f", amountDValue);
                    SpannableString result = AmountFormatter.format(CashierActivity.this, amount);
                    amountEdit.setText(result);
                } catch (Exception e) {
                    // A value that is not a number is logged and the field is left as it was.
                    ErrorLogger.log(e);
                }
            }

            @Override
            public void onPlusClick(int position, String amount) {
                // The plus item opens the dialog for entering a new quick amount.
                showAddMoneyDialog();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        loadQuickAmounts();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @Subscribe
    public void onEventMainThread(NumberBean number) {
        // Only the CashRefreshEvent subtype closes this screen. CashierConfirmActivity posts it
        // when the cashier cancels.
        if (number instanceof CashRefreshEvent) {
            finish();
        }
    }


    /**
     * 获取快捷金额列表
     */
    private void loadQuickAmounts() {
        ApiClient.getInstance().getQuickAmounts(new JsonResultCallback() {

            @Override
            public void onBeginRequest() {
                showDefaultLoading();
            }

            @Override
            public void onFailure(int responseCode, String error_msg) {
                // Unlike submitAmount, this toast puts "error_msg:" before the server message.
                ToastUtil.show(CashierActivity.this, "error_msg:" + error_msg);
            }

            @Override
            public void onSuccess(JSONObject dataObject) {
                JSONArray jsonArray = dataObject.getJSONArray("quick_amount");
                // Each string is read as a double and then formatted. A non-numeric entry throws
                // inside this callback.
                List<String> quickAmountList = JSON.parseArray(jsonArray.toJSONString(), String.class);
                List<String> quickAmounts = new ArrayList<>();
                for (int i = 0; i < quickAmountList.size(); i++) {
                    quickAmounts.add(AmountUtil.formatQuickAmount(Double.valueOf(quickAmountList.get(i))));
                }
                // Replaces all grid items with the server's current list rather than merging.
                quickAmountAdapter.replaceItems(quickAmounts);
                if (quickAmounts.isEmpty()) {
                    // An empty list calls onSuccessCode directly so the loading dialog is
                    // dismissed.
                    this.onSuccessCode(200);
                }

            }

            @Override
            public void onSuccessCode(int responseCode) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 提交收款金额并刷新快捷金额列表
     */
    private void submitAmount(final int type, final String amount) {
        // Sends the type code and the amount string. The reply holds the full updated list, which
        // is parsed the same way as in loadQuickAmounts.
        ApiClient.getInstance().updateQuickAmount(type, amount, new JsonResultCallback() {

            @Override
            public void onBeginRequest() {
                showDefaultLoading();
            }

            @Override
            public void onFailure(int responseCode, String error_msg) {
                ToastUtil.show(CashierActivity.this, error_msg);
            }

            @Override
            public void onSuccess(JSONObject dataObject) {
                JSONArray jsonArray = dataObject.getJSONArray("quick_amount");
                List<String> quickAmountList = JSON.parseArray(jsonArray.toJSONString(), String.class);
                List<String> quickAmounts = new ArrayList<>();
                for (int i = 0; i < quickAmountList.size(); i++) {
                    quickAmounts.add(AmountUtil.formatQuickAmount(Double.valueOf(quickAmountList.get(i))));
                }
                quickAmountAdapter.replaceItems(quickAmounts);
                if (quickAmounts.isEmpty()) {
                    this.onSuccessCode(200);
                }

            }

            @Override
            public void onSuccessCode(int responseCode) {
                dismissLoadingDialog();
            }
        });
    }


    /**
     * 手动加款
     */
    private void showAddMoneyDialog() {
        // One Dialog is kept and reused across openings.
        if (addMoneyDialog == null) {
            addMoneyDialog = new Dialog(activity, R.style.DialogAlert);
        }

        // Setting the content view on every opening makes a new input field and new buttons, so
        // the listeners below attach to the current views.
        addMoneyDialog.setContentView(R.layout.dialog_add_money);
        addMoneyDialog.setCanceledOnTouchOutside(false);

        final EditText amountInput = (EditText) addMoneyDialog.findViewById(R.id.add_money_constant);
        amountInput.addTextChangedListener(new BaseTextWatcher(amountInput) {
            @Override
            public void beforeTextChanged(CharSequence oldValue, int start, int count, int after) {
                super.beforeTextChanged(oldValue, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence value, int start, int before, int count) {
                super.onTextChanged(value, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable newValue) {
                super.afterTextChanged(newValue);
            }
        });

        TextView cancel = (TextView) addMoneyDialog.findViewById(R.id.add_money_cancel);
        TextView sure = (TextView) addMoneyDialog.findViewById(R.id.add_money_sure);
        // The dialog is 85% of the screen width and as tall as its content.
        addMoneyDialog.getWindow().setLayout((int) (DensityUtil.getScreenWidth() * 0.85F), LinearLayout.LayoutParams.WRAP_CONTENT);

        if (!addMoneyDialog.isShowing())
            addMoneyDialog.show();

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addMoneyDialog.cancel();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String amount = amountInput.getText().toString().trim();
                double doubleAmount = AmountUtil.parseAmount(CashierActivity.this, amount);
                // A result of -1 or 0 from parseAmount keeps the dialog open and sends nothing.
                // Otherwise the trimmed raw text, not the parsed number, is sent.
                if (-1 == doubleAmount || 0 == doubleAmount) {
                    return;
                }
                addMoneyDialog.dismiss();
                submitAmount(TYPE_ADD, amount);
            }
        });
    }

    public void scanCustomer(View view) {
        startScanRequest();
    }


    private void startScanRequest() {
        Intent intent = new Intent(this, RequestPermissionActivity.class);
        // Asks the permission screen for action 2 and waits for its result under
        // REQUEST_SCAN_PERMISSION.
        intent.putExtra("extra_permission_action", 2);
        startActivityForResult(intent, REQUEST_SCAN_PERMISSION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SCAN_PERMISSION:
                // The scan screen opens only when the permission screen returns RESULT_OK.
                if (resultCode == RESULT_OK)
                    jumpToScan();
                break;
            default:
                break;
        }
    }


    /**
     * 跳转扫一扫
     */
    private void jumpToScan(){
        // The "￥" added by the formatter is removed so the next screen gets a bare number.
        String amount = amountEdit.getText().toString().trim().replace("￥", "");
        // An invalid amount has already been explained by a toast in isAmountValid.
        if (!isAmountValid())
            return;

        Intent intent = new Intent(this, CashierScanActivity.class);
        intent.putExtra("amount", amount);
        startActivity(intent);
    }


    /**
     * 显示顾客二维码
     * 先校验金额合法性
     */
    public void customerScan(View view) {
        String amount = amountEdit.getText().toString().trim().replace("￥", "");
        if (!isAmountValid())
            return;
        Intent intent = new Intent(this, BarcodeActivity.class);
        intent.putExtra("amount", amount);
        startActivity(intent);
    }


    /**
     * 校验键盘输入是输入是否合法
     */
    private boolean isAmountValid() {
        // Empty, unparsable and non-positive amounts are rejected with a toast.
        String amount = amountEdit.getText().toString().trim().replace("￥", "");
        // An empty field shows the verify message and falls through to return false.
        if(TextUtils.isEmpty(amount))
            ToastUtil.show(this, getString(R.string.cashier_amount_verify));
        else {
            try {
                // For example "12.50" parses to 12.5 and passes, while "0" and "-3" are rejected
                // as illegal.
                float amountValue = Float.parseFloat(amount);
                if(amountValue <= 0){//小于或等于零
                    ToastUtil.show(this, getString(R.string.cashier_amount_illegal));
                    return false;
                }
            } catch (Exception e){
                LogUtil.logException(e);
                ToastUtil.show(this, getString(R.string.cashier_amount_illegal));
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean isCallMessageEnabled() {
        return false;
    }


}
