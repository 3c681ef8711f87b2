/*
 * Shows user-center settings rows from UserCenterEdit items. getItemViewType picks one of two
 * layouts by item name, while onBindViewHolder branches by position. The first row shows a head
 * image, the last row wires only the logout button, and the rest show name and content text. Each
 * tapped row reports its position to a ListAdapterListener set with setListener, and the first
 * row's image view is kept for getHeadImageView.
 */
package com.galdeza.movie.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.model.UserCenterEdit;
import com.galdeza.movie.ui.base.BaseRecyclerAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

public class UserCenterEditAdapter extends BaseRecyclerAdapter<UserCenterEdit> {


    public interface ListAdapterListener {
        void onListItemClick(int postion);
    }

    private ListAdapterListener mListener;
    private SimpleDraweeView headImageView;

    public UserCenterEditAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        // View type 0 inflates item_user_center_end and type 1 inflates item_user_center_edit. The
        // holder binds optionally, so fields absent from the chosen layout stay null.
        switch (viewType) {
            case 0:
                v= LayoutInflater.from(this.mContext).inflate(R.layout.item_user_center_end, parent, false);
                break;
            case 1:
                v= LayoutInflater.from(this.mContext).inflate(R.layout.item_user_center_edit, parent, false);
                break;


        }
        return new UserCenterEditHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        UserCenterEditHolder userCenterEditHolder= (UserCenterEditHolder) viewHolder;
        UserCenterEdit uce=mItems.get(position);


        // Content is cleared and the image shown because a recycled holder may come from a middle
        // row that hid it. The image URL comes from the item's content, and an empty one leaves
        // the holder's previous picture in place.
        if(position ==0) {
            userCenterEditHolder.tv_user_center_edit_name.setText(uce.getName());
            userCenterEditHolder.tv_user_center_edit_content.setText("");
            userCenterEditHolder.iv_user_center_edit_img.setVisibility(View.VISIBLE);
            String str=uce.getContent();

            // Keeps the head image view from the latest bind of position 0 for getHeadImageView;
            // it stays null until that row is bound.
            headImageView= userCenterEditHolder.iv_user_center_edit_img;
            if(str!=null && str.length()>0){
                userCenterEditHolder.iv_user_center_edit_img.setImageURI(Uri.parse(str));
            }
            userCenterEditHolder.rlUserCenterEditRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mListener is read at click time, while the reported position is the one
                    // captured at bind.
                    mListener.onListItemClick(position);
                }
            });
        } else if(position ==mItems.size()-1) {
            userCenterEditHolder.logout.setOnClickListener(new View.OnClickListener() { 
                @Override
                public void onClick(View v) {
                    mListener.onListItemClick(position);
                }
            });
        } else {
            userCenterEditHolder.tv_user_center_edit_name.setText(uce.getName());
            String str=uce.getContent();
            userCenterEditHolder.tv_user_center_edit_content.setText(uce.getContent());
            userCenterEditHolder.iv_user_center_edit_img.setVisibility(View.GONE);
            userCenterEditHolder.rlUserCenterEditRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onListItemClick(position);
                }
            });
        }
    }

    public int getItemViewType(int position) {
        UserCenterEdit item=getItem(position);
        // An item named exactly "注销" gets type 0, and every other item gets type 1.
        if(item.getName().equals("注销")){
            return 0;
        }else {
            return 1;
        }
    }



    public SimpleDraweeView getHeadImageView(){return headImageView;}

    public void setListener(ListAdapterListener mListener) {
        this.mListener = mListener;
    }

    public class UserCenterEditHolder extends RecyclerView.ViewHolder {

        @Nullable
        @Bind(R.id.tv_user_center_edit_name)
        TextView tv_user_center_edit_name;
        @Nullable
        @Bind(R.id.tv_user_center_edit_content)
        TextView tv_user_center_edit_content;
        @Nullable
        @Bind(R.id.iv_user_center_edit_img)
        SimpleDraweeView iv_user_center_edit_img;
        @Nullable
        @Bind(R.id.rlUserCenterEditRow)
        RelativeLayout rlUserCenterEditRow;

        @Nullable
        @Bind(R.id.btn_logout)
        Button logout;

        public UserCenterEditHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
