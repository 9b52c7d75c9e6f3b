/*
 * Runs a login form. A click on submit checks that both fields are filled, then posts them through
 * CommonJsonTask. The result arrives in loginListener. On code 1 it stores the reply's nickname,
 * source and token in the shared user singleton and finishes. On any other code it shows a message
 * and keeps the form open.
 */
package com.sydevo.xinhua.user.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.sydevo.renhua.R;
import com.sydevo.xinhua.BaseActivity;
import com.sydevo.xinhua.base.asynctask.CommonJsonTask;
import com.sydevo.xinhua.base.interfaces.INotifyCommon;
import com.sydevo.xinhua.user.bean.UserInfoDataStruct;
import com.sydevo.xinhua.utils.Constants;
import com.sydevo.xinhua.utils.HttpUtils;

import java.util.Map;

/**
 * Logs in with user name and password; on success fills UserInfoDataStruct and returns RESULT_OK.
 */
public class LoginActivity extends BaseActivity
{
	private EditText etName;
	private EditText etPass;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);
		initTitleBar(this, "登录");
		etName = (EditText) findViewById(R.id.login_user_name);
		etPass = (EditText) findViewById(R.id.login_user_pass);
		findViewById(R.id.login_submit).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				login();
			}
		});
	}

	private void login()
	{
		// The name is trimmed but the password is kept as typed, so spaces can be part of a
		// password. Encoding keeps & and = inside each field.
		String strName = etName.getText().toString().trim();
		String strPass = etPass.getText().toString();
		if (strName.length() == 0 || strPass.length() == 0)
		{
			Toast.makeText(this, "用户名和密码不能为空！", Toast.LENGTH_SHORT).show();
			return;
		}
		new CommonJsonTask(loginListener, Constants.USER_LOGIN_URL,
				"username=" + HttpUtils.encode(strName) + "&password=" + HttpUtils.encode(strPass), true).execute();
	}

	private INotifyCommon loginListener = new INotifyCommon()
	{
		@Override
		public void notifyChange(Map<String, Object> mData, int resultCode)
		{
			if (resultCode != 1)
			{
				// The server's "msg" text is shown when present, else the default message.
				Object msg = mData.get("msg");
				Toast.makeText(LoginActivity.this, msg != null ? msg.toString() : "登录失败，请重试！", Toast.LENGTH_SHORT).show();
				return;
			}
			UserInfoDataStruct userInfo = UserInfoDataStruct.getInstance();
			// String.valueOf turns a key that the reply lacks into the text "null".
			userInfo.strNickName = String.valueOf(mData.get("nickname"));
			userInfo.strUserSource = String.valueOf(mData.get("source"));
			userInfo.strToken = String.valueOf(mData.get("token"));
			setResult(Activity.RESULT_OK);
			finish();
		}
	};
}
