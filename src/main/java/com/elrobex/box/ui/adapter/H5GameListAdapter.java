/*
 * Shows a list of H5 games in a RecyclerView. The row at position 0 uses a larger layout that adds
 * a shared background image, and every later row uses a compact layout. setData replaces the list
 * and supplies the background source, and addData appends to the list; both redraw all rows. Each
 * holder binds the game name, logo and up to three labels. It also sets a click handler that, when
 * the device is online, opens GameInfoActivity for the row's game id.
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
import com.elrobex.box.bean.GetImage;
import com.elrobex.box.bean.H5GameListBean;
import com.elrobex.box.http.HttpApi;
import com.elrobex.box.ui.activity.GameInfoActivity;
import com.elrobex.box.ui.utils.NetWorkUtils;
import com.elrobex.box.ui.utils.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class H5GameListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty so getItemCount returns 0 before any data arrives; setData swaps in the
     * caller's list object itself, so later addData calls append into that same object.
     */
    private List<H5GameListBean.GamelistBean> items = new ArrayList<>();
    private Context mContext;
    /**
     * Background source for the first row; it stays null until setData runs, so setData has to
     * come before row 0 is bound.
     */
    private GetImage getImage;

    public H5GameListAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<H5GameListBean.GamelistBean> list, GetImage getImage) {
        this.items = list;
        this.getImage = getImage;
        notifyDataSetChanged();
    }

    /**
     * Appends to whatever list setData last stored, or to the initial empty one, and redraws every
     * row instead of notifying just the inserted range.
     */
    public void addData(List<H5GameListBean.GamelistBean> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The view type equals the position (see getItemViewType), so only position 0 gets type 0
        // and the large item_h5game1 layout; position 5, for example, has type 5 and gets
        // item_h5game.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_h5game1, parent, false);
            holder = new H5GameListAdapter.SystemViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_h5game, parent, false);
            holder = new H5GameListAdapter.UserViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof H5GameListAdapter.SystemViewHolder) {
            ((H5GameListAdapter.SystemViewHolder) holder).loadData(items.get(position));
        } else if (holder instanceof H5GameListAdapter.UserViewHolder) {
            ((H5GameListAdapter.UserViewHolder) holder).loadData(items.get(position));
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
        // Returning the position makes every row its own view type, which lets onCreateViewHolder
        // single out row 0, and a holder is only reused for the same position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Holder for the first row only: the compact row's fields plus a background image.
     */
    public class SystemViewHolder extends RecyclerView.ViewHolder {
        private TextView info;
        private TextView gamename;
        private ImageView gamehand;
        TextView label1;
        TextView label2;
        TextView label3;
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
            backgroundimage = view.findViewById(R.id.backgroundimage);
        }

        /**
         * Sets every view from the given entry, because a refresh through setData can rebind this
         * holder to a different game.
         */
        public void loadData(H5GameListBean.GamelistBean info) {
            gamename.setText(info.gamename);
            // The logo is a relative path joined to HttpApi.BASE_URL, while the background on the
            // next line loads getImage.pic as given, without that prefix.
            Glide.with(mContext).load(HttpApi.BASE_URL + info.logo).into(gamehand);
            Glide.with(mContext).load(getImage.pic).into(backgroundimage);
            // A new listener is set on each bind so the click captures this entry's id rather than
            // one from an earlier bind.
            itemview.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {

                    // Connectivity is checked at click time; when offline a short toast is shown
                    // and no activity is started.
                    if (!NetWorkUtils.isNetworkConnected(mContext)) {
                        Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(mContext, GameInfoActivity.class);
                    // The game id is passed under the "gameid" extra key, so the receiving
                    // activity has to read that same key.
                    intent.putExtra("gameid", info.id);
                    mContext.startActivity(intent);

                }
            });

            // Null or empty label text hides all three label views.
            if (!TextUtils.isEmpty(info.label)) {
                // Splits on either an ASCII or a full-width comma; String.split drops trailing
                // empty pieces, so "RPG,Action," gives two labels, while ",Action" gives two
                // pieces and an empty first label.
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
                    // Four or more pieces hide every label rather than showing the first three;
                    // "a,b,c,d" shows none.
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
     * Holder for every row after the first: the same fields and click path as the first-row
     * holder, without a background image.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder {
        private TextView info;
        private TextView gamename;
        private ImageView gamehand;
        TextView label1;
        TextView label2;
        TextView label3;
        View itemview;

        public UserViewHolder(View view) {
            super(view);
            itemview = view;
            info = view.findViewById(R.id.info);
            label1 = view.findViewById(R.id.label1);
            label2 = view.findViewById(R.id.label2);
            label3 = view.findViewById(R.id.label3);
            gamename = view.findViewById(R.id.gamename);
            gamehand = view.findViewById(R.id.gamehand);

        }

        public void loadData(H5GameListBean.GamelistBean info) {
            gamename.setText(info.gamename);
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
                // Unlike the first-row holder, this splits only on an ASCII comma, so "RPG，Action"
                // with a full-width comma stays a single label.
                String[] strings = info.label.split(",");
                switch (strings.length) {
                    // Like the first-row holder, cases 1 and 2 hide the unused labels, since a
                    // refresh through setData rebinds a holder to different data.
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


}
