// Stand-in for youth Banner's OnBannerListener (the library is not served), in the shape the app overrides.
package com.youth.banner.listener;

import android.view.View;

public interface OnBannerListener {
    void OnBannerClick(View view, int position);
}
