// Stand-in for ImageWatcher 1.0.3 (the library is not served): a full-screen pager over the clicked group's pictures, loaded through
// the app's Loader; a tap or Back closes it, a long press reports the picture.
package ch.ielse.view.imagewatcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * show keeps the group and URL lists and gives the pager one ImageView page per URL. It opens at
 * the clicked view's place in the group, or at the first page if that view is not in the group.
 * Each page first shows the group thumbnail at the same index, when there is one, then what the
 * Loader's callback delivers, or the error resource on failure if one is set. A tap, or Back while
 * visible, hides the view and drops the adapter.
 */
public class ImageWatcher extends FrameLayout {
    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView v, String url, int pos);
    }

    public interface LoadCallback {
        void onResourceReady(Bitmap resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    public interface Loader {
        void load(Context context, String url, LoadCallback lc);
    }

    private final ViewPager mPager;
    private final TextView mIndex;
    private int mErrorImageRes;
    private OnPictureLongPressListener mLongPressListener;
    private Loader mLoader;
    private List<ImageView> mImageGroup;
    private List<String> mUrls;

    public ImageWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setVisibility(GONE);
        setFocusableInTouchMode(true);
        mPager = new ViewPager(context);
        mPager.setId(View.generateViewId());
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndex = new TextView(context);
        mIndex.setTextColor(Color.WHITE);
        addView(mIndex, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mIndex.setText((position + 1) + " / " + mUrls.size());
            }
        });
    }

    public void setTranslucentStatus(int statusBarHeight) {
        mIndex.setPadding(0, statusBarHeight, 0, 0);
    }

    public void setErrorImageRes(int resErrorImage) {
        mErrorImageRes = resErrorImage;
    }

    public void setOnPictureLongPressListener(OnPictureLongPressListener listener) {
        mLongPressListener = listener;
    }

    public void setLoader(Loader loader) {
        mLoader = loader;
    }

    public void show(ImageView i, List<ImageView> imageGroupList, final List<String> urlList) {
        mImageGroup = imageGroupList;
        mUrls = urlList;
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                final ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                if (position < mImageGroup.size()) iv.setImageDrawable(mImageGroup.get(position).getDrawable());
                iv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                iv.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (mLongPressListener != null) mLongPressListener.onPictureLongPress(iv, mUrls.get(position), position);
                        return true;
                    }
                });
                container.addView(iv);
                if (mLoader != null) mLoader.load(getContext(), mUrls.get(position), new LoadCallback() {
                    @Override
                    public void onResourceReady(Bitmap resource) {
                        iv.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        if (placeholder != null) iv.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        if (mErrorImageRes != 0) iv.setImageResource(mErrorImageRes);
                    }
                });
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        int pos = Math.max(0, imageGroupList.indexOf(i));
        mPager.setCurrentItem(pos, false);
        mIndex.setText((pos + 1) + " / " + urlList.size());
        setVisibility(VISIBLE);
        bringToFront();
        requestFocus();
    }

    private void dismiss() {
        setVisibility(GONE);
        mPager.setAdapter(null);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (getVisibility() == VISIBLE && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
