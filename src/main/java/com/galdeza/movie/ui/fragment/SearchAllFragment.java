package com.galdeza.movie.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.model.SearchKeyBean;
import com.galdeza.movie.ui.adapter.SearchAllAdapter;

import rx.Subscriber;
import rx.Subscription;

/**
 * One result page of a search: the items of the search word (argument "key") of the page's kind,
 * all kinds here; the other pages name theirs in {@link #type()}.
 */
public class SearchAllFragment extends Fragment {
    private ListView listView;
    private TextView emptyView;
    private Subscription searchSub;

    /** The kind of result the page asks the server for ("" is every kind). */
    protected String type() {
        return "";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_all_fragment, container, false);
        listView = (ListView) view.findViewById(R.id.listview);
        emptyView = (TextView) view.findViewById(R.id.tv_empty);
        listView.setEmptyView(emptyView);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String key = getArguments() == null ? null : getArguments().getString("key");
        if (key == null) {
            return;
        }
        ApiServiceUtil.unsubscribe(searchSub);
        searchSub = ApiServiceUtil.getSearchKeyData(getActivity(), key, type()).subscribe(new Subscriber<SearchKeyBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                emptyView.setText("加载失败");
            }

            @Override
            public void onNext(SearchKeyBean bean) {
                if ("200".equals(bean.getCode()) && bean.getRet() != null) {
                    listView.setAdapter(new SearchAllAdapter(getActivity(), bean.getRet().getList()));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ApiServiceUtil.unsubscribe(searchSub);
    }
}
