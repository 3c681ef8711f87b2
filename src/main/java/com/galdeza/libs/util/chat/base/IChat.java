/*
 * Declares the contract for a chat client, together with the numeric status and error codes and
 * the text messages that go with them. Most codes come as an int constant plus a MSG_ string of
 * the same stem, which fits the many nested listener methods that take an (int, String) pair.
 * Callers register listeners, connect or log in, then join or quit chat rooms, fetch recent
 * messages and send messages; results come back through the nested callback interfaces. The
 * interface itself enforces no call order; any such rule lies in the implementing class.
 */
package com.galdeza.libs.util.chat.base;

import com.galdeza.libs.util.chat.model.CNChatRoomInfo;
import com.galdeza.libs.util.chat.model.CNMessage;
import com.galdeza.libs.util.chat.model.CNUserInfo;
import com.galdeza.libs.util.chat.model.ConnectionStatus;

import java.util.List;

import org.json.JSONException;

/**
 * Fields declared in an interface are implicitly public static final, and nested types are
 * implicitly public static, so the explicit modifiers add nothing. Any implementing class inherits
 * every constant and can use the names unqualified. Underscores in numeric literals are ignored by
 * Java: 10_0006 is 100006, 10_000 is 10000, 100_07 is 10007, -1000_00 is -100000 and -100_06 is
 * -10006. Keep this in mind when comparing these codes with the plain five-digit service codes
 * further down.
 */
public interface IChat {

    /*************SDK内部状态用常量*************/

    //失败
    public static final int FAIL_CHECK_AUTH                             =       10_0006;

    //成功
    public static final int SUCCESS_CHECK_AUTH                         =       10_0005;
    //  加入聊天室
    public static final int SUCCESS_JOIN_CHATROOM                       =       10_0002;
    //  加入已存在的聊天室
    public static final int SUCCESS_JOIN_EXIST_CHATROOM                 =       10_0003;
    //  退出聊天室
    public static final int SUCCESS_QUIT_CHATROOM                       =       10_0004;

    //获取Token成功
    public static final int SUCCESS_GET_TOKEN                           =       10_000;

    //用户在其他设备上登录，匿名登录成功
    public static final int SUCCESS_CONNECTED_BY_DEVICE_ID              =       100_07;

    //被其他设备踢掉下线
    public static final int ERROR_KICKED_OFFLINE_BY_OTHER_CLIENT       =       100_08;

    //尚未连接，需先连接
    public static final int CONNECTING_PL                              =       100_09;

    //获取Token出现错误
    public static final int ERROR_GET_TOKEN                             =       -1000_00;

    //加入聊天室出现错误
    public static final int ERROR_JOIN_CHATROOM                         =       -100_06;

    /**
     * 传入参数错误
     */
    public static final int ERROR_INVALID_PARAMETER                     =       -1000;

    /**
     * IPC进程意外终止
     */
    public static final int IPC_DISCONNECT                              =       -2;

    /**
     * 当前网络不可用
     */
    public static final int NETWORK_UNAVAILABLE                         =       -1;

    /**
     * 参数错误
     */
    public static final int PARAMETER_ERROR                             =       -3;

    /**
     * TOKEN无效
     */
    public static final int TOKEN_INCORRECT                             =       4;

    /**
     * 服务器无效
     */
    public static final int SERVER_INVALID                              =       5;

    /**
     * 用户在其他设备上登录，此设备被踢下线
     */
    public static final int KICKED_OFFLINE_BY_OTHER_CLIENT              =       3;

    /**
     * 用户被加入黑名单
     */
    public static final int REJECTED_BY_BLACKLIST                       =       405;


    /*************连接状态提示语*************/

    public static final String STATUS_CONNECTING                        =       "Connecting";

    /**
     * These STATUS_ strings are compile-time constants, so javac copies their values into every
     * class that reads them. After changing one, rebuild the callers too, or they keep the old
     * text.
     */
    public static final String STATUS_CONNECTED                         =       "Connect Success.";

    public static final String STATUS_DISCONNECTED                      =       "Disconnected";

    public static final String STATUS_NETWORK_UNAVAILABLE               =       "Network is unavailable.";

    public static final String STATUS_TOKEN_INCORRECT                   =       "Token incorrect.";

    /**
     * This is the English status text. The Chinese text for the same situation is the separate
     * constant MSG_KICKED_OFFLINE_BY_OTHER_CLIENT, so code that compares a received message
     * against one of them will not match the other.
     */
    public static final String STATUS_KICKED_OFFLINE_BY_OTHER_CLIENT    =       "Login on the other device, and be kicked offline.";

    public static final String STATUS_SERVER_INVALID                    =       "Server invalid.";

    /**
     * 参数相关常量
     */

    public static final String PRIVATE                             =       "private";

    /**
     * sendMessage takes its category as a plain String. PRIVATE ("private") and CHATROOM
     * ("chatRoom") are the String constants in this parameter group. Comparison is case-sensitive,
     * so "chatroom" would not equal CHATROOM.
     */
    public static final String CHATROOM                             =       "chatRoom";

    /**
     * 错误码-未知
     */
    public static final int UNKNOWN                                     =       -1;

    /**
     * 已连接
     */
    public static final int CONNECTED                                   =       0;

    /**
     * 连接中
     */
    public static final int CONNECTING                                  =       1;

    /**
     * 已断开
     */
    public static final int DISCONNECTED                                =       2;

    /**
     * 未知错误
     */
    public static final String MSG_UNKNOWN                              =       "unknown";

    /**
     * 已连接
     */
    public static final String MSG_CONNECTED                            =       "connected";

    //错误码

    public static final String MSG_CONNECTED_BY_DEVICE_ID               =       "用户在其他设备上登录，匿名登录成功";

    /**
     * The chat-room codes sit in the 234xx block: 23406, 23408, 23409, 23410, 23411, 23412 and
     * 23414. Group codes use 224xx and discussion codes use 214xx, so the leading digits group the
     * codes by kind.
     */
    public static final int CN_CHATROOM_NOT_EXIST                      =       23410;

    public static final String MSG_CN_CHATROOM_NOT_EXIST               =       "聊天室不存在";

    public static final int CN_CHATROOM_IS_FULL                        =       23411;

    public static final String MSG_CN_CHATROOM_IS_FULL                 =       "该聊天室已满";

    public static final int ROAMING_SERVICE_UNAVAILABLE_CHATROOM        =       23414;

    public static final String MSG_ROAMING_SERVICE_UNAVAILABLE_CHATROOM =       "聊天室云存储业务未开通";

    public static final int NOT_FOLLOWED                                =       29106;

    public static final int NOT_IN_GROUP                               =        22406;

    public static final int NOT_IN_DISCUSSION                           =       21406;

    public static final int FORBIDDEN_IN_GROUP                          =       22408;

    public static final int NOT_IN_CHATROOM                             =       23406;

    public static final int KICKED_FROM_CHATROOM                        =       23409;

    public static final int FORBIDDEN_IN_CHATROOM                       =       23408;

    /**
     * PARAMETER_INVALID_CHATROOM and CN_CHATROOM_ILLEGAL_ARGUMENT are both 23412, and their MSG_
     * texts are identical. A switch on the code may list only one of the two as a case label,
     * because duplicate case constants do not compile.
     */
    public static final int PARAMETER_INVALID_CHATROOM                  =       23412;

    public static final int CN_CHATROOM_ILLEGAL_ARGUMENT                =       23412;

    /**
     * The connection codes are mostly in 31000–31011, with 30015 and 32061 outside that run. A
     * range test such as code >= 31000 && code <= 31011 would therefore miss CN_CONN_OVERFREQUENCY
     * and CN_CONN_REFUSED.
     */
    public static final int CN_CONN_REFUSED                             =       32061;

    public static final int CN_CONN_PROTO_VERSION_ERROR                 =       31001;

    public static final int CN_CONN_SERVER_UNAVAILABLE                  =       31003;

    public static final int CN_CONN_OVERFREQUENCY                       =       30015;

    public static final int CN_CONN_USER_OR_PASSWD_ERROR                =       31004;

    public static final int CN_CONN_NOT_AUTHRORIZED                     =       31005;

    public static final int CN_CONN_REDIRECTED                          =       31006;

    public static final int CN_CONN_PACKAGE_NAME_INVALID                =       31007;

    public static final int CN_CONN_USER_BLOCKED                        =       31009;

    public static final int CN_CONN_APP_BLOCKED_OR_DELETED              =       31008;

    public static final int CN_CONN_ACK_TIMEOUT                         =       31000;

    public static final int CN_CONN_ID_REJECT                           =       31002;



    /**
     * The 300xx codes from here through CN_NODE_NOT_FOUND cover DNS, HTTP, socket, ping and
     * navigation failures. The 320xx codes cover data replies. Each has a MSG_ text declared
     * further down under the same stem.
     */
    public static final int CN_DOMAIN_NOT_RESOLVE                       =       30009;

    public static final int CN_MSG_RESP_TIMEOUT                         =       30003;

    public static final int CN_MSG_DATA_INCOMPLETE                      =       32002;

    public static final int CN_QUERY_ACK_NO_DATA                        =       32001;

    public static final int CN_MSG_SEND_FAIL                            =       30014;

    public static final int CN_HTTP_REQ_TIMEOUT                         =       30005;

    public static final int CN_HTTP_SEND_FAIL                           =       30004;

    public static final int CN_HTTP_RECV_FAIL                           =       30006;

    public static final int CN_PING_SEND_FAIL                           =       30012;

    public static final int CN_PONG_RECV_FAIL                           =       30013;

    /**
     * 当前网络不可用
     */
    public static final int CN_NET_UNAVAILABLE                          =       30002;

    /**
     * 当前连接不可用
     */
    public static final int CN_NET_CHANNEL_INVALID                      =       30001;

    public static final int CN_SOCKET_DISCONNECTED                      =       30011;

    public static final int CN_SOCKET_NOT_CREATED                       =       30010;

    public static final int CN_NAVI_RESOURCE_ERROR                      =       30007;

    public static final int CN_NODE_NOT_FOUND                           =       30008;

    /**
     * Despite its MSG_ prefix, this is an int code (33007). Its text is
     * MSG_MSG_ROAMING_SERVICE_UNAVAILABLE. It is separate from
     * ROAMING_SERVICE_UNAVAILABLE_CHATROOM (23414), which has its own text.
     */
    public static final int MSG_ROAMING_SERVICE_UNAVAILABLE            =       33007;

    public static final int CN_DISCONN_KICK                             =       31010;

    public static final int CN_DISCONN_EXCEPTION                        =       31011;


    /**
     * 业务错误（biz）
     */

    public static final int BIZ_ERROR_NO_CHANNEL                       =       33004;

    /**
     * The BIZ_ERROR_ codes run from 33001 to 33006. Declaration order does not affect the values,
     * so 33004 coming first changes nothing.
     */
    public static final int BIZ_ERROR_CLIENT_NOT_INIT                  =       33001;

    public static final int BIZ_ERROR_INVALID_PARAMETER                =       33003;

    public static final int BIZ_ERROR_DATABASE_ERROR                   =       33002;

    public static final int BIZ_ERROR_CONNECTING                       =       33006;

    /**
     * Although it sits in the business-error group, 33005 is paired with the text 重连成功, so a
     * handler cannot treat every 3300x code as a failure.
     */
    public static final int BIZ_ERROR_RECONNECT_SUCCESS                =       33005;

    //业务错误码（biz）对应的中文提示语（biz）
    public static final String MSG_BIZ_ERROR_NO_CHANNEL               =       "无连接";

    public static final String MSG_BIZ_ERROR_CLIENT_NOT_INIT          =       "SDK没有初始化";

    public static final String MSG_BIZ_ERROR_INVALID_PARAMETER        =       "开发者接口调用时传入的参数错误，请检查接口调用时传入的参数类型和值";

    public static final String MSG_BIZ_ERROR_DATABASE_ERROR           =       "数据库错误，请检查您使用的Token和userId是否正确";

    public static final String MSG_BIZ_ERROR_CONNECTING               =       "正在连接";

    public static final String MSG_BIZ_ERROR_RECONNECT_SUCCESS        =       "重连成功";

    public static final String MSG_PARAMETER_ERROR                     =       "参数错误";

    /**
     * This text is character-for-character the same as MSG_BIZ_ERROR_INVALID_PARAMETER. By name it
     * belongs with ERROR_INVALID_PARAMETER (-1000), while the biz constant belongs with 33003.
     * Code that maps the text back to a number cannot tell the two apart.
     */
    public static final String MSG_ERROR_INVALID_PARAMETER            =       "开发者接口调用时传入的参数错误，请检查接口调用时传入的参数类型和值";


    //SDK内部错误码对应的中文提示语（SDK内部状态）
    public static final String MSG_GET_TOKEN                 =       "获取Token失败";

    public static final String MSG_GET_TOKEN_NETWORK         =       "获取token时网络连接错误";

    public static final String MSG_GET_TOKEN_OTHER           =       "获取token时内部错误";

    /**
     * Both auth texts belong by name to FAIL_CHECK_AUTH (100006). The _NETWORK variant separates a
     * network failure from a plain rejection, in the same way as the three MSG_GET_TOKEN texts
     * above.
     */
    public static final String MSG_CHECK_AUTH                =        "鉴权失败";
    public static final String MSG_CHECK_AUTH_NETWORK        =       "鉴权时网络连接错误";

    public static final String MSG_ERROR_JOIN_CHATROOM       =       "加入聊天室失败";

    public static final String MSG_SUCCESS_JOIN_CHATROOM     =       "加入聊天室成功";

    public static final String MSG_SUCCESS_JOIN_EXIST_CHATROOM =     "加入已存在聊天室成功";

    public static final String MSG_SUCCESS_QUIT_CHATROOM        =       "退出聊天室成功";

    public static final String MSG_IPC_DISCONNECT               =       "IPC进程意外终止";

    public static final String MSG_NOT_FOLLOWED                 =       "未关注此公众号";

    //业务错误码
    public static final String MSG_NOT_IN_GROUP                 =        "不在该群组中";

    public static final String MSG_NOT_IN_DISCUSSION            =        "不在该讨论组中";

    public static final String MSG_FORBIDDEN_IN_GROUP           =        "在该群组中已被禁言";

    public static final String MSG_NOT_IN_CHATROOM              =        "不在该聊天室中";

    public static final String MSG_KICKED_FROM_CHATROOM         =        "已被踢出并禁止加入聊天室";

    public static final String MSG_FORBIDDEN_IN_CHATROOM        =        "在该聊天室已被禁言";

    public static final String MSG_REJECTED_BY_BLACKLIST        =        "已被对方加入黑名单";

    /**
     * The three TOKEN_INCORRECT texts differ only in their suffix. equals() distinguishes "Token
     * incorrect.CN" from "Token incorrect.IM", but startsWith(STATUS_TOKEN_INCORRECT) is true for
     * all three, because each begins with "Token incorrect.".
     */
    public static final String MSG_TOKEN_INCORRECT_CN           =       "Token incorrect.CN";

    public static final String MSG_TOKEN_INCORRECT_IM           =       "Token incorrect.IM";

    public static final String MSG_TOKEN_INCORRECT_NET           =       "Token incorrect.NET";

    public static final String MSG_KICKED_OFFLINE_BY_OTHER_CLIENT                   =       "在其他设备上登录，已断开连接";

    /**
     * 正在连接或已连接
     */
    public static final String MSG_CONNECTING_OR_CONNECTED =       "正在连接或连接成功";

    /**
     * 4001 lies outside every numeric block above. Its text is MSG_CONNECTING_OR_CONNECTED,
     * declared just before it.
     */
    public static final int CONNECTING_OR_CONNECTED        =       4001;

    public static final String MSG_CONNECTING_PL          =       "请先连接";

    public static final String MSG_PARAMETER_INVALID_CHATROOM       =       "聊天室接口参数无效";

    //错误码对应的中文提示语
    public static final String MSG_CN_CHATROOM_ILLEGAL_ARGUMENT    =      "聊天室接口参数无效";

    /**
     * This text is the same as the constant's own name, as is MSG_CN_DISCONN_EXCEPTION, so the
     * value shown to a user is the identifier rather than a translated phrase.
     */
    public static final String MSG_CN_DOMAIN_NOT_RESOLVE               =           "CN_DOMAIN_NOT_RESOLVE";

    public static final String MSG_CN_MSG_RESP_TIMEOUT                 =           "消息响应超时";

    public static final String MSG_CN_MSG_DATA_INCOMPLETE              =           "数据不完整";

    public static final String MSG_CN_QUERY_ACK_NO_DATA                 =           "数据查询无应答";

    public static final String MSG_CN_MSG_SEND_FAIL                    =           "信令发送失败";

    public static final String MSG_CN_HTTP_REQ_TIMEOUT                 =           "HTTP请求超时";

    public static final String MSG_CN_HTTP_SEND_FAIL                    =          "导航HTTP发送失败";

    public static final String MSG_CN_HTTP_RECV_FAIL                    =           "HTTP接收失败";

    public static final String MSG_CN_PING_SEND_FAIL                    =           "PING失败";

    public static final String MSG_CN_PONG_RECV_FAIL                     =          "PING超时";

    public static final String MSG_CN_NET_UNAVAILABLE                    =          "当前连接不可用";

    public static final String MSG_CN_NET_CHANNEL_INVALID                =          "当前连接不可用（连接已经被释放）";
    public static final String MSG_CN_SOCKET_DISCONNECTED               =           "Socket连接被断开";

    public static final String MSG_CN_SOCKET_NOT_CREATED                 =          "Socket不存在";
    public static final String MSG_CN_NAVI_RESOURCE_ERROR                =          "导航HTTP请求失败";

    public static final String MSG_CN_NODE_NOT_FOUND                    =           "导航HTTP返回数据格式错误";

    public static final String MSG_MSG_ROAMING_SERVICE_UNAVAILABLE       =          "历史消息云存储服务未开通";

    public static final String MSG_CN_DISCONN_KICK                        =         "当前用户在其他设备上登录，此设备被踢下线";

    public static final String MSG_CN_DISCONN_EXCEPTION                   =         "DISCONN_EXCEPTION";

    public static final String MSG_CN_CONN_REFUSED                     =           "连接被拒绝";

    public static final String MSG_CN_CONN_PROTO_VERSION_ERROR          =           "连接原始版本错误";

    public static final String MSG_CN_CONN_SERVER_UNAVAILABLE          =           "服务器当前不可用";

    public static final String MSG_CN_CONN_OVERFREQUENCY                =           "连接过于频繁";

    public static final String MSG_CN_CONN_USER_OR_PASSWD_ERROR       =           "Token无效";

    public static final String MSG_CN_CONN_NOT_AUTHRORIZED            =           "连接未经授权";

    public static final String MSG_CN_CONN_REDIRECTED                 =           "连接重定向";

    public static final String MSG_CN_CONN_PACKAGE_NAME_INVALID   =               "BundleID不正确";

    public static final String MSG_CN_CONN_USER_BLOCKED                    =          "用户被封禁";

    public static final String MSG_CN_CONN_APP_BLOCKED_OR_DELETED      =               "AppKey被封或者已删除";

    public static final String MSG_CN_CONN_ACK_TIMEOUT                    =           "连接ACK超时";

    public static final String MSG_CN_CONN_ID_REJECT                    =           "AppKey错误";

//********************************************************************************//
/**
 * 监听相关接口
 *
 */
    //登录监听
    public interface  OnLoginCallback{
        /**
         * Each of the three login, logout and connect callbacks has exactly one abstract method,
         * so a lambda such as msg -> log(msg) can implement it.
         */
        void onInfo(String message);
    }

    //log out listener
    public interface  OnlogOutCallback{
        void onInfo(String message);
    }
    //连接监听
    public interface  OnconnectCallback{
        void onInfo(String message);
    }
    /**
     * 连接状态
     */
    public interface  OnConnectStatusListener{
        /**
         * The listener receives an int code and a String message. The paired constants above let
         * an implementation pass, for example, CN_NET_UNAVAILABLE (30002) with
         * MSG_CN_NET_UNAVAILABLE.
         */
        void  onConnectStatus(int errorCode, String errorMsg);
    }

    /**
     * 设置连接监听器
     */
    void setConnectStatusListener(OnConnectStatusListener listener);

    /**
     * 移除连接监听器
     */
    void removeConnectStatusListener(OnConnectStatusListener listener);

    /**
     * 踢下线监听器
     */
    public interface OnKickedOfflineListener {
        /**
         * This listener has two abstract methods, so a lambda cannot implement it; implementers
         * must supply both disconnected and conByDevId.
         */
        void disconnected(int errorCode, String errorMsg);

        void conByDevId(int errorCode, String errorMsg);
    }


    /**
     * 设置用户被踢下线的监听器
     */
    public void setKickedOfflineListener(final OnKickedOfflineListener kickedOfflineListener);


    /**
     * 消息接收监听
     */
    public interface OnReceiveMessageListener {
        /**
         * The message arrives as Object, so the receiver must check its runtime type or cast it;
         * the interface does not fix what type is delivered.
         */
        void processMessage(Object message);
    }

    /**
     * 监听聊天室动作
     */
    public interface OnChatRoomActionListener {
        /**
         * onQuited, onJoining and onJoined each receive a single String, while onError receives a
         * String, an int and a String in that order. Implementers must declare all four methods.
         */
        void onQuited(String result);

        void onJoining(String status);

        void onJoined(String status);

        void onError(String s, int i, String o);
    }

    /**
     * This takes a single listener, unlike the connect-status and message listeners, which are
     * also declared with removal methods.
     */
    void setOnChatRoomActionListener(OnChatRoomActionListener listener);

    /**
     * 设置消息接收监听
     */
    void setOnReceiveMessageListener(OnReceiveMessageListener listener);

    /**
     * 删除消息监听
     */
    void removeReceiveMessageListener(OnReceiveMessageListener listener);

    /**
     * 发送消息监听
     */
    interface OnSendMessageListener {
        /**
         * JSONException is a checked exception, so any code that calls onSuccess must catch it or
         * declare it. An implementation may still leave the throws clause off its own onSuccess.
         */
        void onSuccess(Object mObject) throws JSONException;
        /**
         * On failure, the listener receives the message object that was being sent, along with the
         * code and text.
         */
        void onError(Object message, int errorCode, String errorMsg);
        void onAttached(Object mObject);
    }

    /**
     * 连接监听
     */
    interface OnConnectListener {
        /**
         * connect (both overloads), login and logOut all report through this listener. Success
         * delivers a userId String, failure delivers a code and text, and a token problem goes to
         * onTokenIncorrect with a String instead of a code.
         */
        void onSuccess(String userId);
        void onError(int errorCode, String errorMsg);
        void onTokenIncorrect(String result);
    }
    /**
     * 最近消息监听
     */
    interface OnLatestMessageListener {
        /**
         * The list holds CNMessage model objects. getLatestMessage passes a count with the
         * request, and the listener receives the resulting list.
         */
        void onSuccess(List<CNMessage> list);
        void onError(int code, String errorMsg);
    }

    /**
     * 聊天室操作监听
     */
    interface OnOperationListener {
        /**
         * joinChatRoom, joinChatRoomNoCheck, joinExistChatRoom, joinExitChatRoomNoCheck and
         * quitChatRoom all use this listener. Both success and failure carry an int code and a
         * String, so the success codes declared above, such as SUCCESS_JOIN_CHATROOM (100002) or
         * SUCCESS_QUIT_CHATROOM (100004), can be passed on success.
         */
        void onSuccess(int code, String errorMsg);
        void onError(int code, String errorMsg);
    }

    /**
     * Inside this interface, CNChatRoomInfo is a type parameter that shadows the imported model
     * class of the same name. The parameter type of onSuccess is therefore whatever type argument
     * the user supplies. getChatRoomInfo, declared outside this interface, supplies the imported
     * model class.
     */
    public interface CNResultCallback<CNChatRoomInfo> {
        void onSuccess(CNChatRoomInfo info);
        /**
         * Failure gives only an int code and a String, in the same shape as the code-and-MSG_
         * pairs declared above.
         */
        void onError(int error, String errorMsg);
    }

    /**
     * 初始化
     */
    void init();

    /**
     * 获取当前用户登录信息
     */
    CNUserInfo getCurrentUserInfo();

    /**
     * 更新用户信息
     */
    void modifyUser(String replace, String replace1);

    /**
     * 连接状态
     */
    ConnectionStatus getCurrentConnectionStatus();

    /**
     * 连接服务器
     */
    void connect(OnConnectListener listener);

    /**
     * 连接服务器
     */
    void connect(CNUserInfo user, final OnConnectListener listener);

    /**
     * 登录
     */
    void login(CNUserInfo user, final OnConnectListener listener);

    /**
     * 登出
     */
    void logOut(final OnConnectListener listener);
    /**
     * 断开连接
     */
    void disconnect(boolean auth);

    /**
     * 获取最近消息
     */
    void getLatestMessage(String chatRoomId, int count, OnLatestMessageListener listener);

    /**
     * 获取聊天室信息
     */
    void getChatRoomInfo(String roomId, int count, CNChatRoomInfo.ChatRoomMemberOrder order, final CNResultCallback<CNChatRoomInfo> callback);

    /**
     * 加入聊天室
     */
    void joinChatRoom(String chatRoomId, int messageCount, OnOperationListener listener);

    /**
     * 加入聊天室
     */
    void joinChatRoomNoCheck(String chatRoomId, int messageCount, OnOperationListener listener);

    /**
     * 加入已存在聊天室
     */
    void joinExistChatRoom(String chatRoomId, int messageCount, OnOperationListener listener);

    /**
     * 加入已存在聊天室
     */
    void joinExitChatRoomNoCheck(String chatRoomId, int messageCount, OnOperationListener listener);

    /**
     * 退出聊天室
     */
    void quitChatRoom(final String chatRoomId, OnOperationListener listener);

    /**
     * 发送聊天消息
     */
    void sendMessage(String targetId, String msgContent, String category, OnSendMessageListener listener);
}
