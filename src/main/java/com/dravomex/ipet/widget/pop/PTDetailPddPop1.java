/*
 * Builds a bottom-anchored popup with a scrollable list that has one row per open group: the
 * leader's avatar and name, the places still missing, a live countdown and a join button.
 * onCreateContentView runs during super(context) and creates the title and the empty mContainer.
 * The constructor body then fills mContainer from the list, so this call order is required. Taps
 * on a row's button go to the listener set with setOnItemClickListener. That listener can be set
 * after construction, because each tap reads the field at the moment it happens.
 */
package com.dravomex.ipet.widget.pop;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dravomex.ipet.R;
import com.dravomex.ipet.base.MyItemClickListener;
import com.dravomex.ipet.bean.PTDetailBean;
import com.dravomex.ipet.widget.MyCountDownTimer;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Bottom popup listing every open group of a goods item; a row's R.id.btn_pin reports the row's
 * index in the list.
 */
public class PTDetailPddPop1 extends BasePopupWindow {
    /**
     * Assigned in onCreateContentView during super(context). Because the field has no initializer,
     * that value survives into the constructor body; an initializer would reset it to null before
     * the loop runs.
     */
    private LinearLayout mContainer;
    private MyItemClickListener mOnItemClickListener;

    public PTDetailPddPop1(Activity context, List<PTDetailBean.DatasBean.PddListBean> list) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        // Converts dp to px. With density 2.0, the 12 dp padding becomes 24 px and the avatar an
        // 80 px square.
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        for (int i = 0; i < list.size(); i++) {
            // Copied into a final local so each button's listener reports its own row index rather
            // than the loop counter.
            final int position = i;
            PTDetailBean.DatasBean.PddListBean bean = list.get(i);
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            ImageView avatar = new ImageView(context);
            row.addView(avatar, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));
            // The first entry of getMsg() is shown as the group's leader, so each bean needs at
            // least one member.
            Glide.with(context).load(bean.getMsg().get(0).getAvatar()).apply(RequestOptions.circleCropTransform()).into(avatar);
            TextView name = new TextView(context);
            name.setPadding(pad, 0, pad, 0);
            name.setText(bean.getMsg().get(0).getName());
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            LinearLayout info = new LinearLayout(context);
            info.setOrientation(LinearLayout.VERTICAL);
            TextView pinNum = new TextView(context);
            // Places left are the group size minus the current members; getNum() 3 with two
            // members shows 1.
            pinNum.setText(Html.fromHtml("还差<font color='#ee5d96'>" + (bean.getNum() - bean.getMsg().size()) + "人</font>拼成"));
            info.addView(pinNum);
            TextView timer = new TextView(context);
            info.addView(timer);
            row.addView(info);
            // Same countdown as the goods page's group rows: seconds left, expired at 1 or less.
            if (bean.getLeft() > 1) {
                // getLeft() is in seconds: 90 becomes 90000 ms, ticking once a second into this
                // row's timer text.
                new MyCountDownTimer(bean.getLeft() * 1000, 1000, timer).start();
            } else {
                timer.setText("已过期");
            }
            Button pin = new Button(context);
            pin.setId(R.id.btn_pin);
            pin.setText("去拼单");
            pin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so with none set the tap is ignored and
                    // the popup stays open.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });
            row.addView(pin);
            mContainer.addView(row);
        }
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public View onCreateContentView() {
        // Runs inside the super constructor, before this class's constructor body.
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(getContext());
        title.setText("正在拼单");
        title.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, pad);
        root.addView(title);
        ScrollView scroll = new ScrollView(getContext());
        mContainer = new LinearLayout(getContext());
        mContainer.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(mContainer);
        // The list area is fixed at half the screen height, e.g. 640 px on a 1280 px tall display;
        // longer lists scroll inside it.
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.5f)));
        return root;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Vertical slide from offset 1 to 0 over 500 ms; dismiss runs the reverse.
        return getTranslateVerticalAnimation(1, 0, 500);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 500);
    }
}
