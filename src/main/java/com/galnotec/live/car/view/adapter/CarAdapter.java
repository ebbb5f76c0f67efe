/*
 * Adapter that shows the user's cars followed by filler cells. carList mixes real cars (carId not
 * 0) with blank entries (carId 0). The last blank entry becomes a footer set to screen width with
 * a store button. Any other blank entry becomes an invisible placeholder the size of a car_item.
 * updateCars maintains that tail and keeps the list length odd, getItemViewType reads it back, and
 * getView inflates or reuses a view per type.
 */
package com.galnotec.live.car.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.frame.utils.VLDensityUtils;
import com.android.frame.utils.VLTimeUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.car.bean.CarBean;
import com.galnotec.live.market.carmarket.buycardialog.view.BuyCarDialog;
import com.rensano.android.activity.R;

import java.util.List;

public class CarAdapter extends BaseAdapter {

    /**
     * Used for string resources, the inflater and the BuyCarDialog.
     */
    private Context context;
    private LayoutInflater inflater;
    private List<CarBean> carList;
    /**
     * Inflated once and kept. getView compares convertView against it and against hiddenItemView
     * because those views carry no ViewHolder tag.
     */
    private View footView;
    private View hiddenItemView; // 占位view
    /**
     * Created on the first renew tap and reused for every later tap.
     */
    private BuyCarDialog buyCarDialog;
    /**
     * Visibility for the footer's store label, stored so a footer inflated later still gets the
     * value from setFootVisibility; it defaults to 0, which is View.VISIBLE.
     */
    private int footVisibility;
    private ImageView footStoreLabel;


    /**
     * Values returned by getItemViewType; Android requires them to stay within 0 to
     * getViewTypeCount() minus 1.
     */
    private final int TYPE_CAR = 0;
    private final int TYPE_FOOTER = 1;
    private final int TYPE_PLACEHOLDER = 2;

    /**
     * The list is stored, not copied, and updateCars edits it in place, so the caller's list
     * changes too.
     */
    public CarAdapter(List<CarBean> carList, Context context) {
        this.carList = carList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    private IOnClickLisenter clickListener;

    public void setClickListener(IOnClickLisenter clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return carList == null ? 0 : carList.size();
    }

    @Override
    public Object getItem(int position) {
        return carList.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The position doubles as the id, so ids shift when updateCars reorders or trims the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final int type = getItemViewType(position);
        switch (type) {
            // 车
            case TYPE_CAR:
                ViewHolder viewHolder;
                // Recycled footer and placeholder views have no ViewHolder tag, so a new car_item
                // is inflated instead of reusing them.
                if (null == convertView
                        || (null != convertView && convertView == footView)
                        || (null != convertView && convertView == hiddenItemView)) {

                    convertView = inflater
                            .inflate(R.layout.car_item, parent, false);

                    viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }

                // car is final so the click listeners below capture this row's item. They are
                // reattached on every bind, so a recycled row reports the car it now shows.
                final CarBean car = carList.get(position);

                WboImageLoaderModel.getInstance().displayImageWithOptions(
                        WboImageUrlUtils.getCarUrl(car.getCarId() + ""), viewHolder.carImage,
                        WboImageLoaderModel.getInstance().getDefaultOptions());

                viewHolder.carNameText.setText(car.getCarName());
                // Each label is a resource prefix plus the value; the left-days text also gets a
                // fixed 天 suffix.
                String buyTime = context.getResources().getString(
                        R.string.car_buydate)
                        + VLTimeUtils.formatLongToDateString(car.getTime());
                viewHolder.buyTimeText.setText(buyTime);
                String leftDays = context.getResources().getString(
                        R.string.timeout)
                        + car.getLeftDays() + "天";
                viewHolder.timeoutText.setText(leftDays);
                String getWay = context.getResources().getString(
                        R.string.car_getmode)
                        + car.getGetWay();
                viewHolder.getModeText.setText(getWay);

                // Remarks are joined with a space after each one; for example, [a, b] gives "a b
                // ".
                if (car.getRemarkList() != null) {
                    viewHolder.effectText.setVisibility(View.VISIBLE);
                    StringBuffer sbBuffer = new StringBuffer();
                    for (int i = 0; i < car.getRemarkList().size(); i++) {
                        sbBuffer.append(car.getRemarkList().get(i));
                        sbBuffer.append(" ");
                    }
                    viewHolder.effectText.setText(sbBuffer.toString());
                } else {
                    viewHolder.effectText.setText("");
                }
                // State 0 shows the car_useing label and state 1 the car_stop label. The same raw
                // state is what onCarStateClick receives.
                if (car.getState() == 0) {
                    viewHolder.useCarButton.setText(context.getResources()
                            .getString(R.string.car_useing));
                } else if (car.getState() == 1) {
                    viewHolder.useCarButton.setText(context.getResources()
                            .getString(R.string.car_stop));
                }

                viewHolder.useCarButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tracing enter and exit calls bracket each click handler and are kept
                        // in pairs.
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        if (clickListener != null) {
                            clickListener.onCarStateClick(car.getCarId(), car.getState());
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                viewHolder.renewCarButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        if (buyCarDialog == null) {
                            buyCarDialog = new BuyCarDialog(
                                    context, true);
                        }
                        // loadCar gets the tapped row's car id each time, so the one dialog serves
                        // every row.
                        buyCarDialog.loadCar(car.getCarId());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                break;
            // footview
            case TYPE_FOOTER:
                // Built only on the first footer request, with its width set to the screen width
                // so it spans the whole row.
                if (footView == null) {
                    footView = inflater.inflate(
                            R.layout.carbarn_footview,
                            parent,
                            false);
                    ViewGroup.LayoutParams params = footView.getLayoutParams();
                    params.width = VLDensityUtils.getScreenWidth();
                    footView.setLayoutParams(params);
                    footStoreLabel = (ImageView) footView.findViewById(R.id.gocarstore_label);
                    footView.findViewById(R.id.carbarn_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSEventTraceEngine.onClickEventEnter(view, this);
                            if (clickListener != null) {
                                clickListener.onFooterClick();
                            }
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    // Applies the visibility stored by setFootVisibility, which may have been set
                    // before this label existed.
                    footStoreLabel.setVisibility(footVisibility);
                    convertView = footView;
                }
                break;
            case TYPE_PLACEHOLDER:
                // A new placeholder is inflated on every call, and hiddenItemView refers only to
                // the latest one.
                hiddenItemView = inflater.inflate(R.layout.car_item, parent,
                        false);
                // INVISIBLE rather than GONE, so the placeholder still takes up a car_item's
                // space.
                hiddenItemView.setVisibility(View.INVISIBLE);
                convertView = hiddenItemView;
                break;

        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the three TYPE_ constants, so the list view keeps a separate recycle pool per
        // type.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Any entry with carId 0 is filler: at the last position it is the footer, anywhere else a
        // placeholder. For example, cars A and B followed by two blank entries give CAR, CAR,
        // PLACEHOLDER, FOOTER.
        if (carList.get(position).getCarId() != 0) {
            return TYPE_CAR;
        } else {
            if (position == carList.size() - 1) {
                return TYPE_FOOTER;
            } else {
                return TYPE_PLACEHOLDER;
            }
        }
    }

    /**
     * isReload drops all entries first; otherwise the new cars are appended after the existing
     * ones.
     */
    public void updateCars(List<CarBean> carList, boolean isReload) {
        if (isReload) {
            this.carList.clear();
        }
        // Strips the filler left by the previous call, so the new cars follow the last real car
        // instead of sitting behind the old placeholder and footer.
        while (!this.carList.isEmpty()
                && this.carList.get(this.carList.size() - 1).getCarId() == 0) {
            this.carList.remove(this.carList.size() - 1);
        }
        this.carList.addAll(carList);
        // Appends one blank entry, then a second one if the length is even, so the total always
        // ends up odd. For example, 3 cars give 4 and then 5 entries (placeholder plus footer),
        // while 2 cars give 3 entries (footer only).
        this.carList.add(new CarBean());
        if (this.carList.size() % 2 == 0) {
            this.carList.add(new CarBean());
        }
        notifyDataSetChanged();
    }


    /**
     * Sets the store label at once if the footer exists, and remembers the value for a footer
     * built later.
     */
    public void setFootVisibility(int visibility) {
        this.footVisibility = visibility;
        if (footStoreLabel != null) {
            footStoreLabel.setVisibility(visibility);
        }
    }

    /**
     * Caches the car_item child views; they are looked up once when a row is inflated and stored
     * as that row's tag.
     */
    static class ViewHolder {
        final ImageView carImage;
        final TextView carNameText;
        final TextView effectText;
        final TextView buyTimeText;
        final TextView timeoutText;
        final TextView getModeText;
        final Button useCarButton;
        final Button renewCarButton;

        public ViewHolder(View convertView) {
            carImage = (ImageView) convertView
                    .findViewById(R.id.car_item_iv_content);

            carNameText = (TextView) convertView
                    .findViewById(R.id.car_item_tv_carName);

            effectText = (TextView) convertView
                    .findViewById(R.id.car_item_tv_effect);

            buyTimeText = (TextView) convertView
                    .findViewById(R.id.car_item_tv_buytime);

            timeoutText = (TextView) convertView
                    .findViewById(R.id.car_item_tv_timeout);

            getModeText = (TextView) convertView
                    .findViewById(R.id.car_item_tv_getMode);

            useCarButton = (Button) convertView
                    .findViewById(R.id.car_item_btn_useCar);

            renewCarButton = (Button) convertView
                    .findViewById(R.id.car_item_btn_renewCar);

        }
    }

    /**
     * Callbacks for the footer button and a car's use button; renew clicks are handled inside the
     * adapter and do not go through this interface.
     */
    public interface IOnClickLisenter {
        void onFooterClick();

        void onCarStateClick(int carId, int state);
    }
}
