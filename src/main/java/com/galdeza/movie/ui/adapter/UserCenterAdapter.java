/*
 * A RecyclerView adapter for a user-center list. Each UserCenter item's type picks both the row
 * layout and the binding branch: 0 is the header with the login and avatar area, 1 is a section
 * title, 3 is the end row with a logout button, and any other value is a menu row with an icon and
 * a title. User actions leave the adapter through ListAdapterListener, which must be set before
 * any row is bound. Header and menu binds read the active account from UserService and, for a
 * signed-in user, start asynchronous getVipPackageByUser requests whose callbacks later change the
 * holder's VIP badge or expiry text. The adapter is also the click listener for the header,
 * end-row and popup views, and it dispatches those clicks by view id.
 */
package com.galdeza.movie.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.api.UserAPI;
import com.galdeza.movie.auth.UserService;
import com.galdeza.movie.dao.User;
import com.galdeza.movie.dao.VipResult;
import com.galdeza.movie.model.UserCenter;
import com.galdeza.movie.ui.base.BaseRecyclerAdapter;
import com.galdeza.movie.util.RestAdapterUtils;
import com.galdeza.movie.util.SharedPreferencesHelper;
import com.galdeza.movie.util.UserCreateParamsUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserCenterAdapter extends BaseRecyclerAdapter<UserCenter> implements View.OnClickListener {
    private ListAdapterListener mListener;
    /**
     * Overwritten with the active account, possibly null, on every bind of a header, end or menu
     * row; onClick's login branch reads whatever value the latest bind stored.
     */
    private User mUser = null;
    /**
     * Set to the item at each bound position, so onListLoginClick receives the most recently bound
     * item, not necessarily the header item.
     */
    private UserCenter mUserCenter;
    /**
     * Holds the newest popup from showPopupWindow so that the two popup entries can dismiss it; it
     * is null until the message view is first clicked.
     */
    private PopupWindow popupWindow;

    public UserCenterAdapter(Context context) {
        super(context);
    }

    /**
     * viewType is the item's own type from getItemViewType. Any value other than 0, 1 or 3 falls
     * to the plain menu row, and all four layouts are wrapped in the same holder class.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_user_center_title, parent, false);
                break;
            case 0:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_user_center_header, parent, false);
                break;
            case 3:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_user_center_end, parent, false);
                break;
            default:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_user_center, parent, false);
                break;
        }
        return new UserCenterHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Kept in a field rather than a local because onClick reads it after binding ends.
        mUserCenter = mItems.get(position);
        UserCenterHolder userCenterHolder = (UserCenterHolder) holder;
        switch (mUserCenter.getItemType()) {
            case 1:
                userCenterHolder.mUserCenterName.setText(mUserCenter.getTitle());
                break;
            case 0:
                // In the header row, both the login area and the message view route to this
                // adapter's onClick.
                userCenterHolder.btnLogin.setOnClickListener(this);
                mUser = UserService.getInstance(mContext).getActiveAccountInfo();
                isLogin(mUser, userCenterHolder);
                userCenterHolder.message.setOnClickListener(this);
                break;
            case 3:
                mUser = UserService.getInstance(mContext).getActiveAccountInfo();
                // The logout button appears only when the account has a uid; the title check below
                // can hide it again even then.
                if (mUser != null && mUser.getUid() != null) {
                    userCenterHolder.btnLogout.setOnClickListener(this);
                    userCenterHolder.btnLogout.setVisibility(View.VISIBLE);
                } else {
                    userCenterHolder.btnLogout.setVisibility(View.GONE);
                }
                // A null title on an end row would throw here.
                if (mUserCenter.getTitle().equals("注销")) {
                    userCenterHolder.btnLogout.setVisibility(View.GONE);
                }
                break;
            default:
                final String title = mUserCenter.getTitle();
                mUser = UserService.getInstance(mContext).getActiveAccountInfo();
                // The expiry text is hidden on every bind because holders are reused; checkUserVip
                // may show it again once its request returns.
                userCenterHolder.tvTime.setVisibility(View.GONE);
                checkUserVip(mUser, title, userCenterHolder);
                userCenterHolder.mUserCenterImg.setImageResource(mUserCenter.getItemIcon());
                userCenterHolder.mUserCenterName.setText(title);
                // A new listener on each bind captures this row's title, so a tap reports the item
                // that is shown now, unlike the shared mUserCenter field.
                userCenterHolder.rlUserCenterRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onItemOnclick(title);
                    }
                });
                break;
        }
        // Fires every time the last position is bound, which can happen repeatedly while
        // scrolling.
        if (position == mItems.size() - 1) {
            mListener.onListEnded();
        }
    }

    /**
     * The signed-out look is used when there is no account, no uid, or the last list item is
     * titled "注销", whatever the account; an empty mItems throws here. A signed-in user gets the
     * avatar only when getAvatar is non-empty (otherwise the previous image stays), plus the
     * nickname and a VIP request that later shows or hides the badge.
     */
    public void isLogin(User user, final UserCenterHolder userCenterHolder) {
        if (user == null || user.getUid() == null || mItems.get(mItems.size() - 1).getTitle().equals("注销")) {
            userCenterHolder.sdv_user_center_avatar.setImageURI(Uri.parse(""));
            userCenterHolder.lyUserInfo.setVisibility(View.VISIBLE);
            userCenterHolder.tv_user_name.setText("登录/注册");
            userCenterHolder.tv_user_name.setTextColor(Color.BLACK);
            userCenterHolder.score.setVisibility(View.GONE);
            userCenterHolder.score.setText("Login/Register");
            userCenterHolder.uservippic.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(user.getAvatar())) {
                userCenterHolder.sdv_user_center_avatar.setImageURI(Uri.parse(user.getAvatar()));
            }
            userCenterHolder.tv_user_name.setText(user.getNickname());
            userCenterHolder.tv_user_name.setVisibility(View.VISIBLE);
            userCenterHolder.tv_user_name.setTextColor(Color.BLACK);
            userCenterHolder.lyUserInfo.setVisibility(View.VISIBLE);
            userCenterHolder.score.setVisibility(View.GONE);
            //Check VIP user
            String reqId = System.currentTimeMillis() + "_" + new SharedPreferencesHelper(mContext).getValue("DeviceUUID");
            UserAPI userAPI = RestAdapterUtils.getRestAPI("http://api.movie.example/open/api/pom", UserAPI.class, mContext);
            userAPI.getVipPackageByUser(reqId, "003_002", "a", user.getUid(), "YOUR_APP_ID", UserCreateParamsUtil.getVipMessage(reqId, user.getUid()), new Callback<VipResult>() {
                @Override
                public void success(VipResult vipResult, Response response) {
                    Log.e("getVipPackageByUser", response.getUrl());
                    // Only error code "0" changes the badge; any other code leaves it in whatever
                    // state the holder already had.
                    if (vipResult.getErrorCode().equals("0")) {
                        if (vipResult.getResult().getMember().equals("1")) {
                            userCenterHolder.uservippic.setVisibility(View.VISIBLE);
                        } else {
                            userCenterHolder.uservippic.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // A failed request always hides the badge.
                    userCenterHolder.uservippic.setVisibility(View.GONE);
                }
            });

        }
    }

    /**
     * The item's own type; onCreateViewHolder maps it to a layout and onBindViewHolder switches on
     * it.
     */
    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).getItemType();
    }

    public void setListener(ListAdapterListener mListener) {
        this.mListener = mListener;
    }

    /**
     * One handler for the login area, the message view, both popup entries and the logout button,
     * told apart by view id. The login branch tests mUser's uname as set by the latest bind: with
     * no account or no uname it asks for login with mUserCenter, and otherwise it asks to update
     * user info.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_login_zhuce:
                if (mUser == null || mUser.getUname() == null) {
                    mListener.onListLoginClick(mUserCenter);
                } else {
                    mListener.onUpdateUserInfo();
                }
                break;
            case R.id.message:
                showPopupWindow(v);
                break;
            // Each popup entry dismisses the current popup first and then notifies the listener.
            case R.id.message_feedback:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                mListener.onIntentToFeedBack();
                break;
            case R.id.message_qqnumber:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                mListener.onIntentToQQnumber();
                break;
            case R.id.btn_logout:
                mListener.onLogout();
                break;
        }
    }

    /**
     * Inflates the popup layout with no parent, wires its two entries to onClick, and shows it
     * focusable below the clicked view. A new PopupWindow is built on every click and only the
     * newest is kept in popupWindow.
     */
    private void showPopupWindow(View v) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_popwindow, null);
        LinearLayout message_feedback = (LinearLayout) contentView.findViewById(R.id.message_feedback);
        LinearLayout message_qqnumber = (LinearLayout) contentView.findViewById(R.id.message_qqnumber);
        message_feedback.setOnClickListener(this);
        message_qqnumber.setOnClickListener(this);
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(v);

    }

    /**
     * The callbacks through which the adapter hands every user action and the end-of-list event to
     * its owner.
     */
    public interface ListAdapterListener {
        void onItemOnclick(String title);

        void onListLoginClick(UserCenter mUserCenter);

        void onLogout();

        void onListEnded();

        void onUpdateUserInfo();

        void onIntentToFeedBack();

        void onIntentToQQnumber();
    }

    public class UserCenterHolder extends RecyclerView.ViewHolder {
        @Nullable
        @Bind(R.id.iv_user_center_img)
        ImageView mUserCenterImg;
        @Nullable
        @Bind(R.id.tv_user_center_name)
        TextView mUserCenterName;
        @Nullable
        @Bind(R.id.rlUserCenterRow)
        View rlUserCenterRow;
        @Nullable
        @Bind(R.id.btn_logout)
        Button btnLogout;
        @Nullable
        @Bind(R.id.sdv_user_center_avatar)
        SimpleDraweeView sdv_user_center_avatar;
        @Nullable
        @Bind(R.id.layout_user_info)
        LinearLayout lyUserInfo;
        @Nullable
        @Bind(R.id.tv_user_name)
        TextView tv_user_name;
        @Nullable
        @Bind(R.id.layout_login_zhuce)
        LinearLayout btnLogin;
        @Nullable
        @Bind(R.id.tv_user_center_viptime)
        TextView tvTime;
        @Nullable
        @Bind(R.id.user_vip_pic)
        ImageView uservippic;
        @Nullable
        @Bind(R.id.message)
        LinearLayout message;
        @Nullable
        @Bind(R.id.score)
        TextView score;

        public UserCenterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Acts only for a user with a uid on the row titled "开通VIP会员", and title must be non-null.
     * With error code "0" and member "1", the expiry text shows the label followed by
     * getExpireDate(); any other member value, or a failed request, hides it. Other rows keep the
     * hidden state set in onBindViewHolder.
     */
    public void checkUserVip(User user, final String title, final UserCenterHolder userCenterHolder) {
        if (user != null && user.getUid() != null) {
            if (title.equals("开通VIP会员")) {
                String reqId = System.currentTimeMillis() + "_" + new SharedPreferencesHelper(mContext).getValue("DeviceUUID");
                UserAPI userAPI = RestAdapterUtils.getRestAPI("http://api.movie.example/open/api/pom", UserAPI.class, mContext);
                userAPI.getVipPackageByUser(reqId, "003_002", "a", user.getUid(), "YOUR_APP_ID", UserCreateParamsUtil.getVipMessage(reqId, user.getUid()), new Callback<VipResult>() {
                    @Override
                    public void success(VipResult vipResult, Response response) {
                        if (vipResult.getErrorCode().equals("0")) {
                            if (vipResult.getResult().getMember().equals("1")) {
                                userCenterHolder.tvTime.setVisibility(View.VISIBLE);
                                userCenterHolder.tvTime.setText("会员过期时间:" + vipResult.getResult().getExpireDate());
                            } else {
                                userCenterHolder.tvTime.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        userCenterHolder.tvTime.setVisibility(View.GONE);
                    }
                });
            }
        }
    }
}
