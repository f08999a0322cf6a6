/* Stand-in for the short-drama SDK's custom feed cell (com.bytedance.sdk.djx.IDJXCustomView), given by the app. */
package com.bytedance.sdk.djx;

import android.view.View;

public interface IDJXCustomView {

    /** Lets the cell ask the SDK to drop it. */
    interface IDJXNotifyListener {
        void notifyDelete();
    }

    void createHolder(int position, int extra);

    View bindHolder(int position, int extra);

    void selectHolder(int position, int extra);

    void onDestroy();

    void notifyListener(IDJXNotifyListener listener);
}
