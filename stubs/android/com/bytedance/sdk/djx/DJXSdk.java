/*
 * Stand-in for the ByteDance/Pangle short-drama SDK entry point (com.bytedance.sdk.djx.DJXSdk), which no registry
 * serves: only service(), whose account calls CsjUserManager uses. The real SDK checks the login signature on its own
 * server; here an empty sign fails and any other is accepted. Callbacks come at once, on the calling thread.
 */
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.model.DJXUser;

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

    private DJXSdk() {
    }

    public static IDJXService service() {
        return SERVICE;
    }
}
