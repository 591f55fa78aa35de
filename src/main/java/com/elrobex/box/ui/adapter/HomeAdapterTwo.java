/*
 * Lists the games of one home section; HomeAdapterOne creates one of these for each section row.
 * Row 0 uses the item_homegame1 layout with a large image, and every later row uses
 * item_classify1. Both layouts bind the name, logo, keywords, download count, size and up to three
 * labels. setData and addData change the list and redraw all rows, and a row click opens
 * GameInfoActivity with the game id when the device is online.
 */
package com.elrobex.box.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrobex.box.R;
import com.elrobex.box.bean.HomeGameListBean;
import com.elrobex.box.http.HttpApi;
import com.elrobex.box.ui.activity.GameInfoActivity;
import com.elrobex.box.ui.utils.NetWorkUtils;
import com.elrobex.box.ui.utils.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapterTwo extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so the inner list shows nothing until setData is called with a section's type
     * list.
     */
    private List<HomeGameListBean.GameListBean.TypeBean> items = new ArrayList<>();
    private Context mContext;


    public HomeAdapterTwo(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list by reference; HomeAdapterOne passes the section's own type list
     * here, so addData would append into that section's data.
     */
    public void setData(List<HomeGameListBean.GameListBean.TypeBean> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    /**
     * Appends the given list after the current rows.
     */
    public void addData(List<HomeGameListBean.GameListBean.TypeBean> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Type 0 only occurs at position 0 because getItemViewType returns the position; a section
        // of three games gets one item_homegame1 row and then two item_classify1 rows.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_homegame1, parent, false);
            holder = new HomeAdapterTwo.SystemViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_classify1, parent, false);
            holder = new HomeAdapterTwo.UserViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both holders read the same entry; only the layout and the large image differ.
        if (holder instanceof HomeAdapterTwo.SystemViewHolder) {
            ((HomeAdapterTwo.SystemViewHolder) holder).loadData(items.get(position));
        } else if (holder instanceof HomeAdapterTwo.UserViewHolder) {
            ((HomeAdapterTwo.UserViewHolder) holder).loadData(items.get(position));
        }
    }


    public interface OnSelectorListener {
        void onSelect(int position, boolean isSystem);
    }

    private OnSelectorListener mSelectorListener;

    public void setOnSelectorListener(OnSelectorListener listener) {
        this.mSelectorListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, which is what lets onCreateViewHolder give the large
        // layout to the first game alone.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Holder for a section's first game, which adds the large image loaded from the entry's img
     * path.
     */
    public class SystemViewHolder extends RecyclerView.ViewHolder {
        private TextView info;
        private TextView gamename;
        private ImageView gamehand;
        TextView label1;
        TextView label2;
        TextView label3;
        TextView game_type;
        TextView filesize;
        TextView downum;
        private ImageView backgroundimage;
        View itemview;

        public SystemViewHolder(View view) {
            super(view);
            itemview = view;
            info = view.findViewById(R.id.info);
            label1 = view.findViewById(R.id.label1);
            label2 = view.findViewById(R.id.label2);
            label3 = view.findViewById(R.id.label3);
            gamename = view.findViewById(R.id.gamename);
            gamehand = view.findViewById(R.id.gamehand);
            game_type = view.findViewById(R.id.game_type);
            filesize = view.findViewById(R.id.filesize);
            downum = view.findViewById(R.id.downum);
            backgroundimage = view.findViewById(R.id.backgroundimage);
        }

        /**
         * Every view is set from the entry on each bind, so nothing from an earlier binding of
         * this holder survives a refresh.
         */
        public void loadData(HomeGameListBean.GameListBean.TypeBean info) {
            gamename.setText(info.gamename);
            // Both logo and img are relative paths joined to HttpApi.BASE_URL before loading.
            Glide.with(mContext).load(HttpApi.BASE_URL + info.logo).into(gamehand);
            Glide.with(mContext).load(HttpApi.BASE_URL + info.img).into(backgroundimage);
            game_type.setText(info.keywords);
            // The count and size become text by plain concatenation: a download of 1500 shows
            // "1500人下载" and a size of 35 shows "35MB", with no unit conversion.
            downum.setText(info.download + "人下载");
            filesize.setText(info.size + "MB");
            // The listener is replaced on each bind, so a click uses this entry's id and not one
            // captured in an earlier bind.
            itemview.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {

                    // The connectivity check runs when the row is clicked, not at bind time;
                    // offline clicks show a short toast and start nothing.
                    if (!NetWorkUtils.isNetworkConnected(mContext)) {
                        Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(mContext, GameInfoActivity.class);
                    // The id travels under the "gameid" extra key, so the receiving activity has
                    // to read that same key.
                    intent.putExtra("gameid", info.id);
                    mContext.startActivity(intent);

                }
            });

            // Null or empty label text hides all three label views.
            if (!TextUtils.isEmpty(info.label)) {
                // Either comma form separates labels, and String.split drops trailing empty
                // pieces, so "Puzzle，Casual," gives two labels; more than three pieces hide every
                // label.
                String[] strings = info.label.split(",|，");
                switch (strings.length) {
                    case 1:
                        label1.setVisibility(View.VISIBLE);
                        label1.setText(strings[0]);
                        label2.setVisibility(View.GONE);
                        label3.setVisibility(View.GONE);
                        break;
                    case 2:
                        label1.setVisibility(View.VISIBLE);
                        label1.setText(strings[0]);
                        label2.setVisibility(View.VISIBLE);
                        label2.setText(strings[1]);
                        label3.setVisibility(View.GONE);
                        break;
                    case 3:
                        label1.setVisibility(View.VISIBLE);
                        label1.setText(strings[0]);
                        label2.setVisibility(View.VISIBLE);
                        label2.setText(strings[1]);
                        label3.setVisibility(View.VISIBLE);
                        label3.setText(strings[2]);
                        break;
                    default:
                        label1.setVisibility(View.GONE);
                        label2.setVisibility(View.GONE);
                        label3.setVisibility(View.GONE);
                        break;
                }
            } else {
                label1.setVisibility(View.GONE);
                label2.setVisibility(View.GONE);
                label3.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Holder for every later game in a section: the same text fields and click path as the
     * first-game holder, with no large image.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder {
        private TextView info;
        private TextView gamename;
        private ImageView gamehand;
        TextView label1;
        TextView label2;
        TextView label3;
        View itemview;
        TextView game_type;
        TextView filesize;
        TextView downum;

        public UserViewHolder(View view) {
            super(view);
            itemview = view;
            info = view.findViewById(R.id.info);
            label1 = view.findViewById(R.id.label1);
            label2 = view.findViewById(R.id.label2);
            label3 = view.findViewById(R.id.label3);
            gamename = view.findViewById(R.id.gamename);
            gamehand = view.findViewById(R.id.gamehand);
            game_type = view.findViewById(R.id.game_type);
            filesize = view.findViewById(R.id.filesize);
            downum = view.findViewById(R.id.downum);

        }

        /**
         * Rebinds all text, the logo and the click target for the given entry.
         */
        public void loadData(HomeGameListBean.GameListBean.TypeBean info) {
            gamename.setText(info.gamename);
            game_type.setText(info.keywords);
            downum.setText(info.download + "人下载");
            filesize.setText(info.size + "MB");
            Glide.with(mContext).load(HttpApi.BASE_URL + info.logo).into(gamehand);
            itemview.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {

                    if (!NetWorkUtils.isNetworkConnected(mContext)) {
                        Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(mContext, GameInfoActivity.class);
                    intent.putExtra("gameid", info.id);
                    mContext.startActivity(intent);
                }
            });

            if (!TextUtils.isEmpty(info.label)) {
                // Only an ASCII comma separates labels here, so a full-width comma leaves
                // "Puzzle，Casual" as a single label.
                String[] strings = info.label.split(",");
                switch (strings.length) {
                    // Cases 1 and 2 reset the unused labels to GONE, since a refresh through
                    // setData rebinds a row to different data.
                    case 1:
                        label1.setVisibility(View.VISIBLE);
                        label1.setText(strings[0]);
                        label2.setVisibility(View.GONE);
                        label3.setVisibility(View.GONE);
                        break;
                    case 2:
                        label1.setVisibility(View.VISIBLE);
                        label1.setText(strings[0]);
                        label2.setVisibility(View.VISIBLE);
                        label2.setText(strings[1]);
                        label3.setVisibility(View.GONE);
                        break;
                    case 3:
                        label1.setVisibility(View.VISIBLE);
                        label1.setText(strings[0]);
                        label2.setVisibility(View.VISIBLE);
                        label2.setText(strings[1]);
                        label3.setVisibility(View.VISIBLE);
                        label3.setText(strings[2]);
                        break;
                    // Four or more pieces hide every label rather than showing the first three.
                    default:
                        label1.setVisibility(View.GONE);
                        label2.setVisibility(View.GONE);
                        label3.setVisibility(View.GONE);
                        break;
                }
            } else {
                label1.setVisibility(View.GONE);
                label2.setVisibility(View.GONE);
                label3.setVisibility(View.GONE);
            }
        }
    }


}
