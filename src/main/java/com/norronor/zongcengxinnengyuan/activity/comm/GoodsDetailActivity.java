/*
 * Shows one goods item with an image carousel and lets the user add it to an order or order it at
 * once. initData picks the source. A "goodsId" extra triggers a fetch. Otherwise, a serialized
 * "goodsBean" that carries an id triggers a fetch by that id. Failing both, the passed bean is
 * shown as is. A successful fetch rebuilds goodsBean from the reply, fills the text views, fills
 * bannerImages with suffixed URLs and starts the banner. onPause and onResume pause and restart it
 * only once images exist. Both order buttons build an OrderBean with quantity 1 and hand it to
 * DialogListUtils, differing only in the boolean flag.
 */
package com.norronor.zongcengxinnengyuan.activity.comm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.bean.GoodsBean;
import com.norronor.zongcengxinnengyuan.bean.OrderBean;
import com.norronor.zongcengxinnengyuan.dialog.DialogListUtils;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

import main.java.com.yunmo.commonlib.base.BaseActivity;
import main.java.com.yunmo.commonlib.base.ImageActivity;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.picture.LoadImageUtils;
import main.java.com.yunmo.commonlib.utils.system.L;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetailActivity extends BaseActivity {
    @BindView(R.id.back_goods_detail_iv)
    ImageView backGoodsDetailIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.serial_num_hint_tv)
    TextView serialNumHintTv;
    @BindView(R.id.serial_num_tv)
    TextView serialNumTv;
    @BindView(R.id.lun_num_hint_tv)
    TextView lunNumHintTv;
    @BindView(R.id.lun_num_tv)
    TextView lunNumTv;
    @BindView(R.id.dianya_hint_tv)
    TextView dianyaHintTv;
    @BindView(R.id.dianya_tv)
    TextView dianyaTv;
    @BindView(R.id.zhileng_hint_tv)
    TextView zhilengHintTv;
    @BindView(R.id.zhileng_tv)
    TextView zhilengTv;
    @BindView(R.id.add_to_order_tv)
    TextView addToOrderTv;
    @BindView(R.id.submit_order_tv)
    TextView submitOrderTv;
    @BindView(R.id.goods_banner)
    MZBannerView goodsBanner;

    /**
     * Same instance as this; used inside the network callback, where this would be the callback
     * itself.
     */
    private Activity mContext;

    /**
     * Query suffix appended to every banner image URL; seeImage strips it again before opening the
     * full image.
     */
    private final String size = "?x-oss-process=image/resize,w_750";
    /**
     * Null until it comes from the intent or a successful fetch; both order buttons ignore clicks
     * while it is null.
     */
    private GoodsBean goodsBean = null;
    /**
     * Null until a reply carries a non-empty image list; the lifecycle methods check it so the
     * banner is never started without pages.
     */
    private List<String> bannerImages;//banner大图

    private String goodsId = "";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_goods_detail);
        this.mContext = this;
        // The action bar is hidden, so the back image view is the on-screen way back.
        hiddenActionbar();
        // Must run before initData, because showData can write into the bound text views right
        // away.
        ButterKnife.bind(this);
        initData();
    }



    @OnClick({R.id.back_goods_detail_iv, R.id.add_to_order_tv, R.id.submit_order_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_goods_detail_iv:
                mContext.onBackPressed();
                break;
            case R.id.add_to_order_tv:
                // Quantity is fixed at 1. The final true asks the dialog helper for add-to-order,
                // while the submit branch passes false.
                if (goodsBean != null) {//添加到订单中
                    OrderBean orderBean = new OrderBean();
                    orderBean.goodsId = goodsBean.goodsId;
                    orderBean.orderNum = 1;

                    orderBean.orderImgUrl = goodsBean.goodsImgUrl;
                    orderBean.orderName = goodsBean.goodsName;
                    orderBean.orderdetail = goodsBean.goodsdetail;
                    DialogListUtils.showOrderCheckOk(this, orderBean, true);
                }
                break;
            case R.id.submit_order_tv:
                if (goodsBean != null) {
                    //提交订单
                    OrderBean orderBean = new OrderBean();
                    orderBean.goodsId = goodsBean.goodsId;
                    orderBean.orderNum = 1;

                    orderBean.orderImgUrl = goodsBean.goodsImgUrl;
                    orderBean.orderName = goodsBean.goodsName;
                    orderBean.orderdetail = goodsBean.goodsdetail;
                    DialogListUtils.showOrderCheckOk(this, orderBean, false);
                }
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();

        // Both extras are read, and a non-empty "goodsId" wins over any id inside the bean.
        goodsBean = (GoodsBean) getIntent().getSerializableExtra("goodsBean");
        goodsId = getIntent().getStringExtra("goodsId");

        if (StringUtil.isNotEmpty(goodsId)) {
            getGoosInfoByNet();
        } else {
            // For example, a bean whose goodsId is "12" with no "goodsId" extra is refetched as
            // "12". A bean without an id is shown as passed, and with neither extra showData does
            // nothing because goodsBean is null.
            if (goodsBean != null && StringUtil.isNotEmpty(goodsBean.goodsId)) {
                goodsId = goodsBean.goodsId;
                getGoosInfoByNet();
            } else {
                showData();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //暂停轮播
        if (goodsBanner != null && bannerImages != null && bannerImages.size() > 0) {
            goodsBanner.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        if (goodsBanner != null && bannerImages != null && bannerImages.size() > 0) {
            goodsBanner.start();
        }
    }

    /**
     * 初始化banner图
     */
    private void initBannerData() {
        // Pages and the click listener are only set when images exist; otherwise only a log line
        // is written.
        if (bannerImages != null && bannerImages.size() > 0) {
            goodsBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                @Override
                public void onPageClick(View view, int position) {
                    //查看大图操作
                    if (bannerImages != null && position < bannerImages.size()) {
                        seeImage(bannerImages.get(position));
                    }
                }
            });
            // The creator returns a new BannerViewHolder for every page, so each page keeps its
            // own ImageView.
            goodsBanner.setPages(bannerImages, new MZHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
            goodsBanner.start();
        } else {
            L.d("bannerImages no Data");
        }
    }

    /**
     * 查看点击的图片大图
     * @param s 选中的图片
     */
    private void seeImage(String s) {
        // The URL goes into the "imageUrl" extra only when it ends with the suffix, and then
        // without it. Any exception from building or starting the intent is swallowed.
        try {
            Intent intent = new Intent(mContext,ImageActivity.class);
            if (s.endsWith(size)) {
                intent.putExtra("imageUrl", s.replace(size,""));
            }
            mContext.startActivity(intent);
        } catch (Exception e) {

        }
    }


    /**
     * Static so it holds no reference to the activity. createView inflates the page layout and
     * keeps its ImageView, and onBind loads the page URL into that ImageView.
     */
    public static class BannerViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
            mImageView = view.findViewById(R.id.item_banner_iv);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            // 数据绑定
            LoadImageUtils.glideLoadImage(context,data,mImageView);
        }
    }


    /**
     * 获取商品信息
     */
    private void getGoosInfoByNet() {
        // Sends goodsId as the productId parameter; the reply drives both the text fields and the
        // banner.
        OkGo.<String>post("http://203.0.113.10:80/fyapptest/selectGoods.do")//
                .tag(this)//
                .params("productId", goodsId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        promptDialog.dismiss();
                        try {
                            // JSON nulls become 0 before parsing; this is why the imgList check
                            // below compares against "0".
                            String resul = response.body().replaceAll(":\\s*null\\b", ":0");
                            L.d(resul,true);

                            JSONObject jsonObject = new JSONObject(resul);
                            if (jsonObject.has("bizSucc") && jsonObject.getBoolean("bizSucc")) {
                                // getJSONObject throws when productDO is missing or is not an
                                // object, for instance a null rewritten to 0. That lands in the
                                // catch and shows the data-error toast.
                                goodsBean = new GoodsBean(jsonObject.getJSONObject("productDO").toString());
                                if (goodsBean != null) {
                                    showData();
                                }

                                // Proceeds only for a real, non-empty array. For example,
                                // "imgList": null arrives as 0, optString gives "0", and the
                                // banner is left untouched.
                                if (jsonObject.has("imgList") && !jsonObject.isNull("imgList") && (!jsonObject.optString("imgList").equals("0") && jsonObject.getJSONArray("imgList").length() > 0)) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("imgList");
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        // The list is reused and cleared, so a repeated fetch
                                        // replaces the pages instead of appending duplicates.
                                        if (bannerImages == null) {
                                            bannerImages = new ArrayList<>();
                                        } else {
                                            bannerImages.clear();
                                        }
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            // optString returns "" for a missing imgUrl, so such
                                            // an entry becomes the suffix alone.
                                            bannerImages.add(jsonArray.getJSONObject(i).optString("imgUrl") + size);
                                        }
                                        initBannerData();
                                    }

                                }
                            } else {
                                Toast.makeText(mContext, jsonObject.getString("errMsg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(mContext, "数据错误！", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The loading indicator cannot be cancelled by the user and is dismissed
                        // at the start of onSuccess.
                        promptDialog.showLoading("获取数据中...", false);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed request only shows the error; goodsBean and the banner keep
                        // their previous state.
                        promptDialog.showError("连接失败！");
                    }
                });
    }

    /**
     * 显示数据
     */
    private void showData() {
        // Only runs with a bean present; any exception while setting the texts is swallowed,
        // leaving the views partly filled.
        if (goodsBean != null) {
            try {
                nameTv.setText(goodsBean.goodsName);
                serialNumTv.setText(goodsBean.goodsZcProductCode);
                lunNumTv.setText(goodsBean.goodsDailunNum);
                dianyaTv.setText(goodsBean.goodsVoltage);
                zhilengTv.setText(goodsBean.goodsCryogen);
            } catch (Exception e) {

            }
        }
    }
}
