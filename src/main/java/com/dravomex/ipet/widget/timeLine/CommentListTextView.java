/*
 * Renders a list of comments as one spannable text, one line per comment, with each nickname,
 * reply target and comment body as its own ClickableSpan. setData builds the text. A span tap
 * records mSpanClicked before the view's own click listener runs, which lets that listener tell a
 * span tap from a tap on empty space. Span taps go to the matching onCommentListener method with
 * the comment's index and its CommentInfo; with no listener set, taps do nothing.
 */
package com.dravomex.ipet.widget.timeLine;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * A post's comments, one per line: "name: text" or "name 回复 toName: text". Names and texts are
 * clickable; a click elsewhere on the view is reported as onOtherClick.
 */
public class CommentListTextView extends AppCompatTextView {
    /**
     * Read in updateDrawState each time a span is drawn, so a later setNameColor shows on the next
     * redraw.
     */
    private int mNameColor = Color.parseColor("#697A9F");
    private onCommentListener mListener;
    /** Set by a span click so the view's own click, which follows it, is not reported too. */
    private boolean mSpanClicked;

    public CommentListTextView(Context context) {
        this(context, null);
    }

    public CommentListTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without LinkMovementMethod, ClickableSpan.onClick would never be called on touches.
        setMovementMethod(LinkMovementMethod.getInstance());
        // Keeps the tapped span from being tinted with the selection highlight.
        setHighlightColor(Color.TRANSPARENT);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The span tap sets the flag first; clearing it here lets the next plain tap be
                // reported again.
                if (mSpanClicked) {
                    mSpanClicked = false;
                } else if (mListener != null) {
                    mListener.onOtherClick();
                }
            }
        });
    }

    public void setMaxlines(int maxlines) {
        setMaxLines(maxlines);
    }

    public void setNameColor(int nameColor) {
        mNameColor = nameColor;
    }

    public void setonCommentListener(onCommentListener listener) {
        mListener = listener;
    }

    public void setData(List<CommentInfo> infos) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // An empty list yields empty text. A line break goes before every comment after the first,
        // so the text has no trailing break.
        for (int i = 0; i < infos.size(); i++) {
            final int position = i;
            final CommentInfo info = infos.get(i);
            if (i > 0) {
                builder.append("\n");
            }
            // Nickname Ann, tonickname Bo and comment hi give the line "Ann 回复 Bo: hi" with three
            // clickable spans; the " 回复 " between them is not clickable.
            append(builder, info.getNickname(), true, new Runnable() {
                @Override
                public void run() {
                    // No null check is needed here, because append runs this only when mListener
                    // is set.
                    mListener.onNickNameClick(position, info);
                }
            });
            // Only null skips the reply part; an empty tonickname still adds " 回复 " and an empty
            // span.
            if (info.getTonickname() != null) {
                builder.append(" 回复 ");
                append(builder, info.getTonickname(), true, new Runnable() {
                    @Override
                    public void run() {
                        mListener.onToNickNameClick(position, info);
                    }
                });
            }
            // The span covers the ": " prefix too, so tapping the colon also reports
            // onCommentItemClick.
            append(builder, ": " + info.getComment(), false, new Runnable() {
                @Override
                public void run() {
                    mListener.onCommentItemClick(position, info);
                }
            });
        }
        setText(builder);
    }

    private void append(SpannableStringBuilder builder, String text, final boolean isName, final Runnable click) {
        // The span covers exactly the characters appended here, from the old length to the new
        // one.
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                mSpanClicked = true;
                if (mListener != null) {
                    click.run();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Names take mNameColor and the comment body keeps the view's current text color;
                // both are drawn without underline.
                ds.setColor(isName ? mNameColor : getCurrentTextColor());
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public interface onCommentListener {
        void onNickNameClick(int position, CommentInfo commentInfo);

        void onToNickNameClick(int position, CommentInfo commentInfo);

        void onCommentItemClick(int position, CommentInfo commentInfo);

        void onOtherClick();
    }

    /**
     * One comment. ID is the post id, cid the comment id; position is the top-level comment's
     * index, jPosition the reply's index under it (null for a top-level comment), listPosition
     * the post's row in the list.
     */
    public static class CommentInfo {
        private String ID;
        private String uid;
        private String cid;
        private int position;
        private int listPosition;
        private String jPosition;
        private String comment;
        private String nickname;
        private String tonickname;

        public String getID() {
            return ID;
        }

        /**
         * Each setter returns this so calls can be chained when building a comment.
         */
        public CommentInfo setID(String ID) {
            this.ID = ID;
            return this;
        }

        public String getUid() {
            return uid;
        }

        public CommentInfo setUid(String uid) {
            this.uid = uid;
            return this;
        }

        public String getCid() {
            return cid;
        }

        public CommentInfo setCid(String cid) {
            this.cid = cid;
            return this;
        }

        public int getPosition() {
            return position;
        }

        public CommentInfo setPosition(int position) {
            this.position = position;
            return this;
        }

        public int getListPosition() {
            return listPosition;
        }

        public CommentInfo setListPosition(int listPosition) {
            this.listPosition = listPosition;
            return this;
        }

        public String getjPosition() {
            return jPosition;
        }

        public CommentInfo setjPosition(String jPosition) {
            this.jPosition = jPosition;
            return this;
        }

        public String getComment() {
            return comment;
        }

        public CommentInfo setComment(String comment) {
            this.comment = comment;
            return this;
        }

        public String getNickname() {
            return nickname;
        }

        public CommentInfo setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public String getTonickname() {
            return tonickname;
        }

        public CommentInfo setTonickname(String tonickname) {
            this.tonickname = tonickname;
            return this;
        }

        @Override
        public String toString() {
            return "CommentInfo{ID='" + ID + "', uid='" + uid + "', cid='" + cid + "', position=" + position
                    + ", listPosition=" + listPosition + ", jPosition='" + jPosition + "', comment='" + comment
                    + "', nickname='" + nickname + "', tonickname='" + tonickname + "'}";
        }
    }
}
