/*
 * Shows one dealer's location, taken from the serializable extra "agentBean": name, address, and
 * latitude and longitude as text. If the extra is missing, the screen shows a toast and closes.
 * The button builds a geo: URI from the coordinates and hands it to whichever installed app
 * handles ACTION_VIEW for it.
 */
package com.norronor.zongcengxinnengyuan.map;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.bean.AgentBean;

import main.java.com.yunmo.commonlib.base.BaseActivity;
import main.java.com.yunmo.commonlib.utils.StringUtil;

/**
 * 门店位置 (extra "agentBean"): the dealer's name and address; 导航 hands the coordinates to the
 * platform's map or navigation app. No map is drawn.
 */
public class MapGuideActivity extends BaseActivity {
    private AgentBean agentBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_map_guide);
        agentBean = (AgentBean) getIntent().getSerializableExtra("agentBean");
        if (agentBean == null) {
            ToastUtils.showShort("没有位置信息！");
            finish();
            // The return keeps the lines below from reading a null agentBean after finish() has
            // been called.
            return;
        }
        ((TextView) findView(R.id.guide_name_tv)).setText(agentBean.agentName);
        ((TextView) findView(R.id.guide_address_tv)).setText(agentBean.agentAddressDetail);
        ((TextView) findView(R.id.guide_location_tv)).setText(String.format("%s, %s", agentBean.latitude, agentBean.longitude));
        findView(R.id.guide_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigate();
            }
        });
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        showBackbtn();
        baseToolbar.setTitle("门店位置");
    }

    private void navigate() {
        // An empty coordinate shows a toast and starts no intent.
        if (StringUtil.isEmpty(agentBean.latitude) || StringUtil.isEmpty(agentBean.longitude)) {
            ToastUtils.showShort("没有位置信息！");
            return;
        }
        String point = agentBean.latitude + "," + agentBean.longitude;
        // For example, latitude 30.5 and longitude 114.3 give geo:30.5,114.3?q=30.5,114.3(name).
        // The q part asks the map app to pin and label that point. The name is encoded so its
        // characters cannot break the URI.
        Uri geo = Uri.parse("geo:" + point + "?q=" + point + "(" + Uri.encode(agentBean.agentName) + ")");
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, geo));
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("没有可以导航的地图应用！");
        }
    }
}
