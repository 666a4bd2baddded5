/*
 * Shows one news item: title, date, read count, an optional image, and an HTML body in a WebView
 * added at runtime. initData takes an InfoBean from the intent extra and, if one is present,
 * fetches the full item by its Id. The response replaces infoBean, and dealData then fills the
 * views. Pull-to-refresh repeats the same fetch after a short delay, and onDestroy cancels pending
 * requests and tears down the WebView.
 */
package com.norronor.zongcengxinnengyuan.activity.info;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.bean.InfoBean;

import main.java.com.yunmo.commonlib.base.BaseActivity;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.picture.LoadImageUtils;
import main.java.com.yunmo.commonlib.utils.system.L;

import me.jessyan.autosize.internal.CancelAdapt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements AutoSize's CancelAdapt marker, so that library's screen-size adaptation is turned off
 * for this screen.
 */
public class InfoDetailActivity extends BaseActivity implements CancelAdapt {

    @BindView(R.id.info_detail_title_tv)
    TextView infoDetailTitleTv;
    @BindView(R.id.info_detail_date_tv)
    TextView infoDetailDateTv;
    @BindView(R.id.info_detail_readnum_tv)
    TextView infoDetailReadnumTv;
    @BindView(R.id.info_detail_iv)
    ImageView infoDetailIv;
    @BindView(R.id.detail_ll)
    LinearLayout detailLl;

    private Activity mContext;
    /**
     * Starts as the intent extra, whose Id drives the fetch, and is replaced by the server's
     * version after each successful response.
     */
    private InfoBean infoBean = null;
    /**
     * Created on the first load and reused on later refreshes.
     */
    private WebView mWebview = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_info_detail);
        mContext = this;
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        showBackbtn();
        baseToolbar.setTitle("资讯详情");
    }

    @Override
    public void initView() {
        super.initView();
        // Only pull-down refresh is enabled; load-more is off because the screen shows a single
        // item.
        baseRefresh.setEnablePureScrollMode(false);
        baseRefresh.setEnableRefresh(true);
        baseRefresh.setEnableLoadMore(false);
        baseRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // After a 500 ms delay the fetch is sent, and finishRefresh runs right after
                // sending, not on response. The pull indicator closes while the loading dialog
                // shows progress.
                baseRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getDataByNet();
                        baseRefresh.finishRefresh();
                    }
                }, 500L);
            }
        });
    }

    /**
     * 网络数据查询
     */
    private void getDataByNet() {
        String url = "http://203.0.113.10:80/fyapptest/getNewsContent.do";
        // Reads infoBean.Id, so infoBean must already be set from the extra or a previous
        // response. The tag lets onDestroy cancel this request.
        OkGo.<String>post(url).tag(this).params("id", infoBean.Id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        promptDialog.dismiss();
                        try {
                            // Every JSON null becomes 0 before parsing, e.g. "imgUrl": null turns
                            // into "imgUrl":0. This is why dealData treats an image value of "0"
                            // as no image.
                            String sResult = response.body().replaceAll(":\\s*null\\b", ":0");
                            L.d(sResult, true);
                            JSONObject jo = new JSONObject(sResult);
                            if (jo.has("bizSucc") && jo.getBoolean("bizSucc")) {
                                // getJSONObject throws if newsInfo is missing or is not an object,
                                // for example a null rewritten to 0. The catch then shows the
                                // data-error toast.
                                infoBean = new InfoBean(jo.getJSONObject("newsInfo").toString());
                                dealData();
                            } else {
                                Toast.makeText(mContext, jo.getString("errMsg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(mContext, "数据错误！", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        promptDialog.showLoading("正在获取...",false);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        promptDialog.showError("连接失败！");
                    }
                });

    }

    @Override
    public void initData() {
        super.initData();
        // Without the extra, no request is made and the views keep their layout defaults.
        infoBean = (InfoBean) getIntent().getSerializableExtra("infoBean");
        if (infoBean != null) {
            getDataByNet();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity so no callback runs after it is destroyed.
        OkGo.getInstance().cancelTag(this);
        if (mWebview != null) {
            // History, form data and SSL choices are cleared before destroy releases the WebView.
            mWebview.clearHistory();
            mWebview.clearFormData();
            mWebview.clearSslPreferences();
            mWebview.destroy();
        }
    }

    /**
     * 对数据进行处理显示
     */
    private void dealData() {
        infoDetailTitleTv.setText(infoBean.Title);
        infoDetailDateTv.setText(infoBean.Date);
        // The read count is followed by a suffix meaning people who read it.
        infoDetailReadnumTv.setText((infoBean.readNum + "人阅读"));
        //判断图片
        if (!StringUtil.isNotEmpty(infoBean.imgUrl) || infoBean.imgUrl.equals("0")) {
            infoDetailIv.setVisibility(View.GONE);
        } else {
            LoadImageUtils.glideLoadCornerAllImage(mContext, infoBean.imgUrl, infoDetailIv);
        }
        //webView加载
        loadWebView(infoBean.Detail);
    }

    /**
     * 加载富文本内容
     * @param detail
     */
    private void loadWebView(String detail) {
        // Only the first call creates the WebView and adds it to detailLl. Later calls reload the
        // same instance, so refreshing never stacks extra views.
        if(mWebview == null){
            mWebview = new WebView(this);
            detailLl.addView(mWebview);
        }
        // Loads the wrapped HTML as UTF-8 text with no base URL.
        mWebview.loadDataWithBaseURL(null, getHtmlData(detail), "text/html", "utf-8", null);
    }

    /**
     * 加入自定义css
     * @param bodyHTML
     * @return
     */
    private String getHtmlData(String bodyHTML) {

        // The viewport meta fixes the page to device width and disables zoom. The CSS caps images
        // at the container width, keeps their ratio with auto height, and removes all default
        // margins.
        String head =
                "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                        "<style>img{max-width: 100%; width:95%; height:auto;}*{margin:0px;}</style>" +
                        "</head><body>";
        String foot = "</body></html>";
        // bodyHTML is inserted verbatim between the head and the closing tags.
        return head + bodyHTML + foot;
    }
}
