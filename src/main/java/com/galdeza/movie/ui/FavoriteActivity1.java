/*
 * Shows the same favorites screen as FavoriteActivity, but reads the entries from FavoriteUtil, so
 * each onResume reload runs synchronously. The loaded list is reversed and handed to
 * FavoriteListAdapter1, and the empty layout and edit menu item are toggled from its size. The
 * edit item flips isEditState, which drives the delete bar, its slide animation and the adapter's
 * edit mode. The adapter reports back through UpdateCompleteButtonListener to relabel the buttons
 * and to close edit mode when nothing remains.
 */
package com.galdeza.movie.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.galdeza.movie.dao.Favorite;
import com.galdeza.movie.ui.adapter.FavoriteListAdapter1;
import com.galdeza.movie.ui.base.BackBaseActivity;
import com.galdeza.movie.util.FavoriteUtil;

import java.util.Collections;
import java.util.List;

public class FavoriteActivity1 extends BackBaseActivity implements UpdateCompleteButtonListener{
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
    private List<Favorite> list;
    private FavoriteListAdapter1 adapter;
    private boolean isEditState=false;
    /**
     * Stays null until the options menu is created, which is why loadFavorites checks it before
     * use.
     */
    private MenuItem menuItem;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        setCustomTitle("我的收藏");
        if (list_view != null) {
            list_view.setLayoutManager(new LinearLayoutManager(this));
            adapter = new FavoriteListAdapter1(this);
            list_view.setAdapter(adapter);
            adapter.setUpdateCompleteButtonListener(this);
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_personal, menu);
        menuItem=menu.findItem(R.id.action_save);
        // Title starts as "编辑". Visibility is decided from whatever list is loaded when the menu
        // is created. loadFavorites updates the visibility again on every reload.
        if (menuItem!=null){
            menuItem.setTitle("编辑");
            if (list!=null && list.size()>0){
                menuItem.setVisible(true);
            }else{
                menuItem.setVisible(false);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the screen resumes, including the first time after onCreate.
        loadFavorites();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save){
            // The toggle gives the item the title 取消 while editing and 编辑 otherwise, and it resets
            // select-all to 全选 either way.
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
                // Attaches the matching slide animation to the bar whose visibility was just set.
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
            // With no selection this selects all and the label becomes 全部取消. With any selection,
            // for example 2, it clears them and the label becomes 全选.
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
        // Loading is synchronous, so the list, empty layout, menu item and adapter are all updated
        // within this one call.
        list = FavoriteUtil.getFavorites(this);
        // The list is reversed in place, so entries show in the opposite of the order FavoriteUtil
        // returns them.
        Collections.reverse(list);
        if (empty_layout!=null){
            if (list!=null && list.size()>0){
                empty_layout.setVisibility(View.GONE);
            }else{
                empty_layout.setVisibility(View.VISIBLE);
            }
        }
        // If the menu is not created yet, onCreateOptionsMenu later sets the item's visibility
        // from the list loaded here, so either order ends with the same state.
        if (menuItem!=null){
            menuItem.setVisible(list!=null && list.size()>0);
        }
        if (adapter!=null){
            adapter.updateItems(list);
        }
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
        // A count of 3 labels the delete button 删除(3) and select-all 全部取消. A count of 0 restores
        // 删除 and 全选.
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
