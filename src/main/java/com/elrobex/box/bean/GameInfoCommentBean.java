/*
 * Holds one page of comments: a count string, a group of three score strings and a list of comment
 * entries. Each entry carries a nested child object that holds an integer count.
 */
package com.elrobex.box.bean;

import java.util.List;

public class GameInfoCommentBean {

    public String count;
    public GameScoreBean game_score;
    public List<ListBean> list;

    public static class GameScoreBean {
        public String last_7days_score;
        public String avg_score;
        public String new_version_score;
    }

    public static class ListBean {
        public String id;
        public String uid;
        public String uid_nickname;
        public String uid_iconurl;
        public String content;
        public String create_time;
        public String is_fake;
        public int likes;
        public String dislike;
        public ChildBean child;
        public int like_type;
        public int uid_vip;
        /**
         * imgs has a wildcard element type, so code can read its elements only as Object and
         * cannot add non-null elements.
         */
        public List<?> imgs;
        public String order;
        public int helpLevel;
        public int commentLevel;
        public int signLevel;
        public int driveLevel;
        public String bonus;
        public static class ChildBean {
            public int count;
        }
    }
}
