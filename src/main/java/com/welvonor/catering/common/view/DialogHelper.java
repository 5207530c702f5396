/*
 * Shows single-button message dialogs and two-button confirm dialogs for an Activity through
 * DialogBuilder, plus a static short Snackbar. The showMessage and showConfirm overloads all go
 * through the seven-argument single-button showDialog. That method fills in a default button
 * label, and a click or cancel handler that only dismisses when none is given. The two-button
 * showDialog does the same for both buttons and decides whether and how to show a title. The
 * helper keeps no state, so one instance can be reused.
 */
package com.welvonor.catering.common.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;

import dialog.DialogButtonListener;
import dialogstyle.DialogStyle;
import dialogwidget.DialogBuilder;

/**
 * 对话框的帮助类
 *
 */

public class DialogHelper {

    /**
     * This method is static and stateless. Any view in the current layout can anchor the short
     * Snackbar.
     */
    public static void showSnackbar(View view,String msg){
        Snackbar.make(view,msg,Snackbar.LENGTH_SHORT).show();
    }

    /**
     * 显示消息
     */
    public void showMessage(final Activity activity, final String message){
        // A plain message has no title and the default button label, cannot be cancelled, and its
        // button only dismisses the dialog.
        this.showDialog(activity, null, message, null, false, null, null);
    }

    /**
     * 显示带自定义操作的消息
     */
    public void showMessage(Activity activity, final String message, final DialogButtonListener listener){
        // Unlike the two-argument form, this dialog can be cancelled, and listener replaces the
        // default dismiss on its button.
        this.showDialog(activity, null, message, null, true, listener, null);
    }

    /**
     * 显示确认框
     */
    public void showConfirm(final Activity activity, final String title, final String message, final boolean canCancel, final DialogButtonListener listener){
        // A cancel while canCancel is true falls back to the default handler, which only
        // dismisses.
        this.showDialog(activity, title, message, null, canCancel, listener, null);
    }

    /**
     * 显示确认框
     */
    public void showConfirm(final Activity activity, final String title, final String message, final DialogButtonListener listener, DialogInterface.OnCancelListener cancelListener){
        // This dialog can always be cancelled, and cancelListener decides what a cancel does.
        this.showDialog(activity, title, message, null, true, listener, cancelListener);
    }

    /**
     * 显示对话框
     * @param title 标题
     * @param message 消息内容
     * @param buttonMsg 按钮消息
     * @param canCancel 是否可取消
     * @param listener 点击后监听(如果为null，则为默认确认后按钮消失操作)
     * @param cancelListener 可取消时，取消事件监听(如果为null，则为默认取消后按钮消失操作)
     */
    public void showDialog(final Activity activity, final String title, final String message, final String buttonMsg, final boolean canCancel, final DialogButtonListener listener,final DialogInterface.OnCancelListener cancelListener) {
            // Each call creates a new builder, so no settings carry over between dialogs.
            DialogBuilder builder = new DialogBuilder(activity);
            builder.setCanceledOnTouchOutside(false);
            // TextUtils.isEmpty treats null and "" alike, so both give the label 确定.
            builder.buttonCount(1).content(message).title(title).buttonTexts(TextUtils.isEmpty(buttonMsg) ? "确定" : buttonMsg).style(new DialogStyle()).show();
            //默认都是让对话框消失
            if(listener!=null){
                builder.buttonClickListeners(listener);
            }else{
                builder.buttonClickListeners(new DialogButtonListener() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
            }
            // Without a cancelListener, cancelling only dismisses the dialog.
            if(cancelListener!=null){
                builder.setOnCancelListener(cancelListener);
            }else{
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
            }
            // canCancel controls whether cancelling works, and touches outside the dialog never
            // cancel it.
            builder.setCancelable(canCancel);
            builder.setCanceledOnTouchOutside(false);
    }

    /**
     * 显示对话框
     * @param title 标题(null则表示不显示,"",则显示默认标题)
     * @param negative 取消按钮
     * @param positive 确定按钮
     * @param msg 提示消息
     * @param cancelListener 取消点击事件
     * @param okListener 确定点击事件
     */
    public void showDialog(final Activity activity, final String title, final String negative, final String positive, final String msg, final DialogButtonListener cancelListener, final DialogButtonListener okListener) {
        // Passing null here means no cancel handler is installed.
        showDialog(activity, title, negative, positive, msg, cancelListener, okListener, null);
    }

    /**
     * 显示对话框
     * @param title 标题(null则表示不显示,"",则显示默认标题)
     * @param negative 取消按钮
     * @param positive 确定按钮
     * @param msg 提示消息
     * @param cancelListener 取消点击事件
     * @param okListener 确定点击事件
     * @param onCancelListener 取消事件监听
     */
    public void showDialog(final Activity activity, final String title, final String negative, final String positive, final String msg, final DialogButtonListener cancelListener, final DialogButtonListener okListener, DialogInterface.OnCancelListener onCancelListener) {
            DialogBuilder builder = new DialogBuilder(activity);
            // Only null selects the default labels 取消 and 确定. An empty string is used as given,
            // unlike buttonMsg in the single-button form.
            builder.content(msg).buttonTexts(negative == null ? "取消" : negative, positive == null ? "确定" : positive).style(new DialogStyle()).show();

            // This one dismiss-only listener stands in for whichever button listener is null.
            DialogButtonListener defaultCancel = new DialogButtonListener() {
                @Override
                public void onClick(DialogInterface dialog) {
                    dialog.dismiss();
                }
            };
            //为空时使用默认的关闭操作
            builder.buttonClickListeners(
                    cancelListener == null ? defaultCancel : cancelListener, //取消
                    okListener == null ? defaultCancel : okListener); //确定

            // Unlike the single-button form, no default cancel handler is installed when this is
            // null.
            if(onCancelListener!=null){
                builder.setOnCancelListener(onCancelListener);
            }
            // A null title hides the title. "" shows the title area without setting text, so the
            // builder's own default is shown. Any other string becomes the title.
            if(title == null){
                builder.showTitle(false);
            }else{
                builder.showTitle(true);
                if (!"".equals(title)){
                    builder.title(title);
                }
            }
            builder.setCanceledOnTouchOutside(false);
    }
}
