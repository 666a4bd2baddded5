/*
 * Binds each AddressOfMeBean to an address row: the detail text, the name and phone number joined
 * by a space, and a default marker shown only for the default address.
 */
package com.norronor.zongcengxinnengyuan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.bean.AddressOfMeBean;

import java.util.List;

import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewHolder;

/**
 * 地址管理
 */
public class AddressManagerAdapter extends HelperRecyclerViewAdapter<AddressOfMeBean> {

    public AddressManagerAdapter(List<AddressOfMeBean> list, Context context, int... layoutResIds) {
        super(list, context, layoutResIds);
    }

    public AddressManagerAdapter(Context context, int... layoutResIds) {
        super(context, R.layout.item_rlv_address_manager);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, AddressOfMeBean itemData) {

        viewHolder.setText(R.id.address_detail_tv, getData(position).addressDetail);
        // For example, a name and phone number show as the name, one space, then the number on a
        // single line.
        viewHolder.setText(R.id.name_add_phone_tv, getData(position).Name + " " + getData(position).PhoneNum);
        TextView defaultTv = viewHolder.getView(R.id.default_tv);
        // Visibility is set in both branches because rows are recycled; setting it only when true
        // would leave a reused row still showing the marker.
        if (getData(position).isDefaultAdderss) {
            defaultTv.setVisibility(View.VISIBLE);
        } else {
            defaultTv.setVisibility(View.GONE);
        }
    }
}
