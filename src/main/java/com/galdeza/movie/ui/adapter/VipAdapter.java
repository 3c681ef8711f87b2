/*
 * Fills a RecyclerView of home-channel items, choosing one of four row kinds from each item's
 * category id. getItemViewType maps the id to a type, onCreateViewHolder builds the matching view,
 * and onBindViewHolder fills it. For the product and rights rows, binding first asks the server
 * about the signed-in user's membership. Those calls answer through Retrofit callbacks that write
 * into the holder later, so what a row shows can change after binding has returned. The product
 * row's button either opens login or shows an order dialog.
 */
package com.galdeza.movie.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.api.UserAPI;
import com.galdeza.movie.auth.UserService;
import com.galdeza.movie.dao.User;
import com.galdeza.movie.dao.VipResult;
import com.galdeza.movie.model.HomeChannelItem;
import com.galdeza.movie.ui.UserLoginActivity;
import com.galdeza.movie.ui.base.BaseActivity;
import com.galdeza.movie.ui.base.BaseRecyclerAdapter;
import com.galdeza.movie.ui.fragment.OrderVipDialogFragment;
import com.galdeza.movie.ui.widget.HomeTemplateView1;
import com.galdeza.movie.ui.widget.MyOpenVipView;
import com.galdeza.movie.util.RestAdapterUtils;
import com.galdeza.movie.util.SharedPreferencesHelper;
import com.galdeza.movie.util.UserCreateParamsUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class VipAdapter extends BaseRecyclerAdapter<HomeChannelItem> {

    /**
     * Category ids that getItemViewType tests in this order. Index 0, and any id not listed, maps
     * to the rights type; 1 maps to product; 2 and 3 map to the two six-program grids.
     */
    private static final String[] tabs = {"rights/", "product/","category:cainixihuan/", "category:jijiangshangying/"};
    private static final int MY_TYPE_RIGHTS = 1;
    private static final int MY_TYPE_PRODUCT = 0;
    private static final int VIP_TYPE_CNXH = 2;
    private static final int VIP_TYPE_JJSY = 3;

    public VipAdapter(Context context) {
        super(context);
    }



    @Override
    public int getItemViewType(int position) {
        String id = getItem(position).getCategoryId();
        // The comparisons are chained. For example, an id of "category:cainixihuan/" fails the
        // first two tests and yields VIP_TYPE_CNXH. A null id throws NullPointerException, because
        // equals is called on it.
        return id.equals(tabs[0]) ? MY_TYPE_RIGHTS : id.equals(tabs[1]) ? MY_TYPE_PRODUCT : id.equals(tabs[2]) ? VIP_TYPE_CNXH : id.equals(tabs[3]) ? VIP_TYPE_JJSY : MY_TYPE_RIGHTS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a type outside the four cases, which getItemViewType never returns.
        // Both grid types share the VipGuessLike holder and HomeTemplateView1; only the type
        // number differs.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case MY_TYPE_PRODUCT:
                viewHolder=new MyOpenVipProduct(LayoutInflater.from(mContext).inflate(R.layout.item_vip, parent, false));
                break;
            case MY_TYPE_RIGHTS:
                viewHolder=new MyOpenVipRights(new MyOpenVipView(mContext));
                break;
            case VIP_TYPE_CNXH:
                viewHolder=new VipGuessLike(new HomeTemplateView1(mContext));
                break;
            case VIP_TYPE_JJSY:
                viewHolder=new VipGuessLike(new HomeTemplateView1(mContext));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HomeChannelItem item = getItem(position);
        // Read once per bind. A missing user or a null uid counts as signed out for both
        // server-backed rows and skips the network call.
        User mUser = UserService.getInstance(mContext).getActiveAccountInfo();
        switch (getItemViewType(position)) {

            case MY_TYPE_PRODUCT:
                MyOpenVipProduct my_OpenVip_Product = (MyOpenVipProduct)holder;
                if (mUser == null || mUser.getUid()==null) {
                    my_OpenVip_Product.vip_judgment.setText("开通");
                } else {
                    // checkUserVip sets the label asynchronously, so until its callback runs the
                    // button keeps whatever text the holder last had.
                    checkUserVip(mUser, my_OpenVip_Product);
                }
                my_OpenVip_Product.vip_price.setText("￥"+item.getPrograms().get(position).getTitle());
                my_OpenVip_Product.vip_image.setImageURI(Uri.parse(item.getPrograms().get(position).getImg()));
                break;

            case MY_TYPE_RIGHTS:
                if (mUser == null || mUser.getUid()==null) {
                    MyOpenVipRights myOpenVipRights = (MyOpenVipRights) holder;
                    // When signed out, the rights grid is filled at once with the item unchanged.
                    myOpenVipRights.MyOpenVipView.addItems(item);
                } else {
                    // When signed in, the grid is filled only after the membership callback
                    // reports error code "0".
                    checkVIPnumber(mUser, item,holder);
                }
                break;

            case VIP_TYPE_CNXH:
                VipGuessLike vipGuessLike = (VipGuessLike) holder;
                // This removes from the item's own list until six remain, so a rebind drops nothing
                // more. For example, 8 programs become 6.
                while (item.getPrograms().size() > 6) {
                    item.getPrograms().remove(0);
                }
                vipGuessLike.templateView1.addItems(item);
                break;

            case VIP_TYPE_JJSY:
                VipGuessLike vipGuessLike1 = (VipGuessLike) holder;
                // This is the same trim as the VIP_TYPE_CNXH case, applied to the VIP_TYPE_JJSY
                // row.
                while (item.getPrograms().size() > 6) {
                    item.getPrograms().remove(0);
                }
                vipGuessLike1.templateView1.addItems(item);
                break;
        }
    }

    /**
     * Holder for the rights row. Its item view is a MyOpenVipView whose hierarchy must contain
     * my_openvip_grid, because the generated binder requires that view.
     */
    protected class MyOpenVipRights extends RecyclerView.ViewHolder {
        @Bind(R.id.my_openvip_grid)
        GridLayout gridLayout;
        public MyOpenVipView MyOpenVipView;

        public MyOpenVipRights(MyOpenVipView itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.MyOpenVipView = itemView;
        }

    }

    /**
     * Holder shared by both grid types. ButterKnife needs a layout_grid view inside the
     * HomeTemplateView1.
     */
    protected class VipGuessLike extends RecyclerView.ViewHolder {
        @Bind(R.id.layout_grid)
        GridLayout gridLayout;
        public HomeTemplateView1 templateView1;

        public VipGuessLike(HomeTemplateView1 itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.templateView1 = itemView;
        }

    }

    /**
     * Holder for the product row, inflated from item_vip. The click listener is attached once here
     * and stays in place across rebinds.
     */
    protected class MyOpenVipProduct extends RecyclerView.ViewHolder{

        @Bind(R.id.vip_image)SimpleDraweeView vip_image;
        @Bind(R.id.vip_price)TextView vip_price;
        @Bind(R.id.vip_judgment)Button vip_judgment;

        public MyOpenVipProduct(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            vip_judgment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The active account is read again at click time, and a null uname counts as
                    // signed out, whereas binding tests uid. When signed out, UserLoginActivity
                    // opens. Otherwise the order dialog is shown, which needs mContext to be a
                    // BaseActivity so it can get a fragment manager.
                    User user= UserService.getInstance(mContext).getActiveAccountInfo();
                    Log.e("----aaaa",String.valueOf(user));
                    if (user == null || user.getUname() == null) {
                        Intent intent = new Intent(mContext, UserLoginActivity.class);
                        mContext.startActivity(intent);
                    }else{
                        Log.e("openvip","order_vip");
                        OrderVipDialogFragment.getInstance("1001361",false).show(((BaseActivity)mContext).getSupportFragmentManager(),"order_vip");
                    }
                }
            });
        }
    }

    /**
     * Asks the server for the user's VIP package and sets the product button's label from the
     * reply. The request id joins the current time in milliseconds, an underscore and the stored
     * DeviceUUID. On error code "0", member "1" gives "续费" and any other member value gives "开通".
     * A nonzero error code leaves the label as it was, and a network failure sets "开通".
     */
    public void checkUserVip(User mUser, final MyOpenVipProduct my_OpenVip_Product) {
        String userId=mUser.getUid();
        SharedPreferencesHelper sharedPreferencesHelper=new SharedPreferencesHelper(mContext);
        String uuid= System.currentTimeMillis()+"_"+sharedPreferencesHelper.getValue("DeviceUUID");
        UserAPI UserAPI=RestAdapterUtils.getRestAPI("https://api.movieapp.example/open/api/pom", UserAPI.class,mContext);
        UserAPI.getVipPackageByUser(uuid, "003_002",  "a",  userId, "YOUR_APP_KEY", UserCreateParamsUtil.getVipMessage(uuid, userId), new Callback<VipResult>() {
            @Override
            public void success(VipResult vipResult, Response response) {
                if (vipResult.getErrorCode().equals("0")){
                    if (vipResult.getResult().getMember().equals("1")){
                        my_OpenVip_Product.vip_judgment.setText("续费");
                    }else
                        my_OpenVip_Product.vip_judgment.setText("开通");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                my_OpenVip_Product.vip_judgment.setText("开通");
            }
        });
    }

    /**
     * Sends the same request as checkUserVip, but the reply feeds the rights grid. For a member
     * (member "1"), the first program's VIP flag is overwritten with the free video coupon value
     * before addItems. That change stays in the item for later binds. A non-member still gets the
     * grid unchanged, while a nonzero error code or a failure adds nothing to it.
     */
    public void checkVIPnumber(User mUser, final HomeChannelItem item, final RecyclerView.ViewHolder holder){
        String userId=mUser.getUid();
        SharedPreferencesHelper sharedPreferencesHelper=new SharedPreferencesHelper(mContext);
        String uuid= System.currentTimeMillis()+"_"+sharedPreferencesHelper.getValue("DeviceUUID");
        UserAPI UserAPI=RestAdapterUtils.getRestAPI("https://api.movieapp.example/open/api/pom", UserAPI.class,mContext);
        UserAPI.getVipPackageByUser(uuid, "003_002",  "a",  userId, "YOUR_APP_KEY", UserCreateParamsUtil.getVipMessage(uuid, userId), new Callback<VipResult>() {
            @Override
            public void success(VipResult vipResult, Response response) {
                if (vipResult.getErrorCode().equals("0")){
                    if (vipResult.getResult().getMember().equals("1")){
                        item.getPrograms().get(0).setVipFlag(vipResult.getResult().getFreeVideoCoupon());
                    }
                    // This cast holds because onBindViewHolder passes only rights holders to this
                    // method.
                    MyOpenVipRights myOpenVipRights = (MyOpenVipRights) holder;
                    myOpenVipRights.MyOpenVipView.addItems(item);
                }
            }

            @Override
            public void failure(RetrofitError error) {}
        });
    }
}
