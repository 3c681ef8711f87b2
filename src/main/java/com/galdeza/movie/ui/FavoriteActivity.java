/*
 * Shows the active user's favorites, fetched from a remote user API, in a RecyclerView, with an
 * edit mode for selecting and deleting entries. Each onResume reloads page 1 with 20 items,
 * reverses the result and pushes it into FavoriteListAdapter, then shows or hides the empty layout
 * and the edit menu item. The menu item flips isEditState, which sets the delete bar's visibility,
 * its slide animation and the adapter's edit mode. The adapter calls back through
 * UpdateCompleteButtonListener to relabel the select-all and delete buttons and to leave edit mode
 * once nothing remains.
 */
package com.galdeza.movie.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdeza.movie.R;
import com.galdeza.movie.api.UserAPI;
import com.galdeza.movie.auth.UserService;
import com.galdeza.movie.dao.Data;
import com.galdeza.movie.dao.DataResource;
import com.galdeza.movie.dao.User;
import com.galdeza.movie.ui.adapter.FavoriteListAdapter;
import com.galdeza.movie.ui.base.BackBaseActivity;
import com.galdeza.movie.util.RestAdapterUtils;
import com.galdeza.movie.util.SharedPreferencesHelper;
import com.galdeza.movie.util.SystemTools;
import com.galdeza.movie.util.UserCreateParamsUtil;

import java.util.Collections;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FavoriteActivity extends BackBaseActivity implements UpdateCompleteButtonListener{
    @Nullable
    @Bind(R.id.list_view)
    RecyclerView list_view;
    @Bind(R.id.linear_delete_layout)
    LinearLayout linear_delete_layout;
    @Bind(R.id.empty_layout)
    LinearLayout empty_layout;
    @Bind(R.id.select_all)
    Button select_all;
    @Bind(R.id.delete)
    Button delete;
    private List<DataResource> list;
    private FavoriteListAdapter adapter;
    /**
     * Local copy of the edit mode. The menu toggles it, and updateCompleteButton resets it to
     * false when hasCount is false.
     */
    private boolean isEditState=false;
    /**
     * Captured in onCreateOptionsMenu so that the load callback and updateCompleteButton can show
     * or hide it later.
     */
    private MenuItem menuItem;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        setCustomTitle("我的收藏");
        // list_view is bound as optional, so the adapter exists only when the layout has the list,
        // and every later use of the adapter is checked for null.
        if (list_view != null) {
            list_view.setLayoutManager(new LinearLayoutManager(this));
            adapter = new FavoriteListAdapter(this);
            list_view.setAdapter(adapter);
            adapter.setUpdateCompleteButtonListener(this);
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_personal, menu);
        // The action_save item serves as the edit/cancel toggle. It starts hidden with the edit
        // icon and becomes visible once a load returns at least one favorite.
        menuItem=menu.findItem(R.id.action_save);
        if (menuItem!=null){
            menuItem.setVisible(false);
            menuItem.setIcon(R.drawable.btn_edit_sel);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume also performs the first load after onCreate and refreshes the
        // list when the screen comes back into view.
        loadFavorites();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save){
            // Each press flips the mode. The title reads 取消 (cancel) while editing and 编辑 (edit)
            // otherwise, and the select-all label goes back to 全选 in both directions.
            isEditState=!isEditState;
            if (item!=null){
                item.setTitle(isEditState?"取消":"编辑");
            }
            if (select_all!=null){
                select_all.setText("全选");
            }
            if (linear_delete_layout!=null){
                linear_delete_layout.setVisibility(isEditState? View.VISIBLE : View.GONE);
                Animation animation;
                if (isEditState) {
                    animation = AnimationUtils.loadAnimation(this, R.anim.delete_edit_slide_in_from_bottom);
                }else{
                    animation = AnimationUtils.loadAnimation(this, R.anim.delete_edit_slide_out_from_bottom);
                }
                // The slide-in or slide-out animation is attached to the bar whose visibility was
                // just changed.
                linear_delete_layout.setAnimation(animation);
            }
            if (adapter!=null){
                adapter.setEditState(isEditState);
            }
        }
        return super.onOptionsItemSelected(item);
    }
    @OnClick(value = {R.id.select_all})
    void clickSelectAll(){
        int selectCount=0;
        if (adapter!=null){
            selectCount=adapter.getSelectListSize();
            // Select-all toggles on the adapter's current selection size. With 0 selected it
            // selects everything and the button becomes 全部取消. With, say, 3 selected it clears the
            // selection and the button returns to 全选.
            adapter.setSelectAll(selectCount == 0);
        }
        if (select_all!=null){
            select_all.setText(selectCount==0?"全部取消":"全选");
        }
    }
    @OnClick(value = {R.id.delete})
    void clickDelete(){
        if (adapter!=null){
            adapter.delete();
        }
    }
    private void loadFavorites() {
        UserAPI userAPI = RestAdapterUtils.getRestAPI("http://api.northwind.example/open/api/NorthwindUser",UserAPI.class);
        // The request id is the current time in milliseconds, an underscore and the stored device
        // UUID, in the form <millis>_<uuid>.
        String uuid = System.currentTimeMillis() + "_" + new SharedPreferencesHelper(this).getValue("DeviceUUID");
        User mUser = UserService.getInstance(this).getActiveAccountInfo();
        String uid = mUser.getUid();

        String pageNum = "1";
        // Only the first page of 20 is requested, so a collection larger than 20 shows no more
        // than 20 entries here.
        String pageSize = "20";
        userAPI.getFavourite(uuid, "003_002", "a", uid, pageNum, pageSize,
                UserCreateParamsUtil.getFavouriteFromServic(uuid, uid, pageNum, pageSize), new Callback<Data>() {
                    @Override
                    public void success(Data data, Response response) {
                        Log.e("getFavourite", response.getUrl());
                        list = data.getData();
                        if (list != null) {
                            // Reverses the returned list in place, so entries are displayed in the
                            // opposite of the server's order.
                            Collections.reverse(list);
                        }
                        // A null or empty result hides the edit item and shows the empty layout,
                        // and any entries do the opposite.
                        if (list!=null && list.size() > 0) {
                            menuItem.setVisible(true);
                        }else{
                            menuItem.setVisible(false);
                        }
                        if (empty_layout!=null){
                            if (list!=null && list.size()>0){
                                empty_layout.setVisibility(View.GONE);
                            }else{
                                empty_layout.setVisibility(View.VISIBLE);
                            }
                        }
                        if (adapter!=null){
                            adapter.updateItems(list);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Log.e("getFavourite", error.getMessage());
                        SystemTools.show_msg(FavoriteActivity.this, "获取数据失败！");
                    }
                });
    }

    @Override
    public void updateCompleteButton(boolean hasCount) {
        if (!hasCount){
            isEditState = false;
            if (linear_delete_layout!=null){
                linear_delete_layout.setVisibility(View.GONE);
                linear_delete_layout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.delete_edit_slide_out_from_bottom));
            }
            if (menuItem!=null){
                menuItem.setVisible(false);
            }
            if (empty_layout!=null){
                empty_layout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void updateDeleteCount(int count) {
        // The delete button shows the selection count, so a count of 2 gives 删除(2), and select-all
        // switches to its deselect label. At 0 both go back to their plain labels.
        if (count>0){
            if (delete!=null){
                delete.setText("删除("+count+")");
            }
            if (select_all!=null){
                select_all.setText("全部取消");
            }
        }else{
            if (delete!=null){
                delete.setText("删除");
            }
            if (select_all!=null){
                select_all.setText("全选");
            }
        }
    }
}
