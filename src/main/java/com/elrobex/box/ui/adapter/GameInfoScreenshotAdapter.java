/*
 * Shows a game's screenshots as a row of images loaded from relative paths under the server base
 * URL; tapping one opens PhotoShowDialog with the whole list and the tapped index.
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
import com.elrobex.box.customer.PhotoShowDialog;
import com.elrobex.box.http.HttpApi;

import java.util.ArrayList;
import java.util.List;

public class GameInfoScreenshotAdapter extends RecyclerView.Adapter<GameInfoScreenshotAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<String> url = new ArrayList<>();

    public GameInfoScreenshotAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Stores the given list itself, which is also the list the dialog receives on a tap.
     */
    public void adapterloadData(List<String> url) {
        this.url = url;
        notifyDataSetChanged();
    }

    @Override
    public GameInfoScreenshotAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_screenshot, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GameInfoScreenshotAdapter.ViewHolder holder, int position) {
        holder.setdata(url.get(position));
        // The lambda captures this bind's position and the list as it is now; it is replaced on
        // every bind, so a recycled holder opens the image it now shows.
        holder.imagescreen.setOnClickListener(v -> new PhotoShowDialog(mContext, url, position).show());
    }

    @Override
    public int getItemCount() {
        return url.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imagescreen;

        public ViewHolder(View itemView) {
            super(itemView);
            imagescreen = itemView.findViewById(R.id.imagescreen);
        }

        public void setdata(String logo) {
            // Glide first shows a version at 30% of the target size, then the full image; the logo
            // image covers both loading and failure.
            Glide.with(mContext)
                    .load(HttpApi.BASE_URL + logo)
                    .thumbnail(0.3f)
                    .placeholder(R.mipmap.logo)
                    .error(R.mipmap.logo)
                    .into(imagescreen);

        }
    }
}
