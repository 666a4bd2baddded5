/*
 * Shows a flat list of EpcQueryGroupBean entries in one RecyclerView, each either a letter title
 * (viewType 1) or a car brand row (viewType 2). setData replaces the list, records the position of
 * every title row by letter, and refreshes. getIndexValuePosition then reports where a letter's
 * section starts. Tapping a brand row reads the CarContactBean stored in the row's tag during
 * binding and opens BaseWebActivity with a title and a brand query link.
 */
package com.norronor.zongcengxinnengyuan.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.bean.CarContactBean;
import com.norronor.zongcengxinnengyuan.bean.EpcQueryGroupBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import main.java.com.yunmo.commonlib.base.BaseWebActivity;

public class EpcNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The two view-type codes shared by getItemViewType and onCreateViewHolder; they match the
     * beans' viewType values 1 and 2.
     */
    private int ITEM_TITLE = 1;
    private int ITEM_CONTENT = 2;

    private List<EpcQueryGroupBean> objects;
    /**
     * Maps a letter to the adapter position of its title row; if two title rows share a letter,
     * the later position wins because put overwrites.
     */
    private Map<String, Integer> mIndexValuePositionMap = new HashMap<>();
    private List<String> mIndexValueList;
    private Activity mContext;

    public EpcNewAdapter(Activity context) {
        this.mContext = context;
    }


    public List<EpcQueryGroupBean> getObjects() {
        return objects;
    }

    /**
     * beanlist must not be null, since the loop reads its size. The previous index is cleared so
     * letters from the old list do not linger.
     */
    public void setData(List<EpcQueryGroupBean> beanlist) {
        this.objects = beanlist;
        // Every letter's title row is indexed now, so a letter can be found before its row is bound.
        mIndexValuePositionMap.clear();
        // For example, [title A, brand, brand, title B] gives A→0 and B→3.
        for (int i = 0; i < beanlist.size(); i++) {
            if (beanlist.get(i).viewType == 1) {
                mIndexValuePositionMap.put(beanlist.get(i).letterName, i);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        //加载列表项布局
        if (viewType == ITEM_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.epc_item_title, parent, false);
            holder = new ViewHolderTitle(view);
        } else if (viewType == ITEM_CONTENT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.epc_item_content, parent, false);
            holder = new ViewHolderContent(view);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderTitle) {
            // Binding a title refreshes its entry as well, so the index stays in step with
            // positions if the list changes without setData.
            mIndexValuePositionMap.put(objects.get(position).letterName, position);
            String name = objects.get(position).letterName;
            ((ViewHolderTitle) holder).titleTv.setText(name);
        } else if (holder instanceof ViewHolderContent) {
            final CarContactBean contactBean = objects.get(position).carContactBean;
            // The bean rides on the item view's tag. The click listener is set once in the
            // holder's constructor, so it reads whichever bean the recycled row shows now.
            holder.itemView.setTag(contactBean);
            try {
                Drawable d = mContext.getResources().getDrawable(R.drawable.back_comm_ic);
                ((ViewHolderContent) holder).carImgIv.setImageDrawable(d);
                ((ViewHolderContent) holder).carNameTv.setText(contactBean.name);
            } catch (Exception e) {

            }
        }

    }


    @Override
    public int getItemViewType(int position) {
        //判断当前位置item的类型
        int viewType = RecyclerView.INVALID_TYPE;
        // Any viewType other than 1 or 2 falls back to the base adapter's type.
        if (objects.get(position).viewType == 1) {
            viewType = ITEM_TITLE;
        } else if (objects.get(position).viewType == 2) {
            viewType = ITEM_CONTENT;
        } else {
            viewType = super.getItemViewType(position);
        }
        return viewType;
    }


    @Override
    public int getItemCount() {
        // Zero until setData has supplied a list.
        return objects == null ? 0 : objects.size();
    }

    /**
     * 获取索引对应的item位置
     *
     * @param index
     * @return
     */
    public final int getIndexValuePosition(String index) {
        // Gives -1 when the current data has no title row for the letter.
        if (mIndexValuePositionMap.containsKey(index))
            return mIndexValuePositionMap.get(index);
        return -1;
    }

    public List<String> getIndexValueList() {
        return mIndexValueList;
    }


    /**
     * Rounds to the nearest pixel: at density 2.0, 10.3 dp gives 20.6 + 0.5 = 21.1, which the cast
     * makes 21.
     */
    public int dpToPx(float dp) {
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        return (int) (dp * displayMetrics.density + 0.5f);
    }


    /**
     * 内容项
     */
    class ViewHolderContent extends RecyclerView.ViewHolder {

        ImageView carImgIv;
        TextView carNameTv;

        /**
         * The listener is made once per holder and captures no bean, only the view whose tag it
         * reads, so it stays correct after recycling.
         */
        public ViewHolderContent(final View view) {
            super(view);
            carImgIv = view.findViewById(R.id.car_img_new_iv);
            carNameTv = view.findViewById(R.id.car_name_new_tv);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CarContactBean bean = (CarContactBean) view.getTag();
                    // A null tag means the row was never bound with a bean, and the tap does
                    // nothing.
                    if (bean != null) {
                        String carName = bean.name;

                        Intent intent = new Intent(mContext, BaseWebActivity.class);
                        // The page title is the brand name with a fixed suffix, and the same name
                        // goes into the link as its brand parameter.
                        intent.putExtra("title", bean.name + "信息");
                        intent.putExtra("url", "http://vin.lpcknew.com:8078/vin/page/toCarSeries" + "?brand=" + carName + "&user=demo_user&token=YOUR_TOKEN");
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }


    /**
     * 标题块
     */
    class ViewHolderTitle extends RecyclerView.ViewHolder {
        TextView titleTv;

        public ViewHolderTitle(View view) {
            super(view);
            titleTv = view.findViewById(R.id.letter_tv);
        }
    }


}
