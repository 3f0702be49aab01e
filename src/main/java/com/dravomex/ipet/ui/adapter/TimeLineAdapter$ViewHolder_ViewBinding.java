/*
 * Fills the nineteen views of one timeline post row into a TimeLineAdapter.ViewHolder by resource
 * id, and unbind releases them. The constructor must run before the adapter reads any holder
 * field. Each lookup is required, so a layout missing one of these ids fails here. unbind drops
 * its holder reference first and then nulls every field, so one binding can be released only once.
 */
package com.dravomex.ipet.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravomex.ipet.R;
import com.dravomex.ipet.widget.timeLine.CommentListTextView;
import com.dravomex.ipet.widget.timeLine.NineGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public class TimeLineAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TimeLineAdapter.ViewHolder target;

  @UiThread
  public TimeLineAdapter$ViewHolder_ViewBinding(TimeLineAdapter.ViewHolder target, View source) {
    // The holder is kept only so that unbind can reach the same fields later.
    this.target = target;

    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", CircleImageView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txtUserName'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.txtState = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txtState'", TextView.class);
    target.nineGridView = Utils.findRequiredViewAsType(source, R.id.nine_grid_view, "field 'nineGridView'", NineGridView.class);
    // The video preview frame and the play icon are both looked up as ImageView;
    // TimeLineAdapter.loadPlayer draws the fetched first frame into listItemContainer.
    target.listItemContainer = Utils.findRequiredViewAsType(source, R.id.list_item_container, "field 'listItemContainer'", ImageView.class);
    target.listItemBtn = Utils.findRequiredViewAsType(source, R.id.list_item_btn, "field 'listItemBtn'", ImageView.class);
    target.rlPlayer = Utils.findRequiredViewAsType(source, R.id.rl_player, "field 'rlPlayer'", RelativeLayout.class);
    target.txtPublishTime = Utils.findRequiredViewAsType(source, R.id.txt_publish_time, "field 'txtPublishTime'", TextView.class);
    target.txtSource = Utils.findRequiredViewAsType(source, R.id.txt_source, "field 'txtSource'", TextView.class);
    target.tvDelect = Utils.findRequiredViewAsType(source, R.id.tv_delect, "field 'tvDelect'", TextView.class);
    target.tvShenHe = Utils.findRequiredViewAsType(source, R.id.tv_shenhe, "field 'tvShenHe'", TextView.class);
    target.imgClickPraiseOrComment = Utils.findRequiredViewAsType(source, R.id.img_click_praise_or_comment, "field 'imgClickPraiseOrComment'", ImageView.class);
    target.btnPraise = Utils.findRequiredViewAsType(source, R.id.praise_btn, "field 'btnPraise'", ImageView.class);
    target.praiseContent = Utils.findRequiredViewAsType(source, R.id.praise_content, "field 'praiseContent'", TextView.class);
    // viewLine is the one field bound as a plain View with no type check, so any view class may
    // carry this id in the layout.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // The lookup fails here if the layout declares a class other than CommentListTextView under
    // this id; the same holds for NineGridView above.
    target.verticalCommentWidget = Utils.findRequiredViewAsType(source, R.id.vertical_comment_widget, "field 'verticalCommentWidget'", CommentListTextView.class);
    target.layoutPraiseAndComment = Utils.findRequiredViewAsType(source, R.id.layout_praise_and_comment, "field 'layoutPraiseAndComment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeLineAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields is what makes the null check above trip on
    // a repeated call.
    this.target = null;

    // This drops the holder's references to the row's views.
    target.imgAvatar = null;
    target.txtUserName = null;
    target.ivShare = null;
    target.txtContent = null;
    target.txtState = null;
    target.nineGridView = null;
    target.listItemContainer = null;
    target.listItemBtn = null;
    target.rlPlayer = null;
    target.txtPublishTime = null;
    target.txtSource = null;
    target.tvDelect = null;
    target.tvShenHe = null;
    target.imgClickPraiseOrComment = null;
    target.btnPraise = null;
    target.praiseContent = null;
    target.viewLine = null;
    target.verticalCommentWidget = null;
    target.layoutPraiseAndComment = null;
  }
}
