/*
 * Runs the search screen: on creation it loads the hot-search list and the saved search history
 * into a list header, asks for a promotional popup, and swaps to a five-tab result pager when a
 * search returns code "200". Searches start from the keyboard's search action, from a history cell
 * or from the public toSearch and toSearchResult calls, and all of them meet in initSearch, which
 * reads the shared saveSearch field. Each network call is an RxJava subscription kept in a field:
 * a new request unsubscribes the previous one, and onDestroy drops all three. Each subscriber's
 * onNext stores the response in a field, and its onCompleted acts on that stored value.
 */
package com.galdeza.movie.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.util.Util;
import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.model.Popup;
import com.galdeza.movie.model.SearchKeyBean;
import com.galdeza.movie.model.SearchListBean;
import com.galdeza.movie.ui.adapter.SearchHistoryAdapter;
import com.galdeza.movie.ui.adapter.SearchListAdapter;
import com.galdeza.movie.ui.adapter.SearchOkAdapter;
import com.galdeza.movie.ui.fragment.PopupDialogFragment;
import com.galdeza.movie.ui.fragment.SearchAllFragment;
import com.galdeza.movie.ui.fragment.SearchEmptyFragment;
import com.galdeza.movie.ui.fragment.SearchInformationFragment;
import com.galdeza.movie.ui.fragment.SearchOtherFragment;
import com.galdeza.movie.ui.fragment.SearchPositiveFragment;
import com.galdeza.movie.ui.fragment.SearchTrailerFragment;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.NetTools;
import com.galdeza.movie.util.ToastUtil;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import rx.Subscriber;
import rx.Subscription;

/**
 * Extends the swipe-back activity, and handles the clear and close buttons through onClick.
 */
public class SearchActivity extends SwipeBackActivity implements View.OnClickListener {
    private EditText search_input;
    private RelativeLayout cancel;
    private TabLayout tabLayout;
    private ViewPager mViewPager;
    private ImageView iv_delete;
    private LinearLayout ll_search_ok;
    private LinearLayout ll_search;
    private RelativeLayout rl_loading;
    private ImageView iv_loading;
    private ImageView iv_ad;
    /**
     * Starting text for the search box, taken from the "hotWords" extra. It stays "" when the
     * extra is absent, so the cursor goes to position 0.
     */
    private String hotWords = "";
    private TextView search_btn;
    private TextView tv_none;
    /**
     * Header view inflated once in initView; it holds the history grid, the delete button, the
     * empty-history text and the ad image.
     */
    private View adapterView;
    private List<Fragment> fragment;
    private Subscription searchKeySub;
    private Subscription searchSub;
    private Subscription popupSub;
    private List<String> title;
    private String tabTitle;
    private SearchEmptyFragment emptyFragment;
    private SearchAllFragment allFragment;
    private SearchInformationFragment informationFragment;
    private SearchOtherFragment otherFragment;
    private SearchPositiveFragment positiveFragment;
    private SearchTrailerFragment trailerFragment;
    private SearchListAdapter mAdapter;
    private String searchName;
    private ListView listview;
    private GridView gv_search;
    private SharedPreferences.Editor editor;
    private SharedPreferences mSharedPreferences;
    /**
     * Query sent by initSearch and passed as the "key" argument to every result fragment. Every
     * entry path must set it before initSearch runs.
     */
    private String saveSearch;
    private String phoneNumber;
    /**
     * String flag sent to the popup request; showPopup only ever changes it to "true".
     */
    private String isWifi = "false";
    private Popup popup;
    private SearchOkAdapter resultPagerAdapter;
    private static final int VOICE_RECOGNITION_REQUEST_CODE = 1;
    private SearchHistoryAdapter adapter;
    private List<SearchListBean> mData = new ArrayList<>();
    private List<SearchKeyBean.RetBean.ListBean> mRet = new ArrayList<>();
    //listview--头部布局图片的大小   
    private float screen_width;
    /**
     * Ad image size in pixels: the full screen width, and that width times 0.140625, truncated.
     * For a 1080-pixel screen that is 1080 × 151.
     */
    private int item_width;
    private int item_height;
    private SearchKeyBean searchKeyBean;
    private SearchListBean searchListBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initView();
    }

    /**
     * 控件初始化
     */
    private void initView() {
        rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);
        iv_loading = (ImageView) findViewById(R.id.iv_loading);
        Glide.with(getApplicationContext()).load(R.drawable.logo_gif).asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(iv_loading);
        screen_width = DeviceUtils.getScreenWidth(this);
        item_width = (int) screen_width;
        // Example: a width of 720 gives 720 × 0.140625 = 101.25, stored as 101.
        item_height = (int) (item_width * 0.140625f);
        adapterView = LayoutInflater.from(this).inflate(R.layout.activity_search_top, null);
        tv_none = (TextView) adapterView.findViewById(R.id.tv_none);
        // Must run after adapterView is inflated, because it sets tv_none's visibility. It also
        // creates the editor used later for saving.
        initSava();
        search_input = (EditText) findViewById(R.id.search_input);
        cancel = (RelativeLayout) findViewById(R.id.cancel);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);

        search_btn = (TextView) findViewById(R.id.search_btn);
        listview = (ListView) findViewById(R.id.listview);
        ll_search_ok = (LinearLayout) findViewById(R.id.ll_search_ok);
        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        initData();

    }

    /**
     * Requests the popup for this screen and shows PopupDialogFragment once the stream completes.
     */
    private void showPopup() {
        if (NetTools.wifiState(this)) {
            isWifi = "true";
        }
        phoneNumber = DeviceUtils.getPhoneNumber(this);
        // Falls back to "+86" plus AppUtils.userNumber when the device gives no number, either
        // null or empty.
        if ("".equals(phoneNumber) || phoneNumber == null) {
            phoneNumber = "+86" + AppUtils.userNumber;
        }
        ApiServiceUtil.unsubscribe(popupSub);
        popupSub = ApiServiceUtil.getPopup(this, phoneNumber, "4", isWifi, AppUtils.getChannelFromApk(this),
                AppUtils.getAppVersion(this), "ANDROID").subscribe(new Subscriber<Popup>() {
            @Override
            public void onCompleted() {
                // The dialog appears only if a response arrived, its code is "200", ret is
                // present, isShow is "true" and type is not empty. Any failed check leaves the
                // screen without a popup.
                if (popup != null) {
                    if ("200".equals(popup.getCode())) {
                        if (popup.getRet() != null) {
                            if ("true".equals(popup.getRet().getIsShow())) {
                                if (!"".equals(popup.getRet().getType())) {
                                    PopupDialogFragment.getInstance("6", popup).show(getSupportFragmentManager(), "popup");
                                }
                            }
                        }
                    }
                }

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Popup popupBean) {
                popup = popupBean;
            }
        });
    }

    /**
     * 初始化界面
     */
    private void initData() {
        // Title and fragment lists are created here once; initSearch clears and refills them on
        // every successful search.
        title = new ArrayList<>();
        fragment = new ArrayList<>();
        if (getIntent().hasExtra("hotWords")) {
            hotWords = getIntent().getStringExtra("hotWords");
        }
        search_input.setText(hotWords);
        search_input.setSelection(hotWords.length());
        showPopup();
        cancel.setOnClickListener(this);
        search_btn.setOnClickListener(this);


        search_input.addTextChangedListener(textWatcher);
        // The keyboard's search action saves the typed word to the history and then searches.
        // Returning true consumes the action; other actions return false and fall through to
        // default handling.
        search_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    DeviceUtils.hideSoftInput(SearchActivity.this);
                    if (!NetTools.isConnect(SearchActivity.this)) {
                        ToastUtil.getShortToastByString(SearchActivity.this, "网络未连接");
                    } else {
                        // Must come before initSearch, because it copies the trimmed box text into
                        // saveSearch, which the request reads.
                        initSaveSearch();
                        // mRet is cleared before each new search.
                        mRet.clear();
                        initSearch();
                    }
                    return true;
                }
                return false;


            }
        });
        initLoad();

    }

    /** The search box's hint (the older SearchFragment hands it the hot words' description). */
    public void setInputHint(String hint) {
        search_input.setHint(hint);
    }

    /** A word the older SearchFragment picked: into the search box, then its results. */
    public void toSearch(String key) {
        search_input.setText(key);
        toSearchResult(key);
    }

    /** The results of a word, as the box's search action gives them. */
    public void toSearchResult(String key) {
        // Unlike the keyboard path, this entry does not add the word to the saved history.
        saveSearch = key;
        mRet.clear();
        initSearch();
    }

    /**
     * 读取已保存的搜索记录
     */
    private void initSava() {
        //初始化sp存值
        mSharedPreferences = getSharedPreferences("saveSearch", Activity.MODE_PRIVATE);
        // The editor is only created here, so initSaveSearch and the delete button both depend on
        // initSava, which initView runs once before any load.
        editor = mSharedPreferences.edit();
        mSharedPreferences = getSharedPreferences("saveSearch", Activity.MODE_PRIVATE);
        // History is one comma-joined string under "name", newest first. The grid adapter receives
        // it whole, and an empty string means there is no history.
        searchName = mSharedPreferences.getString("name", "");
        if ("".equals(searchName)) {
            tv_none.setVisibility(View.VISIBLE);
        } else {
            tv_none.setVisibility(View.GONE);
        }
    }

    /**
     * 保存点击搜索热词
     */
    private void initSaveSearch() {
        // The new word is put in front of the old list. Starting from "", saving "cat" stores
        // "cat,"; then saving "dog" stores "dog,cat,".
        saveSearch = search_input.getText().toString().trim();
        editor.putString("name", saveSearch + "," + searchName);
        editor.commit();
        // Re-reads the string just committed, so searchName and tv_none match what was stored.
        initSava();
    }


    /**
     * 获取服务器数据
     */
    private void initLoad() {
        // Fetches the hot-search data once from initData. Only when it completes with code 200 is
        // the list header built and the list shown.
        ApiServiceUtil.unsubscribe(searchSub);
        searchSub = ApiServiceUtil.getSearchData(this)
                .subscribe(new Subscriber<SearchListBean>() {
                    @Override
                    public void onCompleted() {
                        if (searchListBean != null) {
                            if (searchListBean.getCode() == 200) {
                                // mData gets one entry per successful load, and the list adapter
                                // is built on it.
                                mData.add(searchListBean);
                                mAdapter = new SearchListAdapter(SearchActivity.this, mData);
                                listview.addHeaderView(adapterView);
                                // Header controls are looked up by id through the activity after
                                // the header is added to the list. tv_none is replaced by this
                                // lookup.
                                iv_delete = (ImageView) findViewById(R.id.iv_delete);
                                gv_search = (GridView) findViewById(R.id.gv_search);
                                tv_none = (TextView) findViewById(R.id.tv_none);
                                iv_ad = (ImageView) findViewById(R.id.iv_ad);
                                // The ad image uses the width and height computed in initView.
                                // This cast requires its layout parameters to be LinearLayout
                                // params.
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv_ad.getLayoutParams();
                                params.height = item_height;
                                params.width = item_width;
                                iv_ad.setLayoutParams(params);
                                // Reloads the history before the grid adapter is built, so the
                                // grid starts from the current stored string.
                                initSava();

                                adapter = new SearchHistoryAdapter(SearchActivity.this, searchName);
                                gv_search.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                listview.setAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();

                                // Clearing the history writes "" under "name", re-reads it, and
                                // rebinds the grid with a new adapter over the empty string.
                                iv_delete.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        editor.putString("name", "");
                                        editor.commit();
                                        initSava();
                                        adapter = new SearchHistoryAdapter(SearchActivity.this, searchName);
                                        gv_search.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                        tv_none.setText("暂无");
                                    }
                                });

                                // A history cell's text becomes the query, and the search runs
                                // directly; this path does not rewrite the saved history.
                                gv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        TextView textView = (TextView) view.findViewById(R.id.tv_search);
                                        saveSearch = textView.getText().toString();
                                        search_input.setText(saveSearch);
                                        initSearch();
                                    }
                                });

                                // The ad is hidden when the image URL is null or empty. Otherwise
                                // it is loaded only when on the main thread.
                                if (searchListBean.getRet().getSearchAdv().getImgURL() == null
                                        || "".equals(searchListBean.getRet().getSearchAdv().getImgURL())) {
                                    iv_ad.setVisibility(View.GONE);
                                } else {
                                    iv_ad.setVisibility(View.VISIBLE);
                                    if (Util.isOnMainThread()) {
                                        Glide.with(getApplicationContext())
                                                .load(searchListBean.getRet().getSearchAdv().getImgURL())
                                                .into(iv_ad);
                                        // A click handler is attached only when the link is not
                                        // empty. A click logs an "app_ad" event and opens
                                        // WebViewActivity with the ad's title and link as extras.
                                        if (!searchListBean.getRet().getSearchAdv().getHtmlURL().equals("")) {
                                            iv_ad.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    MobclickAgent.onEvent(SearchActivity.this, "app_ad");
                                                    startActivity(new Intent(SearchActivity.this, WebViewActivity.class)
                                                            .putExtra("title", searchListBean.getRet().getSearchAdv().getTitle())
                                                            .putExtra("loadURL", searchListBean.getRet().getSearchAdv().getHtmlURL()));
                                                }
                                            });
                                        }
                                    }

                                }

                                // The loading view is hidden and the list shown only on the
                                // code-200 path, or in the branch below when no response arrived.
                                // A response with another code leaves both views as they were.
                                rl_loading.setVisibility(View.GONE);
                                listview.setVisibility(View.VISIBLE);
                            }
                        } else {
                            rl_loading.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failure just removes the loading view; the list stays hidden.
                        rl_loading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(SearchListBean searchList) {
                        searchListBean = searchList;
                    }
                });

    }


    /**
     * 输入内容改变时显示或隐藏清除按钮
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Shows the clear button while text is being inserted. afterTextChanged then settles
            // its final state in both directions.
            if (count > 0) {
                cancel.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text hides the clear button, so clearing the box through onClick also hides
            // it.
            if (s.toString().length() > 0) {
                cancel.setVisibility(View.VISIBLE);
            } else {
                cancel.setVisibility(View.GONE);
            }

        }
    };

    @Override
    public void onClick(View v) {
        // Dispatches by view id between the clear button and the button that closes the screen.
        switch (v.getId()) {
            case R.id.cancel:
                search_input.setText("");
                break;
            case R.id.search_btn:
                // Both branches finish with the same fade transition; the first only hides the
                // keyboard before finishing.
                if (isSoftShowing()) {
                    DeviceUtils.hideSoftInput(this);
                    finish();
                    overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                } else {
                    finish();
                    overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs entry to this screen on every resume. The page timer started here is ended by
        // onPause under the same page name.
        MobclickAgent.onEvent(this, "enter_search");
        StatService.trackBeginPage(this, "搜索页面");
    }

    /**
     * GET搜索数据
     */
    private void initSearch() {
        //隐藏软键盘
        DeviceUtils.hideSoftInput(this);
        // Drops any search still in flight, so an older query cannot complete after a newer one
        // and rebuild the pager.
        ApiServiceUtil.unsubscribe(searchKeySub);
        searchKeySub = ApiServiceUtil.getSearchKeyData(this, saveSearch, "")
                .subscribe(new Subscriber<SearchKeyBean>() {
                    @Override
                    public void onCompleted() {
                        // searchKeyBean keeps the last response received. If a request completes
                        // without emitting, the previous response is used again.
                        if (searchKeyBean != null) {
                            //返回码
                            if (searchKeyBean.getCode().equals("200")) {
                                // Both lists are emptied before initAddViewPager, which appends
                                // exactly five titles and five fragments. Without this, pages from
                                // earlier searches would remain.
                                title.clear();
                                fragment.clear();
                                ll_search.setVisibility(View.GONE);
                                ll_search_ok.setVisibility(View.VISIBLE);
                                initAddViewPager(searchKeyBean);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(SearchKeyBean searchKey) {
                        searchKeyBean = searchKey;
                    }
                });
    }

    /**
     * 各类全部赋值
     */
    private void initAddViewPager(SearchKeyBean searchKeyBean) {
        // Each count is parsed as an int, and anything above 999 is shown as "999+". For example,
        // "1500" gives "(999+)" and "42" gives "(42)". A count that is not a number throws
        // NumberFormatException.
        if (Integer.parseInt(searchKeyBean.getRet().getAll()) > 999) {
            title.add("全部(999+)");
        } else {
            title.add("全部(" + searchKeyBean.getRet().getAll() + ")");
        }
        if (Integer.parseInt(searchKeyBean.getRet().getMovieNum()) > 999) {
            title.add("正片(999+)");
        } else {
            title.add("正片(" + searchKeyBean.getRet().getMovieNum() + ")");
        }
        if (Integer.parseInt(searchKeyBean.getRet().getTrailerNum()) > 999) {
            title.add("预告(999+)");
        } else {
            title.add("预告(" + searchKeyBean.getRet().getTrailerNum() + ")");
        }
        if (Integer.parseInt(searchKeyBean.getRet().getInformationNum()) > 999) {
            title.add("资讯(999+)");
        } else {
            title.add("资讯(" + searchKeyBean.getRet().getInformationNum() + ")");
        }
        if (Integer.parseInt(searchKeyBean.getRet().getOtherNum()) > 999) {
            title.add("其他(999+)");
        } else {
            title.add("其他(" + searchKeyBean.getRet().getOtherNum() + ")");
        }

        // Adds the five tabs directly; setupWithViewPager below then rebuilds the tabs from the
        // pager adapter.
        for (int i = 0; i < title.size(); i++) {
            tabTitle = title.get(i);
            tabLayout.addTab(tabLayout.newTab().setText(tabTitle));
        }

        // The page order matches the title order: all, movie, trailer, information, other. A count
        // of exactly "0" gets a SearchEmptyFragment instead of a result fragment.
        if (searchKeyBean.getRet().getAll().equals("0")) {
            emptyFragment = new SearchEmptyFragment();
            fragment.add(emptyFragment);
        } else {
            allFragment = new SearchAllFragment();
            fragment.add(allFragment);
            Bundle bundle = new Bundle();
            // Each result fragment receives the current query under "key" in its arguments.
            bundle.putString("key", saveSearch);
            allFragment.setArguments(bundle);
        }

        if (searchKeyBean.getRet().getMovieNum().equals("0")) {
            emptyFragment = new SearchEmptyFragment();
            fragment.add(emptyFragment);
        } else {
            positiveFragment = new SearchPositiveFragment();
            fragment.add(positiveFragment);
            Bundle bundle = new Bundle();
            bundle.putString("key", saveSearch);
            positiveFragment.setArguments(bundle);
        }

        if (searchKeyBean.getRet().getTrailerNum().equals("0")) {
            emptyFragment = new SearchEmptyFragment();
            fragment.add(emptyFragment);
        } else {
            trailerFragment = new SearchTrailerFragment();
            fragment.add(trailerFragment);
            Bundle bundle = new Bundle();
            bundle.putString("key", saveSearch);
            trailerFragment.setArguments(bundle);
        }

        if (searchKeyBean.getRet().getInformationNum().equals("0")) {
            emptyFragment = new SearchEmptyFragment();
            fragment.add(emptyFragment);
        } else {
            informationFragment = new SearchInformationFragment();
            fragment.add(informationFragment);
            Bundle bundle = new Bundle();
            bundle.putString("key", saveSearch);
            informationFragment.setArguments(bundle);
        }

        if (searchKeyBean.getRet().getOtherNum().equals("0")) {
            emptyFragment = new SearchEmptyFragment();
            fragment.add(emptyFragment);
        } else {
            otherFragment = new SearchOtherFragment();
            fragment.add(otherFragment);
            Bundle bundle = new Bundle();
            bundle.putString("key", saveSearch);
            otherFragment.setArguments(bundle);
        }

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // The adapter gets the same fragment and title lists, so page i shows title i.
        resultPagerAdapter = new SearchOkAdapter(getSupportFragmentManager(), fragment, title);

        mViewPager.setAdapter(resultPagerAdapter);
        // A limit of 5 keeps all the other pages alive; with five pages, no page is destroyed when
        // switching tabs.
        mViewPager.setOffscreenPageLimit(5);

        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setupWithViewPager(mViewPager);

        // Tapping a tab moves the pager to the page at the same position.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                //表示点击哪一个tab就显示它的内容
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //语音模块
        if (requestCode == VOICE_RECOGNITION_REQUEST_CODE && resultCode == RESULT_OK) {
            //取得语音的字符
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (results.size() > 0) {
                Message msg = new Message();
                msg.obj = results.get(0);
                search_input.setText(results.get(0));
                search_input.setSelection(results.get(0).length());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This screen's loading image is cleared only from the main thread.
        if (Util.isOnMainThread()) {
            Glide.clear(iv_loading);
        }
        ApiServiceUtil.unsubscribe(searchKeySub, searchSub, popupSub);
    }

    //判断键盘状态
    private boolean isSoftShowing() {
        //获取当前屏幕内容的高度
        int screenHeight = getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        //DecorView即为activity的顶级view
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        // Example: a decor height of 1920 with a visible bottom of 1100 gives 820, not zero, so
        // the keyboard counts as showing. Any other inset at the bottom also makes this true.
        return screenHeight - rect.bottom != 0;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page timer begun in onResume under the same page name, keeping the begin and
        // end calls paired.
        StatService.trackEndPage(this, "搜索页面");
    }

}
