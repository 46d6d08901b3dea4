/*
 * Captures List<H5ResourceItem> so Gson can restore the saved item list with its element type.
 */
package com.dratafen.nativeh5;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import w5.H5ResourceItem;

class NativeItemListType extends TypeToken<List<H5ResourceItem>> {
  public NativeItemListType() {}
}
