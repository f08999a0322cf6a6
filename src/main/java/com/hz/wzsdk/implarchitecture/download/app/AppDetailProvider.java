package com.hz.wzsdk.implarchitecture.download.app;

import com.hz.wzsdk.implarchitecture.base.ApiServiceBase;
import com.hz.wzsdk.implarchitecture.common.CommonResult;
import com.hz.wzsdk.implarchitecture.entity.AppDetailBean;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AppDetailProvider extends ApiServiceBase {

    /**
     * Suspend function as seen from Java: the returned Object is either the outcome or the
     * coroutine-suspended marker, in which case the outcome arrives later through the
     * continuation.
     */
    @Nullable
    Object fetchAppDetail(@NotNull String pkgName, @NotNull Continuation<? super RequestResults.Outcome<? extends CommonResult<? extends AppDetailBean>>> continuation);

    final class AppDetailProviderDefaults {
        @Nullable
        public static <T> Object executeSafely(@NotNull AppDetailProvider appDetailProvider, @NotNull Function1<? super Continuation<? super T>, ? extends Object> function1, @NotNull Continuation<? super RequestResults.Outcome<? extends T>> continuation) {
            // Only forwards to the ApiServiceBase helper, passing this provider as the receiver.
            return ApiServiceBase.ApiServiceBaseDefaults.executeSafely(appDetailProvider, function1, continuation);
        }
    }
}
