/*
 * One comment's text, author and time. isLike defaults to 2 and likeCount to 0.
 */
package com.elrobex.box.bean;

public class GameComment {
    public String id;
    public String content;
    public String avatarUrl;
    public String nickName;
    public String createTime;
    public int isLike=2;
    public int likeCount;
}
