/*
 * Callback for a channel page load: the page, or null with code 2.
 */
package com.sydevo.xinhua.base.interfaces;

import com.sydevo.xinhua.base.bean.SubPageContentDataStruct;

public interface INotifyGovOpen
{
	void notifyChange(SubPageContentDataStruct lMessage, int resultCode);
}
