/*
 * Keeps the signed-in user in the static appUser, loading it lazily from the local database by the
 * name of the first device account of the app's type. isOnLine is the gate: it fills appUser when
 * missing, and the update methods call it first so appUser is set before they write. logout starts
 * removing the account and marks it in removingAccount, so isOnLine reports offline until the
 * removal callback clears the mark.
 */
package com.galdeza.movie.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.content.Context;
import android.util.Log;

import com.galdeza.movie.R;
import com.galdeza.movie.data.DatabaseHelper;
import com.galdeza.movie.download.task.AsyncFutureTask;
import com.galdeza.movie.model.UserProfile;

import java.sql.SQLException;
import java.util.List;

public class UserService {
	
	/**
	 * Shared by all instances. It stays null until isOnLine or saveUser2DB sets it, and logout
	 * resets it.
	 */
	public static UserProfile appUser;
	
	private DatabaseHelper dbHelper;	
	
	private AccountManager mAccountManager;
	
	/**
	 * Volatile so that a value set by logout or cleared by its callback is seen by isOnLine on any
	 * thread.
	 */
	private static volatile Account removingAccount;
	
	private Context mContext;
	
	public UserService(Context context){
		mContext = context;
		dbHelper = new DatabaseHelper(mContext);
		mAccountManager = AccountManager.get(mContext);
	}
	/**
	 * 初始化 appUser 保证在获取用户信息之前已初始化appUser
	 */
	public void initUserProfile() {

		// Calls isOnLine only to fill appUser as a side effect; the result is discarded.
		new AsyncFutureTask<Object, Object, Object>() {

			protected Object doInBackground(Object... params) {
				isOnLine();
				return null;
			}
		}.execute();
	}
	
	/**
	 * 获取当前用户信息 没有用户时返回一个新对象
	 */
	private UserProfile getCurrentUser(String username){
		// Queries the uname column and uses the first match. It returns null only on SQLException;
		// a missing row yields an empty new UserProfile, so isOnLine then reports online.
		try{
			List<UserProfile> userProfileList = dbHelper.getUserProfileData().queryForEq("uname", username);
			if(userProfileList.size()>0){
				return userProfileList.get(0);
			}
		}catch(SQLException e){
			Log.e("UserService getcurUser", e.getMessage());
			return null;
		}
		return new UserProfile();
	}
	/**
	 * 保存用户信息至数据库
	 */
	public void saveUser2DB(UserProfile mUserProfile){
		// appUser is replaced before the write, so it holds the new profile even if the database
		// save fails.
		appUser = mUserProfile;
		try {
			dbHelper.getUserProfileData().createOrUpdate(mUserProfile);
		} catch (SQLException e) {
			Log.e("userservice siveUser2DB", e.getMessage(), e);
		}
	}
	
	public void updateUserMobile2DB(String mobile){
		// isOnLine ensures appUser is loaded before setMobile; when offline, the mobile value is
		// dropped without notice.
		if(isOnLine()){
			appUser.setMobile(mobile);
			try {
				dbHelper.getUserProfileData().createOrUpdate(appUser);
			} catch (SQLException e) {
				Log.e("userservice siveUser2DB", e.getMessage(), e);
			}
		}
	}
	
	public void updateUserEmail2DB(String email){
		// Same gate as the mobile update, so an offline call leaves appUser and the database
		// unchanged.
		if(isOnLine()){
			appUser.setEmail(email);
			try {
				dbHelper.getUserProfileData().createOrUpdate(appUser);
			} catch (SQLException e) {
				Log.e("userservice siveUser2DB", e.getMessage(), e);
			}
		}
	}
	/**
	 * 注销
	 */
	public void logout(){
		final Account[] accounts = mAccountManager.getAccountsByType(mContext.getString(R.string.ACCOUNT_TYPE));
		if(accounts.length>0){
			// Only the first account of the type is removed. It is marked before removeAccount so
			// isOnLine rejects it while removal is pending.
			removingAccount = accounts[0];
			mAccountManager.removeAccount(accounts[0], new AccountManagerCallback<Boolean>(){

				@Override
				public void run(AccountManagerFuture<Boolean> future) {
					removingAccount = null;
					Log.e("test logout", "user logout");
				}
			}, null);
		}
		// appUser is cleared at once, even when no account exists and before the removal callback
		// runs.
		appUser = null;
	}
	/**
	 * 只要登陆成功过 就是在线
	 */
	public boolean isOnLine(){
		boolean isOnLine = false;
		final Account[] accounts = mAccountManager.getAccountsByType(mContext.getString(R.string.ACCOUNT_TYPE));
		// The first account counts only if it is not the one currently being removed.
		if(accounts.length>0 && !accounts[0].equals(removingAccount)){
			if(null == appUser){
				String username = accounts[0].name;
				appUser = getCurrentUser(username);
				
			}
			// False only when getCurrentUser hit a database error and returned null.
			isOnLine = null != appUser;
		}
		return isOnLine;
	}
	
}
