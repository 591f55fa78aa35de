/*
 * Shows one image per drawable resource id in the array given to the constructor, each loaded
 * centre-cropped with Glide. At creation and at bind, the item view and a 30 dp value converted to
 * pixels by ScreenUtils.dip2px go to RecyclerScaleUtils. Binding also passes the position and the
 * item count.
 */
package com.elrobex.box.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrobex.box.R;
import com.elrobex.box.ui.utils.RecyclerScaleUtils;
import com.elrobex.box.ui.utils.ScreenUtils;

public class MyRecyclerAdaper extends RecyclerView.Adapter<MyRecyclerAdaper.MyViewHolder> {
    private int[] iconIds = new int[0];
    private final Context mContext;

    /**
     * data must be non-null, because getItemCount reads its length. The array is kept as passed.
     */
    public MyRecyclerAdaper(int[] data, Context mContext){
        this.mContext = mContext;
        this.iconIds = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_recyclerview_item, parent, false);
        RecyclerScaleUtils.onCreateViewHolder(parent, itemView, ScreenUtils.dip2px(parent.getContext(),30));
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder vh, int position) {
        RecyclerScaleUtils.onBindViewHolder(vh.itemView, position, getItemCount(), ScreenUtils.dip2px(vh.itemView.getContext(),30));
        // Glide treats the int as a resource id, so each entry must name an image resource.
        Glide.with(mContext).load(iconIds[position]).centerCrop().into(vh.mImageview);
    }

    @Override
    public int getItemCount() {
        return iconIds.length;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageview;
        public MyViewHolder(View itemView) {
            super(itemView);
            mImageview = itemView.findViewById(R.id.image);
        }
    }
}
