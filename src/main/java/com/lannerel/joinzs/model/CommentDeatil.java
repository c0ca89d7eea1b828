package com.lannerel.joinzs.model;

/**
 * The root comment of a thread, with one page of its replies.
 */
public class CommentDeatil extends ChildComment {
    private ListData<ChildComment> childComment;

    public ListData<ChildComment> getChildComment() { return childComment; }
}
