/*
 * Stands in for Banner of the youth banner library 1.x (com.youth.banner), which is not served. A
 * small working replacement: a ViewPager of pictures that runs in a loop, turns by itself every
 * few seconds while shown and untouched, reports taps to an OnBannerListener, and can show a row
 * of dots for the current picture. Set it up with the setters, then call start().
 */
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.youth.banner.view.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's Banner, whose other styles show a page number or titles in place of the
 * dots, this stub draws plain circle dots for style 1 and nothing at all for any other style.
 */
public class Banner extends FrameLayout {

    /** Banner style that shows one dot per picture. Other styles show no dots. */
    private static final int STYLE_DOTS = 1;

    /** Indicator gravity that centres the dots. Other values put them at the end. */
    private static final int INDICATOR_CENTER = 6;

    private static final int DEFAULT_DELAY_MS = 2000;

    // Read by reflection (UserPageObserver): keep the name and type.
    private BannerViewPager viewPager;

    private final LinearLayout indicator;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final List<Object> images = new ArrayList<>();

    private final List<View> pages = new ArrayList<>();

    private ImageLoader imageLoader;

    private OnBannerListener listener;

    private int bannerStyle = STYLE_DOTS;

    private int indicatorGravity = INDICATOR_CENTER;

    private int delayTime = DEFAULT_DELAY_MS;

    private boolean autoPlay = true;

    private boolean playing;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The AttributeSet is passed only to FrameLayout, so the Banner XML attributes the library
     * reads in its constructor, such as the delay time and auto play, have no effect here, and
     * only the setters configure this stub.
     */
    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new BannerViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        int margin = dp(8);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.setMargins(margin, margin, margin, margin);
        addView(indicator, indicatorParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(realPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    wrapAround();
                }
            }
        });
    }

    /** 1 shows a dot per picture; other values show none. */
    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /** The pictures, each handed as it is to the ImageLoader. */
    public Banner setImages(List<?> images) {
        this.images.clear();
        if (images != null) {
            this.images.addAll(images);
        }
        return this;
    }

    public Banner setBannerAnimation(Transformer transformer) {
        // Default, the only transformer, is the ViewPager's own slide.
        viewPager.setPageTransformer(false, null);
        return this;
    }

    /** Time each picture is shown while playing by itself, in milliseconds. */
    public Banner setDelayTime(int delayTime) {
        // A zero or negative delay falls back to 2000 ms in this stub, while the library's setter
        // stores whatever value it is given.
        this.delayTime = delayTime > 0 ? delayTime : DEFAULT_DELAY_MS;
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /** 6 centres the dots; other values put them at the end. */
    public Banner setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** Builds the pages from the settings given so far and starts playing. */
    public Banner start() {
        stopPlay();
        pages.clear();
        int count = images.size();
        if (count > 1) {
            pages.add(makePage(count - 1));
            for (int i = 0; i < count; i++) {
                pages.add(makePage(i));
            }
            pages.add(makePage(0));
        } else if (count == 1) {
            pages.add(makePage(0));
        }
        viewPager.setAdapter(new PagesAdapter(pages));
        viewPager.setCurrentItem(count > 1 ? 1 : 0, false);
        makeDots(count);
        showDot(0);
        startPlay();
        return this;
    }

    private View makePage(final int position) {
        Context context = getContext();
        ImageView view = imageLoader != null ? imageLoader.createImageView(context) : new ImageView(context);
        if (view.getScaleType() == ImageView.ScaleType.FIT_CENTER) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        if (imageLoader != null) {
            imageLoader.displayImage(context, images.get(position), view);
        }
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnBannerClick(position);
                }
            }
        });
        return view;
    }

    private void makeDots(int count) {
        indicator.removeAllViews();
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        params.gravity = Gravity.BOTTOM
                | (indicatorGravity == INDICATOR_CENTER ? Gravity.CENTER_HORIZONTAL : Gravity.END);
        indicator.setLayoutParams(params);
        if (bannerStyle != STYLE_DOTS || count < 2) {
            indicator.setVisibility(GONE);
            return;
        }
        indicator.setVisibility(VISIBLE);
        int size = dp(6);
        int gap = dp(3);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(size, size);
            dotParams.setMargins(gap, 0, gap, 0);
            indicator.addView(dot, dotParams);
        }
    }

    private void showDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : Color.argb(0x80, 0xFF, 0xFF, 0xFF));
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    /** The picture shown on page {@code page}. */
    private int realPosition(int page) {
        int count = images.size();
        if (count <= 1) {
            return 0;
        }
        return ((page - 1) % count + count) % count;
    }

    /** From the repeated first or last page, moves without animation to the real one. */
    private void wrapAround() {
        int count = images.size();
        if (count <= 1) {
            return;
        }
        int current = viewPager.getCurrentItem();
        if (current == 0) {
            viewPager.setCurrentItem(count, false);
        } else if (current == count + 1) {
            viewPager.setCurrentItem(1, false);
        }
    }

    private void startPlay() {
        handler.removeCallbacks(turn);
        playing = autoPlay && pages.size() > 1;
        if (playing) {
            handler.postDelayed(turn, delayTime);
        }
    }

    private void stopPlay() {
        handler.removeCallbacks(turn);
        playing = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_OUTSIDE) {
            startPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!playing && !pages.isEmpty()) {
            startPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPlay();
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private static final class PagesAdapter extends PagerAdapter {

        private final List<View> pages;

        PagesAdapter(List<View> pages) {
            this.pages = new ArrayList<>(pages);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pages.get(position);
            if (page.getParent() != null) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
