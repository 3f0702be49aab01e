/*
 * Checks the typed text, sends it with the logged-in user's phone to IUserModel.feedback, and
 * turns the JSON reply into a toast. Only a reply whose error is 0 thanks the user and closes the
 * screen. Any other reply, a parse failure or a network error shows its own toast and keeps the
 * text so the user can retry.
 */
package com.dravomex.ipet.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.dravomex.ipet.R;
import com.dravomex.ipet.base.App;
import com.dravomex.ipet.base.BaActivity;
import com.dravomex.ipet.bean.Result;
import com.dravomex.ipet.net.IUserModel;
import com.dravomex.ipet.net.OnCompleteListener;
import com.dravomex.ipet.net.UserModel;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

/**
 * Sends the typed feedback with IUserModel.feedback; empty text is not sent.
 */
public class FeedBackActivity extends BaActivity {
    @BindView(R.id.title_feedback)
    EasyTitleBar mTitle;
    @BindView(R.id.et_feedback)
    EditText etFeedback;
    private IUserModel mModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        mModel = new UserModel();
        mTitle.setTitle("意见反馈");
        mTitle.getTitleView().setTextColor(getResources().getColor(R.color.white));
        mTitle.setLeftImageResource(R.drawable.back_w);
        mTitle.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeActivityR2L();
            }
        });
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked(View view) {
        // Trimming makes text of only spaces count as empty.
        String content = etFeedback.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            showToast("请输入反馈内容");
            return;
        }
        mModel.feedback(this, App.getUserBean().getPhone(), content, new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String json) {
                try {
                    // A malformed or empty reply, where Gson returns null, throws inside this try
                    // and shows the generic failure toast.
                    Result result = new Gson().fromJson(json, Result.class);
                    if (result.getError() == 0) {
                        showToast("感谢您的反馈");
                        // Closes without setting a result, so a caller waiting for a result gets
                        // RESULT_CANCELED.
                        removeActivityR2L();
                    } else {
                        // The server's own message is shown, and the typed text stays in place.
                        showToast(result.getMsg());
                    }
                } catch (Exception e) {
                    showToast("提交失败");
                }
            }

            @Override
            public void onError(String error) {
                showToast("网络错误，提交失败");
            }
        });
    }
}
