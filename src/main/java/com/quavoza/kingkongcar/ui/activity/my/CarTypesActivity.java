/*
 * Lets the user pick a car in three steps, brand, then model, then series, and hands the three
 * chosen beans back to the caller as the activity result. Brands are fetched once on create, each
 * given an initial letter taken from the text CharacterParser returns for its name, sorted, and
 * shown with letter headers that the SideBar can jump to. Loading is chained: the brand list, then
 * the first brand's models, then the first model's series, with the loading dialog shown at the
 * start and dismissed at the end of the chain, on an empty list or on any error. The selected
 * brand and model are tracked by list position, so the old row's mark can be cleared when another
 * row is tapped.
 */
package com.quavoza.kingkongcar.ui.activity.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.common.base.BaseListAdapter;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.MyCarApi;
import com.quavoza.kingkongcar.bean.CarBrand;
import com.quavoza.kingkongcar.bean.CarBrandSeries;
import com.quavoza.kingkongcar.bean.CarBrandType;
import com.quavoza.kingkongcar.widget.sortlist.CharacterParser;
import com.quavoza.kingkongcar.widget.sortlist.SideBar;
import com.quavoza.network.beans.BaseListResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.BaseHttpObserver;
import com.quavoza.network.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CarTypesActivity extends MvcActivity {


    private ImageView leftIcon;

    // 品牌名称首字母
    private String[] indexLetters = new String[]{"A", "B", "C", "D", "E", "F",
            "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
            "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private SideBar sideBar;
    private ListView sortListView;
    private ListView carsListView;
    private ListView seriesListView;
    private TextView dialog;
    private MyAdapter mAdapter;
    private CarsAdapter carAdapter;
    private SeriesAdapter seriesAdapter;

    private Context mContext;
    private CharacterParser characterParser;
    List<CarBrand> carBrands;
    /**
     * Index in mAdapter of the brand row currently marked selected; it starts at 0 because a
     * non-empty first load marks row 0.
     */
    private int lastSelectedBrandPosition = 0;
    /**
     * Index in carAdapter of the marked model row; it is reset to 0 whenever a brand is chosen,
     * because getCars marks the first model of the new list.
     */
    private int lastSelectedBrandTypePosition = 0;
    /**
     * Brand and model put into the result intent; selectedModelName becomes null when a brand
     * returns no models.
     */
    private CarBrand selectedbrand;
    private CarBrandType selectedModelName;
    /**
     * One dialog is shared by the whole request chain, so every branch that ends the chain must
     * dismiss it.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b5_car_types);
        mContext = this;
        loadingDialog = new LoadingDialog(mContext);
        characterParser = CharacterParser.getInstance();

        leftIcon = (ImageView) findViewById(R.id.iv_back);
        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        sortListView = (ListView) findViewById(R.id.lv_weibo);
        carsListView = (ListView) findViewById(R.id.lv_cars);
        seriesListView = (ListView) findViewById(R.id.lv_ser);


        sideBar = (SideBar) findViewById(R.id.sidrbar);
        // The side bar letters match the keys filledData can assign, A to Z plus "#", and "#" is
        // last as in the sorted list.
        sideBar.setB(indexLetters);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        mAdapter = new MyAdapter(this);
        sortListView.setAdapter(mAdapter);
        // Starts the brand, model, series loading chain.
        initCarsBrand();

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // Jumps to the first brand whose key starts with the touched letter; with sorted
                // keys A, A, B, touching "B" scrolls to row 2, and -1 means no brand has that
                // letter, so the list stays where it is.
                int position = mAdapter.getPositionForSection(s.charAt(0));

                if (position != -1) {
                    sortListView.setSelection(position);
                }
                // Each touch posts its own reset on a Handler for the current thread; 2000 ms
                // later it makes the side bar background fully transparent, clears the highlighted
                // letter and hides the letter bubble.
                final Handler handler = new Handler();
                Runnable run = new Runnable() {

                    @Override
                    public void run() {
                        sideBar.setBackgroundColor(Color
                                .parseColor("#00000000"));
                        sideBar.setChoose(-1);
                        sideBar.invalidate();
                        dialog.setVisibility(View.INVISIBLE);
                    }
                };
                handler.postDelayed(run, 2000);

            }
        });

        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears the mark on the previously selected row before marking the tapped one;
                // tapping the same row again clears it and re-marks it at once.
                CarBrand tempBrand = (CarBrand) mAdapter.getItem(lastSelectedBrandPosition);
                tempBrand.setSelect(false);
                mAdapter.setData(lastSelectedBrandPosition, tempBrand);
                selectedbrand = (CarBrand) mAdapter.getItem(position);
                selectedbrand.setSelect(true);
                mAdapter.setData(position, selectedbrand);
                lastSelectedBrandPosition = position;
                // The new brand's model list will have its first row marked, so the model index
                // must point there too.
                lastSelectedBrandTypePosition = 0;
                getCars(selectedbrand.getId());

            }
        });

        carAdapter = new CarsAdapter(this);
        carsListView.setAdapter(carAdapter);
        carsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                CarsAdapter carAdapter = (CarsAdapter) parent.getAdapter();
                // Relies on lastSelectedBrandTypePosition being a valid index in the current model
                // list, which holds because getCars resets it to 0 whenever it loads a non-empty
                // list.
                CarBrandType tempSelected = carAdapter.getItem(lastSelectedBrandTypePosition);
                tempSelected.setSelected(false);
                carAdapter.setData(lastSelectedBrandTypePosition, tempSelected);

                selectedModelName = carAdapter.getItem(position);
                selectedModelName.setSelected(true);
                carAdapter.setData(position, selectedModelName);
                lastSelectedBrandTypePosition = position;

                // Picking another model reloads only the series list; the brand stays as it was.
                getSeries(selectedModelName.getCar_id());
            }
        });

        seriesAdapter = new SeriesAdapter(this);
        seriesListView.setAdapter(seriesAdapter);
        seriesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SeriesAdapter seriesAdapter = (SeriesAdapter) parent.getAdapter();
                CarBrandSeries carBrandSeries = seriesAdapter.getItem(position);
                carBrandSeries.getSeries_name();

                // Returns brand, model and series together; since they are passed as Intent
                // extras, the three beans must be Serializable or Parcelable.
                Intent intent = new Intent();
                intent.putExtra("selectedBrand", selectedbrand);
                intent.putExtra("selectedModelName", selectedModelName);
                intent.putExtra("selectedSeries", carBrandSeries);
                setResult(RESULT_OK, intent);
                finish();

            }
        });
    }

    /**
     * Loads the series of one model into seriesAdapter and ends the loading chain, dismissing the
     * dialog on success or error.
     */
    private void getSeries(String car_id) {
        MyCarApi.getInstance().getSeriesList(1, car_id, new BaseHttpObserver<BaseListResponse<List<CarBrandSeries>>>() {
            @Override
            protected void onSuccess(BaseListResponse<List<CarBrandSeries>> bind) {
                loadingDialog.dismiss();
                List<CarBrandSeries> seriesList = bind.result.list;
                // When a model has no series, one entry with id "001" and the model's name is
                // added, so the series list always has a row to tap and finish the selection.
                if(seriesList.size()==0){
                    CarBrandSeries series = new CarBrandSeries();
                    series.setSeries_id("001");
                    series.setSeries_name(selectedModelName.getCar_name());
                    seriesList.add(series);
                }
                seriesAdapter.setList(seriesList);
            }

            @Override
            protected void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Loads the models of one brand, marks the first and continues to its series; an empty result
     * clears the series list and ends the chain here.
     */
    private void getCars(String id) {
        MyCarApi.getInstance().getModelList(1, id, new BaseHttpObserver<BaseListResponse<List<CarBrandType>>>() {
            @Override
            protected void onSuccess(BaseListResponse<List<CarBrandType>> bind) {
                List<CarBrandType> carBrandTypeList = bind.result.list;
                carAdapter.setList(carBrandTypeList);
                if (carBrandTypeList.size() > 0) {
                    // Keeps the model index in step with the row marked here, so the next model
                    // tap clears the right row.
                    lastSelectedBrandTypePosition = 0;
                    selectedModelName = carBrandTypeList.get(lastSelectedBrandTypePosition);
                    selectedModelName.setSelected(true);
                    getSeries(selectedModelName.getCar_id());
                }else{
                    // With no models there is nothing to select, so the series list is emptied
                    // instead of showing the old brand's series.
                    selectedModelName = null;
                    seriesAdapter.setList(new ArrayList<CarBrandSeries>());
                    loadingDialog.dismiss();
                }

            }

            @Override
            protected void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onRetryBtnClick() {

    }

    /**
     * Shows the loading dialog and fetches all brands; on success they are keyed, sorted and
     * shown, and the first brand's models are loaded.
     */
    private void initCarsBrand() {
        loadingDialog.show();
        MyCarApi.getInstance().getBrandList(1, new BaseHttpObserver<BaseListResponse<List<CarBrand>>>() {
            @Override
            protected void onSuccess(BaseListResponse<List<CarBrand>> resp) {
                carBrands = resp.result.list;

                // Must run before sorting, because the comparator reads the sort key that
                // filledData sets on every brand.
                filledData(carBrands);
                // Orders brands by key: "@" sorts before everything and "#" after everything,
                // otherwise keys compare as strings, so keys B, #, A end up A, B, #.
                Collections.sort(carBrands, new Comparator<CarBrand>() {
                    @Override
                    public int compare(CarBrand lhs, CarBrand rhs) {
                        int result = 0;
                        if (lhs.sort.equals(rhs.sort)) {
                            return result;
                        }
                        // Example: comparing "B" with "#" takes this branch because rhs is "#",
                        // giving -1, so "B" comes first.
                        if (lhs.sort.equals("@") || rhs.sort.equals("#")) {
                            result = -1;
                            return result;
                        } else if (lhs.sort.equals("#") || rhs.sort.equals("@")) {
                            result = 1;
                            return result;
                        }

                        // Reached only when neither key is "@" or "#"; since filledData assigns
                        // only A to Z or "#", with its keys the string comparison below decides.
                        if (lhs.sort.equals("↑") || rhs.sort.equals("☆")) {
                            result = 1;
                            return result;
                        } else if (lhs.sort.equals("☆") || rhs.sort.equals("↑")) {
                            result = 2;
                            return result;
                        }

                        // Example: "A" against "C" gives a negative value, so "A" comes first.
                        result = lhs.sort
                                .compareTo(rhs.sort);

                        return result;
                    }
                });
                // 根据a-z进行排序源数据
                mAdapter.setList(carBrands);
                // Marks the first sorted brand; lastSelectedBrandPosition is 0 here on the first
                // load, so it points at that same row.
                if (carBrands.size() > 0) {
                    selectedbrand = carBrands.get(0);
                    selectedbrand.setSelect(true);
                    mAdapter.setData(lastSelectedBrandPosition, selectedbrand);
                    lastSelectedBrandTypePosition = 0;
                    getCars(selectedbrand.getId());
                }else{
                    loadingDialog.dismiss();
                }


            }

            @Override
            protected void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                loadingDialog.dismiss();
            }
        });

    }

    /**
     * Gives each brand a sort key and header text from the first character of the string
     * getSelling returns for its name, upper-cased: a leading "b" gives "B", a leading digit such
     * as "3" gives "#". It expects getSelling to return at least one character for every name.
     */
    private void filledData(List<CarBrand> carBrands) {
        for (int i = 0; i < carBrands.size(); i++) {
            String pinyin = carBrands.get(i).getName();
            String sortString = characterParser.getSelling(pinyin)
                    .substring(0, 1).toUpperCase();

            if (sortString.matches("[A-Z]")) {
                carBrands.get(i).sort = sortString.toUpperCase();
                carBrands.get(i).sortName = sortString.toUpperCase();
            } else {
                carBrands.get(i).sort = "#";
                carBrands.get(i).sortName = "#";
            }
        }
    }

    /**
     * Shows one text row per series, using the same row layout as the model list but leaving its
     * check mark untouched.
     */
    static class SeriesAdapter extends BaseListAdapter<CarBrandSeries> {
        public SeriesAdapter(Context context) {
            super(context);

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder1 viewHolder;
            // Inflates a row only when none is recycled, and keeps the looked-up views in a holder
            // set as the row's tag.
            if (convertView == null) {
                viewHolder = new ViewHolder1();
                convertView = mInflater.inflate(R.layout.item_car_brand_car, null);
                viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(viewHolder);
            } else {

                viewHolder = (ViewHolder1) convertView.getTag();
            }

            viewHolder.name.setText(mList.get(position).getSeries_name());
            return convertView;
        }

        class ViewHolder1 {
            TextView name;
        }

    }

    /**
     * Shows one row per model with a check mark on the model whose selected flag is set.
     */
    static class CarsAdapter extends BaseListAdapter<CarBrandType> {

        public CarsAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder1 viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder1();
                convertView = mInflater.inflate(R.layout.item_car_brand_car, null);
                viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.icSelected = (ImageView) convertView.findViewById(R.id.imageViewCheckMark);
                convertView.setTag(viewHolder);
            } else {

                viewHolder = (ViewHolder1) convertView.getTag();
            }

            CarBrandType modelName = mList.get(position);
            // Visibility is set in both directions, because a recycled row may still show the mark
            // from the model it showed before.
            viewHolder.icSelected.setVisibility(modelName.isSelected() ? View.VISIBLE : View.GONE);
            viewHolder.name.setText(modelName.getCar_name());

            return convertView;
        }

        class ViewHolder1 {
            TextView name;
            ImageView icSelected;
        }

    }

    /**
     * Shows brands with logo, name and check mark, plus a letter header on the first row of each
     * initial-letter group; it expects its list to be sorted so that each group is contiguous.
     */
    static class MyAdapter extends BaseListAdapter<CarBrand> {

        /**
         * Logos are drawn at 40 by 40, with the default car logo as placeholder and on error,
         * cached on disk as the transformed resource and never held in the memory cache.
         */
        private RequestOptions optionsNormal = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.ic_car_logo_default)
                .error(R.drawable.ic_car_logo_default)
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(true)
                .override(40, 40);


        public MyAdapter(Context context) {
            super(context);
        }

        /**
         * Returns the character code of the row's key, or 0 when the key is null or empty; a key
         * of "B" gives 66.
         */
        public int getSectionForPosition(int position) {
            if (mList.get(position) != null
                    && mList.get(position).sort != null
                    && !mList.get(position).sort.equals("")) {
                return mList.get(position).sort.charAt(0);
            }
            return 0;

        }

        /**
         * Scans from the top and returns the first row whose upper-cased key starts with the given
         * code, or -1; on keys A, A, B the code 66 gives 2.
         */
        public int getPositionForSection(int section) {
            for (int i = 0; i < getCount(); i++) {
                String sort = mList.get(i).sort;
                if (TextUtils.isEmpty(sort)) {
                    continue;
                }
                if (TextUtils.isEmpty(sort.toUpperCase())) {
                    continue;
                }
                char firstChar = sort.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_car_brand, null);
                viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
                viewHolder.icSelected = (ImageView) convertView.findViewById(R.id.imageViewCheckMark);
                viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.mGroupNameView = (TextView) convertView.findViewById(R.id.sortKey);
                convertView.setTag(viewHolder);
            } else {

                viewHolder = (ViewHolder) convertView.getTag();
            }

            CarBrand carBrandBean = mList.get(position);
            // The header shows only on the row that is first for its code: on keys A, A, B, row 1
            // maps to first row 0 and gets no header, while row 2 is first for "B" and shows it.
            int section = getSectionForPosition(position);

            // 根据position获取首字母的Char ascii值

            int defaultPosition = getPositionForSection(section);
            // 判断拼音首字母是否在集合中
            if (position == defaultPosition) { // 同一首字母,获取位置相同
                viewHolder.mGroupNameView.setVisibility(View.VISIBLE);
                if (carBrandBean.sortName != null
                        && !carBrandBean.sortName.equals("")) {
                    viewHolder.mGroupNameView
                            .setText(carBrandBean.sortName);
                } else {
                    // A row that begins a group but has empty header text shows no header.
                    viewHolder.mGroupNameView.setVisibility(View.GONE);
                }
            } else {
                // Rows inside a group hide the header, which also resets recycled rows that showed
                // one.
                viewHolder.mGroupNameView.setVisibility(View.GONE);
            }

            viewHolder.icSelected.setVisibility(carBrandBean.isSelect() ? View.VISIBLE : View.GONE);
            // Loads the brand logo into the row with the shared options above.
            Glide.with(mContext).load(carBrandBean.getIcon()).apply(optionsNormal).into(viewHolder.icon);
            viewHolder.name.setText(carBrandBean.getName());

            return convertView;
        }

        class ViewHolder {
            TextView name;
            TextView mGroupNameView;
            ImageView icon;
            ImageView icSelected;

        }
    }
}
