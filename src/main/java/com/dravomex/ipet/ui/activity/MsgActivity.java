/*
 * Sets up a white title with a back arrow that closes the screen through removeActivityR2L, then
 * places a MsgFragment in fl_msg.
 */
package com.dravomex.ipet.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravomex.ipet.R;
import com.dravomex.ipet.base.BaActivity;
import com.dravomex.ipet.ui.fragment.MsgFragment;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

/**
 * Message centre: hosts MsgFragment, which reads "cookieKey" from this activity's intent.
 */
public class MsgActivity extends BaActivity {
    @BindView(R.id.title_msg)
    EasyTitleBar mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
        // Binding must come after setContentView, because it looks up title_msg in the inflated
        // layout.
        ButterKnife.bind(this);
        mTitle.setTitle("消息中心");
        mTitle.getTitleView().setTextColor(getResources().getColor(R.color.white));
        mTitle.setLeftImageResource(R.drawable.back_w);
        mTitle.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeActivityR2L();
            }
        });
        // On recreation the fragment manager restores the earlier MsgFragment itself, and adding
        // another here would stack a second one in fl_msg.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_msg, new MsgFragment()).commit();
        }
    }
}
