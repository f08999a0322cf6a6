/*
 * Stand-in for the TopOn/AnyThink mediation SDK (com.anythink.*), which no registry serves: what its ad formats share.
 * Each placement has one plain ad source. A load fills unless the system property anythink.noFill names the
 * placement (a comma-separated list, or "*" for every placement); it answers on the main thread after the request,
 * in the SDK's order: ad-source attempt, ad-source filled or failed, then the format's loaded or failed callback.
 * The ads are plain views: a strip in the app's container, or a view over the whole activity for the full-screen
 * formats, whose "video" plays for anythink.videoMs milliseconds (default 5000) of main-looper time. The close or skip
 * control of an ad carries the tag TAG_CLOSE, its body TAG_AD. This class is the stand-in's own, not the SDK's.
 */
package com.anythink.core.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.UUID;

public final class StubNetwork {

    public static final String NO_FILL_PROPERTY = "anythink.noFill";
    public static final String VIDEO_MS_PROPERTY = "anythink.videoMs";
    public static final String TAG_CLOSE = "anythink:close";
    public static final String TAG_AD = "anythink:ad";
    /** The network firm id of the mediation's own source. */
    public static final int FIRM_ID = 66;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The outcome of one load. */
    public interface LoadResult {
        void filled(ATAdInfo info);

        void failed(AdError error);
    }

    private StubNetwork() {
    }

    public static boolean fills(String placementId) {
        String noFill = System.getProperty(NO_FILL_PROPERTY, "").trim();
        if (placementId == null || placementId.isEmpty() || noFill.equals("*")) {
            return false;
        }
        return !Arrays.asList(noFill.split("\\s*,\\s*")).contains(placementId);
    }

    public static long videoMs() {
        return Long.getLong(VIDEO_MS_PROPERTY, 5000L);
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static void postDelayed(Runnable task, long delayMs) {
        MAIN.postDelayed(task, delayMs);
    }

    public static void cancel(Runnable task) {
        MAIN.removeCallbacks(task);
    }

    /** Requests an ad for the placement from its one source; the answer comes on the main thread. */
    public static void load(String placementId, ATAdSourceStatusListener sources, LoadResult result) {
        post(() -> {
            ATAdInfo info = new ATAdInfo();
            info.showId = UUID.randomUUID().toString();
            info.networkPlacementId = placementId;
            info.networkFirmId = FIRM_ID;
            info.adsourceId = placementId;
            info.extInfoMap.put("request_id", UUID.randomUUID().toString());
            if (sources != null) sources.onAdSourceAttempt(info);
            if (fills(placementId)) {
                if (sources != null) sources.onAdSourceLoadFilled(info);
                result.filled(info);
            } else {
                AdError error = new AdError("4001", "no fill", "-1", "no ad for placement " + placementId);
                if (sources != null) sources.onAdSourceLoadFail(info, error);
                result.failed(error);
            }
        });
    }

    /** A plain ad: its label, which counts a click, and a close (or skip) control with the given word. */
    public static View plainAd(Context context, String label, String closeWord, Runnable onClick, Runnable onClose) {
        LinearLayout ad = new LinearLayout(context);
        ad.setTag(TAG_AD);
        ad.setGravity(Gravity.CENTER_VERTICAL);
        ad.setBackgroundColor(Color.rgb(0xFF, 0xF3, 0xE0));
        int pad = dp(context, 8);
        ad.setPadding(pad, pad, pad, pad);
        TextView text = text(context, label, Color.rgb(0x33, 0x33, 0x33));
        ad.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        ad.setOnClickListener(v -> onClick.run());
        TextView close = text(context, closeWord, Color.WHITE);
        close.setTag(TAG_CLOSE);
        close.setBackgroundColor(Color.rgb(0x75, 0x75, 0x75));
        close.setPadding(pad, pad / 2, pad, pad / 2);
        close.setOnClickListener(v -> onClose.run());
        ad.addView(close);
        return ad;
    }

    /** A full-screen ad over the activity's content; remove it with {@link #remove}. */
    public static View fullScreen(Activity activity, String label, Runnable onClick, Runnable onClose) {
        FrameLayout screen = new FrameLayout(activity);
        screen.setTag(TAG_AD);
        screen.setBackgroundColor(Color.rgb(0x1E, 0x1E, 0x1E));
        screen.setClickable(true);
        screen.setOnClickListener(v -> onClick.run());
        TextView text = text(activity, label, Color.WHITE);
        text.setGravity(Gravity.CENTER);
        screen.addView(text, new FrameLayout.LayoutParams(-1, -2, Gravity.CENTER));
        TextView close = text(activity, "关闭", Color.WHITE);
        close.setTag(TAG_CLOSE);
        close.setBackgroundColor(Color.rgb(0x61, 0x61, 0x61));
        int pad = dp(activity, 8);
        close.setPadding(pad * 2, pad, pad * 2, pad);
        close.setOnClickListener(v -> onClose.run());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END);
        lp.setMargins(pad * 2, pad * 2, pad * 2, pad * 2);
        screen.addView(close, lp);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(screen, new FrameLayout.LayoutParams(-1, -1));
        return screen;
    }

    public static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Runs the task once the view is attached to a window (at once when it already is). */
    public static void whenShown(View view, Runnable task) {
        if (view.isAttachedToWindow()) {
            post(task);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(task);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private static TextView text(Context context, String value, int color) {
        TextView text = new TextView(context);
        text.setText(value);
        text.setTextColor(color);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return text;
    }

    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
