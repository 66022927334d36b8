/*
 * Checks four library widgets hosted in a Robolectric activity: a pay dialog, a select dialog, an
 * area list dialog and an expanding list view. Each widget gets a listener that appends the user's
 * choice to one shared list. The test then drives a click or an item pick on it. For the dialogs
 * it also checks that show() makes the dialog the latest one and that a cancel click closes it.
 * The last assertion checks that the list holds all four choices in the order they were made.
 */
package com.melriza.cloudshop.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.britevo.widget.PayViewDialog;
import com.britevo.widget.RangerAreaListViewDialog;
import com.britevo.widget.RangerExpandListView;
import com.britevo.widget.RangerSelectDialog;
import com.melriza.cloudshop.R;
import com.melriza.cloudshop.view.activity.AboutActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FrameworkDialogsTest {

    /**
     * Builds a fresh row view from the adapter and passes it to performItemClick, with the
     * position also used as the id. The list's OnItemClickListener then fires as if that row were
     * tapped, so no layout pass or attached children are needed.
     */
    private static void pick(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void eachDialogShowsItsLayoutAndHandsTheChoiceToItsListener() {
        // The activity only supplies a context for the dialogs and the list.
        Activity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Shared by every listener, so the entries follow the order of the clicks and picks below.
        List<String> chosen = new ArrayList<>();

        PayViewDialog pay = new PayViewDialog(host);
        // The listener reads the edit text when the click happens, so it records the text set just
        // before the click, not the text present when the listener is attached.
        pay.getmPayQueryTextView().setOnClickListener(v -> chosen.add(pay.getmEditText().getText().toString()));
        pay.show();
        assertSame(pay, ShadowDialog.getLatestDialog());
        assertEquals("支付", ((TextView) pay.findViewById(R.id.list_dialog_title)).getText().toString());
        pay.getmEditText().setText("120.5");
        pay.getmPayQueryTextView().performClick();
        // The query click has already recorded "120.5", and the cancel click must dismiss the
        // dialog.
        pay.getmPayCancelTextView().performClick();
        assertFalse(pay.isShowing());

        RangerSelectDialog select = new RangerSelectDialog(host);
        // The listener records the view's own text, which the test never sets, so "选项二" in the
        // final check comes from the dialog's layout.
        select.getTextView2().setOnClickListener(v -> chosen.add(((TextView) v).getText().toString()));
        select.show();
        assertSame(select, ShadowDialog.getLatestDialog());
        select.getTextView2().performClick();
        select.findViewById(R.id.ranger_cancel).performClick();
        assertFalse(select.isShowing());

        RangerAreaListViewDialog area = new RangerAreaListViewDialog(host);
        ListView provinces = area.getProvinceListView();
        // Two provinces, so position 1 is "浙江".
        provinces.setAdapter(new ArrayAdapter<>(host, android.R.layout.simple_list_item_1, new String[] {"江苏", "浙江"}));
        provinces.setOnItemClickListener((parent, view, position, id) -> chosen.add((String) parent.getItemAtPosition(position)));
        area.show();
        // The county list starts hidden and becomes visible only after setCountyVisibility(true).
        assertEquals(View.GONE, area.getCountyListView().getVisibility());
        area.setCountyVisibility(true);
        assertEquals(View.VISIBLE, area.getCountyListView().getVisibility());
        pick(provinces, 1);

        // laid out in a scrolling parent (height unspecified), it is as tall as all its rows
        String[] cities = new String[12];
        for (int i = 0; i < cities.length; i++) {
            cities[i] = "城市" + i;
        }
        RangerExpandListView expand = new RangerExpandListView(host);
        expand.setAdapter(new ArrayAdapter<>(host, android.R.layout.simple_list_item_1, cities));
        expand.setOnItemClickListener((parent, view, position, id) -> chosen.add(cities[position]));
        // A width of exactly 600 and an unspecified height stand in for a scrolling parent.
        expand.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        View row = expand.getAdapter().getView(0, null, expand);
        // One row measured with the same specs gives the row height; the list must be at least 12
        // times that tall.
        row.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertTrue(expand.getMeasuredHeight() >= cities.length * row.getMeasuredHeight());
        // Picks the last row, index 11, so the listener records "城市11".
        pick(expand, 11);

        assertEquals("[120.5, 选项二, 浙江, 城市11]", chosen.toString());
    }
}
