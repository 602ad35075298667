/*
 * Binds the result screen's views from an inflated layout onto fields of a ResultAcitvity and
 * registers no click handlers. Each id is looked up in source and, for most fields, cast to the
 * widget class the field expects, so a missing id or a wrong widget type throws during
 * construction instead of leaving a null field.
 */
package com.zennolin.cleaner.screen.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zennolin.cleaner.R;

public class ResultAcitvity_ViewBinding implements Unbinder {
  /**
   * Must run on the UI thread once the layout is inflated into source; the target's fields are
   * assigned in place, so they cannot be private.
   */
  @UiThread
  public ResultAcitvity_ViewBinding(ResultAcitvity target, View source) {
    target.rcvFunctionSuggest = Utils.castView(Utils.findRequiredView(source, R.id.rcv_funtion_suggest, "field 'rcvFunctionSuggest'"), R.id.rcv_funtion_suggest, "field 'rcvFunctionSuggest'", RecyclerView.class);
    target.tvToolbar = Utils.castView(Utils.findRequiredView(source, R.id.tv_toolbar, "field 'tvToolbar'"), R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.imBack = Utils.castView(Utils.findRequiredView(source, R.id.im_back_toolbar, "field 'imBack'"), R.id.im_back_toolbar, "field 'imBack'", ImageView.class);
    target.imgDone = Utils.castView(Utils.findRequiredView(source, R.id.imgDone, "field 'imgDone'"), R.id.imgDone, "field 'imgDone'", LottieAnimationView.class);
    target.imCongratulation = Utils.castView(Utils.findRequiredView(source, R.id.img_congratulations, "field 'imCongratulation'"), R.id.img_congratulations, "field 'imCongratulation'", LottieAnimationView.class);
    // The field expects a NestedScrollView, so castView throws unless the view with the ll_infor
    // id is one.
    target.scvInfor = Utils.castView(Utils.findRequiredView(source, R.id.ll_infor, "field 'scvInfor'"), R.id.ll_infor, "field 'scvInfor'", NestedScrollView.class);
    // These four lookups skip castView, so the fields receive plain View references and no type
    // check is made; note that the layout_padding id is the one bound to llToolbar.
    target.llDone = Utils.findRequiredView(source, R.id.ll_done, "field 'llDone'");
    target.llMainResut = Utils.findRequiredView(source, R.id.ll_main_result, "field 'llMainResut'");
    target.llBackground = Utils.findRequiredView(source, R.id.ll_background, "field 'llBackground'");
    target.llToolbar = Utils.findRequiredView(source, R.id.layout_padding, "field 'llToolbar'");
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.adsBanner = Utils.castView(Utils.findRequiredView(source, R.id.adsBanner, "field 'adsBanner'"), R.id.adsBanner, "field 'adsBanner'", LinearLayout.class);
  }

  /**
   * Has an empty body, so the bound fields stay set after unbind is called.
   */
  @Override
  public void unbind() {
  }
}
