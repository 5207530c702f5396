/*
 * Stand-in for the unserved ultra pull-to-refresh load-more library: the PtrFrameLayout the
 * layouts declare, with access to its text header.
 */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getHeader() {
        // The library's getHeader returns its PtrClassicDefaultHeader; this stub returns the plain
        // TextView made by PtrFrameLayout.
        return header;
    }
}
