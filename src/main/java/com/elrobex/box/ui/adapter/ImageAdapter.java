/*
 * Feeds a list of image URLs to a banner from the com.youth.banner library, inflating item_banner
 * for each page and loading that page's URL into its image with Glide.
 */
package com.elrobex.box.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.elrobex.box.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageAdapter extends BannerAdapter<String, ImageAdapter.ImageHolder> {
    Context context;
    private List<String> data;
    private LayoutInflater mInflater;

    /**
     * The list goes both to the BannerAdapter base and to this.data; onBindView reads this.data by
     * position rather than using its data argument.
     */
    public ImageAdapter(Context context, List<String> data) {
        super(data);
        this.context = context;
        this.data = data;
        mInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    //创建ViewHolder
    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_banner, parent, false);
        return new ImageHolder(itemView);
    }

    //绑定数据
    @Override
    public void onBindView(ImageHolder holder, String data, int position, int size) {
        // Decodes to a bitmap in RGB_565, which uses two bytes per pixel and has no alpha, shows a
        // 30%-size thumbnail first, skips the transition animation, and requests the image view's
        // current width and height.
        Glide.with(context)
                .asBitmap()
                .format(DecodeFormat.PREFER_RGB_565)
                .load(this.data.get(position))
                .dontAnimate()
                .thumbnail(0.3f)
                .override(holder.imageView.getWidth(), holder.imageView.getHeight())
                .into(holder.imageView);
    }

    class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.banerimage);
        }
    }
}
