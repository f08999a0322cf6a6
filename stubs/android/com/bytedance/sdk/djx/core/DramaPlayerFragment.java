/*
 * Part of the short-drama SDK stand-in: the plain player page behind every widget. There is no media: an episode
 * "plays" for EPISODE_SECONDS of the main looper's clock, the page shows the drama's title, episode and summary. In
 * feed mode the pages are the dramas handed in (each at its current episode), a tap on the bottom bar opens the whole
 * drama (the enter delegate); in detail mode the pages are the episodes of one drama, episodes past freeSet are locked
 * until the app's unlock listener unlocks them. A fling up or down, or the end of an episode, moves to the next or
 * previous page. Callbacks come on the main thread in the order IDJXDrawListener, IDJXDramaListener and
 * IDJXDramaUnlockListener describe.
 */
package com.bytedance.sdk.djx.core;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import com.bytedance.sdk.djx.IDJXCustomView;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Fake playback runs on a one-second tick posted to a main-looper Handler: each tick adds 1000 ms
 * to playedMs, and at EPISODE_SECONDS complete() either hands the detail config's ad provider a
 * cell slot or moves one page on. onResume starts the page on its first call; later calls restart
 * the tick only when no episode is locked and no cell is showing. onPause and stop remove the
 * tick, and release clears every pending callback so nothing fires after destroy. Locked episodes
 * go through unlockFlowStart and onConfirm, and end then marks up to lockSet episodes unlocked,
 * stopping at the drama's total.
 */
public final class DramaPlayerFragment extends Fragment {

    /** How long each episode plays. */
    public static final int EPISODE_SECONDS = 60;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<DJXDrama> dramas;
    private final DJXWidgetDrawParams feed;
    private final DJXDramaDetailConfig detail;
    private final Set<Integer> unlocked = new HashSet<>();
    /** Feed: the page (from 0). Detail: the episode playing (from 1), 0 before the first. */
    private int page;
    private int lockedEpisode;
    private long playedMs;
    private boolean playing;
    private boolean started;
    private boolean destroyed;
    private TextView title;
    private TextView episode;
    private TextView summary;
    private TextView bar;
    private FrameLayout cell;
    private IDJXCustomView cellView;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            playedMs += 1000;
            if (detail != null && detail.listener != null) detail.listener.onDurationChange(playedMs);
            if (playedMs >= EPISODE_SECONDS * 1000L) {
                complete();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /** A feed of dramas. */
    public DramaPlayerFragment(List<DJXDrama> dramas, DJXWidgetDrawParams feed) {
        this.dramas = new ArrayList<>();
        for (DJXDrama d : dramas) this.dramas.add(d.atIndex(Math.max(1, d.index)));
        this.feed = feed;
        this.detail = null;
    }

    /** The episodes of one drama, from episode start, startMs into it. */
    public DramaPlayerFragment(DJXDrama drama, DJXDramaDetailConfig detail, int start, int startMs) {
        this.dramas = new ArrayList<>();
        if (drama != null) dramas.add(drama);
        this.feed = null;
        this.detail = detail;
        this.page = Math.max(1, start);
        this.playedMs = Math.max(0, startMs);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        View cover = new View(requireContext());
        cover.setBackgroundColor(Color.rgb(0x3A, 0x3F, 0x5C));
        root.addView(cover, new LinearLayout.LayoutParams(-1, 0, 1f));
        title = text(root, 20, Color.WHITE);
        episode = text(root, 14, Color.LTGRAY);
        summary = text(root, 13, Color.GRAY);
        cell = new FrameLayout(requireContext());
        cell.setVisibility(View.GONE);
        root.addView(cell, new LinearLayout.LayoutParams(-1, 0, 1f));
        bar = text(root, 15, Color.WHITE);
        bar.setBackgroundColor(Color.rgb(0x33, 0x33, 0x33));
        bar.setOnClickListener(v -> onBar());
        GestureDetector flings = new GestureDetector(requireContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                move(vy < 0 ? 1 : -1);
                return true;
            }
        });
        root.setOnTouchListener((v, e) -> flings.onTouchEvent(e));
        return root;
    }

    private TextView text(LinearLayout parent, int sp, int color) {
        TextView t = new TextView(requireContext());
        t.setTextSize(sp);
        t.setTextColor(color);
        t.setGravity(Gravity.CENTER);
        t.setPadding(24, 12, 24, 12);
        parent.addView(t, new LinearLayout.LayoutParams(-1, -2));
        return t;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (destroyed) return;
        if (!started) {
            started = true;
            start();
        } else if (!playing && lockedEpisode == 0 && cell.getVisibility() != View.VISIBLE && !dramas.isEmpty()) {
            playing = true;
            if (feed != null && feed.listener != null) feed.listener.onDJXVideoContinue(map(current()));
            handler.postDelayed(tick, 1000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playing) {
            playing = false;
            handler.removeCallbacks(tick);
            if (feed != null && feed.listener != null) feed.listener.onDJXVideoPause(map(current()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    /** Stops for good (IDJXWidget.destroy). */
    public void release() {
        destroyed = true;
        playing = false;
        handler.removeCallbacksAndMessages(null);
    }

    private void start() {
        if (feed != null) {
            IDJXDrawListener l = feed.listener;
            if (l != null) l.onDJXRequestStart(null);
            if (dramas.isEmpty()) {
                if (l != null) l.onDJXRequestFail(-1, "no content", null);
                episode.setText("暂无内容");
                return;
            }
            if (l != null) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (DJXDrama d : dramas) list.add(map(d));
                l.onDJXRequestSuccess(list);
            }
            showFeed(0);
        } else if (dramas.isEmpty()) {
            episode.setText("暂无内容");
        } else {
            long from = playedMs;
            goEpisode(page);
            playedMs = from;
        }
    }

    private DJXDrama current() {
        if (feed != null) return dramas.get(page);
        return dramas.get(0).atIndex(lockedEpisode > 0 ? lockedEpisode : page);
    }

    private void showFeed(int index) {
        page = index;
        DJXDrama d = dramas.get(index);
        bind(d, d.index, "看全集 >");
        if (feed.listener != null) feed.listener.onDJXPageChange(index, map(d));
        play();
    }

    /** Detail mode: moves to an episode, through the unlock flow when it is locked. */
    public void goEpisode(int number) {
        if (destroyed || feed != null || dramas.isEmpty()) return;
        DJXDrama drama = dramas.get(0);
        if (number < 1 || number > Math.max(1, drama.total)) return;
        if (number == page && lockedEpisode == 0 && playing) return;
        stop();
        dropCell();
        if (number > detail.freeSet && !unlocked.contains(number)) {
            lockedEpisode = number;
            bind(drama, number, "第" + number + "集 待解锁");
            DJXDrama at = drama.atIndex(number);
            if (detail.unlockListener != null) {
                detail.unlockListener.unlockFlowStart(at, info -> onConfirm(at, info), map(at));
            }
            return;
        }
        lockedEpisode = 0;
        page = number;
        playedMs = 0;
        bind(drama, number, number < drama.total ? "下一集 >" : "已是最后一集");
        if (detail.listener != null) detail.listener.onDJXPageChange(number, map(drama.atIndex(number)));
        play();
    }

    private void onConfirm(DJXDrama drama, DJXDramaUnlockInfo info) {
        if (destroyed || drama.index != lockedEpisode) return;
        if (info.cancel) {
            end(drama, IDJXDramaUnlockListener.UnlockErrorStatus.CANCEL, false, 0);
        } else if (info.adWatched) {
            end(drama, null, true, info.lockSet);
        } else {
            detail.unlockListener.showCustomAd(drama, new IDJXDramaUnlockListener.CustomAdCallback() {
                @Override
                public void onShow(String ecpm) {
                }

                @Override
                public void onRewardVerify(com.bytedance.sdk.djx.DJXRewardAdResult result) {
                    if (result != null && result.verified) {
                        end(drama, null, true, info.lockSet);
                    } else {
                        end(drama, IDJXDramaUnlockListener.UnlockErrorStatus.AD_FAILED, false, 0);
                    }
                }
            });
        }
    }

    private void end(DJXDrama drama, IDJXDramaUnlockListener.UnlockErrorStatus status, boolean unlock, int count) {
        if (unlock) {
            for (int i = 0; i < Math.max(1, count) && drama.index + i <= drama.total; i++) unlocked.add(drama.index + i);
        }
        detail.unlockListener.unlockFlowEnd(drama, status, map(drama));
        if (unlock && lockedEpisode == drama.index) goEpisode(drama.index);
    }

    private void bind(DJXDrama d, int number, String barText) {
        if (title == null) return;
        title.setText(d.title);
        episode.setText("第" + number + "集 · 共" + d.total + "集");
        summary.setText(d.desc);
        bar.setText(barText);
    }

    private void play() {
        playing = true;
        Map<String, Object> m = map(current());
        if (feed != null && feed.listener != null) feed.listener.onDJXVideoPlay(m);
        if (detail != null && detail.listener != null) detail.listener.onDJXVideoPlay(m);
        handler.removeCallbacks(tick);
        if (isResumed()) {
            handler.postDelayed(tick, 1000);
        } else {
            playing = false;
        }
    }

    private void stop() {
        if (playing && feed != null && feed.listener != null) feed.listener.onDJXVideoOver(map(current()));
        playing = false;
        handler.removeCallbacks(tick);
    }

    private void complete() {
        playing = false;
        Map<String, Object> m = map(current());
        if (feed != null && feed.listener != null) feed.listener.onDJXVideoCompletion(m);
        if (detail != null && detail.listener != null) detail.listener.onDJXVideoCompletion(m);
        if (detail != null && detail.adCustomProvider != null) {
            detail.adCustomProvider.onProvide(requireContext(), m, this::showCell);
        } else {
            move(1);
        }
    }

    /** A draw-ad cell between two episodes: it stays until it asks to be dropped or the viewer moves on. */
    private void showCell(IDJXCustomView view) {
        if (view == null) {
            move(1);
            return;
        }
        cellView = view;
        view.createHolder(page, 0);
        View v = view.bindHolder(page, 0);
        view.notifyListener(() -> {
            if (cellView == view) move(1);
        });
        cell.removeAllViews();
        if (v != null) cell.addView(v);
        cell.setVisibility(View.VISIBLE);
        view.selectHolder(page, 0);
    }

    private void dropCell() {
        if (cellView != null) cellView.onDestroy();
        cellView = null;
        cell.removeAllViews();
        cell.setVisibility(View.GONE);
    }

    private void move(int step) {
        if (destroyed) return;
        if (feed != null) {
            if (dramas.isEmpty()) return;
            int next = page + step;
            if (next < 0 || next >= dramas.size()) return;
            stop();
            showFeed(next);
        } else {
            goEpisode((lockedEpisode > 0 ? lockedEpisode : page) + step);
        }
    }

    private void onBar() {
        if (feed != null) {
            if (!dramas.isEmpty() && feed.enterDelegate != null) {
                feed.enterDelegate.onEnter(requireContext(), dramas.get(page), (int) (playedMs / 1000));
            }
        } else {
            move(1);
        }
    }

    static Map<String, Object> map(DJXDrama d) {
        Map<String, Object> m = new HashMap<>();
        m.put("drama_id", d.id);
        m.put("index", d.index);
        m.put("video_duration", EPISODE_SECONDS);
        m.put("title", d.title);
        m.put("type", d.type);
        m.put("total", d.total);
        return m;
    }
}
