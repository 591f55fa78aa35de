// Stand-in for BRVAH's BaseQuickAdapter (library not served by any registry).
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list with one item layout: subclasses fill rows in {@link #convert}. Shows an
 * empty view while the list is empty and asks for more data when the last row is bound.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int TYPE_EMPTY = -1;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private final int layoutResId;
    private List<T> data;
    private View emptyView;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private boolean loadMoreEnabled, loading;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(K helper, T item);

    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        loading = false;
        loadMoreEnabled = loadMoreListener != null;
        notifyDataSetChanged();
    }

    public void setEmptyView(View view) {
        emptyView = view;
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        this.recyclerView = recyclerView;
        loadMoreEnabled = true;
    }

    /** The current page arrived; the next last-row bind may ask for more. */
    public void loadMoreComplete() {
        loading = false;
    }

    /** The page failed; the next last-row bind asks for it again. */
    public void loadMoreFail() {
        // BRVAH shows a fail footer here instead, which asks again only when it is tapped.
        loading = false;
    }

    /** No more pages: stops asking for more until new data is set. */
    public void loadMoreEnd() {
        loading = false;
        loadMoreEnabled = false;
    }

    @Override
    public int getItemCount() {
        return data.isEmpty() && emptyView != null ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return data.isEmpty() ? TYPE_EMPTY : 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            // A plain holder: the subclass's holder may require views only item rows have.
            if (emptyView.getParent() instanceof ViewGroup) ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            return (K) new BaseViewHolder(emptyView);
        }
        return createHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (getItemViewType(position) == TYPE_EMPTY) return;
        convert(holder, data.get(position));
        // This stub has no load-more footer row: it asks for more when the last data row is bound,
        // where BRVAH asks when its load-more view is bound.
        if (position == data.size() - 1 && loadMoreEnabled && !loading && loadMoreListener != null) {
            loading = true;
            // Posted so the listener does not change the adapter in the middle of a layout pass.
            recyclerView.post(loadMoreListener::onLoadMoreRequested);
        }
    }

    /** Builds the subclass's holder type K through its (View) constructor. */
    @SuppressWarnings("unchecked")
    private K createHolder(View view) {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (!(t instanceof ParameterizedType) || ((ParameterizedType) t).getRawType() != BaseQuickAdapter.class) continue;
            Type k = ((ParameterizedType) t).getActualTypeArguments()[1];
            if (!(k instanceof Class)) break;
            Class<?> kc = (Class<?>) k;
            try {
                if (kc.isMemberClass() && !Modifier.isStatic(kc.getModifiers())) {
                    Constructor<?> ctor = kc.getDeclaredConstructor(kc.getEnclosingClass(), View.class);
                    ctor.setAccessible(true);
                    return (K) ctor.newInstance(this, view);
                }
                Constructor<?> ctor = kc.getDeclaredConstructor(View.class);
                ctor.setAccessible(true);
                return (K) ctor.newInstance(view);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        return (K) new BaseViewHolder(view);
    }
}
