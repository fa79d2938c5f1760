/*
 * Feeds a RecyclerView with course series models. setData replaces the list and redraws the rows,
 * onCreateViewHolder inflates one item layout per row, and bindItem fills in the name, tag badge
 * and cover image and attaches a click listener for that row's model. The focus listener is
 * attached once, when the holder is created, while the click listener is replaced on every bind so
 * it matches the model the row currently shows. The context given to the constructor is used for
 * image loading and is read by SeriesClickListener to open the details screen.
 */
package com.obmevia.virgotv.features.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.obmevia.controller.http.model.dumbbell.DumbbellCourseSeriesModel;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.common.customview.AspectRatioImageView;
import com.obmevia.virgotv.common.glide.GlideUtils;

import java.util.List;

public class DumbbellSeriesAdapter extends RecyclerView.Adapter{

    /**
     * Package-visible because SeriesClickListener reads it when a row is clicked.
     */
    Context context;
    private List<DumbbellCourseSeriesModel> models;

    public DumbbellSeriesAdapter(Context context) {
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dumbbell_series, parent, false);
        return new ItemViewHolder(itemView);
    }

    /**
     * The list is kept by reference, and notifyDataSetChanged rebinds every visible row; passing
     * null empties the grid because getItemCount then returns 0.
     */
    public void setData(List<DumbbellCourseSeriesModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) bindItem((ItemViewHolder) holder, position);
    }

    private void bindItem(ItemViewHolder holder, int position) {
        DumbbellCourseSeriesModel model = models.get(position);
        if (model != null) {
            holder.nameTv.setText(model.getName());
            // Badge priority is preview first, then VIP, then exquisite, so a model flagged both
            // VIP and preview shows only the preview icon. With no flag the badge is set to GONE
            // so that a recycled row does not keep an earlier icon.
            if (model.isPreViewSerise()) {
                holder.tagIv.setVisibility(View.VISIBLE);
                holder.tagIv.setImageResource(R.mipmap.icon_coming_sm);
            } else if (model.isVipSerise()) {
                holder.tagIv.setVisibility(View.VISIBLE);
                holder.tagIv.setImageResource(R.mipmap.icon_vip_sm);
            } else if (model.isExquisiteSerise()) {
                holder.tagIv.setVisibility(View.VISIBLE);
                holder.tagIv.setImageResource(R.mipmap.icon_exquisite_sm);
            } else {
                holder.tagIv.setVisibility(View.GONE);
            }
            GlideUtils.with(context)
                    .load(model.getCoverImage())
                    .transform(new CenterCrop())
                    .into(holder.coverView);
            holder.itemView.setOnClickListener(new SeriesClickListener(this, model));
        } else {
            // A null entry clears the click listener so a recycled row does not open the series it
            // showed before.
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }


    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.coverView)
        AspectRatioImageView coverView;
        @BindView(R.id.tagIv)
        ImageView tagIv;
        @BindView(R.id.nameTv)
        TextView nameTv;

        View itemView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
            itemView.setOnFocusChangeListener(new ItemFocusListener(this));
        }
    }

}
