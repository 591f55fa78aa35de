/*
 * Runs the user's personal-center screen. updateView fetches the logged-in user's profile and
 * fills the coin, gift and collect counts, name, avatar and signature. It also saves the phone
 * number and ID-verification flag through SpUtil, which the click handling reads back. When nobody
 * is logged in, the views are reset to defaults and an empty "mesagenumber" event is posted.
 * Methods tagged "mesagenumber" and "login" receive EventBus posts and update the message badge
 * and the name and avatar. Every click first requires a login, then opens a native activity or a
 * WebViewActivity page whose URL carries a query string built from the user's stored settings.
 */
package com.elrobex.box.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elrobex.box.R;
import com.elrobex.box.base.BaseFragment;
import com.elrobex.box.base.BaseResponse;
import com.elrobex.box.bean.MyInfoBean;
import com.elrobex.box.http.SdkApi;
import com.elrobex.box.ui.activity.AppliedManagementActivity;
import com.elrobex.box.ui.activity.BindPhoneActivity;
import com.elrobex.box.ui.activity.CertificationActivity;
import com.elrobex.box.ui.activity.ChangePasswordActivity;
import com.elrobex.box.ui.activity.CollectActivity;
import com.elrobex.box.ui.activity.Consumption_Activity;
import com.elrobex.box.ui.activity.DownLoadActivity;
import com.elrobex.box.ui.activity.IntegralActivity;
import com.elrobex.box.ui.activity.LoginActivity;
import com.elrobex.box.ui.activity.MessageActivity;
import com.elrobex.box.ui.activity.TrumpetActivity;
import com.elrobex.box.ui.activity.WebViewActivity;
import com.elrobex.box.ui.utils.AppUtils;
import com.elrobex.box.ui.utils.SpUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.internal.observers.BlockingBaseObserver;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MyFragment extends BaseFragment
{
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.qianming)
    TextView qianming;
   @BindView(R.id.coin)
   TextView coin;
    @BindView(R.id.handimage)
    CircleImageView handimage;
    @BindView(R.id.status_view)
    RelativeLayout statusView;
    @BindView(R.id.setting)
    ImageView setting;
    @BindView(R.id.messagenumber)
    TextView messagenumber;
    @BindView(R.id.collectnumber)
    TextView collectnumber;
    @BindView(R.id.giftnumber)
    TextView giftnumber;
    /**
     * Last profile returned by user_center_box; loginData reads its nickname and the settings
     * click passes it on.
     */
    MyInfoBean infoBean;
    @BindView(R.id.qiandao)
    TextView qiandao;
    @Override
    protected View loadContentView(LayoutInflater inflater) {

        return inflater.inflate(R.layout.fragment_five_layout,null,false);
    }


    @Override
    protected void initView()
    {

    }

    @Override
    public void initData()
    {

    }

    @Override
    public void updateView()
    {
        // Only a logged-in user is fetched; otherwise every view is set to its logged-out default.
        if (SpUtil.isLoggedIn())
        {
            // onError is empty, so a failed request leaves the views with whatever they showed
            // before.
            userService.user_center_box(SpUtil.getUserId(), com.elrobex.box.bean.AppConfigModle.getInstance().getChannelID())
                    .subscribe(new BlockingBaseObserver<MyInfoBean>()
                    {
                        @Override
                        public void onNext(MyInfoBean myInfoBean)
                        {
                            infoBean = myInfoBean;

                            if(coin != null)
                            {
                                // The coin view is written only when it is bound; the other views
                                // here are used without that check.
                                coin.setText("积分：" + myInfoBean.coin);
                            }

                            if (myInfoBean.pcakCount != null) {
                                // Counts arrive as strings and are parsed only to cap them: "120"
                                // shows "99+", while "7" shows "7". A null count leaves the view
                                // unchanged.
                                giftnumber.setText(Integer.parseInt(myInfoBean.pcakCount) > 99 ? "99+" : myInfoBean.pcakCount);
                            }
                            if (myInfoBean.collectCount != null) {
                                collectnumber.setText(Integer.parseInt(myInfoBean.collectCount) > 99 ? "99+" : myInfoBean.collectCount);
                            }
                            // The stored phone decides the isbindphone flag and the bind-phone
                            // branch in onClick.
                            SpUtil.setPhone(infoBean.mobile);

                            // The placeholder is overwritten at once: the nickname is used when
                            // present, otherwise the user name saved by SpUtil.
                            username.setText("未登录");
                            if(!TextUtils.isEmpty(infoBean.nick_name))
                            {
                                username.setText(infoBean.nick_name);
                            }else {
                                username.setText(SpUtil.getUserName());
                            }


                            Glide.with(mContext).load(myInfoBean.icon_url).into(handimage);

                            // An empty autograph is replaced by the default signature text.
                            qianming.setText(myInfoBean.autograph.equals("") ? "这家伙很懒，什么都没有留下！" : myInfoBean.autograph);
                            // The verification flag is stored as a string, and onClick compares it
                            // with "1".
                            SpUtil.setIdcardverify(myInfoBean.idcard_info.idcard_verify + "");
                        }

                        @Override
                        public void onError(Throwable e)
                        {

                        }
                    });
        }else {


            username.setText("未登录");
            coin.setText("积分：0");
            giftnumber.setText("0");
            collectnumber.setText("0");
            Glide.with(mContext).load(R.mipmap.logo).into(handimage);
            qianming.setText("这家伙很懒，什么都没有留下！");
            // mesageIsRead receives this empty response; if its data is null, the badge is hidden
            // and reset to "0".
            EventBus.getDefault().post(new BaseResponse(), "mesagenumber");
        }
    }

    @Override
    public void onLazyLoad()
    {

    }
    //检测消息是否已读
    @Subscriber(tag = "mesagenumber")
    public void mesageIsRead(BaseResponse response)
    {
        // data is turned into a string and parsed. Example: 5 shows "5", 150 shows "99+", and null
        // or any value of 0 or less hides the badge.
        if (response.data != null && Integer.parseInt(response.data+"") > 0)
        {
            messagenumber.setVisibility(View.VISIBLE);
            messagenumber.setText(Integer.parseInt(response.data+"") > 99 ? "99+" : response.data + "");
        } else {
            messagenumber.setVisibility(View.GONE);
            messagenumber.setText("0");
        }
    }
    @Subscriber(tag = "login")
    public void loginData(String code)
    {
        if (SpUtil.isLoggedIn())
        {
            // The nickname from the last profile wins; otherwise the nickname saved in SpUtil is
            // shown.
            if(infoBean != null && !TextUtils.isEmpty(infoBean.nick_name))
            {
                username.setText(infoBean.nick_name);
            }else
            {
                username.setText(SpUtil.getNick());
            }

            // The avatar comes from the saved header URL, with an error image if loading fails.
            Glide.with(mContext).load(SpUtil.getHeaderUrl()).error(R.mipmap.errimage).into(handimage);

        }else {
            username.setText("未登录");
            Glide.with(mContext).load(R.mipmap.logo).into(handimage);
        }
    }
    @OnClick({R.id.setting,R.id.friend,R.id.messagelayout,R.id.customer_service,R.id.task,R.id.qiandao,R.id.integrallayout,R.id.collectlayout,R.id.trumpet,R.id.changepassword,R.id.giftbaglayout,R.id.appliedmanag,R.id.set_download,R.id.renzheng,R.id.bindphone,R.id.r2,R.id.xiaofeijilv})
    @Override
    public void onClick(View v)
    {
        // Built before the login check. Example:
        // "?uid=<id>&channel=<channel>&idcard=<flag>&isbindphone=1", where isbindphone is "1" only
        // when a phone is saved.
        String data = "?uid=" + SpUtil.getUserId()+"&channel="+com.elrobex.box.bean.AppConfigModle.getInstance().getChannelID()+"&idcard="+SpUtil.getIdcardverify()+"&isbindphone=" + (TextUtils.isEmpty(SpUtil.getPhone()) ? "0":"1");
        // While logged out, any of the bound clicks opens the login screen and no case below runs.
        if (!SpUtil.isLoggedIn())
        {
            startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }

        switch (v.getId())
        {
            case R.id.changepassword:   //修改密码
                // checkDoubleClick returning true drops the click; each case guards its navigation
                // with it.
                if(!AppUtils.checkDoubleClick())
                {
                    startActivity(new Intent(mContext, ChangePasswordActivity.class) );
                }
                break;
            case R.id.xiaofeijilv:
                if(!AppUtils.checkDoubleClick())
                {
                    startActivity(new Intent(mContext, Consumption_Activity.class));
                }
                break;
            case R.id.appliedmanag: //游戏管理

                if(!AppUtils.checkDoubleClick())
                {
                    startActivity(new Intent(mContext, AppliedManagementActivity.class) );
                }
                break;
            case R.id.customer_service: //客服中心
                if(!AppUtils.checkDoubleClick())
                {
                    // The customer-service page gets only the channel parameter, not the user
                    // query string built above.
                    startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url", SdkApi.BASE_URL + "Api/H5sdk/kefu.html"+"?"+"channel="+ com.elrobex.box.bean.AppConfigModle.getInstance().getChannelID()).putExtra("title", "联系客服"));
                }
                break;
            case R.id.set_download: //下载管理
                if(!AppUtils.checkDoubleClick())
                {
                    startActivity(new Intent(mContext,DownLoadActivity.class));
                }
                break;
            case R.id.qiandao: //领取积分

                if(!AppUtils.checkDoubleClick())
                {
                    // The sign-in, friend, task and gift pages all append the same user query
                    // string to their page paths.
                    startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url", SdkApi.BASE_URL + "Api/H5sdk/sign.html"+ data).putExtra("title","签到"));
                }
                break;
            case R.id.friend:  //我的好友
                if(!AppUtils.checkDoubleClick())
                {
                    startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url", SdkApi.BASE_URL + "Api/H5sdk/welfare.html"+ data).putExtra("title", "邀请好友"));
                }

                break;
            case R.id.task: //福利中心
                if(!AppUtils.checkDoubleClick())
                {
                    startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url", SdkApi.BASE_URL + "Api/H5sdk/welfare1.html"+ data).putExtra("title", "福利任务"));
                }

                break;
            case R.id.giftbaglayout:    //我的礼包
                if(!AppUtils.checkDoubleClick())
                {
                    startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url", SdkApi.BASE_URL + "Api/H5sdk/mylb.html"+ data).putExtra("title", "我的礼包"));
                }

                break;
            case R.id.collectlayout: //收藏
                if(!AppUtils.checkDoubleClick())
                {
                    startActivity(new Intent(mContext, CollectActivity.class));
                }

                break;
            case R.id.integrallayout://积分兑换
                if(!AppUtils.checkDoubleClick())
                {
                    // The coin label text is passed exactly as shown, including the prefix set in
                    // updateView.
                    startActivity(new Intent(mContext, IntegralActivity.class).putExtra("coin",coin.getText().toString()));
                }


                break;
            case R.id.messagelayout:   //信息
                if(!AppUtils.checkDoubleClick())
                {
                    startActivity(new Intent(mContext, MessageActivity.class));
                }

                break;
            case R.id.trumpet:  //喇叭
                if(!AppUtils.checkDoubleClick())
                {
                    startActivity(new Intent(mContext, TrumpetActivity.class));
                }

                break;
            case R.id.bindphone:

                // The bind page opens only when no phone is saved; otherwise a toast is shown,
                // without the double-click check.
                if(TextUtils.isEmpty(SpUtil.getPhone()))
                {
                    if(!AppUtils.checkDoubleClick())
                    {
                        startActivity(new Intent(mContext, BindPhoneActivity.class));
                    }

                }else {
                    Toast.makeText(mContext, "电话号码已绑定！", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.setting://详情
                if(!AppUtils.checkDoubleClick())
                {
                    // infoBean can be null when the user-center request has not succeeded
                    // yet.
                    startActivity(new Intent(mContext, AppliedManagementActivity.class).putExtra("infoBean",infoBean));
                }

                break;
            case R.id.renzheng://实名认证
                // The certification page opens unless the saved flag is exactly "1", which shows a
                // toast instead.
                if(!SpUtil.getIdcardverify().equals("1"))
                {
                    if(!AppUtils.checkDoubleClick())
                    {
                        startActivity(new Intent(mContext, CertificationActivity.class));
                    }

                }else {
                    Toast.makeText(mContext, "已认证！", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.r2:
                if (!SpUtil.isLoggedIn()) {
                    if(!AppUtils.checkDoubleClick())
                    {
                        startActivity(new Intent(mContext, LoginActivity.class));
                    }
                   return;
                }
                break;
        }
    }
}
