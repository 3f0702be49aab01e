/*
 * One goods review: reviewer name, content, a follow-up date string and a 240 image string, all
 * read-only. PTDetailBean lists these under goods_eval_list.
 */
package com.dravomex.ipet.bean;

public class PTDetailPL {
    private String geval_frommembername;
    private String geval_content;
    private String geval_addtime_again_date;
    private String geval_image_240;

    public String getGeval_frommembername() {
        return geval_frommembername;
    }

    public String getGeval_content() {
        return geval_content;
    }

    public String getGeval_addtime_again_date() {
        return geval_addtime_again_date;
    }

    public String getGeval_image_240() {
        return geval_image_240;
    }
}
