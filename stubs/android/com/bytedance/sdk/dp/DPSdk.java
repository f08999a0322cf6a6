/*
 * Stand-in for the short-video content SDK's entry point (com.bytedance.sdk.dp.DPSdk), which no registry serves:
 * factory().createDraw makes a feed of the videos the app hands in, played by the short-drama stand-in's plain page
 * (each video one episode long).
 */
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;
import com.bytedance.sdk.djx.core.DramaPlayerFragment;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;
import java.util.ArrayList;
import java.util.List;

public final class DPSdk {

    public interface IDPWidgetFactory {
        IDPWidget createDraw(DPWidgetDrawParams params);
    }

    private static final IDPWidgetFactory FACTORY = params -> {
        List<DJXDrama> videos = new ArrayList<>();
        for (String title : params.videos) {
            DJXDrama video = new DJXDrama();
            video.id = videos.size() + 1;
            video.title = title;
            video.total = 1;
            videos.add(video);
        }
        DramaPlayerFragment fragment = new DramaPlayerFragment(videos, DJXWidgetDrawParams.obtain());
        return new IDPWidget() {
            @Override
            public Fragment getFragment() {
                return fragment;
            }

            @Override
            public void destroy() {
                fragment.release();
            }
        };
    };

    private DPSdk() {
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }
}
