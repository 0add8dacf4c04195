/*
 * Displays one group of real-time inverter values as a title above a non-scrolling grid whose
 * cells come from the entity's grid entries. The one-argument constructor inflates the layout and
 * finds both views; setData then stores the entity and rebuilds the grid adapter from it.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.draradex.solarmanpro.adapter.InverterGridAdapter;
import com.draradex.solarmanpro.bean.device.InverterRealTimeEntity;
import com.draradex.solarmanpro.widget.NoScrollGridView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class InverterRealTimeItemView extends LinearLayout {
    private Context mContext;

    private SubTextView tvType;
    private NoScrollGridView gridView;
    private InverterRealTimeEntity entity;
    private InverterGridAdapter mAdapter;

    /**
     * Only this constructor stores mContext and inflates the layout, and updateUI depends on both.
     */
    public InverterRealTimeItemView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public InverterRealTimeItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InverterRealTimeItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView() {
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // the children just added to it.
        View view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.inverter_realtime_lv_item_layout, this, true);
        tvType = (SubTextView) view.findViewById(R.id.tvType);
        gridView = (NoScrollGridView) view.findViewById(R.id.gridView);
    }

    public void setData(InverterRealTimeEntity entity) {
        this.entity = entity;
        updateUI();
    }

    private void updateUI() {
        // A null entity or a null or empty grid list returns here, leaving the title and adapter
        // from any earlier call unchanged.
        if (entity == null || entity.getGridEntities() == null ||
                entity.getGridEntities().isEmpty()) {
            return;
        }

        tvType.setText(entity.getTitle());
        // A new adapter is built on every successful call instead of refreshing the previous one.
        mAdapter = new InverterGridAdapter(mContext, entity.getGridEntities());
        gridView.setAdapter(mAdapter);
    }

}
