/*
 * One timeline post: ids, author name and headimg, description, ctime, state, msg, store id, image
 * and video lists, a heartname list, an iheart mark and two levels of comments. Comments nest as
 * CommentsBeanX entries, each with its own list of CommentsBean replies. Only iheart and dOpen
 * have setters, so those two fields can change after loading while the rest stay as received.
 */
package com.dravomex.ipet.bean;

import java.util.ArrayList;
import java.util.List;

public class TimeLineBean {
    private String id;
    private String uid;
    private String name;
    private String headimg;
    private String description;
    private String ctime;
    private String state;
    private String msg;
    private String store_id;
    private List<String> images;
    /**
     * Typed as ArrayList rather than List, so the getter returns the concrete type where one is
     * required.
     */
    private ArrayList<String> videos;
    private List<String> heartname;
    /**
     * iheart is a string, not a boolean, and it is settable, so the post can be updated in place
     * without being rebuilt.
     */
    private String iheart;
    private List<CommentsBeanX> comments;
    /**
     * An int that defaults to 0. Its getter and setter keep the lowercase d: getdOpen and
     * setdOpen.
     */
    private int dOpen;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getDescription() {
        return description;
    }

    public String getCtime() {
        return ctime;
    }

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public String getStore_id() {
        return store_id;
    }

    public List<String> getImages() {
        return images;
    }

    public ArrayList<String> getVideos() {
        return videos;
    }

    public List<String> getHeartname() {
        return heartname;
    }

    public String getIheart() {
        return iheart;
    }

    public void setIheart(String iheart) {
        this.iheart = iheart;
    }

    public List<CommentsBeanX> getComments() {
        return comments;
    }

    public int getdOpen() {
        return dOpen;
    }

    public void setdOpen(int dOpen) {
        this.dOpen = dOpen;
    }

    /**
     * One top-level comment with id, aid, uid, name and content strings plus its own list of
     * replies.
     */
    public static class CommentsBeanX {
        private String id;
        private String aid;
        private String uid;
        private String name;
        private String content;
        private List<CommentsBean> comments;

        public String getId() {
            return id;
        }

        public String getAid() {
            return aid;
        }

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        /**
         * One reply. It adds cid beside id, aid and uid, and a replyname string alongside the
         * replier's name.
         */
        public static class CommentsBean {
            private String id;
            private String aid;
            private String cid;
            private String uid;
            private String name;
            private String replyname;
            private String content;

            public String getId() {
                return id;
            }

            public String getAid() {
                return aid;
            }

            public String getCid() {
                return cid;
            }

            public String getUid() {
                return uid;
            }

            public String getName() {
                return name;
            }

            public String getReplyname() {
                return replyname;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
