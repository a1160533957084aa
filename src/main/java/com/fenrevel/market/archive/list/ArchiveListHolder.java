/*
 * Declares ArchiveListHolder as a CommentAdapter subclass with no added members.
 */
package com.fenrevel.market.archive.list;

import com.fenrevel.market.adapter.CommentAdapter;

public class ArchiveListHolder extends CommentAdapter {
}
