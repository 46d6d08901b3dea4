/*
 * Holds one cell's area code, cell id and signal strength, fixed at construction, and renders them
 * as JSON for reporting.
 */
package com.netease.neliveplayer.proxy.dc.core.app;

import com.netease.neliveplayer.proxy.dc.core.JsonConvertible;
import org.json.JSONException;
import org.json.JSONObject;

public final class CellInfo implements JsonConvertible {

    // 基站id
    private int cellId;

    // 位置区域码
    private int lac;

    // 信号强度
    private int strength;

    /**
     * Parameters come in the order lac, cellId, strength, which differs from the field and JSON
     * key order, so a caller who swaps the first two ints gets no compile error.
     */
    public CellInfo(int lac, int cellId, int strength) {
        this.lac = lac;
        this.cellId = cellId;
        this.strength = strength;
    }

    @Override
    public JSONObject convertToJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cell_id", cellId);
            jsonObject.put("lac", lac);
            jsonObject.put("strength", strength);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        return "CellInfo{" +
                "lac=" + lac +
                ", cid=" + cellId +
                ", strength=" + strength +
                '}';
    }

}
