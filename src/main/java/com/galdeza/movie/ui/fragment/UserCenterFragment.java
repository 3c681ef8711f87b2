/*
 * Shows the user centre as a vertical RecyclerView of menu rows and sends the adapter's callbacks
 * on to other activities. onActivityCreated sets up the list and registers the fragment as the
 * adapter's listener. onResume fills the row list once and hands it to the adapter, so rows appear
 * only once the fragment resumes. A row tap arrives as the row's label text, and onItemOnclick
 * maps each label to an activity. The login, profile, feedback and QQ callbacks each open their
 * own screen.
 */
package com.galdeza.movie.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.galdeza.movie.R;
import com.galdeza.movie.auth.UserService;
import com.galdeza.movie.model.UserCenter;
import com.galdeza.movie.ui.AboutUsActivity;
import com.galdeza.movie.ui.DownloadActivity;
import com.galdeza.movie.ui.FavoriteActivity;
import com.galdeza.movie.ui.FavoriteActivity1;
import com.galdeza.movie.ui.FeedbackNew1Activity;
import com.galdeza.movie.ui.HistoryActivity;
import com.galdeza.movie.ui.OpenVipActivity;
import com.galdeza.movie.ui.PresentActivity;
import com.galdeza.movie.ui.PurchaseHistoryActivity;
import com.galdeza.movie.ui.QQnumberActivity;
import com.galdeza.movie.ui.UserEditActivity;
import com.galdeza.movie.ui.UserLoginActivity;
import com.galdeza.movie.ui.UserSettingActivity;
import com.galdeza.movie.ui.UserSharingActivity;
import com.galdeza.movie.ui.adapter.UserCenterAdapter;
import com.galdeza.movie.ui.base.BaseFragment;
import com.galdeza.movie.ui.widget.DividerItemDecoration;
import com.umeng.fb.FeedbackAgent;

import java.util.ArrayList;
import java.util.List;

public class UserCenterFragment extends BaseFragment implements UserCenterAdapter.ListAdapterListener {

    @Bind(R.id.rv_user_center_list)
    RecyclerView userCenterList;
    /**
     * Row models; created in onActivityCreated and filled by addData.
     */
    List<UserCenter> list;
    private UserCenterAdapter adapter;
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_user_center;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A fresh list is made each time the activity is created, so addData fills it again on the
        // next resume.
        list = new ArrayList<>();
        // If the view was not bound, the adapter stays null and onResume skips the update.
        if(userCenterList != null) {
            userCenterList.setLayoutManager(new LinearLayoutManager(getActivity()));
            userCenterList.addItemDecoration(new DividerItemDecoration(getActivity(),
                    LinearLayoutManager.VERTICAL));
            userCenterList.setHasFixedSize(true);
            // The adapter starts with no rows; they arrive in onResume.
            userCenterList.setAdapter(adapter = new UserCenterAdapter(getActivity()));
            adapter.setListener(this);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // addData runs before updateItems so the adapter gets the filled list on the first resume.
        addData();
        if(adapter != null) {
            adapter.updateItems(list);
        }
    }

    private void addData() {
        // Filling only an empty list keeps repeated resumes from adding the rows again; the first
        // row is a type 0 entry with no icon or label, followed by eight type 2 rows.
        if(list != null && list.size() < 1){
            list.add(new UserCenter(0, 0, ""));
            list.add(new UserCenter(2, R.drawable.ic_download, "缓存"));
            list.add(new UserCenter(2, R.drawable.ic_history, "记录"));
            list.add(new UserCenter(2, R.drawable.ic_like, "收藏"));
            list.add(new UserCenter(2, R.drawable.ic_vip, "开通VIP会员"));
            list.add(new UserCenter(2, R.drawable.ic_buy_history, "购买记录"));
            list.add(new UserCenter(2, R.drawable.ic_set, "设置"));
            list.add(new UserCenter(2, R.drawable.ic_share, "分享"));
            list.add(new UserCenter(2, R.drawable.ic_about, "关于我们"));
        }
    }

    @Override
    public void onListEnded() {

    }

    @Override
    public void onListLoginClick(UserCenter item) {
        // Opens the login screen; the tapped item is not used.
        Intent intent = new Intent(getActivity(), UserLoginActivity.class);
        startActivity(intent);
    }





    @Override
    public void onUpdateUserInfo() {
        Intent intent = new Intent(getActivity(),
                UserEditActivity.class);
        startActivity(intent);
    }

    @Override
    public void onIntentToFeedBack() {
        //友盟意见反馈
        Intent intent = new Intent();
        intent.setClass(getActivity(), FeedbackNew1Activity.class);
        FeedbackAgent agent = new FeedbackAgent(getActivity());
        // The feedback screen receives the id of the Umeng default conversation under the
        // "conversation_id" extra.
        String conversationId = agent.getDefaultConversation().getId();
        intent.putExtra("conversation_id", conversationId);

        startActivity(intent);
    }

    @Override
    public void onIntentToQQnumber() {
        Intent intent = new Intent(getActivity(),
                QQnumberActivity.class);
        startActivity(intent);
    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onItemOnclick(String data) {

        // Matching is on the label text, so a label changed in addData must be changed here too,
        // or taps on that row do nothing.
        switch (data){
            case "开通VIP会员":
                startActivity(new Intent(getActivity(),
                        OpenVipActivity.class));
                break;
            case "购买记录":
                startActivity(new Intent(getActivity(),
                        PurchaseHistoryActivity.class));
                break;
            case "缓存":
                startActivity(new Intent(getActivity(), DownloadActivity.class));
                break;
            case "记录":
                startActivity(new Intent(getActivity(), HistoryActivity.class));
                break;
            case "收藏":
                // With an active account the tap opens FavoriteActivity, otherwise
                // FavoriteActivity1.
                if (UserService.getInstance(getActivity())
                        .hasActiveAccount()) {
                    startActivity(new Intent(getActivity(),
                            FavoriteActivity.class));
                } else {
                    startActivity(new Intent(getActivity(),
                            FavoriteActivity1.class));
                }
                break;
            case "我的礼物":
                startActivity(new Intent(getActivity(),
                        PresentActivity.class));
                break;
            case "设置":
                startActivity(new Intent(getActivity(),
                        UserSettingActivity.class));
                break;
            case "关于我们":
                startActivity(new Intent(getActivity(),
                        AboutUsActivity.class));
                break;
            case "分享":
                startActivity(new Intent(getActivity(),
                        UserSharingActivity.class));
                break;
        }
    }
}
