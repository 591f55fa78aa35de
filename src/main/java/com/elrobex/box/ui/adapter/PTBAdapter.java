/*
 * Lists ChongZhiBean.ListBean records in a RecyclerView using item_ptb rows, showing amount, claim
 * date, game name, use count and the game icon. setData replaces the backing list and addData
 * appends to it, each followed by a full refresh. Tapping a row opens Consumption_Activity with
 * that row's appid when the device reports a network connection, and only shows a toast when it
 * does not.
 */
package com.elrobex.box.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrobex.box.R;
import com.elrobex.box.bean.ChongZhiBean;
import com.elrobex.box.ui.activity.Consumption_Activity;
import com.elrobex.box.ui.utils.NetWorkUtils;
import com.elrobex.box.ui.utils.NoDoubleClickListener;
import com.elrobex.box.ui.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class PTBAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ChongZhiBean.ListBean> items = new ArrayList<>();
    private Context mContext;

    private OnSelectorListener mSelectorListener;

    public PTBAdapter(Context context){
        this.mContext = context;
    }

    public void setData(List<ChongZhiBean.ListBean> items){
        this.items = items;
        notifyDataSetChanged();
    }

    public void addData(List<ChongZhiBean.ListBean> items){
        // Appends into whatever list object setData last stored, so the caller's list and the new
        // page share one list; before any setData call it is the adapter's own empty ArrayList.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View  view = LayoutInflater.from(mContext).inflate(R.layout.item_ptb, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((UserViewHolder)holder).loadData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    //item点击接口
    public void setOnSelectorListener(OnSelectorListener mSelectorListener) {
        this.mSelectorListener = mSelectorListener;
    }


    //item点击接口
    public interface OnSelectorListener {

        void onSelect(int position, boolean state);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        private ImageView glog;
        private TextView ltime,lcont,number,shiyong;
        public UserViewHolder(View view) {
            super(view);
            ltime = view.findViewById(R.id.ltime);
            lcont = view.findViewById(R.id.lcont);
            glog = view.findViewById(R.id.glog);
            number = view.findViewById(R.id.number);
            shiyong = view.findViewById(R.id.shiyong);
        }
        public void loadData(ChongZhiBean.ListBean items) {
            number.setText(items.amount);
            // receiveTime holds seconds, scaled by 1000L to milliseconds for TimeUtils.timeFormat;
            // a null or non-numeric value makes Long.parseLong throw during binding.
            ltime.setText("领取时间：" + TimeUtils.timeFormat(Long.parseLong(items.receiveTime)*1000L,"yyyy-MM-dd"));
            shiyong.setText("适用游戏：" + items.game_name);
            lcont.setText("使用次数：" + items.count);
            // icon is loaded as given, without the HttpApi.BASE_URL prefix the other adapters add
            // to logo, and R.mipmap.icon shows until the image arrives.
            Glide.with(mContext).load(items.icon).placeholder(R.mipmap.icon).into(glog);
            // Set again on every bind through the holder's itemView. The new listener replaces the
            // old one, so a recycled row opens the appid of the item now bound to it.
            itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (!NetWorkUtils.isNetworkConnected(mContext)) {
                        Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(mContext, Consumption_Activity.class );
                    intent.putExtra("appid",items.appid);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
