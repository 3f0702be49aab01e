// Stand-in for PictureViewer's ImagePagerActivity (the library is not served): full-screen pages of PhotoViews loaded by Glide,
// opened at the given position, with an optional "n/total" counter; a tap or Back closes it. Saving pictures is not offered.
package com.SuperKotlin.pictureviewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

/**
 * startActivity packs the config into intent extras, adding the new-task flag for a non-Activity
 * context, and onCreate rebuilds the screen from them. The pager gets one PhotoView per URL, each
 * loaded by Glide with the placeholder resource, and the counter shows the 1-based page over the
 * total. A null list gives no pages. The counter sits below a fixed 48-pixel top padding.
 */
public class ImagePagerActivity extends Activity {
    private static final String EXTRA_LIST = "image_urls", EXTRA_POSITION = "image_index", EXTRA_NUMBER = "show_number", EXTRA_HOLDER = "place_holder";

    public static void startActivity(Context context, PictureConfig config) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putStringArrayListExtra(EXTRA_LIST, config.list);
        intent.putExtra(EXTRA_POSITION, config.position);
        intent.putExtra(EXTRA_NUMBER, config.showNumber);
        intent.putExtra(EXTRA_HOLDER, config.placeHolder);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_LIST);
        final int holder = getIntent().getIntExtra(EXTRA_HOLDER, 0);
        final boolean showNumber = getIntent().getBooleanExtra(EXTRA_NUMBER, false);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        root.addView(pager);
        final TextView number = new TextView(this);
        number.setTextColor(Color.WHITE);
        number.setPadding(0, 48, 0, 0);
        number.setVisibility(showNumber ? View.VISIBLE : View.GONE);
        root.addView(number, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls == null ? 0 : urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(ImagePagerActivity.this);
                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(photoView);
                Glide.with(ImagePagerActivity.this).load(urls.get(position)).apply(new RequestOptions().placeholder(holder)).into(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                number.setText((position + 1) + "/" + urls.size());
            }
        });
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        pager.setCurrentItem(position, false);
        if (urls != null) number.setText((position + 1) + "/" + urls.size());
    }
}
