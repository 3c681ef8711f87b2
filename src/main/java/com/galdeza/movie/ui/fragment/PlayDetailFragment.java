/*
 * Shows the detail page for one movie: its metadata with an expandable description, grids of
 * related and recommended movies, banner and list ads, a ticket promotion, and a paged comment
 * list with a send box. newInstance puts the movie detail and media id on the fragment.
 * onCreateView binds the views and runs initView, which sizes grid cells, wires the login overlay
 * and comment input, and then calls initData to fill the sections. Comment pages are posted for
 * over HTTP and appended to the shared mCommentListBean list, with pnum and maxPnum tracking the
 * paging. The scroll view's touch listener asks for the next page when a finger lifts at the
 * bottom, and tapping a grid cell opens another detail page through onClick.
 */
package com.galdeza.movie.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.vlion.ad.moudle.banner.BannerManager;
import cn.vlion.ad.moudle.banner.BannerViewListener;

import com.bumptech.glide.Glide;
import com.galdeza.movie.R;
import com.galdeza.movie.model.CommentListBean;
import com.galdeza.movie.model.MovieDetailBean;
import com.galdeza.movie.ui.BuyTicketsActivity;
import com.galdeza.movie.ui.LoginActivity;
import com.galdeza.movie.ui.PlayDetailActivity;
import com.galdeza.movie.ui.WebViewActivity;
import com.galdeza.movie.ui.adapter.CommentListAdapter;
import com.galdeza.movie.ui.widget.HorizontalListView;
import com.galdeza.movie.ui.widget.RoundCornerImageView;
import com.galdeza.movie.util.ApiInsertComment;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.SystemTools;
import com.galdeza.movie.util.ToastUtil;
import com.galdeza.movie.view.RoundImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fosun.fonova.bdt.tracking.sdk.TrackApplication;
import com.fosun.fonova.bdt.tracking.sdk.Trackable;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class PlayDetailFragment extends Fragment implements View.OnClickListener {

    private Context context;

    /**
     * Two banner implementations are held here. showAd creates only one of them, chosen by
     * AppUtils.advType, and the lifecycle methods act on whichever is non-null.
     */
    private BannerView mBannerView;
    cn.vlion.ad.moudle.banner.BannerView vLionBannerView;

    @Bind(R.id.tv_movie_publish_date)
    TextView tvMoviePublishDate;

    /**
     * In loadDesc this view receives the actors line ("主演："), while tv_movie_actor receives the
     * duration. show and hide toggle it between single-line and multi-line rather than hiding it.
     */
    @Bind(R.id.tv_movie_duration)
    TextView tvMovieDuration;

    @Bind(R.id.tv_movie_director)
    TextView tv_movie_director;      //导演

    @Bind(R.id.tv_movie_actor)
    TextView tv_movie_actor;          //时长

    @Bind(R.id.tv_movie_description)
    TextView tvMovieDescription;
    
    /**
     * The expand/collapse button; show and hide swap its background between btn_play_stop and
     * btn_play_spread.
     */
    @Bind(R.id.open_or_close)
    ImageView open;

    @Bind(R.id.sl_detail)
    ScrollView scrollView;


    @Bind(R.id.layout_adview)
    LinearLayout iv_ad;

    @Bind(R.id.layout_ad_tx)
    LinearLayout layout_ad_tx;

    @Bind(R.id.bannerContainer)
    ViewGroup bannerContainer;

    @Bind(R.id.tv_bottom_about)
    TextView aboutTitle;             //相关电影

    @Bind(R.id.layout_grid)
    GridLayout about;               //相关电影内容

    @Bind(R.id.ll_about)
    LinearLayout ll_about;

    @Bind(R.id.layout_grid_guess)
    GridLayout guess;                 //猜你喜欢

    @Bind(R.id.tv_bottom_guess)
    TextView guessTitle;

    @Bind(R.id.ll_guess)
    LinearLayout ll_guess;

    /**
     * Set only through newInstance. Most loaders check it for null and hide their section when it
     * is missing, but jumpToTicket and the click handlers read it directly.
     */
    MovieDetailBean mMovieItem;

    @Bind(R.id.rl_play_bottom_spr)
    RelativeLayout rl_play_bottom_spr;      //推广区域

    @Bind(R.id.tv_spread_title)
    TextView tv_spread_title;            //推广标题

    @Bind(R.id.tv_spread_score)
    TextView tv_spread_score;            //推广评分

    @Bind(R.id.image_spread)
    SimpleDraweeView image_spread;  //推广图片

    @Bind(R.id.image_spread_3d)
    TextView image_spread_3d;           // 3D推广字样        

    /**
     * True while the description block is expanded. show sets it, hide clears it, and open reads
     * it to choose which of the two to run.
     */
    boolean flag = false;

    /**
     * Identifies the movie for comment requests, for new comments sent from the edit box and for
     * the CommentListAdapter.
     */
    private String mMediaId;
    @Bind(R.id.edit_text)
    EditText mEditText;

    @Bind(R.id.tv_play_comment_num)
    TextView tv_play_comment_num;//评论数目

    @Bind(R.id.iv_play_comment_user_pic)
    RoundImageView iv_play_comment_user_pic;//评论头像

    /**
     * A view that gates the comment input behind login; its click handler is set in initView.
     */
    @Bind(R.id.click_view)
    View click_view;

    /**
     * getSpread always sets this area to GONE, so the ticket promotion views are filled but the
     * area is not shown.
     */
    @Bind(R.id.detail_spread_area)
    RelativeLayout mTicketArea;
    /**
     * Horizontal list of the cmccAdv entries from the movie detail, visible only when that list
     * has items.
     */
    @Bind(R.id.detail_cmcc_ad_area)
    HorizontalListView mCmccAdList;

    /**
     * The movie detail and media id are written straight onto the new instance's fields, which
     * onCreateView then reads through initView. Of the four parameters, only movieDetail and
     * mediaId are stored.
     */
    public static PlayDetailFragment newInstance(MovieDetailBean movieDetail, String mediaId, String pic, String url) {
        PlayDetailFragment fragment = new PlayDetailFragment();
        fragment.mMovieItem = movieDetail;
        fragment.mMediaId = mediaId;
        return fragment;
    }


    private View view;

    private View childView;        //ScrollView 的内容视图，用于判断是否已滚动到底部

    /**
     * Holds the most recently parsed comment response; each successful page overwrites it.
     */
    CommentListBean commentListBean;        //评论

    /**
     * Replaced with a new adapter by setListViewHeight after every successful page.
     */
    private CommentListAdapter listAdapter;                   //评论适配器

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_play_detail, null);
        context = getActivity();
        // Binding must come before initView, because initView and the loaders it calls dereference
        // the bound views at once.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }


    private void initView() {

        screen_width = DeviceUtils.getScreenWidth(getActivity());
        margin = SystemTools.dip2px(getActivity(), 8.0f);
        // The width fits three columns plus four margins. For example, on a 1080 px screen with a
        // 24 px margin, (1080 − 96) / 3 = 328 px wide, and 328 × 1.6307693 ≈ 534.9, truncated to
        // 534 px high. These sizes must be set before initData runs, because loadGuess applies
        // them to every grid cell.
        item_width = (int) ((screen_width - margin * 4) / 3.0f);
        item_height = (int) (item_width * 1.6307693f);

        // The scroll view's single content child; the touch listener compares its measured height
        // with the scroll position to detect the bottom.
        childView = scrollView.getChildAt(0);
        scrollView.smoothScrollTo(0, 20);
        scrollView.setOnTouchListener(onTouchListener);


        commentList.setFocusable(false);
        initData();
        // An empty AppUtils.userPic means there is no avatar, so the launcher icon is shown
        // instead; onResume reloads the avatar later if one has appeared.
        if (!AppUtils.userPic.equals("")) {
            ImageLoader.getInstance().displayImage(AppUtils.userPic, iv_play_comment_user_pic);
        } else {
            iv_play_comment_user_pic.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_launcher));
        }

        click_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty userId counts as logged out. The tap opens LoginActivity with
                // extra id "1" and shows a toast, and the overlay stays in place so the next tap
                // checks again.
                if (AppUtils.userId == null || AppUtils.userId.equals("")) {
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("id", "1"));
                    SystemTools.show_msg(getActivity(), "请先登录");
                } else {
                    if (v != null) {
                        // Once logged in, the overlay is set GONE. A gone view receives no
                        // touches, so the login check happens only until the first tap made while
                        // logged in.
                        v.setVisibility(View.GONE);
                    }
                }

            }
        });
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // Only the send action posts a comment; every other action falls through to the
                // return below.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String content = null;
                    // content stays null for empty text, and text of only spaces trims to an empty
                    // string; both cases reach the empty-content toast.
                    if (v != null && !TextUtils.isEmpty(v.getText())) {
                        content = v.getText().toString().trim();
                    }

                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.show(getActivity(), "发送内容为空");
                    } else {
                        // Hiding the keyboard waits 300 ms after a successful send. The list
                        // reload also runs inside onSuccess, once the send has completed.
                        new ApiInsertComment(getActivity()) {
                            @Override
                            public void onSuccess() {
                                //延时隐藏键盘
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        DeviceUtils.hideSoftInput(PlayDetailFragment.this.getActivity());
                                    }
                                }, 300);
                                // Clearing the accumulated rows and resetting pnum to 0 makes
                                // initCommentList request page 1 again. The list is rebuilt from
                                // the start, including the new comment.
                                mCommentListBean.clear();
                                pnum = 0;
                                initCommentList();
                            }
                        }.sendData(mMediaId, content);
                        // The box is cleared as soon as sendData returns, before any result of the
                        // send arrives.
                        if (!v.getText().equals("")) {
                            v.setText("");
                        }
                    }
                }
                // Returning true consumes every editor action, including ones that are not send.
                return true;
            }
        });
    }

    @Bind(R.id.list)
    ListView commentList;       //评论列表
    /**
     * The last page number requested, counting from 1. It is 0 before any request and moves back
     * down when a request fails.
     */
    private int pnum = 0;
    /**
     * The total page count from the latest successful response; the touch listener stops paging
     * once pnum equals it.
     */
    private int maxPnum = 0;
    private int totalRecords = 0;
    /**
     * Rows from all loaded pages in arrival order. The same list object is handed to each new
     * CommentListAdapter, so clearing it empties the shown list.
     */
    private List<CommentListBean.RetBean.ListBean> mCommentListBean = new ArrayList<>();
    /**
     * Base address for comment pages; initCommentList appends AppUtils.getCommonParameters to it
     * before each request.
     */
    private String commentListURL = "http://api.comments.example/front/Commentary/getCommentList.do";

    ///////////////////// 相关电影 /////////////////////////////
    private void loadAbout() {
        // Only the first entry of ret.getList is considered, and only when its showType is
        // "horizontal". Each of its children is inflated into the about grid with this fragment as
        // click listener. In every other case the whole ll_about section is hidden.
        if (mMovieItem != null) {
            if (mMovieItem.getRet().getList() != null && mMovieItem.getRet().getList().size() > 0) {
                if (mMovieItem.getRet().getList().get(0).getShowType().equals("horizontal")) {//均来自相关电影
                    for (final MovieDetailBean.RetBean.ListBean.ChildListBean item : mMovieItem.getRet().getList().get(0).getChildList()) {
                        View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.view_bottom_about_item,
                                about, false);
                        convertView.setOnClickListener(this);
                        about.addView(convertView);
                        setAboutItemData(convertView, item);
                    }
                } else {
                    ll_about.setVisibility(View.GONE);
                }
            } else {
                ll_about.setVisibility(View.GONE);
            }
        } else {
            ll_about.setVisibility(View.GONE);
        }
    }

    /**
     * The badge is shown with the angleIcon URI when that is non-empty, and otherwise made
     * INVISIBLE, so it keeps its space. The poster loads through Glide only when pic is non-null.
     * The item is stored as the view's tag because onClick reads it back from there.
     */
    protected void setAboutItemData(View view, MovieDetailBean.RetBean.ListBean.ChildListBean item) {
        ImageView flag = (ImageView) view.findViewById(R.id.ivFreeFlag);
        if (!TextUtils.isEmpty(item.getAngleIcon())) {
            flag.setVisibility(View.VISIBLE);
            flag.setImageURI(Uri.parse(item.getAngleIcon()));
        } else {
            flag.setVisibility(View.INVISIBLE);
        }
        ((TextView) view.findViewById(R.id.title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.duration)).setText("时长：" + item.getDuration());
        if (item.getPic() != null) {
            Glide.with(getContext())
                    .load(Uri.parse(item.getPic()))
                    .placeholder(R.drawable.placeholder_banner)
                    .into(((RoundCornerImageView) view.findViewById(R.id.image)));
        }
        view.setTag(item);
    }

    private void showAd() {
        //判断是什么广告
        if (AppUtils.advType.equals("RS")) {
            showVLionBannerAd();
        } else {
            // initBanner must run first because it creates mBannerView, which loadAD is then
            // called on.
            initBanner();
            mBannerView.loadAD();
        }
    }

    private void initBanner() {
        this.mBannerView = new BannerView(getActivity(), ADSize.BANNER, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID");
        mBannerView.setRefresh(30);
        mBannerView.setADListener(new AbstractBannerADListener() {
            @Override
            public void onNoAD(int errorCode) {
                // When no ad is available, the text ad layout is hidden.
                if (null != layout_ad_tx) {
                    layout_ad_tx.setVisibility(View.GONE);
                }
            }

            @Override
            public void onADReceiv() {
                // The banner view is added to the container only after an ad has arrived, so the
                // container stays empty when loading fails.
                bannerContainer.addView(mBannerView);
            }

        });
    }

    private void showVLionBannerAd() {
        //设置广告为图片自适应模式
        BannerManager.getInstance().setAdScalingModel(4097);
        vLionBannerView = BannerManager.getInstance().getBannerView(getActivity(), "YOUR_VLION_AD_ID", new BannerViewListener() {
            @Override
            public void onRequestSuccess(String adCode, int viewWidth, int viewHeight) {
                //按banner图宽高比更新bannerContainer高度
                if (null != bannerContainer) {
                    bannerContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    // The height keeps the ad's aspect ratio at full screen width. For example, a
                    // 640 × 100 ad on a 1080 px screen gives 1080 × 100 / 640 = 108000 / 640 = 168
                    // px after integer division; multiplying before dividing keeps the fraction
                    // from being lost early.
                    bannerContainer.getLayoutParams().height = DeviceUtils.getScreenWidth(getActivity()) * viewHeight / viewWidth;
                }
            }

            @Override
            public void onRequestFailed(String adCode, int errorCode, String errorMsg) {
                //banner请求失败回调
            }

            @Override
            public void onSwitchBanner(String adCode) {
                //切换新的banner图回调
            }

            @Override
            public void onShowSuccess(String adCode) {
            }

            @Override
            public void onShowFailed(String adCode, int errorCode, String errorMsg) {

            }

            @Override
            public void onBannerClicked(String adCode) {
            }
        });
        // This banner is added right away, before its request succeeds; onRequestSuccess later
        // resizes the container around it.
        bannerContainer.addView(vLionBannerView);

    }

    /**
     * Runs once from initView. getSpread, loadDesc, loadAbout and loadGuess fill views from
     * mMovieItem synchronously. initCommentList and showAd start network loads whose results
     * arrive after onCreateView has returned.
     */
    private void initData() {

        getSpread();
        loadDesc();
        loadAbout();
        loadGuess();
        initCommentList();
        showAd();
    }

    //////////////////////////评论列表/////////////////////////////////
    private void initCommentList() {
        // Incremented before sending, so pnum names the page being requested. It is stepped back
        // when the request fails.
        pnum++;
        URL url;
        URI uri;
        try {
            // The URL is rebuilt as a URI from its parts because the multi-argument URI
            // constructor quotes characters that are illegal in a path or query. Concatenating uri
            // with "" then yields that encoded string for the request.
            url = new URL(commentListURL + AppUtils.getCommonParameters(getActivity()));
            uri = new URI(url.getProtocol(), url.getAuthority(), url.getPath(), url.getQuery(), null);
            HttpUtils http = new HttpUtils();
            RequestParams params = new RequestParams();
            // The media id and the page number travel as POST body parameters, with the page
            // number sent as decimal text.
            params.addBodyParameter("mediaId", mMediaId);
            params.addBodyParameter("pnum", "" + pnum);
            http.send(HttpRequest.HttpMethod.POST, "" + uri, params, new RequestCallBack<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // A response that parses to null, or has a code other than "200", changes
                    // nothing here. Only onFailure steps pnum back.
                    commentListBean = AppUtils.jsonToBean(responseInfo.result, CommentListBean.class);
                    if (commentListBean != null && commentListBean.getCode().equals("200")) {
                        for (int i = 0; i < commentListBean.getRet().getList().size(); i++) {
                            mCommentListBean.add(commentListBean.getRet().getList().get(i));
                        }
                        // Both totals are refreshed from every successful page. A totalRecords of
                        // 12, for instance, sets the label to "12 条".
                        maxPnum = commentListBean.getRet().getTotalPnum();
                        totalRecords = commentListBean.getRet().getTotalRecords();
                        tv_play_comment_num.setText(totalRecords + " 条");
                        setListViewHeight(commentList);
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    // Stepping back means the next load from the touch listener requests the same
                    // page again.
                    pnum--;
                }


            });
        } catch (MalformedURLException e) {
            // A malformed address only prints a stack trace; no request is sent, and pnum keeps
            // its increment.
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new CommentListAdapter over the shared row list on each call and sets it on the
     * list view; the list view's height is not touched here.
     */
    private void setListViewHeight(ListView listView) {
        if (listView != null) {
            listAdapter = new CommentListAdapter(getActivity(), mCommentListBean, mMediaId);
            if (listAdapter != null) {
                listView.setAdapter(listAdapter);
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Which list feeds the guess grid depends on the showType values. For [vertical], cells come
     * from entry 0. For [horizontal, vertical], loadAbout takes entry 0 and the cells come from
     * entry 1. For [vertical, vertical], the first test fails because the size is not 1, so entry
     * 1 is used. Any other shape hides ll_guess.
     */
    private void loadGuess() {
        if (mMovieItem != null && mMovieItem.getRet().getList() != null && mMovieItem.getRet().getList().size() > 0) {
            if (mMovieItem.getRet().getList().get(0).getShowType().equals("vertical") && mMovieItem.getRet().getList().size() == 1) {
                for (final MovieDetailBean.RetBean.ListBean.ChildListBean itemGuess : mMovieItem.getRet().getList().get(0).getChildList()) {
                    View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_micro_movie, guess, false);
                    convertView.setOnClickListener(this);
                    // Inflating with guess as parent but without attaching gives the view
                    // GridLayout.LayoutParams, which makes this cast possible. Half a margin on
                    // each side leaves one margin between neighbouring cells, with a full margin
                    // under each row.
                    GridLayout.LayoutParams lp = (GridLayout.LayoutParams) convertView.getLayoutParams();
                    lp.width = item_width;
                    lp.height = item_height;
                    lp.setMargins(margin / 2, 0, margin / 2, margin);
                    guess.addView(convertView);
                    setGuessItemData(convertView, itemGuess);
                }
            } else {
                if (mMovieItem != null && mMovieItem.getRet().getList().size() > 1) {//猜你喜欢
                    if (mMovieItem.getRet().getList().get(1).getShowType().equals("vertical")) {
                        for (final MovieDetailBean.RetBean.ListBean.ChildListBean itemGuess : mMovieItem.getRet().getList().get(1).getChildList()) {
                            View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_micro_movie, guess, false);
                            convertView.setOnClickListener(this);
                            GridLayout.LayoutParams lp = (GridLayout.LayoutParams) convertView.getLayoutParams();
                            lp.width = item_width;
                            lp.height = item_height;
                            lp.setMargins(margin / 2, 0, margin / 2, margin);
                            guess.addView(convertView);
                            setGuessItemData(convertView, itemGuess);
                        }
                    } else {
                        ll_guess.setVisibility(View.GONE);
                    }
                } else {
                    ll_guess.setVisibility(View.GONE);
                }
            }
        } else {
            ll_guess.setVisibility(View.GONE);
        }
    }


    /**
     * The poster loads through Glide only when pic is non-null, using default_loading_bg as
     * placeholder. The badge is made visible only when angleIcon is non-empty; otherwise it keeps
     * the visibility set in the layout. The item is stored as the tag for onClick.
     */
    protected void setGuessItemData(View view, MovieDetailBean.RetBean.ListBean.ChildListBean itemGuess) {
        //设置图片
        if (itemGuess.getPic() != null) {
            Glide.with(getContext())
                    .load(Uri.parse(itemGuess.getPic()))
                    .placeholder(R.drawable.default_loading_bg)
                    .into((RoundCornerImageView) view.findViewById(R.id.sdv_home_movie_poster));
        }
        if (!TextUtils.isEmpty(itemGuess.getAngleIcon())) {
            ImageView imageView = (ImageView) view.findViewById(R.id.ivFreeFlag);
            imageView.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(Uri.parse(itemGuess.getAngleIcon())).into(imageView);
        }
        //设置标题
        ((TextView) view.findViewById(R.id.tv_home_movie_name)).setText(itemGuess.getTitle());
        view.setTag(itemGuess);
    }

    /////////////////////////////////////////////////////////

    private boolean isShow = true;

    /**
     * Builds the publish line from airTime, region and videoType, joined with "  |  " and skipping
     * empty parts. For example, airTime 5, region "A" and an empty type give "5  |  A". With
     * airTime 0 and both strings empty, the line and the promotion area are hidden instead. When
     * region or videoType is null, the line is left as the layout has it.
     */
    private void loadDesc() {

        if (mMovieItem != null) {
            if (tvMoviePublishDate != null && mMovieItem.getRet().getRegion() != null && mMovieItem.getRet().getVideoType() != null) {
                if (mMovieItem.getRet().getAirTime() != 0) {
                    if (mMovieItem.getRet().getRegion().equals("") && mMovieItem.getRet().getVideoType().equals("")) {
                        tvMoviePublishDate.setText("" + mMovieItem.getRet().getAirTime());
                    } else if (!mMovieItem.getRet().getRegion().equals("") && mMovieItem.getRet().getVideoType().equals("")) {
                        tvMoviePublishDate.setText(mMovieItem.getRet().getAirTime() + "  |  " + mMovieItem.getRet().getRegion());
                    } else if (!mMovieItem.getRet().getRegion().equals("") && !mMovieItem.getRet().getVideoType().equals("")) {
                        tvMoviePublishDate.setText(mMovieItem.getRet().getAirTime() + "  |  " + mMovieItem.getRet().getRegion() + "  |  " + mMovieItem.getRet().getVideoType());
                    } else if (mMovieItem.getRet().getRegion().equals("") && !mMovieItem.getRet().getVideoType().equals("")) {
                        tvMoviePublishDate.setText(mMovieItem.getRet().getAirTime() + "  |  " + mMovieItem.getRet().getVideoType());
                    }
                } else {
                    if (mMovieItem.getRet().getRegion().equals("") && mMovieItem.getRet().getVideoType().equals("")) {
                        tvMoviePublishDate.setVisibility(View.GONE);
                        rl_play_bottom_spr.setVisibility(View.GONE);
                        isShow = false;
                    } else if (!mMovieItem.getRet().getRegion().equals("") && mMovieItem.getRet().getVideoType().equals("")) {
                        tvMoviePublishDate.setText(mMovieItem.getRet().getRegion());
                    } else if (!mMovieItem.getRet().getRegion().equals("") && !mMovieItem.getRet().getVideoType().equals("")) {
                        tvMoviePublishDate.setText(mMovieItem.getRet().getRegion() + "  |  " + mMovieItem.getRet().getVideoType());
                    } else if (mMovieItem.getRet().getRegion().equals("") && !mMovieItem.getRet().getVideoType().equals("")) {
                        tvMoviePublishDate.setText(mMovieItem.getRet().getVideoType());
                    }
                }
            }

            // Each detail line is filled only when its value is non-empty and is set GONE
            // otherwise. The actors line starts as a single line, to match the collapsed state.
            if (tvMovieDuration != null && mMovieItem.getRet().getActors() != null && !mMovieItem.getRet().getActors().equals("")) {
                tvMovieDuration.setText("主演：" + mMovieItem.getRet().getActors());
                tvMovieDuration.setSingleLine();
            } else {
                tvMovieDuration.setVisibility(View.GONE);
            }

            if (tv_movie_director != null && mMovieItem.getRet().getDirector() != null && !mMovieItem.getRet().getDirector().equals("")) {
                tv_movie_director.setText("导演：" + mMovieItem.getRet().getDirector());

            } else {
                tv_movie_director.setVisibility(View.GONE);
            }
            if (tv_movie_actor != null && mMovieItem.getRet().getDuration() != null && !mMovieItem.getRet().getDuration().equals("")) {
                tv_movie_actor.setText("时长：" + mMovieItem.getRet().getDuration());
            } else {
                tv_movie_actor.setVisibility(View.GONE);
            }

            if (tvMovieDescription != null) {
                tvMovieDescription.setText("剧情简介：" + "\n" + mMovieItem.getRet().getDescription());
            }
        }

        // Starts the block collapsed, which leaves flag false, so the first tap on open expands
        // it.
        if (isShow) {
            hide();
        }
    }

    /**
     * Screen width in pixels from DeviceUtils; together with margin, which is 8 dp converted to
     * pixels, it sets the guess grid cell size.
     */
    float screen_width;

    protected int margin;

    protected int item_width;
    protected int item_height;

    /**
     * Called through the click listener attached in the view binder; each tap flips between show
     * and hide according to flag.
     */
    @OnClick(R.id.open_or_close)
    public void open() {
        if (flag) {
            hide();
        } else {
            show();
        }
    }

    /**
     * Expands the block. The actors line becomes multi-line, director and duration reappear only
     * when they have text, and the description is shown. flag becomes true even when mMovieItem is
     * null.
     */
    private void show() {
        if (mMovieItem != null) {
            if (tvMovieDuration != null && mMovieItem.getRet().getActors() != null && !mMovieItem.getRet().getActors().equals("")) {
                tvMovieDuration.setSingleLine(false);
            }
            if (tv_movie_director != null && mMovieItem.getRet().getDirector() != null && !mMovieItem.getRet().getDirector().equals("")) {
                tv_movie_director.setVisibility(View.VISIBLE);
            }
            if (tv_movie_actor != null && mMovieItem.getRet().getDuration() != null && !mMovieItem.getRet().getDuration().equals("")) {
                tv_movie_actor.setVisibility(View.VISIBLE);
            }
            if (tvMovieDescription != null) {
                tvMovieDescription.setVisibility(View.VISIBLE);
            }
            if (open != null) {
                open.setBackgroundResource(R.drawable.btn_play_stop);
            }
        }
        flag = true;
    }

    /**
     * Collapses the block. The director, duration and description lines are hidden whether or not
     * they have text, and the actors line goes back to a single line.
     */
    private void hide() {
        if (mMovieItem != null) {
            if (tvMovieDuration != null && mMovieItem.getRet().getActors() != null && !mMovieItem.getRet().getActors().equals("")) {
                tvMovieDuration.setSingleLine(true);
            }
            if (tv_movie_director != null) {
                tv_movie_director.setVisibility(View.GONE);
            }
            if (tv_movie_actor != null) {
                tv_movie_actor.setVisibility(View.GONE);
            }
            if (tvMovieDescription != null) {
                tvMovieDescription.setVisibility(View.GONE);
            }
            if (open != null) {
                open.setBackgroundResource(R.drawable.btn_play_spread);
            }
        }
        flag = false;
    }


    /**
     * Fills the promotion views from mMovieItem. The ad list is shown only when cmccAdv has
     * entries. When ticketContent is present, its poster, name, score and version are set. A score
     * of exactly "0分" is skipped, leaving the label as the layout has it.
     */
    private void getSpread() {
        if (mMovieItem != null) {
            List<MovieDetailBean.RetBean.CmccAd> adList = mMovieItem.getRet().getCmccAdv();
            final boolean emptyAd = adList == null || adList.size() == 0;
            mCmccAdList.setVisibility(emptyAd ? View.GONE : View.VISIBLE);
            mTicketArea.setVisibility(View.GONE);
            if (!emptyAd) {
                // getView inflates its own rows, so the resource id passed to ArrayAdapter is
                // never used by this adapter.
                mCmccAdList.setAdapter(new ArrayAdapter<MovieDetailBean.RetBean.CmccAd>(getActivity(), 0, adList) {
                    @Override
                    public View getView(final int position, View convertView, ViewGroup parent) {
                        // A holder is created once per inflated row and kept in its tag; recycled
                        // rows reuse it through bindItem.
                        if (convertView == null) {
                            convertView = View.inflate(getActivity(), R.layout.activity_movie_ad_item, null);
                            ADViewHolder viewHolder = new ADViewHolder(convertView);
                            convertView.setTag(viewHolder);
                        }
                        bindItem(position, convertView);
                        return convertView;
                    }

                    private void bindItem(int position, View viewItem) {
                        ADViewHolder viewHolder = (ADViewHolder) viewItem.getTag();
                        final MovieDetailBean.RetBean.CmccAd data = getItem(position);
                        Glide.with(PlayDetailFragment.this.getActivity()).load(data.getImg()).into(viewHolder.mPic);
                        viewHolder.mTitle.setText(data.getName());
                        viewHolder.mHint.setText(data.getMsg());
                        // The listener is replaced on every bind, so a recycled row opens the URL
                        // of the item it currently shows.
                        viewItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getActivity(), WebViewActivity.class)
                                        .putExtra("title", data.getName())
                                        .putExtra("loadURL", data.getUrl()));
                            }
                        });
                    }
                });
            }
            if (mMovieItem.getRet().getTicketContent() != null) {
                image_spread.setImageURI(Uri.parse(mMovieItem
                        .getRet().getTicketContent().getPoster_url()));
                image_spread.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Ticket content is checked again at click time before BuyTicketsActivity
                        // is opened with its url.
                        if (mMovieItem.getRet().getTicketContent() != null) {
                            Intent intent = new Intent();
                            intent.putExtra("url", mMovieItem.getRet().getTicketContent().getUrl());
                            intent.setClass(getActivity(),
                                    BuyTicketsActivity.class);
                            startActivity(intent);
                        }
                    }
                });

                tv_spread_title.setText(mMovieItem.getRet().getTicketContent().getName());
                if (!mMovieItem.getRet().getTicketContent().getScore().equals("0分")) {
                    tv_spread_score.setText(mMovieItem.getRet().getTicketContent().getScore());
                }
                image_spread_3d.setText(mMovieItem.getRet().getTicketContent().getVersion());
            }
        }
    }

    /**
     * Opens BuyTicketsActivity with the ticket url when ticket content exists. mMovieItem must be
     * non-null when this is called.
     */
    @OnClick(R.id.btn_spread_ticket)
    public void jumpToTicket() {
        if (mMovieItem.getRet().getTicketContent() != null) {
            Intent intent = new Intent();
            intent.putExtra("url", mMovieItem.getRet().getTicketContent().getUrl());
            intent.setClass(getActivity(), BuyTicketsActivity.class);
            startActivity(intent);
        }
    }

    /**
     * The hosting application must be a TrackApplication; otherwise the cast throws
     * ClassCastException.
     */
    private Trackable getTracker() {
        TrackApplication bdtApplication = (TrackApplication) getActivity().getApplication();
        return bdtApplication.getTracker();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the avatar on every resume, for example after returning from LoginActivity; an
        // empty userPic leaves the current image in place.
        if (!AppUtils.userPic.equals("")) {
            ImageLoader.getInstance().displayImage(AppUtils.userPic, iv_play_comment_user_pic);
        }
        // Forwards the lifecycle to the BannerManager banner, which exists only when showAd chose
        // it.
        if (vLionBannerView != null) {
            vLionBannerView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (vLionBannerView != null) {
            vLionBannerView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases whichever banner showAd created; the other stays null and is skipped.
        if (vLionBannerView != null) {
            vLionBannerView.onDestroy();
        }
        if (mBannerView != null) {
            mBannerView.destroy();
        }
    }

    /**
     * Only grid cells from loadAbout and loadGuess register this listener, and each carries a
     * ChildListBean tag. History is recorded on the static PlayDetailActivity.instance first. Then
     * a new PlayDetailActivity starts with the cell's title, mediaId and pic, and two click events
     * are tracked.
     */
    @Override
    public void onClick(View v) {
        PlayDetailActivity.instance.recordHistory();
        MovieDetailBean.RetBean.ListBean.ChildListBean item = (MovieDetailBean.RetBean.ListBean.ChildListBean) v.getTag();
        String mediaId = item.getDataId();
        String title = item.getTitle();
        String pic = item.getPic();
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("mediaId", mediaId);
        intent.putExtra("pic", pic);
        intent.setClass(getActivity(), PlayDetailActivity.class);

        getActivity().startActivity(intent);
        getTracker().trackEvent("", "", "click", "1004", null);
        getTracker().trackEvent("", "", "click", "1005", null);
    }

    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {

            // Only a finger lift is checked, so a single drag triggers at most one page load.
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_UP:

                    // The bottom is reached when the content height is no more than the scroll
                    // offset plus the visible height. For example, content 3000 px, view 1800 px
                    // and scrollY 1200 give 3000 ≤ 3000.
                    if (childView != null && childView.getMeasuredHeight() <= scrollView.getScrollY() + scrollView.getHeight()) {

                        // With maxPnum 3, lifts at the bottom load page 2, then page 3, each only
                        // when the last row is visible. After that pnum equals maxPnum, and the
                        // lift shows the no-more-data toast instead.
                        if (pnum != maxPnum) {
                            if (commentList.getLastVisiblePosition() == (commentList.getCount() - 1)) {
                                ToastUtil.getShortToastByString(getActivity(), "正在加载，请稍候");
                                initCommentList();
                            }
                        } else if (pnum == maxPnum && commentList.getLastVisiblePosition() == (commentList.getCount() - 1)) {
                            ToastUtil.getShortToastByString(getActivity(), "没有更多数据");
                        }
                    } else if (scrollView.getScrollY() == 0) {
                    }
                    break;
            }
            // Returning false lets the ScrollView still handle the touch and scroll normally.
            return false;
        }
    };

    /**
     * A row holder for the ad list; its three views are bound by id through ButterKnife in the
     * constructor.
     */
    public class ADViewHolder {
        @Bind(R.id.image)
        ImageView mPic;
        @Bind(R.id.tv_title)
        TextView mTitle;
        @Bind(R.id.tv_hint)
        TextView mHint;

        public ADViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
