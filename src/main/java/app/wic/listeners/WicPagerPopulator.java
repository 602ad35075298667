/*
 * Rebuilds the wic object's feature-page list each time the pager reports a page change. The page
 * index is only logged. When TextBuilders.getSettingsValue for wic.a is non-zero, the FeatureViews
 * list b is cleared and refilled from a comma-separated configuration string. Each entry is mapped
 * to a page type, and a matching page is created or fetched. That page is marked as non-aftercall,
 * tagged with the raw entry and added only if its shouldShow() agrees, so pages appear in
 * configuration order.
 */
package app.wic.listeners;

import ads.AdLog;
import ads.PageListeners;

import app.text.TextBuilders;

import com.calldorado.CalldoradoApplication;
import com.calldorado.ui.shared_wic_aftercall.FeatureViews;
import com.calldorado.ui.shared_wic_aftercall.FeatureViews$t53;
import com.calldorado.ui.shared_wic_aftercall.viewpager.CalendarLauncherViewPage;
import com.calldorado.ui.shared_wic_aftercall.viewpager.CalldoradoFeatureView;
import com.calldorado.ui.shared_wic_aftercall.viewpager.pages.MoreViewPage;
import com.calldorado.ui.shared_wic_aftercall.viewpager.pages.MuteMicViewPage;
import com.calldorado.ui.shared_wic_aftercall.viewpager.pages.MuteRingtoneViewPage;
import com.calldorado.ui.shared_wic_aftercall.viewpager.pages.SmsMessageViewPage;
import com.calldorado.ui.shared_wic_aftercall.viewpager.pages.reminder_page.ReminderViewPage;
import com.calldorado.ui.wic.s4K;

import java.util.Arrays;

public final class WicPagerPopulator implements PageListeners.OnPageChanged {
    public final s4K wic;

    public WicPagerPopulator(s4K wic) {
        this.wic = wic;
    }

    private final void refreshWicPages(int i) {
        AdLog.log("WicLayout", i + "");
        // When the setting reads zero the method returns before clear(), so the previously built
        // pages stay in place.
        if (TextBuilders.getSettingsValue(this.wic.a) != 0) {
            FeatureViews views = this.wic.G;
            // Clearing first keeps repeated page changes from piling up copies of earlier pages.
            views.b.clear();
            // split drops trailing empty entries but keeps inner ones. "a,,b" gives three entries,
            // "a,b," gives two, and a string of only commas gives none.
            String[] wicPagerList = CalldoradoApplication.g(views.a).d.g().w.split(",");
            // An empty string still yields one empty entry, so this check only skips inputs made
            // purely of commas.
            if (wicPagerList.length >= 1) {
                TextBuilders.appendAndLogInfo(TextBuilders.newBuilderWith("wicPagerList = "), Arrays.toString(wicPagerList), "FeatureViews");
                for (String str : Arrays.asList(wicPagerList)) {
                    FeatureViews.JnW pageType = FeatureViews.JnW.a(str);
                    TextBuilders.appendAndLogInfo(TextBuilders.newBuilderWith("addPagesForWic: "), pageType.m, "FeatureViews");
                    // There is no default branch, so a type whose mapped value is outside 1–7 adds
                    // nothing. In cases 1–6 a repeated entry creates and adds another page of that
                    // type.
                    switch (FeatureViews$t53.$SwitchMap$com$calldorado$ui$shared_wic_aftercall$FeatureViews$JnW[pageType.ordinal()]) {
                        // The two mute pages (cases 6 and 5) get no focus listener, unlike the
                        // other page kinds.
                        case 6:
                            MuteMicViewPage muteMicViewPage = new MuteMicViewPage(views.a);
                            muteMicViewPage.setAftercall(false);
                            muteMicViewPage.setTabTag(str);
                            // shouldShow() is called only after the tag and aftercall flag are
                            // set, so any check it makes sees those values.
                            if (muteMicViewPage.shouldShow()) {
                                TextBuilders.logViewWithTag("addPagesForWic: adding page ", pageType, "FeatureViews");
                                views.b.add(muteMicViewPage);
                                break;
                            }
                            break;
                        case 5:
                            MuteRingtoneViewPage muteRingtoneViewPage = new MuteRingtoneViewPage(views.a);
                            muteRingtoneViewPage.setAftercall(false);
                            muteRingtoneViewPage.setTabTag(str);
                            if (muteRingtoneViewPage.shouldShow()) {
                                TextBuilders.logViewWithTag("addPagesForWic: adding page ", pageType, "FeatureViews");
                                views.b.add(muteRingtoneViewPage);
                                break;
                            }
                            break;
                        case 4:
                            CalldoradoFeatureView calldoradoFeatureView = new CalendarLauncherViewPage(views.a);
                            // views.c is passed to every page that takes a focus listener, so all
                            // of them share that one listener object.
                            calldoradoFeatureView.setFocusListener(views.c);
                            calldoradoFeatureView.setAftercall(false);
                            calldoradoFeatureView.setTabTag(str);
                            if (calldoradoFeatureView.shouldShow()) {
                                TextBuilders.logViewWithTag("addPagesForWic: adding page ", pageType, "FeatureViews");
                                views.b.add(calldoradoFeatureView);
                                break;
                            }
                            break;
                        case 3:
                            SmsMessageViewPage smsMessageViewPage = new SmsMessageViewPage(views.a);
                            AdLog.log("FeatureViews", smsMessageViewPage.toString());
                            smsMessageViewPage.setFocusListener(views.c);
                            smsMessageViewPage.setAftercall(false);
                            smsMessageViewPage.setTabTag(str);
                            if (smsMessageViewPage.shouldShow()) {
                                TextBuilders.logViewWithTag("addPagesForWic: adding page ", pageType, "FeatureViews");
                                views.b.add(smsMessageViewPage);
                                break;
                            }
                            break;
                        case 2:
                            CalldoradoFeatureView calldoradoFeatureView2 = new ReminderViewPage(views.a);
                            calldoradoFeatureView2.setFocusListener(views.c);
                            calldoradoFeatureView2.setAftercall(false);
                            calldoradoFeatureView2.setTabTag(str);
                            if (calldoradoFeatureView2.shouldShow()) {
                                TextBuilders.logViewWithTag("addPagesForWic: adding page ", pageType, "FeatureViews");
                                views.b.add(calldoradoFeatureView2);
                                break;
                            }
                            break;
                        case 1:
                            CalldoradoFeatureView calldoradoFeatureView3 = new MoreViewPage(views.a);
                            calldoradoFeatureView3.setFocusListener(views.c);
                            calldoradoFeatureView3.setAftercall(false);
                            calldoradoFeatureView3.setTabTag(str);
                            if (calldoradoFeatureView3.shouldShow()) {
                                TextBuilders.logViewWithTag("addPagesForWic: adding page ", pageType, "FeatureViews");
                                views.b.add(calldoradoFeatureView3);
                                break;
                            }
                            break;
                        case 7:
                            // Falls back to the static native feature when no app native feature is set
                            CalldoradoFeatureView nativeView = CalldoradoApplication.g(views.a).l;
                            if (nativeView == null) {
                                nativeView = CalldoradoApplication.g(views.a).n;
                            }
                            // If neither instance exists, this entry is skipped without any log
                            // line.
                            if (nativeView == null) {
                                break;
                            }
                            // These setters change an instance held by the application object, not
                            // a new page, so the tag and flags stay on it even when shouldShow()
                            // returns false.
                            nativeView.setAftercall(false);
                            nativeView.setTabTag(str);
                            nativeView.setFocusListener(views.c);
                            nativeView.isNativeView = true;
                            if (nativeView.shouldShow()) {
                                AdLog.log("FeatureViews", "addPagesForWic: adding app native feature");
                                views.b.add(nativeView);
                                break;
                            }
                            AdLog.log("FeatureViews", "addPagesForWic: Native feature is null");
                            break;
                    }
                }
            }
        }
    }

    @java.lang.Override
    public final void onPageChanged(int index) {
        // The index does not select pages; every change triggers a full rebuild.
        refreshWicPages(index);
    }
}
