/*
 * Shows a list of coupon beans in a RecyclerView followed by one footer row, and lets each coupon
 * be edited, deleted, expanded or switched on and off. getItemViewType picks the coupon row or the
 * footer by position, and onCreateViewHolder inflates the matching layout. onBindViewHolder fills
 * a row and attaches listeners that call the IUserModel and, on a parsed reply, change the list or
 * the bean and call notifyDataSetChanged to bind again. The list given to the constructor is kept
 * by reference, so a delete here changes the caller's list too.
 */
package com.dravomex.ipet.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.dravomex.ipet.R;
import com.dravomex.ipet.base.I;
import com.dravomex.ipet.bean.CouponListBean;
import com.dravomex.ipet.bean.ResultStr;
import com.dravomex.ipet.net.IUserModel;
import com.dravomex.ipet.net.OnCompleteListener;
import com.dravomex.ipet.ui.viewHolder.FooterViewHolder;
import com.dravomex.ipet.widget.MFGT;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private final String TAG="CouponAdapter";
    private Context mContext ;
    private List<CouponListBean> mList;
    private OnItemClickListener mOnItemClickListener=null;
    /**
     * Starts true; it picks the footer's text resource and visibility unless a one-off text from
     * setFooterTV is waiting.
     */
    private boolean isMore;
    /**
     * One-off footer text: it is shown on the next footer bind and then cleared, after which the
     * footer goes back to the isMore text.
     */
    private String footerTV;

    private IUserModel mModel;

    public CouponAdapter(Context context, List<CouponListBean> list, IUserModel model) {
        mContext = context;
        mList = list;
        isMore=true;
        mModel=model;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        RecyclerView.ViewHolder holder;
        // Only coupon rows get the adapter as their click listener, so a tap on the footer never
        // reaches onClick.
        if(viewType==I.TYPE_FOOTER){
            holder = new FooterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_footer, parent, false));
        }else{
            v = LayoutInflater.from(mContext).inflate(R.layout.item_coupon, parent, false);
            v.setOnClickListener(this);
            holder = new ViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if(getItemViewType(position)==I.TYPE_FOOTER){
            FooterViewHolder footerViewHolder=(FooterViewHolder)holder;
            if(footerTV==null){
                footerViewHolder.setFooter(getFooterString());
                footerViewHolder.setViewVisiblity(isMore);
            }else {
                footerViewHolder.setFooter(footerTV);
                footerTV=null;
            }

        }else{
            final ViewHolder vh=(ViewHolder)holder;
            final CouponListBean bean = mList.get(position);
            // onClick reads this tag back; because every bind writes it again, it follows the
            // row's current position after the list changes.
            vh.itemView.setTag(position);
            vh.tvTitle.setText(bean.getVoucher_t_title());
            // Multiplying by 1000L makes the product a long, so seconds such as 2,000,000,000 give
            // 2,000,000,000,000 ms without int overflow. The first ten characters keep only the
            // date part of the default "yyyy-MM-dd HH:mm:ss" pattern.
            vh.tvTime.setText(TimeUtils.millis2String(bean.getVoucher_t_start_date()*1000L).substring(0,10)+" - "+TimeUtils.millis2String(bean.getVoucher_t_end_date()*1000L).substring(0,10));
            vh.tvMiane.setText(String.valueOf(bean.getVoucher_t_price()));
            vh.tvMoneyGuize.setText(bean.getVoucher_t_limit());
            vh.tvQuanSize.setText(String.valueOf(bean.getVoucher_t_total()));
            // A per-person limit of 0 is shown as fixed text instead of the number; String.valueOf
            // handles both the String branch and the number branch.
            vh.tvQuanMax.setText(String.valueOf(bean.getVoucher_t_eachlimit()==0?"无限":bean.getVoucher_t_eachlimit()));
            vh.tvGuize.setText(bean.getVoucher_t_desc());
            // drop the listener of a recycled view so restoring the state does not toggle the previous coupon
            vh.ivSw.setOnCheckedChangeListener(null);
            // State 1 means on; any other value, such as the 2 sent when switching off, shows the
            // switch off.
            if(bean.getVoucher_t_state() == 1){
                vh.ivSw.setChecked(true);
            }else{
                vh.ivSw.setChecked(false);
            }

            vh.tvBianji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MFGT.gtCouponSettingActivity((Activity)mContext,bean);
                }
            });


            vh.tvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    mModel.delVoucher(mContext, bean.getVoucher_t_id() + "", new OnCompleteListener<String>() {
                        @Override
                        public void onSuccess(String s) {
                            try{
                                ResultStr rs=new Gson().fromJson(s,ResultStr.class);
                                // An error code of 0 counts as success; any other code leaves the
                                // list as it was, yet notifyDataSetChanged still runs below. A
                                // reply that Gson cannot parse ends in the catch and is only
                                // logged.
                                if(rs.getError()==0){
                                    // The tapped coupon is removed, not the position it had:
                                    // an earlier delete may have shifted the list meanwhile. The
                                    // full notifyDataSetChanged then binds every row again.
                                    mList.remove(bean);

                                }
                                notifyDataSetChanged();
                            }catch (Exception e){
                                Log.e(TAG, "onSuccess: "+e);
                            }
                        }

                        @Override
                        public void onError(String s) {

                        }
                    });
                }
            });
            vh.ivDecs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The open flag lives on the bean and flips on each tap; the arrow image and
                    // the description area's visibility follow the new value.
                    bean.setDescOpen(!bean.isDescOpen());
                    if(bean.isDescOpen()){
                        vh.rlDesc.setVisibility(View.VISIBLE);
                        vh.ivDecs.setImageResource(R.drawable.item_coupon_up);
                    }else{
                        vh.rlDesc.setVisibility(View.GONE);
                        vh.ivDecs.setImageResource(R.drawable.item_coupon_down);
                    }
                }
            });
            vh.ivSw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton view, final boolean isChecked) {
                    // On sends state 1 and off sends 2, the same values tested when binding; the
                    // bean is changed only after the server accepts.
                    mModel.statVoucher(mContext, bean.getVoucher_t_id() + "", isChecked ? "1":"2", new OnCompleteListener<String>() {
                        @Override
                        public void onSuccess(String s) {
                            try{
                                ResultStr rs=new Gson().fromJson(s,ResultStr.class);
                                if(rs.getError()==0){
                                    bean.setVoucher_t_state(isChecked ?1:2);
                                }else{

                                    // The server refused the change, so the switch is set back to
                                    // the state it had before the tap, without asking again.
                                    vh.ivSw.setOnCheckedChangeListener(null);
                                    vh.ivSw.setChecked(isChecked? false:true);
                                }
                                // Binding again also attaches this listener once more, after the
                                // rejection branch removed it, and sets the switch from the bean's
                                // state.
                                notifyDataSetChanged();
                            }catch (Exception e){
                                Log.e(TAG, "onSuccess: "+e);
                            }
                        }

                        @Override
                        public void onError(String s) {
                            // the bean still holds the old state, so binding again puts the switch back
                            notifyDataSetChanged();
                        }
                    });
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the footer: a list of 3 gives 4 rows, with positions 0 to 2 as
        // coupons and 3 as the footer. A null list gives only the footer.
        return  mList!=null ? mList.size()+1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer, so this method and getItemCount must stay in
        // step.
        if (position == getItemCount() - 1) {
            return I.TYPE_FOOTER;
        }
        return I.TYPE_ITEM;
    }


    @Override
    public void onClick(View v) {
        if(mOnItemClickListener!=null){
            // The tag is the position stored in onBindViewHolder; only coupon rows carry this
            // listener, so the cast finds an Integer.
            mOnItemClickListener.onItemClick(v, (Integer)v.getTag());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_miane)
        TextView tvMiane;

        @BindView(R.id.tv_money_guize)
        TextView tvMoneyGuize;

        @BindView(R.id.tv_quan_size)
        TextView tvQuanSize;

        @BindView(R.id.tv_quan_max)
        TextView tvQuanMax;

        @BindView(R.id.iv_sw)
        Switch ivSw;

        @BindView(R.id.title)
        TextView tvTitle;

        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.iv_decs)
        ImageView ivDecs;

        @BindView(R.id.rl_desc)
        RelativeLayout rlDesc;

        @BindView(R.id.tv_del)
        TextView tvDel;

        @BindView(R.id.tv_bianji)
        TextView tvBianji;

        @BindView(R.id.tv_guize)
        TextView tvGuize;

        ViewHolder(View view){
            super(view);
            // Fills the @BindView fields through CouponAdapter$ViewHolder_ViewBinding, which looks
            // up each id in this view.
            ButterKnife.bind(this,view);
        }
    }

    public boolean isMore(){
        return isMore;
    }
    public void setMore(boolean more){
        isMore=more;
        // Binding everything again lets the footer pick up the new text and visibility.
        notifyDataSetChanged();
    }
    private int getFooterString(){
        // Returns a string resource id, not the text itself.
        return isMore ? R.string.load_more:R.string.no_more;
    }

    public void setFooterTV(String str){
        // This does not refresh the adapter: the text appears only at the next footer bind, for
        // example after setMore, and the footer's visibility stays as it was.
        this.footerTV=str;
    }


    public interface OnItemClickListener {
        /**
         * pos is the adapter position recorded when the row was last bound.
         */
        void onItemClick(View view, int pos);
    }

}
