/*
 * Stands in for the binding class that data binding generates from the Calldorado SDK's layout
 * cdo_native_ad_layout_2 (not served; this Maven build runs no data-binding compiler): the
 * layout's views by id. The layout has no variables, so there is nothing to bind.
 */
package com.calldorado.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calldorado.android.R;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class CdoNativeAdLayout2Binding extends ViewDataBinding {
    public final UnifiedNativeAdView nativeTemplateRoot;
    public final View nativeTemplateTopSpaceView;
    public final TextView nativeTemplate1TitleTv;
    public final TextView nativeTemplate1SponsoredTv;
    public final TextView nativeTemplate1BodyTv;
    public final MediaView nativeTemplate1Media;
    public final Button nativeTemplate1CtaBtn;
    public final TextView nativeTemplateDfpAttributionTv;

    public CdoNativeAdLayout2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        nativeTemplateRoot = (UnifiedNativeAdView) root;
        nativeTemplateTopSpaceView = root.findViewById(R.id.native_template_top_space_view);
        nativeTemplate1TitleTv = root.findViewById(R.id.native_template_1_title_tv);
        nativeTemplate1SponsoredTv = root.findViewById(R.id.native_template_1_sponsored_tv);
        nativeTemplate1BodyTv = root.findViewById(R.id.native_template_1_body_tv);
        nativeTemplate1Media = root.findViewById(R.id.native_template_1_media);
        nativeTemplate1CtaBtn = root.findViewById(R.id.native_template_1_cta_btn);
        nativeTemplateDfpAttributionTv = root.findViewById(R.id.native_template_dfp_attribution_tv);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    /**
     * Empty in this stub, so hasPendingBindings always stays false. A binding class that data
     * binding generates instead sets its dirty flag and requests a rebind here, and reports
     * pending bindings until executeBindings has run.
     */
    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
