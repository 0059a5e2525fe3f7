package com.ixrito.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * Buyer comments of a goods item: the total count, the comments and the tag cloud. Passed whole to
 * the comment screen in an Intent.
 */
public class EvaluationInfo implements Serializable {
    private String commentCount;
    private List<CommentInfo> commentList;
    private List<TagInfo> tagList;

    public String getCommentCount() {
        return commentCount;
    }

    public List<CommentInfo> getCommentList() {
        return commentList;
    }

    public List<TagInfo> getTagList() {
        return tagList;
    }

    /**
     * One buyer comment with its pictures.
     */
    public static class CommentInfo implements Serializable {
        private String userNick;
        private String headPicUrl;
        private String commentDate;
        private String commentContent;
        private List<String> images;

        public String getUserNick() {
            return userNick;
        }

        public String getHeadPicUrl() {
            return headPicUrl;
        }

        public String getCommentDate() {
            return commentDate;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public List<String> getImages() {
            return images;
        }
    }

    /**
     * One comment tag and how many comments carry it.
     */
    public static class TagInfo implements Serializable {
        private String tag;
        private String count;

        public String getTag() {
            return tag;
        }

        public String getCount() {
            return count;
        }
    }
}
