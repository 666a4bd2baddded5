/*
 * Shows the product that the scan screen found: reads the JSON text passed in the extra
 * "goodsStr", builds a GoodsBean from it, and fills the image and name views. Nothing is shown
 * when the extra is missing or empty, and the image load is skipped when the bean has no image
 * URL.
 */
package com.norronor.zongcengxinnengyuan.activity.index;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.bean.GoodsBean;

import main.java.com.yunmo.commonlib.base.BaseActivity;
import main.java.com.yunmo.commonlib.utils.picture.LoadImageUtils;

/**
 * 真伪验证结果
 */
public class CheckTruthResultActivity extends BaseActivity {
    @BindView(R.id.img_iv)
    ImageView imgIv;
    @BindView(R.id.name_tv)
    TextView nameTv;


    /**
     * Stays null when no product text was passed; it is set only inside initData.
     */
    private GoodsBean goodsBean = null;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_check_truth_result);
        ButterKnife.bind(this);

        // Called after ButterKnife.bind because it writes into imgIv and nameTv.
        initData();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        showBackbtn();
        baseToolbar.setTitle("查询结果");
    }

    @Override
    public void initData() {
        super.initData();
        String strResult = getIntent().getStringExtra("goodsStr");
        // An absent extra and an empty string are both treated as "no product", leaving the
        // layout's default content.
        if (!TextUtils.isEmpty(strResult)) {
            goodsBean = new GoodsBean(strResult);
            if (!TextUtils.isEmpty(goodsBean.goodsImgUrl)) {
                LoadImageUtils.glideLoadCornerAllImage(this,goodsBean.goodsImgUrl,imgIv);
            }
            nameTv.setText(goodsBean.goodsName);
        }
    }
}
