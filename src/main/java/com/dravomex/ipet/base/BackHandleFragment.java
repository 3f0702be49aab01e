/*
 * Abstract fragment for hosts that implement BackHandledInterface; subclasses put their back-key
 * handling in onBackPressed. In onCreate the host is checked and cast. Each time the fragment
 * stops being hidden, it reports itself to the host through setSelectedFragment. clearActivitys
 * finishes all tracked activities and sends a logout request.
 */
package com.dravomex.ipet.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dravomex.ipet.net.HomeModel;
import com.dravomex.ipet.net.IHomeModel;
import com.dravomex.ipet.net.OnCompleteListener;
import com.dravomex.ipet.utils.AppPreferences;

public abstract class BackHandleFragment extends Fragment {
    protected BackHandledInterface mBackHandledInterface;
    private IHomeModel model;

    /**
     * 所有继承BackHandleFragment的子类都将在这个方法中实现物理Back键按下后的逻辑
     */
    public abstract boolean onBackPressed();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fails early with ClassCastException when the host does not implement the interface, so
        // mBackHandledInterface is never null after onCreate.
        if (!(getActivity() instanceof BackHandledInterface)) {
            throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
        } else {
            this.mBackHandledInterface = (BackHandledInterface) this.getActivity();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the hidden state changes, so a fragment that is shown at first and never
        // hidden does not report itself here.
        if (!hidden) {
            //相当于Fragment的onResume
            mBackHandledInterface.setSelectedFragment(this);
        }
    }

    public void clearActivitys() {
        // Finishes every tracked activity, then sends a logout with the stored phone while
        // ignoring the result.
        App.getInstance().clearActivcity();
        model = new HomeModel();
        model.logoutTokenXG(getActivity(), AppPreferences.getString("phone"), new OnCompleteListener<String>() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onError(String result) {

            }
        });
    }
}
