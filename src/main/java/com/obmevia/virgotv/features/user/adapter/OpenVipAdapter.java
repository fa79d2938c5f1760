/*
 * Shows VIP plans in a RecyclerView, one row per VipInfoModel given to setVipList. bindItem writes
 * the duration, the discounted price, the struck-through original price and, for levels above 1, a
 * per-level discount price; formatPrice formats every amount. Selection happens through focus:
 * VipFocusListener passes the focused row's model to selectListener.
 */
package com.obmevia.virgotv.features.user.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmevia.controller.http.model.vip.VipInfoModel;
import com.obmevia.virgotv.R;

import java.math.BigDecimal;
import java.util.List;

public class OpenVipAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Package-private so VipFocusListener can read it when a row gains focus; while it is null,
     * focus changes only restyle rows.
     */
    rx.functions.Action1<VipInfoModel> selectListener;
    private List<VipInfoModel> vipList;

    public OpenVipAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_open_vip, parent, false));
    }

    public void setVipList(List<VipInfoModel> vipList) {
        this.vipList = vipList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            bindItem((ItemViewHolder) holder, position);
        }
    }

    public void setSelectListener(rx.functions.Action1<VipInfoModel> selectListener) {
        this.selectListener = selectListener;
    }

    private void bindItem(ItemViewHolder holder, int position) {
        VipInfoModel vipInfo = this.vipList.get(position);
        // A null entry gets no text; it only has its click listener removed.
        if (vipInfo != null) {
            holder.timeTv.setText(this.context.getString(R.string.str_vip_time, vipInfo.getVipLevel()));
            // Levels above 1 show the discount price divided by the level, so 3000 at level 3
            // gives 1000, shown as 10.00. Level 1 or lower hides the view but keeps its space, and
            // this check also keeps a level of 0 out of the division.
            if (vipInfo.getVipLevel() > 1) {
                holder.discountTv.setVisibility(View.VISIBLE);
                holder.discountTv.setText(this.context.getString(R.string.str_discount_price,
                        this.formatPrice(vipInfo.getDiscountPrice() / vipInfo.getVipLevel())));
            } else {
                holder.discountTv.setVisibility(View.INVISIBLE);
            }
            // Sets the paint flags to strike-through alone, which marks this as the price before
            // discount.
            holder.oldPriceTv.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.oldPriceTv.setText(this.context.getString(R.string.str_origin_price,
                    this.formatPrice(vipInfo.getPrice())));
            holder.priceTv.setText(this.formatPrice(vipInfo.getDiscountPrice()));
            holder.itemView.setOnClickListener(new VipClickListener(this));
            holder.itemView.setOnFocusChangeListener(new VipFocusListener(this, vipInfo));
            return;
        }
        holder.itemView.setOnClickListener(null);
    }

    // Converts a price given in cents to a two-decimal amount.
    private String formatPrice(double d) {
        // Rounds d to two decimals first, then divides by 100 with half-up rounding at that same
        // scale. For example, 1999 becomes 1999.00 and then 19.99, and 1234.5 becomes 1234.50 and
        // then 12.35, because 12.345 rounds up.
        return new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP).divide(BigDecimal.valueOf(100), BigDecimal.ROUND_HALF_UP).toString();
    }

    @Override
    public int getItemCount() {
        return vipList == null ? 0 : vipList.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.time)
        TextView timeTv;
        @BindView(R.id.tv_price)
        TextView priceTv;
        @BindView(R.id.old_price)
        TextView oldPriceTv;
        @BindView(R.id.discount)
        TextView discountTv;
        View itemView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
}
