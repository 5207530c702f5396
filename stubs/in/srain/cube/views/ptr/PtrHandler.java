/*
 * Stand-in for the unserved ultra pull-to-refresh load-more library: the callback a
 * PtrFrameLayout asks whether a pull may start and tells when a refresh begins.
 */
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler {

    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
