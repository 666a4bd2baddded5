/*
 * Lets the user search vehicles by a typed or chosen term, in one of two modes set by the
 * isEpcShearch intent extra. In normal mode, each nonblank text change posts a lookup whose
 * results fill a suggestion list, and a submitted term posts a second lookup that opens
 * CarSerialNumQueryResultActivity. In EPC mode, a submitted term opens BaseWebActivity on a URL
 * built from that term. Submitted terms become labels in mLabel and are mirrored as strings in
 * historyStrs; the labels are written to preferences as one semicolon-joined string in onPause and
 * rebuilt in onStart, under a separate key per mode. Clicking a label, tapping a suggestion row
 * and pressing search on the keyboard all run the same search for that term.
 */
package com.norronor.zongcengxinnengyuan.activity.index;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.norronor.zongcengxinnengyuan.activity.sweep.SweepCameraNewActivity;
import com.norronor.zongcengxinnengyuan.bean.CarTypeInfoBean;
import com.norronor.zongcengxinnengyuan.config.NetApiConfig;
import com.norronor.zongcengxinnengyuan.utils.PopwindowListViewAdapter;

import java.util.ArrayList;
import java.util.List;

import main.java.com.yunmo.commonlib.base.BaseActivity;
import main.java.com.yunmo.commonlib.base.BaseWebActivity;
import main.java.com.yunmo.commonlib.utils.PreferenceUtils;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.system.KeyBoardUtils;
import main.java.com.yunmo.commonlib.utils.system.L;
import main.java.com.yunmo.commonlib.utils.system.SoftKeyboardUtils;
import main.java.com.yunmo.commonlib.utils.widget.Listen2PasteEditText;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车架号 查询
 */

public class CarSerialNumSearchQueryActivity extends BaseActivity implements Listen2PasteEditText.IClipCallback, TextWatcher {
    /**
     * Vehicle types parsed from the latest suggestion response; later responses clear and refill
     * it instead of creating a new list.
     */
    private List<CarTypeInfoBean> carTypeInfoBeanList;
    private Activity mContext;
    @BindView(R.id.name_et)
    Listen2PasteEditText nameEt;
    @BindView(R.id.open_album_iv)
    ImageView openAlbumIv;
    @BindView(R.id.delete_iv)
    ImageView deleteIv;
    @BindView(R.id.m_label)
    LabelLayout mLabel;
    @BindView(R.id.listview_root_ll)
    LinearLayout listviewRootLl;
    @BindView(R.id.mlist_view)
    ListView searchListview;

    private List<ILabel> labels = null;

    private boolean firstHavSearchStr = true;
    private boolean isEpcShearch = false;//是否是EPC查询跳转

    /**
     * Plain names of the history labels, which insertLable checks to decide whether a term already
     * has a label.
     */
    private List<String> historyStrs = null;  //存放搜索过的字段

    private PopwindowListViewAdapter popwindowListViewAdapter = null;

    /**
     * It is cleared after the first label click, so only that click also makes nameEt focusable
     * and toggles the soft keyboard.
     */
    private boolean firstClickSearchHistory = true; //是否是第一次进入点击  查询记录字段

    /**
     * Views must be bound before initView attaches the adapter to searchListview and before
     * initData changes the hint and the scan icon.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_car_serialnum_search_query);
        ButterKnife.bind(this);
        mContext = this;
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        showBackbtn();
        baseToolbar.setTitle("车架号查询");
    }

    @OnClick({R.id.open_album_iv, R.id.delete_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.open_album_iv:
                Intent sweepCameraIntent = new Intent(mContext, SweepCameraNewActivity.class);
                // The scanner screen gets the isEpcSelect flag only when this screen is in EPC
                // mode.
                if (isEpcShearch) {//EPC
                    sweepCameraIntent.putExtra("isEpcSelect", true);
                }
                mContext.startActivity(sweepCameraIntent);
                break;
            case R.id.delete_iv: //删除历史记录
                // Deleting does nothing when there are no labels. Otherwise it empties both lists,
                // redraws mLabel empty and removes only the current mode's stored record, so the
                // other mode's history is kept.
                if (null != mLabel && null != labels && labels.size() > 0) {
                    labels.clear();
                    mLabel.setLabels(labels);
                    historyStrs.clear();
                    if (isEpcShearch) {
                        PreferenceUtils.removeString("EPCSEARCHRECORD");
                    } else {
                        PreferenceUtils.removeString("SEARCHRECORD");//清除字段
                    }
                }
                break;
        }
    }


    @Override
    public void initView() {
        super.initView();
        popwindowListViewAdapter = new PopwindowListViewAdapter(mContext);
        searchListview.setAdapter(popwindowListViewAdapter);
        // A tapped suggestion row runs the same search as a keyboard submit and also records the
        // term as a history label.
        popwindowListViewAdapter.setClickListener(new PopwindowListViewAdapter.clickListener() {
            @Override
            public void itemClikListener(String name) {
                if (!StringUtil.isEmpty(name)) {
                    if (isEpcShearch) {
                        epcSearchInfo(name);
                    } else {
                        getNetData(name);
                    }
                    insertLable(name);
                } else {
                    Toast.makeText(mContext, "内容不能为空..！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Normal mode is the default when the extra is absent. EPC mode changes the title and hint
        // and shows the scan icon; in normal mode the icon keeps the visibility set by the layout.
        isEpcShearch = getIntent().getBooleanExtra("isEpcShearch", false);
        if (isEpcShearch) {//EPC
            baseToolbar.setTitle("EPC查询");
            nameEt.setHint("请输入17位车架号");
            openAlbumIv.setVisibility(View.VISIBLE);
        }
        labels = new ArrayList<>();
        historyStrs = new ArrayList<>();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Clearing the text fires afterTextChanged, which hides the suggestion list whenever the
        // screen is shown again.
        nameEt.setText("");
        //每次进入 查询字段
        try {
            // Any Error thrown while reading history is swallowed, so the screen still opens, just
            // without labels.
            readHistory();
        } catch (Error e) {
        }
    }


    /**
     * History is saved on every pause, so it is written before the user moves on to a result or
     * web screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        //每次退出时 保存字段
        saveHistory();
    }

    /**
     * Joins label names behind the marker "history"; for example, labels A and B give
     * "history;A;B". Nothing is written when there are no labels, so the stored record stays as it
     * was.
     */
    private void saveHistory() {
        if (null != labels && labels.size() > 0) {
            try {
                String histoty = "history";
                for (int i = 0; i < labels.size(); i++) {
                    String data = labels.get(i).getName();
                    histoty += ";" + data;
                }
                if (isEpcShearch) {//EPC
                    PreferenceUtils.saveString("EPCSEARCHRECORD", histoty);
                } else {
                    PreferenceUtils.saveString("SEARCHRECORD", histoty);
                }
            } catch (Error e) {
            }
        }
    }


    /**
     * Reverses saveHistory: "history;A;B" splits into [history, A, B], and the loop starts at
     * index 1 so the marker is skipped, giving labels A and B with ids "1" and "2". A stored value
     * equal to "0", or one ending with the marker, is ignored and leaves labels untouched.
     */
    private void readHistory() {
        String histoty;

        if (isEpcShearch) {//EPC
            histoty = PreferenceUtils.getString("EPCSEARCHRECORD");
        } else {
            histoty = PreferenceUtils.getString("SEARCHRECORD");
        }

        if (!histoty.equals("0") && !histoty.endsWith("history")) {
            if (labels == null) {
                labels = new ArrayList<>();
            }
            if (labels.size() > 0) {
                labels.clear();
            }
            final String[] list = histoty.split(";");
            for (int i = 1; i < list.length; i++) {
                // The index is copied into a final local so that each anonymous label reads its
                // own array slot.
                final int finalI = i;
                ILabel description = new ILabel() {
                    @Override
                    public String getId() {
                        return String.valueOf(finalI);
                    }

                    @Override
                    public String getName() {
                        return list[finalI];
                    }
                };
                labels.add(description);

                historyStrs.add(list[i]);
            }
            // If mLabel is missing or nothing was parsed, historyStrs is emptied so that it holds
            // no terms without a label.
            if (null != mLabel && labels.size() > 0) {
                mLabel.setLabels(labels);
            } else {
                historyStrs.clear();
            }
        }


    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Only one label can be checked at a time.
        mLabel.setMaxCheckCount(1);
        mLabel.setOnCheckChangedListener(new LabelLayout.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(ILabel label, boolean checked) {
                // Unchecking a label only clears its mark.
                if (!checked) return;
                if (StringUtil.isNotEmpty(label.getName())) {
                    // Setting the text also fires afterTextChanged, so in normal mode a label
                    // click sends the suggestion lookup as well as the full search below.
                    nameEt.setText(label.getName());
                    nameEt.setSelection(label.getName().length());

                    if (firstClickSearchHistory) {
                        nameEt.setFocusable(true);
                        nameEt.setFocusableInTouchMode(true);
                        firstClickSearchHistory = false;
                        nameEt.requestFocus();
                        SoftKeyboardUtils.showORhideSoftKeyboard(mContext);
                    } else {
                        nameEt.requestFocus();
                    }

                    if (isEpcShearch) {
                        epcSearchInfo(label.getName());
                    } else {
                        getNetData(label.getName());
                    }
                } else {
                    ToastUtils.showShort("标签为空");
                }
            }

            @Override
            public void onBeyondMaxCheckCount() {

            }
        });

        nameEt.addTextChangedListener(this);
        nameEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Responds to the keyboard's search action, or to the release of the Enter key, so
                // that one key press triggers one search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getAction() == KeyEvent.ACTION_UP && event
                        .getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String str = nameEt.getText().toString().trim();
                    if (!StringUtil.isEmpty(str)) {
                        if (isEpcShearch) {
                            epcSearchInfo(str);
                        } else {
                            getNetData(str);
                        }
                        insertLable(str);
                    } else {
                        Toast.makeText(mContext, "内容不能为空..！", Toast.LENGTH_SHORT).show();
                        // A blank or whitespace-only entry is rejected and the field is reset.
                        nameEt.setText("");
                    }
                }
                // Returning false leaves the event unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });
    }

    /**
     * Adds a label for str unless historyStrs already holds it; when historyStrs is empty, the
     * label is always added. str is then appended to historyStrs whenever any label exists.
     */
    private void insertLable(String str) {
        if (null != labels) {
            if (historyStrs.size() > 0) {
                if (!historyStrs.contains(str)) {
                    labels.add(newLable(str));
                }
            } else {
                labels.add(newLable(str));
            }
        }

        if (labels.size() > 0) {
            mLabel.setLabels(labels);
            historyStrs.add(str);
        }
    }

    /**
     * The id is computed each time it is asked for, from the list size at that moment, not fixed
     * when the label is created.
     */
    private ILabel newLable(final String name) {
        ILabel description = new ILabel() {
            @Override
            public String getId() {
                return String.valueOf(labels.size());
            }

            @Override
            public String getName() {
                return name;
            }
        };
        return description;
    }


    /**
     * Posts the normal-mode suggestion lookup with page 1 and the term under a parameter chosen by
     * length: a 17-character term goes as vin, while a shorter one such as "AB12" goes as
     * vehicleTypeId.
     */
    protected void getInfoListData(final String searchName) {
        String paraName = searchName.length() < 17 ? "vehicleTypeId" : "vin";
        // The request is tagged with the activity, so OkGo can cancel requests by that tag.
        OkGo.<String>post("http://203.0.113.10:80/fyapptest/selectVehicleLstByVin.do")
                .tag(mContext)
                .params("pageNo", 1)
                .params(paraName, searchName)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // Every JSON null value in the body becomes 0 before parsing; text
                            // inside string values stays as it is.
                            String jsonStr = response.body().replaceAll(":\\s*null\\b", ":0");
                            L.d(jsonStr, true);
                            JSONObject jsonObject = new JSONObject(jsonStr);
                            // A missing or false bizSucc shows the server's errMsg. A JSON parse
                            // failure is only logged, with no message to the user.
                            if (jsonObject.has("bizSucc") && jsonObject.getBoolean("bizSucc")) {
                                // An absent, null or empty vehicleTypeList leaves the list's
                                // visibility as it was and shows a no-data toast.
                                if (jsonObject.has("vehicleTypeList") && !jsonObject.isNull("vehicleTypeList") && jsonObject.getJSONArray("vehicleTypeList").length() > 0) {
                                    JSONArray jsonArray = jsonObject.getJSONArray
                                            ("vehicleTypeList");
                                    if (carTypeInfoBeanList == null) {
                                        carTypeInfoBeanList = new ArrayList<CarTypeInfoBean>();
                                    } else {
                                        carTypeInfoBeanList.clear();
                                    }
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // Each array element is passed to CarTypeInfoBean as its
                                        // JSON text.
                                        CarTypeInfoBean carTypeInfoBean = new CarTypeInfoBean
                                                (jsonArray.getJSONObject(i).toString());
                                        carTypeInfoBeanList.add(carTypeInfoBean);
                                    }
                                    if (carTypeInfoBeanList.size() > 0) {
                                        popwindowListViewAdapter.setData(carTypeInfoBeanList);
                                        listviewRootLl.setVisibility(View.VISIBLE);
                                    } else {
                                        listviewRootLl.setVisibility(View.GONE);
                                    }
                                } else {
                                    ToastUtils.showShort("暂无数据！");
                                }
                            } else {
                                Toast.makeText(mContext, jsonObject.getString("errMsg"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        L.d("请求参数>>" + request.getUrl() + ">>" + request.getParams());
                    }
                });

    }


    /**
     * Posts the full search. EPC mode forces vehicleTypeId whatever the term's length; otherwise
     * the 17-character rule of getInfoListData applies. Unlike that lookup, this one shows a
     * loading dialog while the request runs and reports JSON and connection failures to the user.
     */
    protected void getNetData(final String searchName) {
        String paraName = searchName.length() < 17 || isEpcShearch ? "vehicleTypeId" : "vin";
        OkGo.<String>post("http://203.0.113.10:80/fyapptest/selectGoodLstByVin.do")
                .tag(mContext)
                .params("pageNo", 1)
                .params(paraName, searchName)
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
                            // Applies the same null replacement as the suggestion lookup; for
                            // example, "vehicleType": null becomes "vehicleType":0.
                            String jsonStr = response.body().replaceAll(":\\s*null\\b", ":0");
                            L.d(jsonStr, true);
                            JSONObject jsonObject = new JSONObject(jsonStr);
                            if (jsonObject.has("bizSucc") && jsonObject.getBoolean("bizSucc")) {
                                if (jsonObject.has("vehicleType") && !jsonObject.isNull("vehicleType")) {
                                    Intent imageIntent = new Intent(mContext, CarSerialNumQueryResultActivity.class);
                                    // The result screen receives the normalised body, not the raw
                                    // one, together with the term that was searched.
                                    imageIntent.putExtra("infoStr", jsonStr);
                                    imageIntent.putExtra("searchName", searchName);
                                    mContext.startActivity(imageIntent);

                                } else {
                                    ToastUtils.showShort("暂无数据！");
                                }
                            } else {
                                Toast.makeText(mContext, jsonObject.getString("errMsg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShort("数据错误！");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a connection failure, the loading dialog is replaced by an error
                        // prompt instead of being dismissed.
                        promptDialog.showError("连接失败！");
                    }
                });
    }


    //EPC 查询
    private void epcSearchInfo(String str) {
        // Opens the web screen for the term directly; in EPC mode this activity sends no request
        // of its own.
        Intent webIntent = new Intent(mContext, BaseWebActivity.class);
        webIntent.putExtra("title", "EPC查询");
        webIntent.putExtra("url", NetApiConfig.selectInfoByVin(str));
        mContext.startActivity(webIntent);
    }


    @Override
    public void onCut(Object object) {

    }

    @Override
    public void onCopy(Object object) {

    }

    /**
     * Pasting into nameEt shows the soft keyboard, while cut and copy do nothing.
     */
    @Override
    public void onPaste(Object object) {
        KeyBoardUtils.showInput(nameEt, this);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * In normal mode, every nonblank edit, including text set from a label, sends a new suggestion
     * request; in EPC mode or with blank text, the list is only hidden.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (!isEpcShearch && s.toString().trim().length() > 0) {
            getInfoListData(s.toString().trim());
        } else {
            listviewRootLl.setVisibility(View.GONE);
        }
    }
}
