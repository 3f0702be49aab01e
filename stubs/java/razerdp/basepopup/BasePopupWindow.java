// Stand-in for BasePopup 2.x's BasePopupWindow (the library is not served): a PopupWindow over the activity with the subclass's content.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private final Context mContext;
    private final View mContentView;
    private final PopupWindow mPopupWindow;
    private int mGravity = Gravity.CENTER;

    public BasePopupWindow(Context context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public BasePopupWindow(Context context, int width, int height) {
        mContext = context;
        mContentView = onCreateContentView();
        mPopupWindow = new PopupWindow(mContentView, width, height, true);
        // The popup's background is transparent, so nothing dims the screen, unlike BasePopup's
        // default translucent backdrop.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
    }

    public abstract View onCreateContentView();

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    public Context getContext() {
        return mContext;
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, null, false);
    }

    public <T extends View> T findViewById(int id) {
        return mContentView.findViewById(id);
    }

    /** Slides by fractions of the popup's own height, e.g. (1, 0) slides up into place. */
    protected Animation getTranslateVerticalAnimation(float start, float end, int durationMillis) {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, start, Animation.RELATIVE_TO_SELF, end);
        a.setDuration(durationMillis);
        return a;
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    /**
     * The flag is ignored in this stub, unlike BasePopup, where it changes where the popup is
     * placed.
     */
    public BasePopupWindow setAutoLocatePopup(boolean autoLocatePopup) {
        return this;
    }

    public void showPopupWindow() {
        Context c = mContext;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        mPopupWindow.showAtLocation(((Activity) c).getWindow().getDecorView(), mGravity, 0, 0);
        Animation show = onCreateShowAnimation();
        if (show != null) mContentView.startAnimation(show);
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    /**
     * The popup closes at once because onCreateDismissAnimation is never played, unlike BasePopup,
     * which runs it first.
     */
    public void dismiss() {
        mPopupWindow.dismiss();
    }
}
