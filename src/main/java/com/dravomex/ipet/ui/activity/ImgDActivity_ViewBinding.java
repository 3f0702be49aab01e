/*
 * Binds the views of ImgDActivity's layout to the activity's view fields using Butter Knife's
 * Utils lookups. Either constructor looks up each view id under one root view and stores the
 * result in a field of the target activity, so the layout must already be set before construction.
 * unbind() reverses this by clearing the same fields and dropping the target reference. It may be
 * called once per binding, and a second call throws.
 */
package com.dravomex.ipet.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.ielse.view.imagewatcher.ImageWatcher;

import com.dravomex.ipet.R;
import com.dravomex.ipet.widget.timeLine.CommentListTextView;
import com.dravomex.ipet.widget.timeLine.NineGridView;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class ImgDActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; a null value marks the bindings as cleared, which
   * unbind() checks.
   */
  private ImgDActivity target;

  @UiThread
  public ImgDActivity_ViewBinding(ImgDActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's whole window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImgDActivity_ViewBinding(ImgDActivity target, View source) {
    // Kept so unbind() can later clear the same activity's fields.
    this.target = target;

    // Each required lookup throws IllegalStateException if the id is absent under source or the
    // view has another type, and the quoted field name appears in that message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.etitle, "field 'mTitle'", EasyTitleBar.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", CircleImageView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txtUserName'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.nineGridView = Utils.findRequiredViewAsType(source, R.id.nine_grid_view, "field 'nineGridView'", NineGridView.class);
    target.listItemContainer = Utils.findRequiredViewAsType(source, R.id.list_item_container, "field 'listItemContainer'", ImageView.class);
    target.listItemBtn = Utils.findRequiredViewAsType(source, R.id.list_item_btn, "field 'listItemBtn'", ImageView.class);
    target.rlPlayer = Utils.findRequiredViewAsType(source, R.id.rl_player, "field 'rlPlayer'", RelativeLayout.class);
    target.txtPublishTime = Utils.findRequiredViewAsType(source, R.id.txt_publish_time, "field 'txtPublishTime'", TextView.class);
    target.txtSource = Utils.findRequiredViewAsType(source, R.id.txt_source, "field 'txtSource'", TextView.class);
    target.tvDelect = Utils.findRequiredViewAsType(source, R.id.tv_delect, "field 'tvDelect'", TextView.class);
    target.praiseBtn = Utils.findRequiredViewAsType(source, R.id.praise_btn, "field 'praiseBtn'", ImageView.class);
    target.imgClickPraiseOrComment = Utils.findRequiredViewAsType(source, R.id.img_click_praise_or_comment, "field 'imgClickPraiseOrComment'", ImageView.class);
    target.praiseContent = Utils.findRequiredViewAsType(source, R.id.praise_content, "field 'praiseContent'", TextView.class);
    // Bound as a plain View with no type check, so any view class with this id is accepted.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.verticalCommentWidget = Utils.findRequiredViewAsType(source, R.id.vertical_comment_widget, "field 'verticalCommentWidget'", CommentListTextView.class);
    target.layoutPraiseAndComment = Utils.findRequiredViewAsType(source, R.id.layout_praise_and_comment, "field 'layoutPraiseAndComment'", LinearLayout.class);
    target.mImageWatcher = Utils.findRequiredViewAsType(source, R.id.image_watcher, "field 'mImageWatcher'", ImageWatcher.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.circleEt, "field 'editText'", EditText.class);
    target.sendIv = Utils.findRequiredViewAsType(source, R.id.sendIv, "field 'sendIv'", TextView.class);
    target.edittextbody = Utils.findRequiredViewAsType(source, R.id.editTextBodyLl, "field 'edittextbody'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.rlView = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local so it can be nulled before the views are cleared.
    ImgDActivity target = this.target;
    // Guards against a second unbind, since the target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind() call fail fast instead of silently doing
    // nothing.
    this.target = null;

    // Nulling each view field stops the activity from holding view references after unbinding;
    // every field set in the constructor is cleared here.
    target.mTitle = null;
    target.imgAvatar = null;
    target.txtUserName = null;
    target.ivShare = null;
    target.txtContent = null;
    target.nineGridView = null;
    target.listItemContainer = null;
    target.listItemBtn = null;
    target.rlPlayer = null;
    target.txtPublishTime = null;
    target.txtSource = null;
    target.tvDelect = null;
    target.praiseBtn = null;
    target.imgClickPraiseOrComment = null;
    target.praiseContent = null;
    target.viewLine = null;
    target.verticalCommentWidget = null;
    target.layoutPraiseAndComment = null;
    target.mImageWatcher = null;
    target.editText = null;
    target.sendIv = null;
    target.edittextbody = null;
    target.scrollView = null;
    target.rlView = null;
  }
}
