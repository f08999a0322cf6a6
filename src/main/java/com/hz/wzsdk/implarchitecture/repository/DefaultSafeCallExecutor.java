package com.hz.wzsdk.implarchitecture.repository;

import com.hz.wzsdk.implarchitecture.download.app.RequestResults;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Concrete executor with no state of its own.
 */
public final class DefaultSafeCallExecutor implements SafeCallExecutor {

    @Override
    @Nullable
    public <T> Object executeSafely(@NotNull Function1<? super Continuation<? super T>, ? extends Object> function1, @NotNull Continuation<? super RequestResults.Outcome<? extends T>> continuation) {
        // Delegates all work to the shared SafeCallExecutor helper, passing itself.
        return SafeCallExecutor.SafeCallExecutorDefaults.executeSafely(this, function1, continuation);
    }
}
