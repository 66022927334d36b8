/*
 * Wraps whichever adapter is set in an inner adapter that lists the app's items first and then the
 * footer views. The footer lists belong to the outer view, and the wrapper reads them on every
 * count, type and creation call. Adding or removing a footer tells the current wrapper to refresh.
 * Change notices from the app's adapter are passed on through the wrapper, and item positions line
 * up because every item comes before every footer.
 */
package com.melriza.cloudshop.view.widgets.recycler;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView whose adapter is wrapped so that footer views follow its items. The footers
 * belong to the view and stay across setAdapter.
 */
public class HeaderRecyclerView extends RecyclerView {

    /** Each footer view gets its own view type, counting down from here. */
    private static final int FOOTER_TYPE = -1000;

    /**
     * A parallel list: the footer at index i has view type footerTypes.get(i), so both lists must
     * change together.
     */
    private final List<View> footers = new ArrayList<>();
    private final List<Integer> footerTypes = new ArrayList<>();
    /**
     * Types are handed out counting down and never handed out again: the first footer gets -1000,
     * the next -1001, and a removed footer's type is not reused.
     */
    private int nextFooterType = FOOTER_TYPE;
    private FooterAdapter footerAdapter;

    public HeaderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A null adapter drops the wrapper, so footer changes notify nothing until an adapter is
        // set again.
        footerAdapter = adapter == null ? null : new FooterAdapter(adapter);
        super.setAdapter(footerAdapter);
    }

    public void addFooterView(View view) {
        footers.add(view);
        footerTypes.add(nextFooterType--);
        if (footerAdapter != null) {
            footerAdapter.notifyDataSetChanged();
        }
    }

    public void removeFooterView(View view) {
        int index = footers.indexOf(view);
        if (index >= 0) {
            footers.remove(index);
            // The argument is an int, so List.remove(int) runs and removes by index, not by value.
            footerTypes.remove(index);
            if (footerAdapter != null) {
                footerAdapter.notifyDataSetChanged();
            }
        }
    }

    private class FooterAdapter extends Adapter<ViewHolder> {

        private final Adapter<ViewHolder> inner;

        @SuppressWarnings("unchecked")
        FooterAdapter(Adapter adapter) {
            inner = adapter;
            // Changes told to the app's adapter reach the list through this one.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // A move is sent on as a full refresh rather than as a move.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Footers add to the app's count: 5 items and 2 footers give 7.
            return inner.getItemCount() + footers.size();
        }

        @Override
        public int getItemViewType(int position) {
            int count = inner.getItemCount();
            // Positions past the app's items map to footers: with 5 items, position 6 gives
            // footerTypes.get(1).
            return position < count ? inner.getItemViewType(position) : footerTypes.get(position - count);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // A type found among the footer types builds a holder around the stored footer view.
            // An app view type equal to one of these negative values would be taken as a footer.
            int index = footerTypes.indexOf(viewType);
            if (index >= 0) {
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
                return new ViewHolder(footers.get(index)) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Footer holders get no binding, and their views are shown as they are.
            if (position < inner.getItemCount()) {
                inner.onBindViewHolder(holder, position);
            }
        }
    }
}
