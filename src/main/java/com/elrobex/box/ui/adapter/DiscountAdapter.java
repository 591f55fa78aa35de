/*
 * Shows discounted games, one item_discount row each. loadData swaps in the list, and
 * JPGAViewHolder.setdata loads the logo, writes the name and a discount string, and turns three
 * optional label views and up to three tag views on or off from the game's fields. Tags come from
 * splitting one comma-separated label string. A tap opens GameInfoActivity with the game id when
 * the connectivity check passes.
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
import com.elrobex.box.bean.DiscountBean;
import com.elrobex.box.http.HttpApi;
import com.elrobex.box.ui.activity.GameInfoActivity;
import com.elrobex.box.ui.utils.NetWorkUtils;
import com.elrobex.box.ui.utils.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class DiscountAdapter extends RecyclerView.Adapter<DiscountAdapter.JPGAViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;

    public DiscountAdapter(Context context) {
        this.mContext=context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Empty until loadData stores the caller's list, so getItemCount starts at 0.
     */
    private List<DiscountBean.ListBean.GameBean> items=new ArrayList<>();

    public void loadData(List<DiscountBean.ListBean.GameBean> list) {
      this.items=list;
      notifyDataSetChanged();
    }

    /*3、viewholder创建
     */
    @Override
    public JPGAViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = mInflater.inflate(R.layout.item_discount, parent, false);
        return new JPGAViewHolder(rootView);
    }

    /*4、具体内容实现,把从服务器获得的数据进行赋值
     */
    @Override
    public void onBindViewHolder(JPGAViewHolder holder, int position) {

        holder.setdata(items.get(position));
    }

    /**
     * Ids equal positions and so change when rows are inserted ahead.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /*2、连接元素
     */
    public class JPGAViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView gamename,label1,label2,label3,tag1,tag2,tag3,discount;
        View itemView;
        public JPGAViewHolder(View v) {
            super(v);
            itemView = v;
           // initView finds the image and name views, and the constructor looks up the labels,
           // tags and discount view itself, so all nine views are set before any bind.
           initView(v);
            label1 = v.findViewById(R.id.label1);
            label2 = v.findViewById(R.id.label2);
            label3 = v.findViewById(R.id.label3);
            tag1 = v.findViewById(R.id.tag1);
            tag2= v.findViewById(R.id.tag2);
            tag3 = v.findViewById(R.id.tag3);
            discount = v.findViewById(R.id.discount);
        }

        private void initView(View v) {
            imageView = v.findViewById(R.id.gamehand);
            gamename = v.findViewById(R.id.gamename);

        }

        public void setdata(DiscountBean.ListBean.GameBean gameBean) {
            Glide.with(mContext)
                    .load(HttpApi.BASE_URL + gameBean.logo)
                    .placeholder(R.mipmap.errobimg)
                    .into(imageView);
            gamename.setText(gameBean.gamename);
            // The suffix is appended to the raw discount value, so a discount of 8 is shown as
            // "8折".
            discount.setText(gameBean.discount+"折");
            // Each of the three labels sets both text and visibility on every bind, because a
            // recycled row may still show a label from the game it held before; an empty or null
            // field hides that label.
            if (!TextUtils.isEmpty(gameBean.send_vip)){
                label1.setText(gameBean.send_vip);
                label1.setVisibility(View.VISIBLE);
            }else{
                label1.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(gameBean.seng_recharge)){
                label2.setText(gameBean.seng_recharge);
                label2.setVisibility(View.VISIBLE);
            }else{
                label2.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(gameBean.recharge_retio)){
                label3.setText(gameBean.recharge_retio);
                label3.setVisibility(View.VISIBLE);
            }else{
                label3.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(gameBean.label)){
                String str = gameBean.label;
                // String.split drops trailing empty pieces but keeps leading and inner ones:
                // "a,b," gives two tags, while ",a" gives two with the first blank.
                String[] list= str.split(",");

                int n = list.length;

                // One to three pieces show that many tags in order and hide the rest. Four or more
                // pieces fall to default and hide all three, so a label of "a,b,c,d" shows no tags
                // at all.
                switch (n){
                    case 1:
                        tag1.setVisibility(View.VISIBLE);
                        tag1.setText(list[0]);
                        tag2.setVisibility(View.GONE);
                        tag3.setVisibility(View.GONE);
                        break;
                    case 2:
                        tag1.setVisibility(View.VISIBLE);
                        tag1.setText(list[0]);
                        tag2.setVisibility(View.VISIBLE);
                        tag2.setText(list[1]);
                        tag3.setVisibility(View.GONE);
                        break;
                    case 3:
                        tag1.setVisibility(View.VISIBLE);
                        tag1.setText(list[0]);
                        tag2.setVisibility(View.VISIBLE);
                        tag2.setText(list[1]);
                        tag3.setVisibility(View.VISIBLE);
                        tag3.setText(list[2]);
                        break;
                    default:
                        tag1.setVisibility(View.GONE);
                        tag2.setVisibility(View.GONE);
                        tag3.setVisibility(View.GONE);
                        break;

                }

            }else{
                // No label text hides all three tags so none survive from a recycled row.
                tag1.setVisibility(View.GONE);
                tag2.setVisibility(View.GONE);
                tag3.setVisibility(View.GONE);
            }

            // Rebuilt on each bind so the click targets this row's current game; with no
            // connection only a short toast is shown.
            itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (NetWorkUtils.isNetworkConnected(mContext)) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, GameInfoActivity.class);
                        intent.putExtra("gameid", gameBean.id);
                        mContext.startActivity(intent);
                    } else {
                        Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
