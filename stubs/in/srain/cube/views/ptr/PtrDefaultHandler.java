/*
 * Stand-in for the unserved ultra pull-to-refresh load-more library: a PtrHandler that allows a
 * pull whenever the content can't scroll up any further.
 */
package in.srain.cube.views.ptr;

import android.view.View;

public abstract class PtrDefaultHandler implements PtrHandler {

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }
}
