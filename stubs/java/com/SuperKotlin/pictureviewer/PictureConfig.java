// Stand-in for PictureViewer's PictureConfig (the library is not served): what ImagePagerActivity shows.
package com.SuperKotlin.pictureviewer;

import java.util.ArrayList;

/**
 * Builder fills one config that build returns; ImagePagerActivity reads every field except
 * needDownload.
 */
public class PictureConfig {
    ArrayList<String> list;
    int position;
    boolean showNumber;
    boolean needDownload;
    int placeHolder;

    public static class Builder {
        private final PictureConfig mConfig = new PictureConfig();

        public Builder setListData(ArrayList<String> list) {
            mConfig.list = list;
            return this;
        }

        public Builder setPosition(int position) {
            mConfig.position = position;
            return this;
        }

        public Builder setIsShowNumber(boolean showNumber) {
            mConfig.showNumber = showNumber;
            return this;
        }

        public Builder needDownload(boolean needDownload) {
            mConfig.needDownload = needDownload;
            return this;
        }

        public Builder setPlacrHolder(int placeHolder) {
            mConfig.placeHolder = placeHolder;
            return this;
        }

        public PictureConfig build() {
            return mConfig;
        }
    }
}
