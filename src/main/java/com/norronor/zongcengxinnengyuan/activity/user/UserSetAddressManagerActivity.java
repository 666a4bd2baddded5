/*
 * Lists the user's delivery addresses in CommRlvActivity, which supplies the list, empty view and
 * prompt dialog. A tap on an address does one of two things. When another activity started this
 * screen for a result, the address is returned in the "addressOfMeBean" extra and the screen
 * closes. Otherwise the address opens in UserSetAddressActivity for editing. The list is fetched
 * whole, without paging, whenever the base class asks and again in onRestart, so adds and edits
 * made in the editor appear on return.
 */
package com.norronor.zongcengxinnengyuan.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.norronor.zongcengxinnengyuan.adapter.AddressManagerAdapter;
import com.norronor.zongcengxinnengyuan.bean.AddressOfMeBean;
import com.norronor.zongcengxinnengyuan.utils.EmptyShowUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import main.java.com.yunmo.commonlib.adapter.rvladapter.BaseRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.utils.PreferenceUtils;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.system.L;

/**
 * 收货地址: the user's addresses. 新增 adds one; a tap edits it, or, when started for a result,
 * hands it back as "addressOfMeBean".
 */
public class UserSetAddressManagerActivity extends CommRlvActivity {
    private AddressManagerAdapter addressAdapter;

    @Override
    protected String setTitle() {
        // Opens the editor without an address extra, unlike a tap on a row, which passes the
        // tapped address.
        baseToolbar.addRightText("新增", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserSetAddressManagerActivity.this, UserSetAddressActivity.class));
            }
        });
        return "收货地址";
    }

    @Override
    protected HelperRecyclerViewAdapter createAdapter() {
        if (addressAdapter == null) {
            addressAdapter = new AddressManagerAdapter(this);
            addressAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<AddressOfMeBean>() {
                @Override
                public void onItemClick(View itemView, AddressOfMeBean item, int position) {
                    // getCallingActivity is non-null only when this screen was started with
                    // startActivityForResult, which is what decides picking versus editing.
                    if (getCallingActivity() != null) {
                        setResult(RESULT_OK, new Intent().putExtra("addressOfMeBean", item));
                        finish();
                    } else {
                        startActivity(new Intent(UserSetAddressManagerActivity.this, UserSetAddressActivity.class)
                                .putExtra("addressOfMeBean", item));
                    }
                }
            });
        }
        return addressAdapter;
    }

    @Override
    protected void initEmptyComtent() {
        super.initEmptyComtent();
        // The text is set after showContent, so it replaces any text showContent put in emptyTv.
        EmptyShowUtils.showContent(this, emptyIv, emptyTv, 5);
        emptyTv.setText("暂无收货地址");
    }

    @Override
    protected void onRestart() {
        // onRestart runs when the screen comes back after being stopped, for example after the
        // editor closes, so the list is reloaded with any changes.
        super.onRestart();
        getNetData();
    }

    @Override
    protected void getNetData() {
        String userId = PreferenceUtils.getString("USERID");
        if (!StringUtil.isNotEmpty(userId) || userId.equals("0")) {
            ToastUtils.showShort("你还未登录！");
            return;
        }
        // No page number is sent; each reply is treated as the full list and replaces the
        // adapter's contents.
        OkGo.<String>post("http://203.0.113.10:80/fyapptest/selectUserAddress.do")
                .tag(this)
                .params("userId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String json = response.body().replaceAll(":\\s*null\\b", ":0");
                            L.d(json, true);
                            JSONObject jsonObject = new JSONObject(json);
                            if (jsonObject.has("bizSucc") && jsonObject.getBoolean("bizSucc")) {
                                JSONArray lst = jsonObject.getJSONArray("lst");
                                List<AddressOfMeBean> addresses = new ArrayList<>();
                                for (int i = 0; i < lst.length(); i++) {
                                    addresses.add(new AddressOfMeBean(lst.getJSONObject(i).toString()));
                                }
                                addressAdapter.setListAll(addresses);
                                // The empty view is shown exactly when the returned list has no
                                // addresses.
                                emptyRootRl.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
                            } else {
                                Toast.makeText(UserSetAddressManagerActivity.this, jsonObject.getString("errMsg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        promptDialog.showError("连接失败！");
                    }
                });
    }
}
