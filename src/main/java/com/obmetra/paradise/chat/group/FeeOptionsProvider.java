/*
 * Supplies the fixed fee choices for the price picker: five items labelled 1, 9, 25, 49 and 99, in
 * ascending order.
 */
package com.obmetra.paradise.chat.group;

import app.adapter.PickPriceAdapter;

import java.util.ArrayList;

public final class FeeOptionsProvider {
    public static ArrayList<PickPriceAdapter.PickPriceItem> createFeeOptions() {
        // A new list is built on each call, so callers may change it without affecting later
        // calls.
        ArrayList<PickPriceAdapter.PickPriceItem> options = new ArrayList<>();
        options.add(new PickPriceAdapter.PickPriceItem("1"));
        options.add(new PickPriceAdapter.PickPriceItem("9"));
        options.add(new PickPriceAdapter.PickPriceItem("25"));
        options.add(new PickPriceAdapter.PickPriceItem("49"));
        options.add(new PickPriceAdapter.PickPriceItem("99"));
        return options;
    }
}
