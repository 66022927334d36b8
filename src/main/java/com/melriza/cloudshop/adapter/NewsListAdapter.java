/*
 * Shows news items in a RecyclerView, each row bound to a record, with a banner image loaded
 * through Glide. A tag on the ImageView remembers which banner it last showed, so rebinding the
 * same banner skips a new load. A tap on the row opens QuotationDetailActivity with the item's id.
 */
package com.melriza.cloudshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.melriza.cloudshop.R;
import com.melriza.cloudshop.databinding.NewsItemBinding;
import com.melriza.cloudshop.entity.NewsListResult;
import com.melriza.cloudshop.view.activity.QuotationDetailActivity;

import java.util.List;

/**
 * 资讯列表适配器
 */

public class NewsListAdapter extends RecyclerView.Adapter {
    private List<NewsListResult.DataBean.RecordsBean> mListData;
    private Context context;

    public NewsListAdapter(Context context, List<NewsListResult.DataBean.RecordsBean> mListData) {
        this.mListData = mListData;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        NewsItemBinding binding = DataBindingUtil.inflate(((LayoutInflater) viewGroup.getContext().
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                , R.layout.news_item
                , viewGroup
                , false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        final NewsListResult.DataBean.RecordsBean recordsBean = mListData.get(position);
        holder.binding.setItemViewModel(recordsBean);
        //加载照片
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_man)
                .error(R.mipmap.default_man)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // With no banner, any pending Glide load into this view is cancelled and the default image
        // is shown. The view is tagged with this banner so the check below skips the network
        // load.
        if (TextUtils.isEmpty(recordsBean.bannerImg)) {
            // Clearing cancels any load still running for this recycled view, so a late result for
            // an earlier row cannot replace the default image.
            Glide.with(context).clear(holder.binding.image);
            holder.binding.image.setImageResource(R.mipmap.default_man);
            // String.valueOf turns a null banner into "null" and an empty one into "", so each
            // stores its own tag and matches itself in the check below.
            holder.binding.image.setTag(R.id.image_key, String.valueOf(recordsBean.bannerImg));
        }
        // The load starts only when the view's tag differs from this row's banner. A holder
        // rebound to the same banner keeps its current image without reloading.
        final Object old = holder.binding.image.getTag(R.id.image_key);
            if (old == null || !old.equals(String.valueOf(recordsBean.bannerImg))) {
                // The tag is updated before the load starts, so a rebind with the same banner
                // during or after the load is skipped.
                holder.binding.image.setTag(R.id.image_key, String.valueOf(recordsBean.bannerImg));
                // The URL is a fixed base with bannerImg appended as-is.
                Glide.with(context).
                        load(Uri.parse("https://app.example/" + recordsBean.bannerImg))
                        .apply(options).into(holder.binding.image);
        }

        holder.binding.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, QuotationDetailActivity.class);
                // The detail screen receives only the item id, under "Quotation_id".
                intent.putExtra("Quotation_id",recordsBean.id);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private NewsItemBinding binding;

        private ViewHolder(NewsItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
