/* Part of the short-drama SDK stand-in: the widget the factory returns, around one DramaPlayerFragment. */
package com.bytedance.sdk.djx.core;

import androidx.fragment.app.Fragment;
import com.bytedance.sdk.djx.IDJXWidget;

public final class DramaWidget implements IDJXWidget {

    private final DramaPlayerFragment fragment;

    public DramaWidget(DramaPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void destroy() {
        fragment.release();
    }

    @Override
    public void setCurrentDramaIndex(int index) {
        fragment.goEpisode(index);
    }
}
