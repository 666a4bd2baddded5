/*
 * Binds a list of CarContactBean items to grid cells that show a name and a round image, and opens
 * a BaseWebActivity page for a brand when a cell is tapped. Each cell keeps a ViewHolder in its
 * tag, and getView stores the bean it binds in that holder on every call. The click listener, set
 * once per inflated cell, reads the bean back from the tag, so a recycled cell opens the brand it
 * currently shows.
 */
package com.norronor.zongcengxinnengyuan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.bean.CarContactBean;

import java.util.List;

import main.java.com.yunmo.commonlib.base.BaseWebActivity;
import main.java.com.yunmo.commonlib.utils.picture.LoadImageUtils;
import main.java.com.yunmo.commonlib.utils.system.L;

public class EpcGridviewAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private List<CarContactBean> contactBeanList;
    private Activity mContext;

    public EpcGridviewAdapter(Context context, List<CarContactBean> contactBeanList) {
        this.contactBeanList = contactBeanList;
        // The context is cast to Activity, so passing any other kind of Context throws
        // ClassCastException here.
        this.mContext = (Activity) context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid, but getItem and getView still expect a non-null list.
        return contactBeanList == null ? 0 : contactBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return contactBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final CarContactBean bean = contactBeanList.get(position);
        if (convertView == null) {
            // Inflating with a null parent means the item layout's root gets no layout parameters
            // from the grid.
            convertView = layoutInflater.inflate(R.layout.epc_item_gri, null);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.car_name_tv);
            holder.image = convertView.findViewById(R.id.car_img_iv);
            // The listener is attached only when a row is first inflated, so it reads the bean
            // that the row shows now from its holder.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CarContactBean bean = ((ViewHolder) v.getTag()).bean;
                    StringBuilder sb = new StringBuilder();
                    // The query carries brand, user and token in that order. The log line below
                    // cuts the text at "&token=", so that parameter must stay in the text, and
                    // anything after it is left out of the log.
                    sb.append("http://vin.example:8078/vin/page/toCarSeries");

                    sb.append("?brand=");
                    sb.append(bean.name);
                    sb.append("&user=");
                    sb.append("demo_user");

                    sb.append("&token=");
                    sb.append("YOUR_TOKEN");

                    Intent intent = new Intent(mContext, BaseWebActivity.class);
                    // The page title and address reach the web activity as extras named title and
                    // url.
                    intent.putExtra("title", bean.name+"信息");
                    intent.putExtra("url", sb.toString());
                    mContext.startActivity(intent);
                    // 日志中不输出 token
                    L.d("url" + sb.substring(0, sb.indexOf("&token=")));
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bean = bean;

        if (null != bean) {
            holder.name.setText(bean.name);

            if (!TextUtils.isEmpty(bean.imgUrl)) {
                LoadImageUtils.glideCircleImage(mContext, bean.imgUrl, 100, 100, holder.image);
            }

        }

        return convertView;
    }

    class ViewHolder {
        TextView name;
        ImageView image;
        CarContactBean bean;
    }


}
