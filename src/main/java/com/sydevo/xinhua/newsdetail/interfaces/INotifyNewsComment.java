/*
 * Receives a comment page with code 1, or null with code 2 on failure.
 */
package com.sydevo.xinhua.newsdetail.interfaces;

import com.sydevo.xinhua.newsdetail.bean.NewsCommentDataStruct;

import java.util.List;

public interface INotifyNewsComment
{
	void notifyChange(List<NewsCommentDataStruct> newsComments, int resultCode);
}
