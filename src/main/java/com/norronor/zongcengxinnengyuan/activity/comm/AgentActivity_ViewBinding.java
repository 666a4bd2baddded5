/*
 * Connects the agent activity's layout views to the activity's fields, routes clicks from five of
 * them to the activity's onViewClicked, and undoes all of it in unbind. The constructor looks up
 * each view under the given root and casts it to the field's declared type. It also keeps the five
 * clickable views in private fields so that unbind can detach their listeners later. Binding must
 * run after the layout is inflated, and unbind may run at most once, because a second call throws.
 */
package com.norronor.zongcengxinnengyuan.activity.comm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norronor.zongcengxinnengyuan.R;

public class AgentActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value here means the binding has already been
   * cleared.
   */
  private AgentActivity target;

  /**
   * Area-select row, kept so that unbind can remove its click listener.
   */
  private View view2131296348;

  /**
   * Door image, kept so that unbind can remove its click listener.
   */
  private View view2131296490;

  /**
   * Position-select row, kept so that unbind can remove its click listener.
   */
  private View view2131296796;

  /**
   * Business licence image, kept so that unbind can remove its click listener.
   */
  private View view2131296374;

  /**
   * Submit button, kept so that unbind can remove its click listener.
   */
  private View view2131296957;

  @UiThread
  public AgentActivity_ViewBinding(AgentActivity target) {
    // Uses the window's decor view as the root, so lookups search the activity's whole view tree;
    // the content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentActivity_ViewBinding(final AgentActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing under source or the view is not of the
    // requested class, and the message names the field, so a layout change that drops or retypes a
    // view fails here rather than later.
    target.positionIc = Utils.findRequiredViewAsType(source, R.id.position_ic, "field 'positionIc'", ImageView.class);
    target.positionTv = Utils.findRequiredViewAsType(source, R.id.position_tv, "field 'positionTv'", TextView.class);
    target.goOneIc = Utils.findRequiredViewAsType(source, R.id.go_one_ic, "field 'goOneIc'", ImageView.class);
    // Clickable views are first fetched as plain views, so one reference can both fill the typed
    // field and receive the listener; the message names both the field and the method, so a
    // failure shows which binding broke.
    view = Utils.findRequiredView(source, R.id.area_select_ll, "field 'areaSelectLl' and method 'onViewClicked'");
    target.areaSelectLl = Utils.castView(view, R.id.area_select_ll, "field 'areaSelectLl'", LinearLayout.class);
    view2131296348 = view;
    // The debouncing listener ignores rapid repeated clicks, so a double tap does not run
    // onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five clickable views share this handler, so onViewClicked has to tell them apart by
        // the view passed in.
        target.onViewClicked(v);
      }
    });
    target.unitInfoTv = Utils.findRequiredViewAsType(source, R.id.unit_info_tv, "field 'unitInfoTv'", TextView.class);
    target.nameHintTv = Utils.findRequiredViewAsType(source, R.id.name_hint_tv, "field 'nameHintTv'", TextView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    // Divider views are bound without a cast, so any view class in the layout satisfies these
    // fields.
    target.lineOne = Utils.findRequiredView(source, R.id.line_one, "field 'lineOne'");
    target.addressHintTv = Utils.findRequiredViewAsType(source, R.id.address_hint_tv, "field 'addressHintTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.goTwoIc = Utils.findRequiredViewAsType(source, R.id.go_two_ic, "field 'goTwoIc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.position_select_ll, "field 'positionSelectLl' and method 'onViewClicked'");
    target.positionSelectLl = Utils.castView(view, R.id.position_select_ll, "field 'positionSelectLl'", LinearLayout.class);
    view2131296796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lineTwo = Utils.findRequiredView(source, R.id.line_two, "field 'lineTwo'");
    target.contractHintTv = Utils.findRequiredViewAsType(source, R.id.contract_hint_tv, "field 'contractHintTv'", TextView.class);
    target.contractEt = Utils.findRequiredViewAsType(source, R.id.contract_et, "field 'contractEt'", EditText.class);
    target.lineThree = Utils.findRequiredView(source, R.id.line_three, "field 'lineThree'");
    target.phoneHintTv = Utils.findRequiredViewAsType(source, R.id.phone_hint_tv, "field 'phoneHintTv'", TextView.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.lineFour = Utils.findRequiredView(source, R.id.line_four, "field 'lineFour'");
    target.visitCodeHintTv = Utils.findRequiredViewAsType(source, R.id.visit_code_hint_tv, "field 'visitCodeHintTv'", TextView.class);
    target.visitCodeEt = Utils.findRequiredViewAsType(source, R.id.visit_code_et, "field 'visitCodeEt'", EditText.class);
    target.lineFive = Utils.findRequiredView(source, R.id.line_five, "field 'lineFive'");
    target.doorHeadHintTv = Utils.findRequiredViewAsType(source, R.id.door_head_hint_tv, "field 'doorHeadHintTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.door_iv, "field 'doorIv' and method 'onViewClicked'");
    target.doorIv = Utils.castView(view, R.id.door_iv, "field 'doorIv'", ImageView.class);
    view2131296490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.doorTv = Utils.findRequiredViewAsType(source, R.id.door_tv, "field 'doorTv'", TextView.class);
    target.doorHeadLl = Utils.findRequiredViewAsType(source, R.id.door_head_ll, "field 'doorHeadLl'", RelativeLayout.class);
    target.lineSix = Utils.findRequiredView(source, R.id.line_six, "field 'lineSix'");
    target.businessLicenceHintTv = Utils.findRequiredViewAsType(source, R.id.business_licence_hint_tv, "field 'businessLicenceHintTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.business_licence_iv, "field 'businessLicenceIv' and method 'onViewClicked'");
    target.businessLicenceIv = Utils.castView(view, R.id.business_licence_iv, "field 'businessLicenceIv'", ImageView.class);
    view2131296374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.businessLicenceTv = Utils.findRequiredViewAsType(source, R.id.business_licence_tv, "field 'businessLicenceTv'", TextView.class);
    target.businessLicenceLl = Utils.findRequiredViewAsType(source, R.id.business_licence_ll, "field 'businessLicenceLl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    // Binding as Button means the layout view must be a Button or a subclass of it; otherwise the
    // cast check throws.
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    view2131296957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgUploadOneIv = Utils.findRequiredViewAsType(source, R.id.img_upload_one_iv, "field 'imgUploadOneIv'", ImageView.class);
    target.imgUploadTwoIv = Utils.findRequiredViewAsType(source, R.id.img_upload_two_iv, "field 'imgUploadTwoIv'", ImageView.class);
    target.agentIntrodEt = Utils.findRequiredViewAsType(source, R.id.agent_introd_et, "field 'agentIntrodEt'", EditText.class);
    target.agentIntrodNumTv = Utils.findRequiredViewAsType(source, R.id.agent_introd_num_tv, "field 'agentIntrodNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind hit the null
    // check and throw, instead of clearing twice.
    AgentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views once the binding ends.
    target.positionIc = null;
    target.positionTv = null;
    target.goOneIc = null;
    target.areaSelectLl = null;
    target.unitInfoTv = null;
    target.nameHintTv = null;
    target.nameEt = null;
    target.lineOne = null;
    target.addressHintTv = null;
    target.addressTv = null;
    target.goTwoIc = null;
    target.positionSelectLl = null;
    target.lineTwo = null;
    target.contractHintTv = null;
    target.contractEt = null;
    target.lineThree = null;
    target.phoneHintTv = null;
    target.phoneEt = null;
    target.lineFour = null;
    target.visitCodeHintTv = null;
    target.visitCodeEt = null;
    target.lineFive = null;
    target.doorHeadHintTv = null;
    target.doorIv = null;
    target.doorTv = null;
    target.doorHeadLl = null;
    target.lineSix = null;
    target.businessLicenceHintTv = null;
    target.businessLicenceIv = null;
    target.businessLicenceTv = null;
    target.businessLicenceLl = null;
    target.submitBtn = null;
    target.imgUploadOneIv = null;
    target.imgUploadTwoIv = null;
    target.agentIntrodEt = null;
    target.agentIntrodNumTv = null;

    // Each anonymous listener holds the target, so a listener left attached would keep the
    // activity reachable through its view; these fields are non-null only if the constructor
    // finished.
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131296796.setOnClickListener(null);
    view2131296796 = null;
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
    view2131296957.setOnClickListener(null);
    view2131296957 = null;
  }
}
