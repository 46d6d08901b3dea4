/*
 * Reads a province/city XML asset with a pull parser and builds a two-wheel options picker from
 * it. Strings at dict depth 3 become provinces and strings at depth 4 collect into the current
 * city list, which is stored each time an end tag is processed at depth 2. load fills both lists,
 * wires the wheels and the submit button, and returns the instance. onOptionsSelect later turns
 * the two wheel indexes back into names for the callback, looking both lists up by the same first
 * index.
 */
package citypicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import logging.ErrorLogger;

import com.bigkoo.pickerview.lib.WheelView;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.R;

import f5.SecondWheelListener;
import f5.WheelOptions;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class CityData implements com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener {
    /**
     * Receives the chosen province name and a city name, where an empty city means no city
     * restriction.
     */
    public interface CityDataCallback {
        void applyFilter(String province, String city);
    }

    /**
     * First-wheel entries, one per kept depth-3 string; stays null if the parser never reports
     * START_DOCUMENT.
     */
    public ArrayList<CityItem> provinces;
    /**
     * City lists looked up by first-wheel index; an entry is null when no depth-4 string was kept
     * before the end tag at depth 2.
     */
    public ArrayList<ArrayList<String>> cities;
    public com.bigkoo.pickerview.OptionsPickerView pickerView;
    /**
     * Must be set by the caller, otherwise selections are ignored.
     */
    public CityDataCallback callback;

    /**
     * The picker's choice: the province, and its city ("不限", any, gives an empty city).
     */
    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        // Ignores the choice when no callback or province list is present, or the first index is
        // past the end.
        if (callback == null || provinces == null || options1 >= provinces.size()) {
            return;
        }
        ArrayList<String> list = cities.get(options1);
        // A null list or an out-of-range second index yields an empty city.
        String city = list == null || options2 >= list.size() ? "" : list.get(options2);
        // With cities ["不限", "A", "B"] and options2 0, city is "不限" and the callback receives ""
        // as the city.
        callback.applyFilter(provinces.get(options1).name, "不限".equals(city) ? "" : city);
    }

    public static CityData load(Context context) throws IOException, XmlPullParserException {
        final CityData data = new CityData();
        XmlPullParserFactory factor = XmlPullParserFactory.newInstance();
        XmlPullParser parser = factor.newPullParser();
        parser.setInput(context.getAssets().open("citys"), "utf-8");
        int eventType = parser.getEventType();
        // Number of dict elements currently open; a depth of 3 means a province name, a depth of 4
        // means a city name.
        int deep = 0;
        // City names of the province being read; created on its first depth-4 string and cleared
        // after it is stored.
        ArrayList<String> objcities = null;
        for (; eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    data.provinces = new ArrayList<>();
                    data.cities = new ArrayList<>();
                    break;
                case XmlPullParser.START_TAG:
                    final String startTagName = parser.getName();
                    if (StringUtils.nullToEmpty(startTagName).equals("dict")) {
                        deep++;
                    }
                    if (StringUtils.nullToEmpty(startTagName).equals("key")) {
                        // nextText reads the key's text and leaves the parser on its end tag, so
                        // that end tag is skipped by the loop's next().
                        if (StringUtils.nullToEmpty(parser.nextText()).equals("ll")) {
                            // After an "ll" key, one more event is consumed so the element
                            // following it is not handled here.
                            parser.next();
                        }
                    }
                    if (StringUtils.nullToEmpty(startTagName).equals("string")) {
                        if (deep == 3) {
                            final String name = parser.nextText();
                            final char first = name.charAt(0);
                            // Names starting with an ASCII letter are skipped, so "Beijing" is
                            // dropped while a Chinese name is kept.
                            if (first >= 'A' && first <= 'Z' || first >= 'a' && first <= 'z') {
                                // continue skips the break but still runs the loop update, which
                                // moves to the next event.
                                continue;
                            }
                            CityItem city = new CityItem();
                            city.name = name;
                            data.provinces.add(city);
                        }
                        if (deep == 4) {
                            if (objcities == null) {
                                objcities = new ArrayList<>();
                            }
                            final String name = parser.nextText();
                            final char first = name.charAt(0);
                            if (first >= 'A' && first <= 'Z' || first >= 'a' && first <= 'z') {
                                continue;
                            }
                            objcities.add(name);
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    final String endTagName = parser.getName();
                    if (StringUtils.nullToEmpty(endTagName).equals("dict")) {
                        deep--;
                    }
                    // Runs after the decrement, so closing a depth-3 dict lands here and stores
                    // the finished city list.
                    if (deep == 2) {
                        // Only lists with two or more cities get the "不限" choice prepended, e.g.
                        // ["A", "B"] becomes ["不限", "A", "B"], while a one-city list stays as it
                        // is.
                        if (objcities != null && objcities.size() > 1) {
                            objcities.add(0, "不限");
                        }
                        // The list is added even when null, which keeps an entry for that end tag.
                        data.cities.add(objcities);
                        objcities = null;
                    }
                    break;
                case XmlPullParser.TEXT:
                    break;
            }
        }
        // The picker is built only when START_DOCUMENT created both lists.
        if (data.provinces != null && data.cities != null) {
            View topbar = LayoutInflater.from(context).inflate(R.layout.pick_toolbar_view, null);
            Button submit = topbar.findViewById(R.id.confirmSelect);
            // Tags the confirm button of the custom toolbar that replaces the picker's own header
            // below.
            submit.setTag("submit");
            com.bigkoo.pickerview.OptionsPickerView pvOptions = new com.bigkoo.pickerview.OptionsPickerView<CityItem>(context);
            LayoutInflater.from(context).inflate(com.bigkoo.pickerview.R.layout.pickerview_options, pvOptions.a);
            pvOptions.l = pvOptions.a.findViewById(com.bigkoo.pickerview.R.id.includeLayout);
            LinearLayout customToolBarRootView = pvOptions.a.findViewById(com.bigkoo.pickerview.R.id.customToolBarRootView);
            pvOptions.l.setVisibility(View.GONE);
            customToolBarRootView.setVisibility(View.VISIBLE);
            customToolBarRootView.addView(topbar);
            TextView tvTitle = pvOptions.a.findViewById(com.bigkoo.pickerview.R.id.tvTitle);
            View optionspicker = pvOptions.a.findViewById(com.bigkoo.pickerview.R.id.optionspicker);
            WheelOptions options = new WheelOptions();
            options.a = optionspicker;
            pvOptions.j = options;

            data.pickerView = pvOptions;
            options.i = 14;
            options.e = data.provinces;
            options.f = data.cities;
            options.g = null;
            //选项1
            options.b = (WheelView) options.a.findViewById(com.bigkoo.pickerview.R.id.options1);
            options.b.setAdapter(new com.bigkoo.pickerview.adapter.ArrayWheelAdapter(options.e));// 设置显示数据
            options.b.setCurrentItem(0);// 初始化时显示的数据
            //选项2
            options.c = (WheelView) options.a.findViewById(com.bigkoo.pickerview.R.id.options2);
            if (options.f != null) {
                // The second wheel starts out showing the first province's cities.
                options.c.setAdapter(new com.bigkoo.pickerview.adapter.ArrayWheelAdapter((ArrayList) options.f.get(0)));// 设置显示数据
            }
            options.c.setCurrentItem(options.b.getCurrentItem());//初始化时显示的数据
            //选项3
            options.d = (WheelView) options.a.findViewById(com.bigkoo.pickerview.R.id.options3);
            if (options.g != null) {
                options.d.setAdapter(new com.bigkoo.pickerview.adapter.ArrayWheelAdapter((ArrayList) ((ArrayList) options.g.get(0)).get(0)));// 设置显示数据
            }
            options.d.setCurrentItem(options.d.getCurrentItem());//初始化时显示的数据

            options.i = options.i == 0 ? 25 : options.i;// 如果没有设置字体大小默认为25
            options.b.setTextSize(options.i);
            options.c.setTextSize(options.i);
            options.d.setTextSize(options.i);

            // With no city lists the second wheel is hidden; the third is hidden because g is set
            // to null above.
            if (options.f == null) {
                options.c.setVisibility(View.GONE);
            }
            if (options.g == null) {
                options.d.setVisibility(View.GONE);
            }

            f5.FirstWheelListener itemSelectedListener = new f5.FirstWheelListener(options);
            options.h = new SecondWheelListener(options);
            // The first wheel gets its change listener only when there are city lists for it to
            // update.
            if (data.cities != null) {
                options.b.setOnItemSelectedListener(itemSelectedListener);
            }
            submit.setOnClickListener(data.pickerView);
            data.pickerView.b();
            WheelOptions options2 = data.pickerView.j;
            // Both name wheels stop at their ends instead of wrapping.
            options2.b.setCyclic(false);//不可循环滚动
            options2.c.setCyclic(false);
            options2.d.setCyclic(true);
            data.pickerView.c();
            data.pickerView.k = data;
        } else {
            ErrorLogger.log(CityData.class, "city list is not null");
        }
        // Returned even when the lists are null; pickerView is then left null.
        return data;
    }
}
