/*
 * A ViewPager adapter for a banner that seems endless. Whenever there is data it reports a fixed
 * 1000 pages, and it maps each page to a data item by position modulo the list size; pages are
 * inflated from one layout and filled by bindView. It also listens to its own pager, so it can
 * jump to another page when looping and the pager settles. It can advance the pager on a timer: a
 * Timer thread posts messages to a Handler, which scrolls the pager one page right on the
 * handler's thread.
 */
package com.elrobex.box.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @param <T> 数据类型
 */
public abstract class BaseVPAdapter<T> extends PagerAdapter implements ViewPager.OnPageChangeListener {
    /**
     * 是否是无限轮播
     */
    private boolean isLoop;
    private int currentPosition = 0;
    private List<T> dataList;
    private int layoutId;
    private LayoutInflater layoutInflater;
    private LruCache<Integer, View> viewCache;
    private MyHandler handler;
    private ViewPager viewPager;
    private Timer timer;

    /**
     * @param context    context
     * @param layoutId   布局id
     * @param dataList   数据
     * @param isLoop     是否是无限轮播
     * @param viewPager  绑定的ViewPager
     */
    public BaseVPAdapter(Context context, int layoutId, List<T> dataList, boolean isLoop, ViewPager viewPager) {
        this.dataList = dataList;
        this.layoutId = layoutId;
        this.viewPager = viewPager;
        this.isLoop = isLoop;
        layoutInflater = LayoutInflater.from(context);
        // 创建缓存大小为 20 的缓存：
        viewCache = new LruCache<>(20);
    }

    @Override
    public int getCount() {
        // With three items, pages 0 to 999 show items 0, 1, 2, 0, 1, 2 and so on. An empty list
        // gives no pages, which also keeps instantiateItem from taking a modulo by zero.
        return dataList.isEmpty() ? 0 : 1000;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int newPosition = position % dataList.size();
        // For a negative position, % gives a negative remainder; adding the size puts it back in
        // range, so -1 with three items becomes 2.
        if (newPosition < 0) {
            newPosition = newPosition + dataList.size();
        }
        View view = getView(container, newPosition);
        // A view can have only one parent, so a view still attached elsewhere is detached first;
        // addView would throw otherwise.
        ViewParent parent = view.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(view);
        }
        container.addView(view);
        bindView(view, dataList.get(newPosition), newPosition);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public View getView(ViewGroup container, int position) {
        View valueView = viewCache.get(position);
        if (valueView == null) {
            valueView = layoutInflater.inflate(layoutId, container, false);
        }
        valueView.setTag(position);
        return valueView;
    }

    public abstract void bindView(View view, T t, int position);

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
    }


    @Override
    public void onPageScrollStateChanged(int state) {
        // When looping and the pager settles, page 0 jumps to size - 2 and page size - 1 jumps to
        // 1, with no animation; with five items, 0 goes to 3 and 4 goes to 1.
        if (state == ViewPager.SCROLL_STATE_IDLE && isLoop) {
            if (currentPosition == 0) {
                viewPager.setCurrentItem(dataList.size() - 2, false);//瞬间跳转到倒数第二个页面（注意不带动画）
            } else if (currentPosition == dataList.size() - 1) {
                //瞬间跳转到Index为1的页面
                viewPager.setCurrentItem(1, false);
            }
        }
    }

    /**
     * Runs on the Timer's own thread, so it only sends a message and leaves the view work to the
     * handler. The weak reference lets the adapter be collected while the timer is still
     * scheduled.
     */
    private static class MyTask extends TimerTask {
        private WeakReference<BaseVPAdapter> weakReference;

        public MyTask(BaseVPAdapter banner) {
            weakReference = new WeakReference<BaseVPAdapter>(banner);
        }

        @Override
        public void run() {
            if (weakReference.get() == null) {
                return;
            }
            BaseVPAdapter banner1 = weakReference.get();
            banner1.handler.sendMessage(new Message());
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the thread that
     * calls startAutoScrollPage; arrowScroll(FOCUS_RIGHT) then moves the pager one page right.
     */
    private static class MyHandler extends Handler {
        private WeakReference<BaseVPAdapter> weakReference;

        public MyHandler(BaseVPAdapter banner) {
            weakReference = new WeakReference<BaseVPAdapter>(banner);
        }

        @Override
        public void handleMessage(Message msg) {
            if (weakReference.get() == null) {
                return;
            }
            BaseVPAdapter banner1 = weakReference.get();
            banner1.viewPager.arrowScroll(View.FOCUS_RIGHT);
        }
    }


    /**
     * 开始轮播
     *
     * @param delay  delay
     * @param period 间隔
     */
    public void startAutoScrollPage(long delay, long period) {
        // Must be called on a thread that has a Looper, normally the main thread, because the
        // handler binds to it. The first scroll comes after delay ms, and later ones every period
        // ms.
        handler = new MyHandler(this);
        timer = new Timer();
        timer.schedule(new MyTask(this), delay, period);
    }

    /**
     * 停止轮播
     */
    public void stopAutoScrollPage() {
        // Cancelling the timer stops future tasks, and removing all messages drops a scroll that
        // is queued but not yet handled. Both null checks allow this to be called before any
        // start.
        if (timer != null) {
            timer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }


}
