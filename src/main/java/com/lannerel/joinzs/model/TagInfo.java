package com.lannerel.joinzs.model;

import android.graphics.Rect;

/**
 * 标签信息
 */
public class TagInfo {
	Rect rect = new Rect();
	public String tagId; //标签ID
	public int childPosition; //标签内容的position
	/**
	 * Starts at -1 so that an unset position is distinguishable from index 0.
	 */
	public int dataPosition = -1; //标签外容的position
	public String tagName;

	/**
	 * An unset value reads 0, which is TYPE_TAG_USER.
	 */
	public int type; //标签的类型 0：tag 1：service
	public static final int TYPE_TAG_USER = 0; //标签
	public static final int TYPE_TAG_SERVICE = 1; //服务

}
