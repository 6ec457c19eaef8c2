/*
 * Builds a payment-records screen with three tabs, titled recharge, income and outcome. It sets
 * the title and back button, then fills the pager adapter's title list with the three localized
 * strings before handing the adapter to the ViewPager. The TabLayout is linked last, so its tabs
 * come from the adapter that is already in place.
 */
package com.android.payment.ui.records;

import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.click.ClickDispatcher;

import com.android.common.ui.ui.activity.LocalizeAppCompatActivity;
import com.google.android.material.tabs.TabLayout;

import paymentres.PaymentIdRes;
import paymentres.PaymentLayoutRes;
import paymentres.PaymentStringRes;

import recordsui.RechargePagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class RechargeRecordsActivity extends LocalizeAppCompatActivity {

    public static final int DEFAULT_TAB = 0;

    public TabLayout mTabLayout;
    public ViewPager mViewPager;

    @Override
    public final void setStatusBar() {
        super.setStatusBar();
    }

    @Override
    public final int getContentLayout() {
        return PaymentLayoutRes.activity_recharge_record;
    }

    @Override
    public final void initWidgets() {
        TextView titleView = findViewById(PaymentIdRes.title_textview);
        titleView.setText(PaymentStringRes.payment_recharge_record_title);
        findViewById(PaymentIdRes.back_button).setOnClickListener(new ClickDispatcher(this, 4));

        mViewPager = findViewById(PaymentIdRes.viewpager);
        mTabLayout = findViewById(PaymentIdRes.tabs);

        FragmentManager fragmentManager = getSupportFragmentManager();
        RechargePagerAdapter pagerAdapter = new RechargePagerAdapter(fragmentManager);
        String[] tabTitles = new String[]{
                getString(PaymentStringRes.payment_recharge),
                getString(PaymentStringRes.payment_income),
                getString(PaymentStringRes.payment_outcome)};
        ArrayList<String> titles = pagerAdapter.titles;
        // The list is cleared before the titles are added, so it holds exactly these three strings
        // rather than adding to whatever it held before.
        titles.clear();
        titles.addAll(Arrays.asList(tabTitles));
        mViewPager.setAdapter(pagerAdapter);

        // With more than one page, every other page stays alive off screen; for example, a count
        // of 3 gives a limit of 2, so switching tabs does not rebuild any page. A count of 0 or 1
        // falls back to 1.
        int limit = (pagerAdapter.getCount() > 1 ? pagerAdapter.getCount() - 1 : 1);
        mViewPager.setOffscreenPageLimit(limit);
        // This call comes after setAdapter so the tabs are built from the adapter's pages.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
