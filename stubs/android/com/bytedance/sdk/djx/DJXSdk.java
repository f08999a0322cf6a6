/*
 * Stand-in for the ByteDance/Pangle short-drama SDK entry point (com.bytedance.sdk.djx.DJXSdk), which no registry
 * serves: service(), whose account calls CsjUserManager uses, and factory(), which makes the widgets. The real SDK
 * checks the login signature on its own server; here an empty sign fails and any other is accepted. Account callbacks
 * come at once, on the calling thread. The widgets play the dramas the app hands in (see DramaPlayerFragment).
 */
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.core.DramaPlayerFragment;
import com.bytedance.sdk.djx.core.DramaWidget;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.model.DJXUser;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

public final class DJXSdk {

    private static final IDJXService SERVICE = new IDJXService() {
        private DJXUser user;

        @Override
        public void login(String sign, IDJXCallback<DJXUser> callback) {
            if (sign == null || sign.isEmpty()) {
                callback.onError(new DJXError(-1, "sign is empty"));
                return;
            }
            user = new DJXUser();
            callback.onSuccess(user, new DJXOthers());
        }

        @Override
        public void logout(IDJXCallback<DJXUser> callback) {
            DJXUser previous = user;
            user = null;
            callback.onSuccess(previous, new DJXOthers());
        }
    };

    private static final IDJXWidgetFactory FACTORY = new IDJXWidgetFactory() {
        @Override
        public IDJXWidget createDraw(DJXWidgetDrawParams params) {
            return new DramaWidget(new DramaPlayerFragment(params.dramas, params));
        }

        @Override
        public IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params) {
            return new DramaWidget(new DramaPlayerFragment(params.drama, params.config, params.index, params.currentDuration));
        }

        @Override
        public IDJXWidget createDramaHome(DJXWidgetDramaHomeParams params) {
            return new DramaWidget(new DramaPlayerFragment(params.dramas, DJXWidgetDrawParams.obtain()));
        }
    };

    private DJXSdk() {
    }

    public static IDJXService service() {
        return SERVICE;
    }

    public static IDJXWidgetFactory factory() {
        return FACTORY;
    }
}
