/*
 * Shows the VIP sign-up page as a vertical list. onCreate sends one page request to the CMS and
 * sets up the RecyclerView with a VipAdapter. The activity itself is the request callback, so
 * success runs later and, when errorCode is "0", builds the list sections and passes them to the
 * adapter. Failures are ignored, and the list stays as it was.
 */
package com.galdeza.movie.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.galdeza.movie.R;
import com.galdeza.movie.api.NewCmsAPI;
import com.galdeza.movie.model.HomeChannelItem;
import com.galdeza.movie.model.OpenVip;
import com.galdeza.movie.ui.adapter.VipAdapter;
import com.galdeza.movie.ui.base.BackBaseActivity;
import com.galdeza.movie.util.JsonUtil;
import com.galdeza.movie.util.RestAdapterUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 开通VIP
 */
public class OpenVipActivity extends BackBaseActivity implements retrofit.Callback<OpenVip> {
    private VipAdapter adapter;

    @Nullable
    @Bind(R.id.list_view)
    RecyclerView list_view;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_openvip);
        setCustomTitle("开通VIP");

            Map<String, String> map = new HashMap<String, String>();

            //设置UUID
            map.put("pageUUID", "3c68225a-a232-11e5-92b3-c7d8a7a18cc4");
            NewCmsAPI newCmsAPI =
                    RestAdapterUtils.getRestAPI("http://cms.movie.example/api", NewCmsAPI.class, this);
            // The request goes out before the adapter exists, but Retrofit delivers the reply only
            // after onCreate returns, and by then adapter has been set.
            newCmsAPI.getMyOpenVip("pageData", JsonUtil.getChannelPageParams(map),this);

        //设置recycview

        list_view.setLayoutManager(new LinearLayoutManager(this));
        list_view.setHasFixedSize(true);

        list_view.setAdapter(adapter == null ? adapter = new VipAdapter(this) : adapter);


    }

    /**
     * Collects up to two sections, product package first and VIP rights second. Each is included
     * only when it and its program list are present, and each is tagged with a category prefix
     * first. E.g. a reply with only VIP rights yields a one-item list, and a reply with neither
     * passes an empty list to updateItems.
     */
    private void addHistoryData(OpenVip pageData) {
        List<HomeChannelItem> temp = new ArrayList<>();

        if (pageData.getProductPackage() != null && pageData.getProductPackage().getPrograms() != null) {
            pageData.getProductPackage().setCategoryId("product/");
            temp.add(pageData.getProductPackage());
        }

        if (pageData.getVipRights() != null && pageData.getVipRights().getPrograms() != null) {
            pageData.getVipRights().setCategoryId("rights/");
            temp.add(pageData.getVipRights());
        }

        if (adapter != null) {
            adapter.updateItems(temp);
        }
    }


    @Override
    public void success(OpenVip pageData, Response response) {
        // Any code other than "0" leaves the list as it is.
        if (pageData.getErrorCode().equals("0")) {
            addHistoryData(pageData);
        }
    }

    @Override
    public void failure(RetrofitError error) {

    }
}
