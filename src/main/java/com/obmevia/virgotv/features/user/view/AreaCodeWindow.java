/*
 * Builds a popup that shows a vertical list of four regions, each with its dialing prefix. The
 * caller's Action1<String> goes to the list adapter, which fires it when an item is chosen. The
 * constructor runs setup once: it inflates and binds the layout, fills the adapter, then sets the
 * size and makes the popup focusable.
 */
package com.obmevia.virgotv.features.user.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmevia.virgotv.R;
import com.obmevia.virgotv.data.model.area.AreaCodeInfo;
import com.obmevia.virgotv.features.user.adapter.AreaCodeAdapter;

import java.util.ArrayList;
import java.util.List;

public class AreaCodeWindow extends PopupWindow {

    /**
     * Filled by ButterKnife.bind in setup, so it is null before that call and again after the
     * binding is unbound.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerview;

    public AreaCodeWindow(Context context, rx.functions.Action1<String> selectListener) {
        super(context);
        setup(context, selectListener);
    }

    private void setup(Context context, rx.functions.Action1<String> selectListener) {
        // Inflated with no parent, so the root's layout params are not applied; the fixed width
        // and height set below decide the popup's size.
        View contentView = LayoutInflater.from(context).inflate(R.layout.window_area_code, null, false);
        setContentView(contentView);

        // Must follow setContentView and come before any use of mRecyclerview, which stays null
        // until this call.
        ButterKnife.bind(this, contentView);

        mRecyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        AreaCodeAdapter areaCodeAdapter = new AreaCodeAdapter(context);
        areaCodeAdapter.setSelectListener(selectListener);
        // A new list is built for each window, with labels from localized string resources; the
        // order here is the display order: +86, +852, +853, +886.
        areaCodeAdapter.setAreaCodes(createAreaCodes(context));

        mRecyclerview.setAdapter(areaCodeAdapter);

        setWidth(context.getResources().getDimensionPixelOffset(R.dimen.spacing_120));
        setHeight(context.getResources().getDimensionPixelOffset(R.dimen.spacing_185));
        // Focusable, so the popup receives key events and D-pad input can reach the list while it
        // is shown.
        setFocusable(true);
    }

    private List<AreaCodeInfo> createAreaCodes(Context context) {
        List<AreaCodeInfo> areaCodes = new ArrayList<>();
        areaCodes.add(new AreaCodeInfo(context.getString(R.string.str_china), "+86"));
        areaCodes.add(new AreaCodeInfo(context.getString(R.string.str_hongkong), "+852"));
        areaCodes.add(new AreaCodeInfo(context.getString(R.string.str_macao_code), "+853"));
        areaCodes.add(new AreaCodeInfo(context.getString(R.string.str_taiwan_code), "+886"));

        return areaCodes;
    }
}
