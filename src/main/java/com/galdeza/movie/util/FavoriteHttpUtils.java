/*
 * Sends an add-favorite request for one movie to the user service and shows the outcome to the
 * user. addProgram builds a request id, reads the active account's uid, and makes one asynchronous
 * call; its callback shows the server's message on a reply, or a fixed failure message when the
 * request itself fails.
 */
package com.galdeza.movie.util;

import android.content.Context;
import android.util.Log;

import com.galdeza.movie.api.UserAPI;
import com.galdeza.movie.auth.UserService;
import com.galdeza.movie.dao.User;
import com.galdeza.movie.model.ErrorMessage;
import com.galdeza.movie.model.epg.BaseMovieInfo;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FavoriteHttpUtils {

    public static void addProgram(final Context context, BaseMovieInfo movieItem) {
        UserAPI userAPI=RestAdapterUtils.getRestAPI("http://api.videoapp.example/open/api/AppUser", UserAPI.class);
        // The request id is the current time in milliseconds, an underscore, then the stored
        // DeviceUUID value, so two calls from one device differ by their timestamp.
        String uuid = System.currentTimeMillis() + "_" + new SharedPreferencesHelper(context).getValue("DeviceUUID");
        User user = UserService.getInstance(context).getActiveAccountInfo();
        String uid = user.getUid();
        String mode = "a";
        String operationType = "addOrDel";
        userAPI.addFavouriteToService( uuid, "003_002",mode, uid, operationType,
                movieItem.getMediaId(), movieItem.getType(), UserCreateParamsUtil.addToService(uuid,uid,operationType,movieItem.getMediaId(),movieItem.getType())
                ,new Callback<ErrorMessage>(){

                    @Override
                    public void success(ErrorMessage errorMessage, Response response) {
                        // Both branches log the URL and show the server's errorMessage, so an
                        // errorCode of "0" changes nothing the user sees.
                        if (errorMessage.getErrorCode().equals("0")){
                            Log.e("___aaa",response.getUrl());
                            SystemTools.show_msg(context, errorMessage.getErrorMessage());
                        }else{
                            Log.e("___aaa",response.getUrl());
                            SystemTools.show_msg(context, errorMessage.getErrorMessage());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Log.e("___aaaaa",error.getMessage());
                        SystemTools.show_msg(context, "收藏失败！");
                    }
                });

    }

}
