/*
 * Lets the user search goods by keyword, either by typing and pressing search on the keyboard or
 * by tapping a saved history label, and opens the result list when the server returns items. Each
 * typed keyword becomes a label in a LabelLayout, and historyStrs mirrors the labels as plain
 * strings for duplicate checks. On pause the labels are written to preferences as one
 * semicolon-joined string, and on start they are rebuilt from it. onCreate must therefore create
 * both lists before onStart runs. The delete icon wipes the labels, the string list and the stored
 * preference together.
 */
package com.norronor.zongcengxinnengyuan.activity.comm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lcodecore.ILabel;
import com.lcodecore.LabelLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.norronor.zongcengxinnengyuan.R;

import java.util.ArrayList;
import java.util.List;

import main.java.com.yunmo.commonlib.base.BaseActivity;
import main.java.com.yunmo.commonlib.utils.PreferenceUtils;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.system.L;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品查询
 */

public class GoodsSearchActivity extends BaseActivity {

  @BindView(R.id.name_et)
  EditText nameEt;
  @BindView(R.id.delete_iv)
  ImageView deleteIv;
  @BindView(R.id.m_label)
  LabelLayout mLabel;

  private Activity mContext;
  /**
   * Labels shown in mLabel; rebuilt on each onStart and the source of what saveHistory writes.
   */
  private List<ILabel> labels = null;

  /**
   * Keyword names kept alongside labels, used by insertLable to skip keywords already shown.
   */
  private List<String> historyStrs = null;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_goods_search);
    ButterKnife.bind(this);
    mContext = this;

    initData();
    initEvent();
  }

  @Override
  public void initToolBar() {
    super.initToolBar();
    showBackbtn();
    baseToolbar.setTitle("商品查询");
  }

  @OnClick(R.id.delete_iv)
  public void onViewClicked(View view) {
    if (view.getId() == R.id.delete_iv) {

      // Does nothing when no labels exist; otherwise clears the view, both lists and the stored
      // history together, so a later onPause has nothing left to save.
      if (mLabel != null && labels != null && labels.size() > 0) {
        labels.clear();
        mLabel.setLabels(labels);
        historyStrs.clear();
        PreferenceUtils.removeString("GOODSSEARCHRECORD");
      }
    }
  }

  @Override
  public void initData() {
    super.initData();
    labels = new ArrayList<>();
    historyStrs = new ArrayList<>();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Only Error throwables raised while reading are swallowed; exceptions still propagate.
    try {
      readHistory();
    } catch (Error error) {
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Saving on every pause keeps the stored history in step with labels added while the screen
    // was visible.
    saveHistory();
  }

  /**
   * 保存搜索记录
   */
  private void saveHistory() {
    if (labels != null) {
      // With no labels nothing is written, so the stored string stays as it was unless the delete
      // icon removed it.
      if (labels.size() > 0) {
        try {
          // The stored format is this prefix followed by each name after a semicolon; labels a and
          // b give "history;a;b".
          String sHistory = "history";
          for (int i = 0; i < labels.size(); i++) {
            sHistory += ";" + labels.get(i).getName();
          }
          PreferenceUtils.saveString("GOODSSEARCHRECORD", sHistory);
        } catch (Error error) {
        }
      }
    }
  }

  /**
   * 读取历史记录
   */
  private void readHistory() {
    String sHistory = PreferenceUtils.getString("GOODSSEARCHRECORD");
    // Skips loading when the stored value is "0" or ends with the bare prefix, meaning no names
    // follow it.
    if (!sHistory.equals("0") && !sHistory.endsWith("history")) {
      if (labels == null) {
        labels = new ArrayList<>();
      }
      if (labels.size() > 0) {
        labels.clear();
      }
      // Element 0 is the prefix, so the loop starts at 1; "history;a;b" yields labels a and b with
      // ids "1" and "2".
      final String[] list = sHistory.split(";");
      for (int i = 1; i < list.length; i++) {
        // Copied to a final local so each anonymous label captures its own iteration's index.
        final int index = i;
        ILabel iLabel = new ILabel() {
          @Override
          public String getId() {
            return String.valueOf(index);
          }

          @Override
          public String getName() {
            return list[index];
          }
        };
        labels.add(iLabel);
        historyStrs.add(list[i]);
      }
      // If the layout is missing or nothing was parsed, the string list is emptied as well.
      if (mLabel != null && labels.size() > 0) {
        mLabel.setLabels(labels);
      } else {
        L.d("历史记录读取异常...");
        historyStrs.clear();
      }

    }
  }

  /**
   * 给LabelLayout追加标签
   *
   * @param name 追加的名字
   */
  private void insertLable(String name) {
    if (labels != null) {
      // With an empty string list there is nothing to compare against, so the name is added
      // directly; otherwise a name already in the list is not added again.
      if (historyStrs.size() > 0) {
        if (!historyStrs.contains(name)) {
          labels.add(newLable(name));
        }
      } else {
        labels.add(newLable(name));
      }
    }
    // Refreshes the layout and records the name in the string list whenever at least one label
    // exists.
    if (labels.size() > 0) {
      mLabel.setLabels(labels);
      historyStrs.add(name);
    }

  }

  private ILabel newLable(final String name) {
    return new ILabel() {
      @Override
      public String getId() {
        // The id is computed on each call from the current label count, not fixed when the label
        // is created.
        return String.valueOf(labels.size());
      }

      @Override
      public String getName() {
        return name;
      }
    };
  }

  @Override
  public void initEvent() {
    super.initEvent();
    //设置最多选中一个
    mLabel.setMaxCheckCount(1);
    //设置选中变化监听
    mLabel.setOnCheckChangedListener(new LabelLayout.OnCheckChangeListener() {
      @Override
      public void onCheckChanged(ILabel label, boolean isChecked) {
        if (isChecked) {
          if (!TextUtils.isEmpty(label.getName())) {
            getNetData(label.getName());
          }
        }
      }

      @Override
      public void onBeyondMaxCheckCount() {

      }
    });

    // 搜索框输入完成点击软键盘回车键监听
    nameEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts either the keyboard's search action or the release of a hardware Enter key;
        // event can be null for IME actions, hence the null check.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
            || (event != null && event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

          String inputStr = nameEt.getText().toString().trim();
          // Input that is blank after trimming shows a toast and clears the field instead of
          // searching.
          if (!StringUtil.isEmpty(inputStr)) {
            getNetData(inputStr);
            insertLable(inputStr);
          } else {
            Toast.makeText(mContext, "内容不能为空..！", Toast.LENGTH_SHORT).show();
            nameEt.setText("");
          }

        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
      }
    });
  }

  protected void getNetData(final String searchName) {
    // Always asks for page 1; the result list screen later requests further pages with the same
    // keyword.
    OkGo.<String>post("http://203.0.113.10:80/fyapptest/selectGoodLst.do")
        .tag(mContext)
        .params("pageNo", 1)
        .params("keyword", searchName)
        .execute(new StringCallback() {
          @Override
          public void onStart(Request<String, ? extends Request> request) {
            super.onStart(request);
            L.d("请求参数>>" + request.getUrl() + ">>" + request.getParams());
            promptDialog.showLoading("查询中...");
          }

          @Override
          public void onSuccess(Response<String> response) {
            promptDialog.dismiss();
            try {
              String bodyStr = response.body();
              // 字符串中的null换成0
              bodyStr = bodyStr.replaceAll(":\\s*null\\b", ":0");
              L.d(bodyStr, true);
              JSONObject object = new JSONObject(bodyStr);
              // A missing or false bizSucc flag counts as a business failure, and the server's
              // errMsg is shown.
              if (!object.has("bizSucc") || !object.getBoolean("bizSucc")) {
                Toast.makeText(mContext, object.getString("errMsg"), Toast.LENGTH_SHORT).show();
              } else {
                // Only a non-empty lst opens the result screen; the rewritten body and the keyword
                // are passed so that screen can show page 1 and fetch later pages.
                if (object.has("lst") && !object.isNull("lst") && object.getJSONArray("lst").length() > 0) {
                  Intent intent = new Intent(mContext, GoodsSearchResultListActivity.class);
                  intent.putExtra("goodsStr", bodyStr);
                  intent.putExtra("searchName", searchName);
                  mContext.startActivity(intent);
                } else {
                  ToastUtils.showShort("暂无数据！");
                }
              }
            } catch (JSONException e) {
              // Any parse failure, including a missing errMsg on the failure path, is reported to
              // the user as no data.
              e.printStackTrace();
              ToastUtils.showShort("暂无数据！");
            }
          }

          @Override
          public void onError(Response<String> response) {
            super.onError(response);
            // Network or HTTP errors replace the loading dialog with an error message.
            promptDialog.showError("连接失败！");
          }

        });

  }
}
