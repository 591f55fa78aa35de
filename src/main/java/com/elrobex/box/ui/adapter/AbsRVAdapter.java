/*
 * Base RecyclerView adapter over a list of items. Subclasses pick a layout for each view type,
 * wrap the inflated view in their AbsHolder subclass, and fill it in bindData; onCreateViewHolder
 * and onBindViewHolder drive these hooks. Partial updates that carry payloads go to a second
 * bindData, which does nothing unless a subclass overrides it.
 */
package com.elrobex.box.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @param <T>      数据类型，RecyclerView adapter中绑定的数据源
 * @param <Holder> ViewHolder类型
 */
public abstract class AbsRVAdapter<T, Holder extends AbsHolder> extends RecyclerView.Adapter<Holder> {


    protected List<T> mData = new ArrayList<>();
    protected Context mContext;
    protected String TAG;
    Holder holder;

    public AbsRVAdapter(Context context, List<T> data) {
        // Keeps the caller's list object rather than a copy, so the ArrayList from the field
        // initializer is discarded. Later changes the caller makes to the list show up in
        // getItemCount and in binding.
        this.mData = data;
        this.mContext = context;
        // TAG is the class name after its last dot; for example, a.b.FooAdapter gives FooAdapter.
        String className = this.getClass().getName();
        String[] strings = className.split("\\.");
        TAG = strings[strings.length - 1];
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(setLayoutId(viewType), parent, false);
        // This field is overwritten on every call, so it only refers to the most recently created
        // holder.
        holder = getViewHolder(view, viewType);
        return holder;
    }

    /**
     * 获取布局id
     *
     * @param viewType view类型
     * @return 布局id
     */
    protected abstract int setLayoutId(int viewType);

    /**
     * 获取ViewHolder
     *
     * @param view     view
     * @param viewType 类型
     * @return ViewHolder
     */
    protected abstract Holder getViewHolder(View view, int viewType);

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        T t = mData.get(position);
        bindData(holder, position, t);

    }

    @Override
    public void onBindViewHolder(Holder holder, int position, List<Object> payloads) {
        // A null or empty payload list means a full rebind; otherwise only the payload overload
        // runs.
        if (payloads == null || payloads.isEmpty()) {
            T t = mData.get(position);
            bindData(holder, position, t);
        } else {
            T t = mData.get(position);
            bindData(holder, position, t, payloads);
        }
    }

    /**
     * 绑定数据
     *
     * @param holder   holder
     * @param position 位置
     * @param t        数据
     */
    protected abstract void bindData(Holder holder, int position, T t);

    /**
     * 绑定数据
     *
     * @param holder   holder
     * @param position 位置
     * @param t        数据
     * @param payloads payloads
     */
    protected void bindData(Holder holder, int position, T t, List<Object> payloads) {

    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


}
