// Stand-in for the loadinglayout library's LoadingLayout (library not served by any registry).
package com.weavey.loading.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wraps the content declared inside it in XML and shows either that content, an empty view or an
 * error view (tapping the error view calls the reload listener).
 */
public class LoadingLayout extends FrameLayout {
    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;

    public interface OnReloadListener {
        void onReload(View v);
    }

    private final ImageView emptyImage, errorImage;
    private final TextView emptyText, errorText;
    private final View emptyView, errorView;
    private OnReloadListener reloadListener;
    private int status = Success;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyImage = new ImageView(context);
        emptyText = new TextView(context);
        emptyView = stateView(emptyImage, emptyText);
        errorImage = new ImageView(context);
        errorText = new TextView(context);
        errorView = stateView(errorImage, errorText);
        errorView.setOnClickListener(v -> {
            if (reloadListener != null) reloadListener.onReload(v);
        });
        addView(emptyView);
        addView(errorView);
        setStatus(Success);
    }

    private LinearLayout stateView(ImageView image, TextView text) {
        LinearLayout l = new LinearLayout(getContext());
        l.setOrientation(LinearLayout.VERTICAL);
        l.setGravity(Gravity.CENTER);
        l.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        l.addView(image);
        l.addView(text);
        return l;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setStatus(status);
    }

    /** Success shows the wrapped content, Empty the empty view, Error the error view. */
    public void setStatus(int status) {
        // Any status but these three hides every child in this stub; the library also has
        // No_Network and Loading views.
        this.status = status;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int shownFor = child == emptyView ? Empty : child == errorView ? Error : Success;
            child.setVisibility(shownFor == status ? VISIBLE : GONE);
        }
    }

    public void setEmptyText(String text) {
        emptyText.setText(text);
    }

    public void setEmptyImage(int resId) {
        emptyImage.setImageResource(resId);
    }

    public void setErrorText(String text) {
        errorText.setText(text);
    }

    public void setErrorImage(int resId) {
        errorImage.setImageResource(resId);
    }

    public void setOnReloadListener(OnReloadListener listener) {
        reloadListener = listener;
    }
}
