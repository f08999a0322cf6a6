/*
 * Stand-in for the TopOn/AnyThink SDK's description of a self-rendered native view (com.anythink.nativead.api.
 * ATNativePrepareExInfo): which of the app's views count a click and which closes the ad.
 */
package com.anythink.nativead.api;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ATNativePrepareExInfo {

    private List<View> clickViewList = new ArrayList<>();
    private View closeView;

    public void setClickViewList(List<View> clickViewList) {
        this.clickViewList = clickViewList;
    }

    public List<View> getClickViewList() {
        return clickViewList;
    }

    public void setCloseView(View closeView) {
        this.closeView = closeView;
    }

    public View getCloseView() {
        return closeView;
    }
}
