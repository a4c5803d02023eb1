/*
 * Lists the blocked history from HistoryViewModel: the observed LiveData refills the adapter, and
 * a delete button shows only while some row is ticked. Three guide dialogs share one layout whose
 * pager shows guide images; a one-element page-state array ties each guide's page listener, Next
 * button and repeating timed step together. The timed steps run on the main handler until their
 * dialog is dismissed. The battery dialog has buttons only.
 */
package com.valsalin.vpn.proxy.unblock.free.adultblocker;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valsalin.vpn.proxy.unblock.free.R;

import app.history.adapter.HistoryAdapter;
import app.history.adapter.SlidingPagerAdapter;
import app.history.data.HistoryViewModel;
import app.ui.main.onboarding.DismissDialogListener;
import app.ui.main.onboarding.PagerDelayTask;
import app.ui.main.onboarding.PagerNextButtonListener;
import app.ui.main.onboarding.PagerNextClickListener;
import app.ui.main.onboarding.PagerTimerTask;
import app.ui.main.onboarding.SecurityDelayTask;
import app.ui.main.onboarding.SecurityNextClickListener;
import app.ui.main.onboarding.SecurityPageListener;
import app.ui.main.onboarding.SettingsPageListener;
import app.ui.main.onboarding.SwipeUpPageListener;
import app.vpn.model.BlockedHistory;
import app.vpn.model.IntHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Adult-blocker screen: the blocked history, whose ticked rows can be deleted, and the guides that
 * help keep the blocker service running on some devices.
 */
public class ActivityAdultBlocker extends AppCompatActivity implements HistoryAdapter.SelectionListener {
    /** Time between two timed steps of a guide's pager. */
    public static final long PAGE_STEP_MILLIS = 3000;

    /**
     * The swipe-up guide; the security and settings guides both go into autoStartDialog, so
     * opening one replaces the other's reference.
     */
    public AlertDialog dialog;
    public AlertDialog autoStartDialog;
    public AlertDialog batteryDialog;
    public HistoryViewModel viewModel;
    public HistoryAdapter adapter;
    public Button deleteButton;
    /**
     * Main-thread handler for every guide's ticks; each tick is removed by its own Runnable, so
     * closing one guide leaves others running.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * exception is the false answer.
     */
    public static boolean isPackageFound(ActivityAdultBlocker activity, String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Gives the same answer as isPackageFound.
     */
    public static boolean isPackageInstalled(ActivityAdultBlocker activity, String packageName, PackageManager packageManager) {
        return isPackageFound(activity, packageName, packageManager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adult_blocker);
        viewModel = new ViewModelProvider(this).get(HistoryViewModel.class);
        adapter = new HistoryAdapter(this);
        // An empty list lets updateDeleteButton and deleteSelected iterate before the first
        // history arrives.
        adapter.items = new ArrayList<>();
        adapter.listener = this;
        RecyclerView recyclerView = findViewById(R.id.recyclerHistory);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        viewModel.history.observe(this, items -> {
            adapter.items = items;
            adapter.notifyDataSetChanged();
            // LiveData delivers only once the activity is started, after onCreate returns, so
            // deleteButton is assigned by the time this runs.
            updateDeleteButton();
        });
        deleteButton = findViewById(R.id.btnDelete);
        deleteButton.setOnClickListener(v -> deleteSelected());
        findViewById(R.id.btnMiuiGuide).setOnClickListener(v -> showSecurityGuide());
        findViewById(R.id.btnSettingsGuide).setOnClickListener(v -> showSettingsGuide());
        findViewById(R.id.btnSwipeGuide).setOnClickListener(v -> showSwipeUpGuide());
        findViewById(R.id.btnBattery).setOnClickListener(v -> showBatteryDialog());
    }

    @Override
    public void onSelectionChanged(List<BlockedHistory> items, boolean hasItems, int index, boolean isSelected) {
        // Rescans the whole list rather than trusting the one changed row, so the button reflects
        // every row.
        updateDeleteButton();
    }

    private void updateDeleteButton() {
        boolean anySelected = false;
        for (BlockedHistory item : adapter.items) {
            // One ticked row is enough to show the button; an empty list leaves it hidden.
            anySelected |= item.selected;
        }
        deleteButton.setVisibility(anySelected ? View.VISIBLE : View.GONE);
    }

    /** Deletes the ticked rows; the list follows the database through the observed history. */
    public void deleteSelected() {
        // Walks a copy of the list and starts one delete task per ticked row.
        for (BlockedHistory item : new ArrayList<>(adapter.items)) {
            if (item.selected) {
                // The task holds the dao only weakly.
                new HistoryViewModel.DeleteHistoryTask(new WeakReference<>(viewModel.dao)).execute(item);
            }
        }
    }

    public void showSecurityGuide() {
        // Six pages for the security guide; the other two guides show only the first two images.
        View view = guideView(6);
        // One-element array so the page listener, the Next button and the timed step read and
        // change the same page state.
        int[] pageState = {0};
        ViewPager pager = view.findViewById(R.id.viewPager);
        pager.addOnPageChangeListener(new SecurityPageListener(this, view.findViewById(R.id.layoutButtons), view.findViewById(R.id.layoutNext),
                view.findViewById(R.id.subTitle), view.findViewById(R.id.titleDesc), view.findViewById(R.id.btnOpen), pageState));
        view.findViewById(R.id.btnNext).setOnClickListener(new SecurityNextClickListener(pageState, 0, pager));
        view.findViewById(R.id.btnCancel).setOnClickListener(new MiuiSecurityClickListener(0, this));
        view.findViewById(R.id.btnOpen).setOnClickListener(new MiuiSecurityClickListener(1, this));
        // The timed step gets the same state and pager, so it can move the pager every
        // PAGE_STEP_MILLIS while the guide is open.
        autoStartDialog = showWithTimedSteps(view, new SecurityDelayTask(pageState, 0, pager));
    }

    public void showSettingsGuide() {
        View view = guideView(2);
        int[] pageState = {0};
        ViewPager pager = view.findViewById(R.id.viewPager);
        pager.addOnPageChangeListener(new SettingsPageListener(view.findViewById(R.id.layoutButtons), view.findViewById(R.id.layoutNext),
                view.findViewById(R.id.subTitle), view.findViewById(R.id.titleDesc), pageState));
        view.findViewById(R.id.btnNext).setOnClickListener(new PagerNextButtonListener(pageState, 0, pager));
        view.findViewById(R.id.btnCancel).setOnClickListener(new HuaweiSettingsClickListener(0, this));
        view.findViewById(R.id.btnOpen).setOnClickListener(new HuaweiSettingsClickListener(1, this));
        autoStartDialog = showWithTimedSteps(view, new PagerTimerTask(pageState, 0, pager));
    }

    public void showSwipeUpGuide() {
        View view = guideView(2);
        int[] pageState = {0};
        ViewPager pager = view.findViewById(R.id.viewPager);
        pager.addOnPageChangeListener(new SwipeUpPageListener(view.findViewById(R.id.layoutButtons), view.findViewById(R.id.layoutNext),
                view.findViewById(R.id.subTitle), view.findViewById(R.id.titleDesc), pageState));
        view.findViewById(R.id.btnNext).setOnClickListener(new PagerNextClickListener(pageState, 0, pager));
        ((TextView) view.findViewById(R.id.btnCancel)).setText("OK");
        view.findViewById(R.id.btnCancel).setOnClickListener(new DismissDialogListener(this));
        view.findViewById(R.id.btnOpen).setVisibility(View.GONE);
        // Stored in dialog, not autoStartDialog, so it does not replace a security or settings
        // guide's reference.
        dialog = showWithTimedSteps(view, new PagerDelayTask(pageState, 0, pager));
    }

    public void showBatteryDialog() {
        // No pager or timed step: this dialog only has cancel and open buttons.
        View view = getLayoutInflater().inflate(R.layout.dialog_battery, null);
        view.findViewById(R.id.btnCancel).setOnClickListener(new SamsungBatteryClickListener(0, this));
        view.findViewById(R.id.btnOpen).setOnClickListener(new SamsungBatteryClickListener(1, this));
        batteryDialog = new AlertDialog.Builder(this).setView(view).create();
        batteryDialog.show();
    }

    /** A guide layout whose pager shows the first pageCount guide images. */
    private View guideView(int pageCount) {
        View view = getLayoutInflater().inflate(R.layout.dialog_guide, null);
        int[] images = {R.drawable.guide_page_1, R.drawable.guide_page_2, R.drawable.guide_page_3,
                R.drawable.guide_page_4, R.drawable.guide_page_5, R.drawable.guide_page_6};
        ArrayList<IntHolder> pages = new ArrayList<>();
        // pageCount must be 0 to 6; a larger value indexes past images and throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pageCount; i++) {
            pages.add(new IntHolder(images[i]));
        }
        ((ViewPager) view.findViewById(R.id.viewPager)).setAdapter(new SlidingPagerAdapter(this, pages));
        return view;
    }

    /** Shows the guide and runs its timed step every PAGE_STEP_MILLIS until it closes. */
    private AlertDialog showWithTimedSteps(View view, Runnable step) {
        AlertDialog guide = new AlertDialog.Builder(this).setView(view).create();
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                step.run();
                // Reposting itself makes a repeating tick, each PAGE_STEP_MILLIS after the last
                // step finished.
                handler.postDelayed(this, PAGE_STEP_MILLIS);
            }
        };
        // Without this removal the tick would keep reposting, and moving the pager, after the
        // guide closed.
        guide.setOnDismissListener(d -> handler.removeCallbacks(tick));
        guide.show();
        // The first step runs PAGE_STEP_MILLIS after show, not at once: at 3000, 6000, 9000 ms and
        // so on.
        handler.postDelayed(tick, PAGE_STEP_MILLIS);
        return guide;
    }
}
