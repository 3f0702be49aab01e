/*
 * Builds a bottom popup for one group, in display order: a title with the leader's name, the
 * places left, a countdown, every member's avatar in a centred row and a full-width join button.
 * onCreateContentView creates the empty vertical mRoot during super(context), and the constructor
 * appends each view to it. The join button passes the group's parsed id to the listener and then
 * dismisses the popup, whether or not a listener is set.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dravomex.ipet.R;
import com.dravomex.ipet.base.MyItemClickListener;
import com.dravomex.ipet.bean.PTDetailBean;
import com.dravomex.ipet.widget.MyCountDownTimer;

import razerdp.basepopup.BasePopupWindow;

/**
 * Bottom popup for joining one group: its members, places left and time left. R.id.btn_confirm
 * reports the group's id as the position argument and closes the popup.
 */
public class PTDetailPddPop2 extends BasePopupWindow {
    /**
     * Set in onCreateContentView before the constructor body runs; the field has no initializer,
     * so that value is kept.
     */
    private LinearLayout mRoot;
    private MyItemClickListener mOnItemClickListener;

    public PTDetailPddPop2(Activity context, final PTDetailBean.DatasBean.PddListBean bean) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setPadding(pad, pad, pad, pad);
        // Uses the first member as the leader, so getMsg() must not be empty.
        title.setText("参与" + bean.getMsg().get(0).getName() + "的拼单");
        mRoot.addView(title);
        TextView pinNum = new TextView(context);
        pinNum.setGravity(Gravity.CENTER);
        // Places left are getNum() minus the current members; 5 and 3 shows 2.
        pinNum.setText(Html.fromHtml("仅剩<font color='#ee5d96'>" + (bean.getNum() - bean.getMsg().size()) + "</font>个名额"));
        mRoot.addView(pinNum);
        TextView timer = new TextView(context);
        timer.setGravity(Gravity.CENTER);
        mRoot.addView(timer);
        // Seconds left: 1 or less counts as expired, while 30 runs a 30000 ms countdown that ticks
        // each second.
        if (bean.getLeft() > 1) {
            new MyCountDownTimer(bean.getLeft() * 1000, 1000, timer).start();
        } else {
            timer.setText("已过期");
        }
        LinearLayout members = new LinearLayout(context);
        members.setGravity(Gravity.CENTER);
        members.setPadding(pad, pad, pad, pad);
        for (int i = 0; i < bean.getMsg().size(); i++) {
            ImageView avatar = new ImageView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (48 * density), (int) (48 * density));
            // Half the 12 dp padding on each side puts a full 12 dp between neighbouring avatars.
            lp.setMargins(pad / 2, 0, pad / 2, 0);
            members.addView(avatar, lp);
            Glide.with(context).load(bean.getMsg().get(i).getAvatar()).apply(RequestOptions.circleCropTransform()).into(avatar);
        }
        mRoot.addView(members);
        Button confirm = new Button(context);
        confirm.setId(R.id.btn_confirm);
        confirm.setText("参与拼单");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // getId() must hold a decimal integer, or parseInt throws
                    // NumberFormatException before dismiss is reached.
                    mOnItemClickListener.onItemClick(v, Integer.parseInt(bean.getId()));
                }
                // Runs after the listener, so the popup closes even when no listener is set.
                dismiss();
            }
        });
        mRoot.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public View onCreateContentView() {
        // Runs inside the super constructor; the constructor body fills it.
        mRoot = new LinearLayout(getContext());
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mRoot.setBackgroundColor(Color.WHITE);
        return mRoot;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getTranslateVerticalAnimation(1, 0, 500);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 500);
    }
}
