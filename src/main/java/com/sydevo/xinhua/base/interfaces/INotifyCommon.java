/*
 * Callback for CommonJsonTask: the reply's fields plus a result code, 1 on success.
 */
package com.sydevo.xinhua.base.interfaces;

import java.util.Map;

public interface INotifyCommon
{
	void notifyChange(Map<String, Object> mData, int resultCode);
}
