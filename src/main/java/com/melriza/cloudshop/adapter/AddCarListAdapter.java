/*
 * Shows the driver rows of a new delivery order through data binding and reports delete taps, with
 * the row position, to one optional listener. The caller decides whether to delete. It then calls
 * removeData, which edits the shared list and fixes the positions of the rows that follow.
 */
package com.melriza.cloudshop.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melriza.cloudshop.R;
import com.melriza.cloudshop.databinding.AddCarItemBinding;
import com.melriza.cloudshop.entity.InsertInfoListResult;

import java.util.List;

/**
 * 新建提货单的司机（或转货）列表适配器
 */
public class AddCarListAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied: removeData removes from the caller's own list.
     */
    private List<InsertInfoListResult> mListData;
    private Context context;
    private OnListClickListener mOnListClickListener;

    public AddCarListAdapter(Context context, List<InsertInfoListResult> mListData) {
        this.mListData = mListData;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed
        // only so the row's layout params are resolved.
        AddCarItemBinding binding = DataBindingUtil.inflate(((LayoutInflater) viewGroup.getContext().
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                , R.layout.add_car_item
                , viewGroup
                , false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        // The cast holds because onCreateViewHolder only ever returns this ViewHolder.
        final ViewHolder holder = (ViewHolder) viewHolder;
        holder.binding.setItemViewModel(mListData.get(position));
        // A new listener is set on each bind and captures this bind's position, which is why rows
        // after a removal must be rebound.
        holder.binding.deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击删除
                if (mOnListClickListener != null) {
                    // With no listener set, delete taps do nothing.
                    mOnListClickListener.onButtonClick(v, position);
                }
            }
        });
    }

    /**
     * Removes the row from the list and rebinds the rows after it, so their delete buttons report
     * their new positions.
     */
    public void removeData(int position) {
        // position must lie within the list, or List.remove throws.
        mListData.remove(position);
        notifyItemRemoved(position);
        // Example: removing position 1 from five rows leaves four, so rows 1 to 3 are rebound and
        // each delete button gets its new index.
        notifyItemRangeChanged(position, mListData.size() - position);
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    /**
     * Keeps the binding so each bind sets the item without looking up views again.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        private AddCarItemBinding binding;

        private ViewHolder(AddCarItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void setOnListClickListener(OnListClickListener mOnListClickListener) {
        this.mOnListClickListener = mOnListClickListener;
    }

    /**
     * Reports a click on a row's delete button together with its position.
     */
    public interface OnListClickListener {
        /**
         * position is the row's index at its last bind.
         */
        void onButtonClick(View view, int position);
    }
}
