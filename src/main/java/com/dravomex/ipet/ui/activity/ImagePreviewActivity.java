/*
 * Pages through image paths in a ViewPager and lets the user delete the one on screen. The same
 * mPaths list is passed to the adapter, and after each removal the adapter is notified and the
 * title is refreshed. Every exit goes through back(), which returns the list that remains: the
 * back arrow, the system back key and deleting the last image.
 */
package com.dravomex.ipet.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravomex.ipet.R;
import com.dravomex.ipet.base.BaActivity;
import com.dravomex.ipet.ui.adapter.ImagePreviewAdapter;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

import java.util.ArrayList;

/**
 * Pages through "file_paths" from "current_position"; the user may remove the shown image. Leaving
 * returns the remaining paths as "file_paths" with RESULT_OK.
 */
public class ImagePreviewActivity extends BaActivity {
    @BindView(R.id.title_preview)
    EasyTitleBar mTitle;
    @BindView(R.id.vp_preview)
    ViewPager mViewPager;
    private ArrayList<String> mPaths;
    private ImagePreviewAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        ButterKnife.bind(this);
        // A missing extra becomes an empty list, so size and isEmpty checks never see null. The
        // title then reads "1/0".
        mPaths = getIntent().getStringArrayListExtra("file_paths");
        if (mPaths == null) {
            mPaths = new ArrayList<>();
        }
        mTitle.getTitleView().setTextColor(getResources().getColor(R.color.white));
        mTitle.setLeftImageResource(R.drawable.back_w);
        mTitle.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        mAdapter = new ImagePreviewAdapter(this, mPaths);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex();
            }
        });
        mViewPager.setCurrentItem(getIntent().getIntExtra("current_position", 0));
        // Called directly because selecting the page already shown, such as position 0, does not
        // fire onPageSelected.
        showIndex();
    }

    private void showIndex() {
        // The index is 1-based: page 2 of 5 shows "3/5".
        mTitle.setTitle((mViewPager.getCurrentItem() + 1) + "/" + mPaths.size());
    }

    @OnClick(R.id.btn_del)
    public void onViewClicked(View view) {
        if (mPaths.isEmpty()) {
            return;
        }
        // Removes by index. Deleting page 4 of 5 leaves 4 paths.
        mPaths.remove(mViewPager.getCurrentItem());
        // Deleting the last image leaves at once and returns an empty list.
        if (mPaths.isEmpty()) {
            back();
            return;
        }
        mAdapter.notifyDataSetChanged();
        showIndex();
    }

    private void back() {
        // Always returns RESULT_OK, even when nothing was deleted.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("file_paths", mPaths));
        removeActivityR2L();
    }

    @Override
    public void onBackPressed() {
        // Overridden so that the system back key also returns the remaining list instead of
        // cancelling.
        back();
    }
}
