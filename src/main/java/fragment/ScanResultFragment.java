/*
 * Shows scan results as an expandable list of JunkCleaner.junkTypes, together with the total
 * scanned size and a clean button whose label carries the currently selected size. The list
 * adapter receives a ScanResultRefresher, which gives it a way to call showSelectedSize and
 * rebuild the button label from JunkCleaner.getSelectedSize. Clicks on the button are handled by
 * ScanResultClickListener.
 */
package fragment;

import adapter.JunkListAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.BaseFragment;

import com.booster.dailylist.android.speed.R;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import databinding.ScanResultBinding;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

import app.junk.JunkCleaner;

import kotlin.ResultKt;

import kotlin.Unit;

import model.JunkType;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;
import androidx.lifecycle.LifecycleOwnerKt;

import text.SpanUtils;

import util.SizeUtils;

import androidx.viewbinding.ViewBinding;

public final class ScanResultFragment extends BaseFragment {
    public static final int dummyZero = 0;

    @Override
    public final void onPrepare() {
    }

    @Override
    public final void initView() {
        ((ScanResultBinding) binding()).btnClean.setOnClickListener(new ScanResultClickListener(this));
        // Fills the junk list once the view's lifecycle allows it
        @DebugMetadata(c = "com.android.dailylocal.ui.fragment.ScanResultFragment$initView$2", f = "ScanResultFragment.kt", l = {}, m = "invokeSuspend")
        final class BindJunkList extends SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public final Object invoke(Object scope, Object continuation) {
                // Builds a fresh instance with the given continuation and runs its body directly,
                // passing Unit as the prior result.
                BindJunkList block = new BindJunkList((Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                block.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                // Rethrows if the resumed result is a failure. With Unit, execution simply
                // continues.
                ResultKt.throwOnFailure(result);
                ExpandableListView junkList = ((ScanResultBinding) ScanResultFragment.this.binding()).junkList;
                // The adapter is given the shared junkTypes list itself; no copy is made here.
                ArrayList<JunkType> junkGroups = JunkCleaner.junkTypes;
                ScanResultRefresher refresher = new ScanResultRefresher(ScanResultFragment.this);
                junkList.setAdapter(new JunkListAdapter(junkGroups, refresher));
                return Unit.INSTANCE;
            }

            public BindJunkList(Continuation<? super BindJunkList> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
                return (Continuation<Unit>) (Continuation) new BindJunkList((Continuation) continuation);
            }
        }
        // launchWhenCreated defers the adapter setup until the fragment's lifecycle reaches at
        // least CREATED. The total-size text and button label below are set right away.
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenCreated(new BindJunkList(null));
        ((ScanResultBinding) binding()).totalSize.setText(SizeUtils.formatSize(JunkCleaner.lastScanBytes, 2));
        showSelectedSize();
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Children are looked up in order, and i keeps the id being checked so the exception names
        // the first view that is missing.
        View result = getLayoutInflater().inflate(R.layout.fragment_scan_result, viewGroup, false);
        int i = R.id.btn_clean;
        AppCompatTextView btnCleanView = ViewBindings.findChildViewById(result, i);
        if (btnCleanView != null) {
            i = R.id.description;
            AppCompatTextView description = ViewBindings.findChildViewById(result, i);
            if (description != null) {
                i = R.id.junk_list;
                ExpandableListView junkListView = ViewBindings.findChildViewById(result, i);
                if (junkListView != null) {
                    i = R.id.top_container;
                    ConstraintLayout topContainer = ViewBindings.findChildViewById(result, i);
                    if (topContainer != null) {
                        i = R.id.top_info;
                        AppCompatImageView btnInfo = ViewBindings.findChildViewById(result, i);
                        if (btnInfo != null) {
                            i = R.id.total_size;
                            AppCompatTextView sizeText = ViewBindings.findChildViewById(result, i);
                            if (sizeText != null) {
                                // description, top_container and top_info are only checked for
                                // presence and are not kept in the binding.
                                ScanResultBinding localBinding = new ScanResultBinding((ConstraintLayout) result, btnCleanView, junkListView, sizeText);
                                return localBinding;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(result.getResources().getResourceName(i)));
    }

    public final void showSelectedSize() {
        // The parenthesized size is both inserted into the string resource and passed to
        // SpanUtils.highlight as the text to mark, so the two must match character for character.
        String selectedSize = "(" + SizeUtils.formatSize(JunkCleaner.INSTANCE.getSelectedSize(), 2) + ")";
        AppCompatTextView btnClean = ((ScanResultBinding) binding()).btnClean;
        String string = getResources().getString(R.string.scan_result_clean_up, selectedSize);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.scan_\u2026t_clean_up, selectedSize)");
        btnClean.setText(SpanUtils.highlight(string, selectedSize, 12));
    }
}
