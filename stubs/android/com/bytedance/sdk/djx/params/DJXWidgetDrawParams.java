/*
 * Stand-in for the short-drama SDK's feed parameters (com.bytedance.sdk.djx.params.DJXWidgetDrawParams). The real SDK
 * fills its feed from its own content service; the stand-in has none, so the app hands it the dramas to show with
 * dramas(). Layout switches are kept and the stand-in's plain pages honour none of them.
 */
package com.bytedance.sdk.djx.params;

import android.content.Context;
import android.view.View;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import java.util.ArrayList;
import java.util.List;

public class DJXWidgetDrawParams {

    /** Called when the viewer opens the whole drama from the feed: the drama at its episode, seconds played. */
    public interface IDJXDramaEnterDelegate {
        void onEnter(Context context, DJXDrama drama, int currentDuration);
    }

    public int adOffset;
    public int drawContentType;
    public int drawChannelType;
    public boolean hideClose;
    public View.OnClickListener closeListener;
    public int titleTopMargin;
    public boolean hideChannelName;
    public boolean hideFavorButton;
    public boolean hideLikeButton;
    public IDJXDramaEnterDelegate enterDelegate;
    public IDJXDrawListener listener;
    public final List<DJXDrama> dramas = new ArrayList<>();

    public static DJXWidgetDrawParams obtain() {
        return new DJXWidgetDrawParams();
    }

    public DJXWidgetDrawParams adOffset(int offset) {
        adOffset = offset;
        return this;
    }

    public DJXWidgetDrawParams drawContentType(int type) {
        drawContentType = type;
        return this;
    }

    public DJXWidgetDrawParams drawChannelType(int type) {
        drawChannelType = type;
        return this;
    }

    public DJXWidgetDrawParams hideClose(boolean hide, View.OnClickListener listener) {
        hideClose = hide;
        closeListener = listener;
        return this;
    }

    public DJXWidgetDrawParams titleTopMargin(int margin) {
        titleTopMargin = margin;
        return this;
    }

    public DJXWidgetDrawParams hideChannelName(boolean hide) {
        hideChannelName = hide;
        return this;
    }

    public DJXWidgetDrawParams hideFavorButton(boolean hide) {
        hideFavorButton = hide;
        return this;
    }

    public DJXWidgetDrawParams hideLikeButton(boolean hide) {
        hideLikeButton = hide;
        return this;
    }

    public DJXWidgetDrawParams setEnterDelegate(IDJXDramaEnterDelegate delegate) {
        enterDelegate = delegate;
        return this;
    }

    public DJXWidgetDrawParams listener(IDJXDrawListener drawListener) {
        listener = drawListener;
        return this;
    }

    /** The stand-in's content: the dramas of the feed, in order. */
    public DJXWidgetDrawParams dramas(List<DJXDrama> list) {
        dramas.clear();
        dramas.addAll(list);
        return this;
    }
}
