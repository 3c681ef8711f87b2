/*
 * Sends requests to a remote comment service: posting a comment, praising one, paging through
 * comments and counting comments for given ids. Each public method fills a form map with the app
 * id, the platform tag "a" and its own fields, then posts it asynchronously through HttpUtils_2 to
 * a path under apiBase. The reply is parsed into the model class named in its GenericsCallback and
 * handed to the caller's callback. Failures reported to onError become the same model type with
 * error code "-1", so callers check the error code rather than a separate failure method. A null
 * callback is accepted and simply receives nothing.
 */
package com.galdeza.libs.util.comment;

import android.util.Log;

import com.galdeza.libs.util.Config;
import com.galdeza.libs.util.HttpUtils_2;
import com.galdeza.libs.util.chat.model.ErrorMessage;
import com.galdeza.libs.util.comment.base.CommentCallback;
import com.galdeza.libs.util.comment.base.CommentListCallback;
import com.galdeza.libs.util.comment.base.CommentProgramCallback;
import com.galdeza.libs.util.comment.base.ICommentUtil;
import com.galdeza.libs.util.data.okhttp3.Call;
import com.galdeza.libs.util.data.okhttpUtil.callback.GenericsCallback;
import com.galdeza.libs.util.model.CommentPage;
import com.galdeza.libs.util.model.CommentProgram;

import java.util.HashMap;
import java.util.Map;

public class CommentUtil implements ICommentUtil {

    /**
     * Chosen by the library Config's debug flag (not com.galdeza.movie.Config) when this field is
     * initialised; every request path below is appended to it.
     */
    private static final String apiBase = Config.debug ?
            "http://test.comments.example/openapi/api2":
            "https://api.comments.example/open/api2";


    @Override
    public void insertComment(String id, String sid, String comment, final CommentCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", Config.getAppId());
        params.put("id", id);
        params.put("sid", sid);
        params.put("comment", comment);
        params.put("plat", "a");

        // The entity class is passed explicitly because this anonymous subclass uses
        // GenericsCallback as a raw type, so parseNetworkResponse cannot read a type argument from
        // the superclass and relies on mEntityClass to deserialize the body into ErrorMessage.
        HttpUtils_2.doPostAsyn(apiBase + "/commentServices/commentForHd/insertComment", params, new GenericsCallback(ErrorMessage.class) {
            @Override
            public void onResponse(Object obj, Exception e) {
                deliver((ErrorMessage) obj, e);
            }

            @Override
            public void onError(Call call, Exception e) {
                // Builds an ErrorMessage with code "-1" and a fixed failure text, so a failure
                // reported here reaches the caller through the same onResponse as a server reply.
                ErrorMessage errorMessage = new ErrorMessage();
                errorMessage.setErrorCode("-1");
                errorMessage.setErrorMessage("请求失败");
                if (callback != null) {
                    callback.onResponse(errorMessage);
                }
                Log.i("Comment", "Error : ", e);
            }

            // Shared path for parsed replies: the object is passed on unchanged, even when its own
            // error code reports a failure, and e is logged alongside it.
            public void deliver(ErrorMessage errorMessage, Exception e) {
                if (callback != null) {
                    callback.onResponse(errorMessage);
                }
                Log.i("Comment", "Error : ", e);
            }
        });
    }

    /**
     * Same request pattern as insertComment, but sends commentId instead of comment text to the
     * praiseComment path; the reply is also read as an ErrorMessage.
     */
    @Override
    public void praiseComment(String id, String sid, String commentId, final CommentCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", Config.getAppId());
        params.put("id", id);
        params.put("sid", sid);
        params.put("commentId", commentId);
        params.put("plat", "a");

        HttpUtils_2.doPostAsyn(apiBase + "/commentServices/commentForHd/praiseComment", params, new GenericsCallback(ErrorMessage.class) {
            @Override
            public void onResponse(Object obj, Exception e) {
                deliver((ErrorMessage) obj, e);
            }

            @Override
            public void onError(Call call, Exception e) {
                ErrorMessage errorMessage = new ErrorMessage();
                errorMessage.setErrorCode("-1");
                errorMessage.setErrorMessage("请求失败");
                if (callback != null) {
                    callback.onResponse(errorMessage);
                }
                Log.i("Comment", "Error : ", e);
            }

            public void deliver(ErrorMessage errorMessage, Exception e) {
                if (callback != null) {
                    callback.onResponse(errorMessage);
                }
                Log.i("Comment", "Error : ", e);
            }
        });
    }

    /**
     * pageNo goes out under the key "page", and both paging numbers are sent as decimal strings,
     * e.g. pageNo 2 and pageSize 20 become "2" and "20". There is no range check here, so zero or
     * negative values reach the server as given.
     */
    @Override
    public void readAllComment(String id, int pageNo, int pageSize, final CommentListCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", Config.getAppId());
        params.put("id", id);
        params.put("page", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("plat", "a");

        HttpUtils_2.doPostAsyn(apiBase + "/commentServices/commentForHd/readAllComment", params, new GenericsCallback(CommentPage.class) {
            @Override
            public void onResponse(Object obj, Exception e) {
                deliver((CommentPage) obj, e);
            }

            @Override
            public void onError(Call call, Exception e) {
                // Only the error code and text are set, so every other field of this CommentPage
                // keeps its default and callers should check the code first.
                CommentPage result = new CommentPage();
                result.setErrorCode("-1");
                result.setErrorMessage("请求失败");
                if (callback != null) {
                    callback.onResponse(result);
                }
                Log.i("Comment", "Error : ", e);
            }

            public void deliver(CommentPage result, Exception e) {
                if (callback != null) {
                    callback.onResponse(result);
                }
                Log.i("Comment", "Error : ", e);
            }
        });
    }

    /**
     * ids is forwarded as one string under "ids" with no splitting or checking; the reply from
     * readCommentCountById is parsed into CommentProgram.
     */
    @Override
    public void programComment(String ids, final CommentProgramCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", Config.getAppId());
        params.put("ids", ids);
        params.put("plat", "a");

        HttpUtils_2.doPostAsyn(apiBase + "/commentServices/commentForHd/readCommentCountById", params, new GenericsCallback(CommentProgram.class) {
            @Override
            public void onResponse(Object obj, Exception e) {
                deliver((CommentProgram) obj, e);
            }

            @Override
            public void onError(Call call, Exception e) {
                CommentProgram result = new CommentProgram();
                result.setErrorCode("-1");
                result.setErrorMessage("请求失败");
                if (callback != null) {
                    callback.onResponse(result);
                }
                Log.i("Comment", "Error : ", e);
            }

            public void deliver(CommentProgram result, Exception e) {
                if (callback != null) {
                    callback.onResponse(result);
                }
                Log.i("Comment", "Error : ", e);
            }
        });
    }
}
