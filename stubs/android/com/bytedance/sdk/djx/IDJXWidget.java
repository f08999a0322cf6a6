/* Stand-in for the short-drama SDK's widget (com.bytedance.sdk.djx.IDJXWidget): a fragment the app embeds. */
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

public interface IDJXWidget {

    Fragment getFragment();

    /** Stops playback and releases the widget. */
    void destroy();

    /** Moves a drama-detail widget to an episode (from 1). */
    void setCurrentDramaIndex(int index);
}
