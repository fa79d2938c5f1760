/*
 * Lists area codes in a RecyclerView. setAreaCodes replaces the list and redraws it. Each row
 * shows a name and code, and the entry marked selected takes keyboard focus. Clicking a row passes
 * that entry's code to the listener given through setSelectListener. ItemViewHolder wires the
 * focus highlight, and AreaCodeClickListener reads selectListener only at click time, so the
 * listener can be set or changed after rows are bound.
 */
package com.obmevia.virgotv.features.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmevia.virgotv.R;
import com.obmevia.virgotv.data.model.area.AreaCodeInfo;

import java.util.List;

public class AreaCodeAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<AreaCodeInfo> areaCodes;

    /**
     * Package-private so AreaCodeClickListener can read it when a click happens; it may stay null,
     * and then clicks do nothing.
     */
    rx.functions.Action1<String> selectListener;

    public AreaCodeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_area_code, parent, false));
    }

    public void setAreaCodes(List<AreaCodeInfo> areaCodes) {
        this.areaCodes = areaCodes;
        // The whole list is redrawn because no finer change is reported; a null list shows zero
        // rows through getItemCount.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AreaCodeInfo areaCode = this.areaCodes.get(position);
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        TextView areaCodeTv = itemHolder.areaCodeTv;
        if (areaCode.isSelected()) {
            areaCodeTv.requestFocus();
        }
        areaCodeTv.setText(context.getString(R.string.str_code, areaCode.getName(), areaCode.getCode()));
        areaCodeTv.setOnClickListener(new AreaCodeClickListener(this, areaCode));
    }

    public void setSelectListener(rx.functions.Action1<String> selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public int getItemCount() {
        return areaCodes == null ? 0 : areaCodes.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.areaCodeTv)
        TextView areaCodeTv;
        View itemView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
            itemView.setOnFocusChangeListener(new AreaCodeFocusListener(this, itemView));
        }
    }
}
