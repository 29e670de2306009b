/*
 * Shows the chapters of a comic as one continuous vertical list of pages. onCreate reads the
 * chapter list and start index from the intent, wires the views, then requests the start chapter.
 * Each pull-up load-more requests the next chapter and appends its pages to loadedPages, the list
 * the adapter was built over. initFromIntent must run before initViews, because setupToolbar reads
 * chapters.get(startIndex) for the title.
 */
package com.obberix.lednew.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obberix.lednew.R;
import com.obberix.lednew.adapter.ComicPreviewShowAdapter;
import com.obberix.lednew.bean.ComicDetailBean;
import com.obberix.lednew.bean.ComicPreviewBean;
import com.obberix.lednew.widget.TouchRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import unnamed.AdCallback;
import unnamed.AdManager;
import unnamed.Constants;
import unnamed.JsonParser;
import unnamed.SettingsStore;
import unnamed.ToastUtil;
import unnamed.ViewUtil;

public class ComicPreviewShowActivity extends BaseActivity {


    public Toolbar toolbar;
    public SmartRefreshLayout refreshLayout;
    public TouchRecyclerView recyclerView;


    /**
     * Index of the chapter requested last. It starts at startIndex; a failed request steps it back.
     */
    public int chapterIndex = 0;


    /**
     * Pages from the most recent response only; each response replaces it, while loadedPages keeps
     * all pages shown so far.
     */
    public List<ComicPreviewBean.DataAllBean.DataBean> pageData;
    public List<ComicDetailBean.DataAllBean.DataBean.ListBean> chapters;
    /**
     * Accumulates pages of every loaded chapter in order; the adapter holds this same list, so
     * adding to it and notifying refreshes the view.
     */
    public List<ComicPreviewBean.DataAllBean.DataBean> loadedPages = new ArrayList<>();
    /**
     * Set from chapters.size() and used as the upper bound for load-more.
     */
    public int chapterCount;
    public int startIndex;


    public TextView positionText;
    public TextView totalText;
    public TextView titleText;

    public ComicPreviewShowAdapter adapter;

    /**
     * Shows an ad through AdManager; the toast appears only once the ad is actually shown, and
     * closing the ad does nothing.
     */
    private void showDownloadAdTip() {
        AdManager.showAd(this, new AdCallback() {
            @Override
            public void onAdClose() {
            }

            @Override
            public void onAdShow() {
                super.onAdShow();
                ToastUtil.show(ComicPreviewShowActivity.this, "下载广告中的应用，体验1分钟！");

            }

        });
    }

    /**
     * The intent must carry the chapter list, and the start index must lie within it, since later
     * calls index into chapters with it.
     */
    public final void initFromIntent() {
        chapters = (List<ComicDetailBean.DataAllBean.DataBean.ListBean>) getIntent()
            .getSerializableExtra(Constants.KEY_CHAPTER_LIST);
        startIndex = getIntent().getIntExtra(Constants.KEY_CHAPTER_INDEX, 0);
        chapterIndex = startIndex;
        chapterCount = chapters.size();
    }

    public void offsetToolbar() {
        // Shifts the toolbar up by its measured height so it starts hidden; toggleToolbar treats
        // any non-zero offset as hidden.
        toolbar.setTranslationY(-ViewUtil.measureHeight(toolbar));
    }

    /**
     * index must be a valid chapter position; the response decides whether this is the first load,
     * which builds the adapter, or a later chapter, which is appended.
     */
    public final void loadChapterPage(final int index) {
        String url = "http://api.example/chapterNew?chapterid=" + chapters.get(index).getId();
        OkHttpUtils.get()
            .url(url)
            .build()
            .execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Steps back so the next load-more requests this chapter again.
                    chapterIndex = index - 1;
                    refreshLayout.finishLoadMore();
                }

                @Override
                public void onResponse(String response, int id) {
                    List<ComicPreviewBean.DataAllBean.DataBean> data = JsonParser.fromJson(response, ComicPreviewBean.class).getDataAll().getData();
                    // The old list is emptied before being replaced; its pages were already copied
                    // into loadedPages, so the displayed pages are not affected.
                    if (pageData != null) {
                        pageData.clear();
                    }
                    pageData = data;
                    // Shows the 1-based chapter number, e.g. index 4 displays 5.
                    positionText.setText((index + 1) + "");
                    if (titleText != null) {
                        titleText.setText(chapters.get(index).getChaptername());
                    }
                    // With startIndex 4, the first call for index 4 takes the else branch and
                    // creates the adapter; index 5 and later append. A retry of index 4 after a
                    // failed first load also takes the else branch.
                    if (index > startIndex) {
                        //添加新页面
                        appendPages();
                    } else {
                        for (ComicPreviewBean.DataAllBean.DataBean bean : pageData) {
                            loadedPages.add(bean);
                        }
                        totalText.setText(chapters.size() + "");
                        setupRecyclerView();
                    }
                    // Called on success as well as on error so the load-more footer never stays
                    // spinning.
                    refreshLayout.finishLoadMore();
                }
            });
    }

    public final void initViews() {
        recyclerView = findViewById(R.id.rv_comic);
        refreshLayout = findViewById(R.id.refreshLayout);
        positionText = findViewById(R.id.tv_pos);
        totalText = findViewById(R.id.tv_total);
        toolbar = findViewById(R.id.ac_toolbar);

        // Only pull-up loading is used; pull-down refresh is turned off.
        refreshLayout.setEnableRefresh(false);

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With 10 chapters the last index is 9; once chapterIndex reaches 9, load-more
                // just closes the footer.
                if (chapterIndex < chapterCount - 1) {
                    // 每隔几章提示一次广告
                    if (chapterIndex > startIndex && (chapterIndex - startIndex + 1) % 3 == 0) {
                        showDownloadAdTip();
                    }
                    chapterIndex++;
                    loadChapterPage(chapterIndex);
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        recyclerView.setITouchCallBack(new TouchRecyclerView.TouchCallBack() {
            @Override
            public void onTouchClick() {
                toggleToolbar();
            }
        });

        // Setup must come before offsetToolbar so the toolbar is laid out as the action bar before
        // its height is measured.
        setupToolbar(toolbar, true);
        offsetToolbar();
    }

    /**
     * Runs once, on the first successful response; appendPages relies on the adapter it creates.
     */
    public final void setupRecyclerView() {
        adapter = new ComicPreviewShowAdapter(this, loadedPages);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public final void appendPages() {
        for (ComicPreviewBean.DataAllBean.DataBean bean : pageData) {
            loadedPages.add(bean);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The action bar's own title is blanked because the chapter name is shown in the ac_title view
     * inside the toolbar, when the layout has one.
     */
    public void setupToolbar(Toolbar toolbar, boolean backbtn) {
        setSupportActionBar(toolbar);
        ActionBar action = getSupportActionBar();
        if (action != null) {
            action.setDisplayHomeAsUpEnabled(backbtn);
            action.setDisplayShowHomeEnabled(backbtn);
            action.setTitle("");
        }
        titleText = toolbar.findViewById(R.id.ac_title);
        if(titleText != null){
            titleText.setText(chapters.get(startIndex).getChaptername());
        }

        if (backbtn) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }


    /**
     * Slides the toolbar back to 0 if it is offset at all, otherwise slides it up by its full
     * height, each over 300 ms.
     */
    public final void toggleToolbar() {
        if (toolbar.getTranslationY() != 0) {
            ViewCompat.animate(toolbar).translationY(0).setDuration(300);
        } else {
            ViewCompat.animate(toolbar).translationY(-toolbar.getHeight()).setDuration(300);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comic_preview_show);
        // Stores true under the splash switch key every time this screen is created.
        SettingsStore.getInstance().putBoolean(Constants.KEY_SPLASH_SWITCH, true);
        initFromIntent();
        initViews();
        loadChapterPage(startIndex);
    }
}
