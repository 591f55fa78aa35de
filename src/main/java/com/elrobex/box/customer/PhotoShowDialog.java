/*
 * Shows screenshot paths as full-screen pages you swipe through. The constructor builds a
 * ViewPager whose adapter makes an ImageView only when the pager asks for that page, loads it with
 * Glide from HttpApi.BASE_URL plus the path, and removes it when the pager lets the page go. The
 * pager then jumps to the tapped position and becomes the dialog's whole content.
 */
package com.elrobex.box.customer;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.elrobex.box.R;
import com.elrobex.box.http.HttpApi;

import java.util.List;

/**
 * Full-screen viewer that pages through screenshots, starting at the tapped one. The urls are
 * relative to HttpApi.BASE_URL, as in the thumbnail list. Tapping an image closes the viewer.
 */
public class PhotoShowDialog extends Dialog {

    public PhotoShowDialog(Context context, List<String> urls, int position) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a page matches
                // its key only when they are the same object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int i) {
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> dismiss());
                // If a path fails to load, the app logo is shown in its place.
                Glide.with(context).load(HttpApi.BASE_URL + urls.get(i)).error(R.mipmap.logo).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int i, Object object) {
                container.removeView((View) object);
            }
        });
        // This must come after setAdapter, because ViewPager ignores the current item while it has
        // no adapter.
        pager.setCurrentItem(position);
        setContentView(pager);
    }
}
