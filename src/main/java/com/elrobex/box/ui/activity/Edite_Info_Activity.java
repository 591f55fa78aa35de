/*
 * Lets the user edit one profile text, the nickname when the intent extra "type" is 1 or the
 * signature when it is 2, and sends it through userService. initView reads type once and sets the
 * hint, maximum length and title to match. onClick checks the same type value to choose which
 * argument of set_handimage carries the text, so both methods must use the same codes. A
 * successful reply shows a toast and closes the page with backPage. An error shows a toast and
 * leaves the page open.
 */
package com.elrobex.box.ui.activity;

import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrobex.box.R;
import com.elrobex.box.base.BaseActivity;
import com.elrobex.box.bean.AppConfigModle;
import com.elrobex.box.bean.XiaoFeiBean;
import com.elrobex.box.ui.utils.SpUtil;
import com.elrobex.box.ui.utils.StatusBarUtil;

import io.reactivex.internal.observers.BlockingBaseObserver;

public class Edite_Info_Activity extends BaseActivity {

    @BindView(R.id.tiltle)
    TextView tiltle;
    @BindView(R.id.sharebut)
    TextView sharebut;
    @BindView(R.id.editext)
    EditText editext;
    /**
     * Chosen edit mode, read from the intent in initView; any value other than 1 or 2 leaves the
     * editor unconfigured and makes confirm do nothing.
     */
    int type;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_edite_info);
        StatusBarUtil.setStatusBarFullTransparent(this);
        StatusBarUtil.setDarkStatusWhite(this, true);

    }

    @Override
    public void initView() {
        // A launch without the extra falls back to 1, which means nickname editing.
        type = getIntent().getIntExtra("type", 1);
        // The header's sharebut view is reused as the confirm button and made visible here.
        sharebut.setVisibility(View.VISIBLE);
        sharebut.setText("确定");
        switch (type) {
            case 1:
                editext.setHint("可输入10个字符");
                // setFilters replaces any filters set in the layout, so at most 10 characters can
                // be typed or pasted.
                editext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                tiltle.setText("修改昵称");
                break;
            case 2:
                editext.setHint("可输入20个字符");
                // Signature mode allows 20 characters instead of 10.
                editext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                tiltle.setText("修改签名");
                break;
        }

    }

    @Override
    public boolean handleAsynMsg(Message msg) {
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void initData() {

    }

    @Override
    public void updateView() {

    }

    /**
     * The binding class routes both the back view and the confirm view here.
     */
    @Override
    @OnClick({R.id.back, R.id.sharebut})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.back:
                backPage();
                break;
            case R.id.sharebut:
                // The text is read at click time and not trimmed, so input made only of spaces
                // passes the isEmpty check below.
                String text = editext.getText().toString();
                switch (type) {
                    case 1:
                        if (!TextUtils.isEmpty(text)) {
                            // Nickname mode puts the text in the third argument and an empty
                            // string in the fourth; the channel id and user id come from the app
                            // config and stored preferences.
                            userService.set_handimage(AppConfigModle.getInstance().getChannelID(), SpUtil.getUserId(), text, "").subscribe(new BlockingBaseObserver<XiaoFeiBean>() {
                                @Override
                                public void onError(Throwable e) {
                                    Toast.makeText(Edite_Info_Activity.this, "修改失败", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onNext(XiaoFeiBean result) {
                                    Toast.makeText(Edite_Info_Activity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                    // The page closes only after success, so a failed request
                                    // keeps the typed text for another try.
                                    backPage();

                                }
                            });
                        } else Toast.makeText(this, "请填写昵称", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        tiltle.setText("修改签名");
                        if (!TextUtils.isEmpty(text)) {
                            // Signature mode swaps the slots: the third argument is empty and the
                            // text goes in the fourth.
                            userService.set_handimage(AppConfigModle.getInstance().getChannelID(), SpUtil.getUserId(), "", text).subscribe(new BlockingBaseObserver<XiaoFeiBean>() {
                                @Override
                                public void onError(Throwable e) {
                                    Toast.makeText(Edite_Info_Activity.this, "修改失败", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onNext(XiaoFeiBean result) {
                                    Toast.makeText(Edite_Info_Activity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                    backPage();

                                }
                            });

                        } else Toast.makeText(this, "请填写个性签名", Toast.LENGTH_SHORT).show();
                        break;


                }
                // Ends the confirm case so the outer switch does not fall through.
                break;

        }
    }
}
