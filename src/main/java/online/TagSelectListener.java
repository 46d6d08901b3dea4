/*
 * Receives the picked province and city and stores them on the fragment. It sets unusedFlag so
 * that dismissing the dialog reloads, shows the location label, reopens the filter dialog and
 * reloads the first page.
 */
package online;

import citypicker.CityData;

public final class TagSelectListener implements CityData.CityDataCallback {
    public final OnlineFragment.CityHolder holder;

    public TagSelectListener(OnlineFragment.CityHolder holder) {
        this.holder = holder;
    }

    @Override
    public void applyFilter(String province, String city) {
        OnlineFragment fragment = holder.fragment;
        fragment.city = city;
        fragment.province = province;
        fragment.unusedFlag = true;
        String local = "";
        // An empty city falls back to the province: ("Hubei", "") shows [Hubei]. city must be
        // non-null.
        if (!city.equals("")) {
            local = city;
        } else {
            local = province;
        }

        holder.cityText.setText(String.format("[%s]", local));
        fragment.filterDialog.show();
        fragment.loadMeetList(fragment.condition, null);
    }
}
