/*
 * Builds a comment request for CommonJsonTask from the article id, the URL-encoded content and the
 * token. Encoding keeps any & or = in the text inside its own field. The token is read once, when
 * the task is built.
 */
package com.sydevo.xinhua.newsdetail.asynctask;

import com.sydevo.xinhua.base.asynctask.CommonJsonTask;
import com.sydevo.xinhua.base.interfaces.INotifyCommon;
import com.sydevo.xinhua.user.bean.UserInfoDataStruct;
import com.sydevo.xinhua.utils.Constants;
import com.sydevo.xinhua.utils.HttpUtils;

/**
 * Posts a comment on an article as the logged-in user.
 */
public class CommentNewsTask extends CommonJsonTask
{
	public CommentNewsTask(INotifyCommon listener, int iArticleId, String strContent)
	{
		super(listener, Constants.NEWS_COMMENT, "article=" + iArticleId + "&content=" + HttpUtils.encode(strContent)
				+ "&token=" + HttpUtils.encode(String.valueOf(UserInfoDataStruct.getInstance().strToken)), true);
	}
}
