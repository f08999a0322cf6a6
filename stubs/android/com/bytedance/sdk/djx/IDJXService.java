/*
 * Stand-in for the short-drama SDK's service interface (com.bytedance.sdk.djx.IDJXService): only the account calls
 * CsjUserManager makes.
 */
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.model.DJXUser;

public interface IDJXService {

    /** The result of a service call: onSuccess or onError, once. */
    interface IDJXCallback<T> {
        void onError(DJXError error);

        void onSuccess(T data, DJXOthers others);
    }

    /** Binds the developer's user to the SDK with the signed parameter string from the developer's server. */
    void login(String sign, IDJXCallback<DJXUser> callback);

    /** Unbinds the user; the SDK goes back to guest mode. */
    void logout(IDJXCallback<DJXUser> callback);
}
