/*
 * Shows the guide's scan result. It fills a StorageStateView with the scanned total, adds four
 * category rows, each given a fixed fraction of JunkCleaner.lastScanBytes and its own color, and
 * wires the clean button to GuideClickListener. initView reads the binding built by inflateBinding
 * and calls bindItem once per row to fill its color flag, title and size in gigabytes. The four
 * fractions add up to 0.9, so the segments added to the storage view cover 90 percent of the size
 * passed to setTotalSize.
 */
package fragment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ad.AdRequestFactory;

import app.base.BaseFragment;

import com.android.dailylocal.ui.widget.StorageStateView;
import com.booster.dailylist.android.speed.R;

import databinding.GuideScanResultBinding;
import databinding.ItemBinding;

import util.AppContextHolder;

import java.util.Arrays;
import java.util.Locale;

import app.junk.JunkCleaner;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import util.SizeUtils;

import androidx.viewbinding.ViewBinding;

public final class GuideScanResultFragment extends BaseFragment {
    public static final int dummyZero = 0;

    @Override
    public final void onPrepare() {
    }

    @Override
    public final void initView() {
        AppCompatTextView cleanView = ((GuideScanResultBinding) binding()).clean;
        Intrinsics.checkNotNullExpressionValue(cleanView, "binding.clean");
        // Gives the clean button a 32 dp top margin, converted to pixels.
        AppContextHolder.setMarginTop(cleanView, AdRequestFactory.dpToPx(32));
        ((GuideScanResultBinding) binding()).clean.setOnClickListener(new GuideClickListener(this));
        ((GuideScanResultBinding) binding()).storageState.setTotalSize(JunkCleaner.lastScanBytes);
        // Fixed split of the scanned size across the four categories
        long ourJunkSize = (long) (0.4f * JunkCleaner.lastScanBytes);
        int ourColor = Color.parseColor("#38D238");
        ((GuideScanResultBinding) binding()).storageState.addSegment(ourJunkSize, ourColor);
        ItemBinding ourItemBinding = ((GuideScanResultBinding) binding()).itemCache;
        Intrinsics.checkNotNullExpressionValue(ourItemBinding, "binding.itemCache");
        bindItem(ourItemBinding, R.string.result_item_data_cache, ourJunkSize, ourColor);
        ourJunkSize = (long) (0.25f * JunkCleaner.lastScanBytes);
        ourColor = Color.parseColor("#0079FF");
        ((GuideScanResultBinding) binding()).storageState.addSegment(ourJunkSize, ourColor);
        ItemBinding ourInstallBinding = ((GuideScanResultBinding) binding()).itemInstall;
        Intrinsics.checkNotNullExpressionValue(ourInstallBinding, "binding.itemInstall");
        bindItem(ourInstallBinding, R.string.result_item_install_junk, ourJunkSize, ourColor);
        ourJunkSize = (long) (0.15f * JunkCleaner.lastScanBytes);
        ourColor = Color.parseColor("#FF9B2A");
        ((GuideScanResultBinding) binding()).storageState.addSegment(ourJunkSize, ourColor);
        ItemBinding memoryItem = ((GuideScanResultBinding) binding()).itemMemory;
        Intrinsics.checkNotNullExpressionValue(memoryItem, "binding.itemMemory");
        bindItem(memoryItem, R.string.result_item_memory_cache, ourJunkSize, ourColor);
        ourJunkSize = (long) (0.1f * JunkCleaner.lastScanBytes);
        ourColor = Color.parseColor("#EF4C23");
        ((GuideScanResultBinding) binding()).storageState.addSegment(ourJunkSize, ourColor);
        ItemBinding residualItem = ((GuideScanResultBinding) binding()).itemResidual;
        Intrinsics.checkNotNullExpressionValue(residualItem, "binding.itemResidual");
        bindItem(residualItem, R.string.result_item_residual_junk, ourJunkSize, ourColor);
        ((GuideScanResultBinding) binding()).junkSize.setText(SizeUtils.formatSize(JunkCleaner.lastScanBytes, 2));
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Required children are looked up one by one. i tracks the id of the current lookup, so
        // the exception at the end names the first view that is missing.
        View result = getLayoutInflater().inflate(R.layout.fragment_guide_scan_result, viewGroup, false);
        int i = R.id.clean;
        AppCompatTextView cleanView = ViewBindings.findChildViewById(result, i);
        if (cleanView != null) {
            i = R.id.item_cache;
            View view = ViewBindings.findChildViewById(result, i);
            if (view != null) {
                // Each row is an included layout, bound through ItemBinding.bind on the found
                // view.
                ItemBinding cacheItem = ItemBinding.bind(view);
                i = R.id.item_install;
                View view2 = ViewBindings.findChildViewById(result, i);
                if (view2 != null) {
                    ItemBinding installItem = ItemBinding.bind(view2);
                    i = R.id.item_memory;
                    view2 = ViewBindings.findChildViewById(result, i);
                    if (view2 != null) {
                        ItemBinding memoryItem = ItemBinding.bind(view2);
                        i = R.id.item_residual;
                        view2 = ViewBindings.findChildViewById(result, i);
                        if (view2 != null) {
                            ItemBinding residualItem = ItemBinding.bind(view2);
                            i = R.id.junk_size;
                            AppCompatTextView textView = ViewBindings.findChildViewById(result, i);
                            if (textView != null) {
                                i = R.id.storage_state;
                                StorageStateView storageState = ViewBindings.findChildViewById(result, i);
                                if (storageState != null) {
                                    i = R.id.tips;
                                    AppCompatTextView textView2 = ViewBindings.findChildViewById(result, i);
                                    if (textView2 != null) {
                                        // tips is checked for presence but is not passed into the
                                        // binding.
                                        GuideScanResultBinding localBinding = new GuideScanResultBinding((ConstraintLayout) result, cleanView, cacheItem, installItem, memoryItem, residualItem, textView, storageState);
                                        return localBinding;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(result.getResources().getResourceName(i)));
    }

    /**
     * Fills one category row: the color flag gets the background color and a 5 dp top margin, the
     * title comes from textRes, and the size is shown in gigabytes.
     */
    public final void bindItem(ItemBinding itemBinding, int textRes, long size, int color) {
        itemBinding.colorFlag.setBackgroundColor(color);
        View colorFlag = itemBinding.colorFlag;
        Intrinsics.checkNotNullExpressionValue(colorFlag, "binding.colorFlag");
        AppContextHolder.setMarginTop(colorFlag, AdRequestFactory.dpToPx(5));
        itemBinding.title.setText(textRes);
        // Locale.US keeps the decimal separator as a period whatever the device locale is.
        Locale locale = Locale.US;
        String str = "%.2f GB";
        Object[] objArr = new Object[1];
        // Divides by 1024 three times. For example, 1,073,741,824 bytes shows as 1.00 GB and
        // 400,000,000 bytes as 0.37 GB.
        objArr[0] = Float.valueOf((((float) size) / 1024.0f) / 1024.0f / 1024.0f);
        String format = String.format(locale, str, Arrays.copyOf(objArr, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
        itemBinding.size.setText(format);
    }
}
