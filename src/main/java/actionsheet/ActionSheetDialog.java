/*
 * Builds a bottom sheet entirely in code. The constructor fixes the items and title and drops the
 * window title, and the chained setters only record styling in fields. onCreate runs on the first
 * show() and reads those fields once to build a rounded white panel (title, then list) above a
 * separate rounded cancel button. Row taps go through a lambda that reads the listener field at
 * tap time, so a listener set after show() still receives them. Styling set after the first show()
 * does not reach views that were already built.
 */
package actionsheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import dialog.OnSheetItemClickListener;

/**
 * Sheet at the bottom of the screen: an optional title, the items, and a cancel button apart that
 * only dismisses. The setters return the dialog for chaining before show(); the item listener may
 * be set later and gets the row's index in the items.
 */
public class ActionSheetDialog extends Dialog {

    /**
     * Passed as is to the ArrayAdapter; its positions are the indexes the item listener receives.
     */
    private final String[] items;
    private final String title;
    /**
     * These defaults hold unless a setter runs before onCreate; sizes are in sp, since
     * TextView.setTextSize(float) takes scaled pixels.
     */
    private int itemTextColor = 0xFF333333;
    private float itemTextSize = 16;
    private float cancelTextSize = 18;
    private boolean titleVisible = true;
    private OnSheetItemClickListener itemClickListener;

    public ActionSheetDialog(Context context, String[] items, String title) {
        super(context);
        this.items = items;
        this.title = title;
        // Must run before setContentView in onCreate, which is why it is called in the constructor
        // and not later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public ActionSheetDialog setItemTextColor(int color) {
        itemTextColor = color;
        return this;
    }

    public ActionSheetDialog setItemTextSize(float size) {
        itemTextSize = size;
        return this;
    }

    public ActionSheetDialog setCancelTextSize(float size) {
        cancelTextSize = size;
        return this;
    }

    public ActionSheetDialog setTitleVisible(boolean visible) {
        titleVisible = visible;
        return this;
    }

    public void setOnItemClickListener(OnSheetItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // Ten dp in pixels, reused for the root padding, the title padding and the gap above
        // cancel; at density 2.75 that is (int)(27.5 + 0.5) = 28.
        int padding = dp(10);
        LinearLayout rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setPadding(padding, padding, padding, padding);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        // Each view gets its own drawable from rounded(), because a drawable instance carries its
        // own bounds and state.
        panel.setBackground(rounded());
        if (titleVisible) {
            TextView titleView = new TextView(context);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(padding, padding, padding, padding);
            titleView.setTextColor(0xFF999999);
            titleView.setTextSize(14);
            titleView.setText(title);
            panel.addView(titleView);
        }
        ListView listView = new ListView(context);
        // The platform single-line layout has a TextView as its root, which is what lets the cast
        // in getView hold.
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setGravity(Gravity.CENTER);
                // Style is applied on every call, both to fresh rows and to recycled ones passed
                // in as convertView.
                row.setTextColor(itemTextColor);
                row.setTextSize(itemTextSize);
                return row;
            }
        });
        // The null check makes taps before a listener is set do nothing; a tap never dismisses the
        // dialog unless the listener does so.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(parent, view, position, id);
            }
        });
        panel.addView(listView);
        TextView cancelView = new TextView(context);
        cancelView.setGravity(Gravity.CENTER);
        cancelView.setBackground(rounded());
        cancelView.setTextColor(itemTextColor);
        cancelView.setTextSize(cancelTextSize);
        cancelView.setText("取消");
        // Cancel only dismisses and never reaches the item listener, so the listener only sees
        // item indexes.
        cancelView.setOnClickListener(v -> dismiss());
        // Full width and a fixed 48 dp tall, separated from the panel by the same padding used
        // elsewhere.
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
        cancelParams.topMargin = padding;
        rootLayout.addView(panel);
        rootLayout.addView(cancelView, cancelParams);
        setContentView(rootLayout);
        Window window = getWindow();
        // A transparent window background leaves only the two rounded shapes visible, with the
        // root padding acting as a margin around them.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // Set after setContentView, so the window spans the screen width, wraps the sheet's height
        // and sits at the bottom.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private GradientDrawable rounded() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(dp(8));
        return drawable;
    }

    private int dp(float value) {
        // Rounds to the nearest pixel by adding 0.5 before the cast; 8 dp at density 3 gives 24.
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
