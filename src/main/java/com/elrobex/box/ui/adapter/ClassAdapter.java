/*
 * Lists category names in a RecyclerView and shows a marker on each entry whose ischack flag is
 * set. Taps are reported, with the bound position, to the listener registered through
 * setOnSelectorListener. The adapter never changes ischack itself, so the caller updates the flags
 * and calls setData to redraw.
 */
package com.elrobex.box.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrobex.box.R;
import com.elrobex.box.bean.ClassifyBean;
import com.elrobex.box.ui.utils.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 分类
 */
public class ClassAdapter extends RecyclerView.Adapter<ClassAdapter.JPGAViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<ClassifyBean.ClassBean> items = new ArrayList<>();

    public ClassAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference with the caller's list and redraws every row.
     */
    public void setData(List<ClassifyBean.ClassBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public JPGAViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = mInflater.inflate(R.layout.item_class, parent, false);
        return new JPGAViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final JPGAViewHolder holder, final int position) {

        holder.className.setText(items.get(position).name);
        // The listener captures the position at bind time and calls mSelectorListener without a
        // null check, so a listener has to be registered before any row can be tapped.
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mSelectorListener.onSelect(v, position);
            }
        });
        boolean ischack = items.get(position).ischack;
        if (ischack) {
            holder.selectedView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the marker's space, so the row layout does not
            // shift when the selection changes.
            holder.selectedView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnSelectorListener {
        void onSelect(View view, int position);
    }

    private OnSelectorListener mSelectorListener;

    public void setOnSelectorListener(OnSelectorListener mSelectorListener) {
        this.mSelectorListener = mSelectorListener;
    }

    /**
     * Ids equal positions, so an item's id changes whenever the item moves in the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public class JPGAViewHolder extends RecyclerView.ViewHolder {

        TextView className;
        ImageView imageView;
        View selectedView;
        RelativeLayout id_jp_game_root;

        public JPGAViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {
            className = view.findViewById(R.id.className);
            imageView = view.findViewById(R.id.gamehand);

            selectedView = view.findViewById(R.id.v);
            id_jp_game_root = view.findViewById(R.id.id_jp_game_root);
        }

    }

}
