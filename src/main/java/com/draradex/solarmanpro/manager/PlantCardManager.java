/*
 * Builds and refreshes a vertical stack of plant summary cards inside a container, choosing which
 * cards appear from the installation type. managePlantCard rebuilds the cards only when the
 * installation type differs from the last one it built; otherwise it just pushes the new data
 * through updateCard. Each card kind has a fixed slot in an array, and cards are added to the
 * container in slot order, so the slot index decides the on-screen order. The instance keeps the
 * card array and the last installation type between calls, so later calls with the same type
 * update the views already placed in the first container and leave the container passed to them
 * untouched.
 */
package com.draradex.solarmanpro.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.http.api.retBean.GetPlantRTDataRetBean;
import com.draradex.solarmanpro.view.PlantBatteryView;
import com.draradex.solarmanpro.view.PlantComsumeView;
import com.draradex.solarmanpro.view.PlantGridView;
import com.draradex.solarmanpro.view.PlantPercentView;
import com.draradex.solarmanpro.view.PlantRTGeneratePowerView;
import com.draradex.solarmanpro.view.PlantRTIncomeView;

public class PlantCardManager {
    private Context ctx;
    /**
     * Slot index fixes display order: 0 production, then the slots listed above the switch below.
     */
    private View[] mPlantCards = new View[6];
    private LinearLayout.LayoutParams mLayoutParams;
    /**
     * Null until the first managePlantCard call, which is why that first call always rebuilds.
     */
    private Type.InstallationType installationType;

    public PlantCardManager(Context ctx){
        this.ctx = ctx;
        mPlantCards = new View[7];
        // One params object is shared by every card: full container width, height wrapping the
        // card's content.
        mLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
    }

    public void managePlantCard(ViewGroup container, GetPlantRTDataRetBean data, Type.InstallationType installType){
        // Same type as last time means the existing cards are still the right set, so only their
        // values change; for example a second REMAIN_IN call skips the rebuild.
        if(null != installationType && installType == installationType){
            updateCard(data);
            return;
        }

        installationType = installType;
        // Old cards are removed from the container and dropped from the array, so every card below
        // is a fresh view and each following null check is true.
        container.removeAllViews();

        for (int i = 0; i < mPlantCards.length; i++) {
            mPlantCards[i] = null;
        }

        // 占放卡片
        if (mPlantCards[0] == null) {//PlantRTGeneratePowerView
            // The production card is created for every installation type and, in slot 0, is always
            // added first.
            PlantRTGeneratePowerView productionCard = PlantRTGeneratePowerView.build(ctx, PlantRTGeneratePowerView.class);
            mPlantCards[0] = productionCard;
        }

        // slots: 1 grid, 2 consume, 3 battery, 4 income, 5 self-consume percent
        switch (installationType) {
            // NO_IN fills slots 2, 3 and 4, giving production, consume, battery, income in that
            // order.
            case NO_IN://并入用户时 有负载功率 和电池功率
                if (mPlantCards[2] == null) {
                    PlantComsumeView consumeEnergyCard = PlantComsumeView.build(ctx, PlantComsumeView.class);
                    mPlantCards[2] = consumeEnergyCard;
                }
                if (mPlantCards[3] == null) {
                    PlantBatteryView batteryCard = PlantBatteryView.build(ctx, PlantBatteryView.class);
                    mPlantCards[3] = batteryCard;
                }
                if(mPlantCards[4]==null){
                    PlantRTIncomeView plantIncomCardView = PlantRTIncomeView.build(ctx, PlantRTIncomeView.class);
                    mPlantCards[4] = plantIncomCardView;
                }
                break;

            // Both all-in types show only the income card after production.
            case ALL_IN_DISTRIBUTED://分布式全部上网显示。收益
            case ALL_IN_GROUND: //集中上网，全部发电量
                if(mPlantCards[4]==null){
                    PlantRTIncomeView plantIncomCardView = PlantRTIncomeView.build(ctx, PlantRTIncomeView.class);
                    mPlantCards[4] = plantIncomCardView;
                }
                break;

            // The grid card is created after the consume card but sits in slot 1, so it is added
            // before it: production, grid, consume, income, percent.
            case REMAIN_IN://用户自用剩余上网 自用剩余电量
                if (mPlantCards[2] == null) {
                    PlantComsumeView consumeEnergyCard = PlantComsumeView.build(ctx, PlantComsumeView.class);
                    mPlantCards[2] = consumeEnergyCard;
                }

                if (mPlantCards[1] == null) {
                    PlantGridView powerGridCard = PlantGridView.build(ctx, PlantGridView.class);
                    mPlantCards[1] = powerGridCard;
                }

                if(mPlantCards[4]==null){
                    PlantRTIncomeView plantIncomCardView = PlantRTIncomeView.build(ctx, PlantRTIncomeView.class);
                    mPlantCards[4] = plantIncomCardView;
                }

                if (mPlantCards[5] == null) {
                    PlantPercentView selfConsumePercentCard = PlantPercentView.build(ctx, PlantPercentView.class);
                    mPlantCards[5] = selfConsumePercentCard;
                }
                break;
            // STORAGE fills every slot from 1 to 5, so it shows six cards, the most of any type.
            case STORAGE:
                if (mPlantCards[2] == null) {
                    PlantComsumeView consumeEnergyCard = PlantComsumeView.build(ctx, PlantComsumeView.class);
                    mPlantCards[2] = consumeEnergyCard;
                }

                if (mPlantCards[1] == null) {
                    PlantGridView powerGridCard = PlantGridView.build(ctx, PlantGridView.class);
                    mPlantCards[1] = powerGridCard;
                }

                if (mPlantCards[3] == null) {
                    PlantBatteryView batteryCard = PlantBatteryView.build(ctx, PlantBatteryView.class);
                    mPlantCards[3] = batteryCard;
                }
                if(mPlantCards[4]==null){
                    PlantRTIncomeView plantIncomCardView = PlantRTIncomeView.build(ctx, PlantRTIncomeView.class);
                    mPlantCards[4] = plantIncomCardView;
                }
                if (mPlantCards[5] == null) {
                    PlantPercentView selfConsumePercentCard = PlantPercentView.build(ctx, PlantPercentView.class);
                    mPlantCards[5] = selfConsumePercentCard;
                }
                break;
            // Any other installation type shows the production card alone.
            default:
                break;
        }

        // Empty slots are skipped, so only the cards chosen above reach the container, in slot
        // order.
        for (View view : mPlantCards) {
            if (view == null) continue;
            container.addView(view, mLayoutParams);
        }
        // New cards start empty, so they get the current data right after being added.
        updateCard(data);
    }

    /**
     * Dispatches the data to each card by its runtime class; empty slots fail every instanceof
     * test and are skipped, and before the first build every slot is empty, so nothing is updated.
     */
    public void updateCard(GetPlantRTDataRetBean data){
        for (View view : mPlantCards) {
            if (view instanceof PlantRTIncomeView) {
                ((PlantRTIncomeView) view).update(data);
            }

            if (view instanceof PlantBatteryView) {
                ((PlantBatteryView) view).update(data);
            }

            if (view instanceof PlantComsumeView) {
                ((PlantComsumeView) view).update(data);
            }

            if (view instanceof PlantGridView) {
                ((PlantGridView) view).update(data);
            }

            if (view instanceof PlantPercentView) {
                ((PlantPercentView) view).update(data);
            }
            
            if (view instanceof PlantRTGeneratePowerView) {
                ((PlantRTGeneratePowerView) view).update(data);
            }
        }
    }

}
